/*
 * Defines the report export operations for PDF and CSV output. The "Normal" methods return the
 * generated document as bytes to the caller. The "OnSchedule" methods return nothing, and the CSV
 * one also takes a header string and a destination file path.
 */
package com.cisco.insight.reporting.export.bo;

import com.cisco.insight.entities.ReportExportData;
import com.cisco.insight.reporting.exception.ExportDataNotFoundException;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesData;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;

public interface IReportExportBO {

	/**
	 * Returns the generated PDF bytes; isFullReport, pdfTitle and isEmailEnabled are passed
	 * through to the implementation.
	 */
	public byte[] exportReportPDFNormal(ReportExportData exportData,boolean isFullReport,String pdfTitle,boolean isEmailEnabled)throws JAXBException, IOException,ExportDataNotFoundException;
	
	public void exportReportPDFOnSchedule(ReportExportData exportData, boolean isFullReport, String pdfTitle, boolean isEmailEnabled) throws FileNotFoundException, JAXBException, IOException,ExportDataNotFoundException;
	
	public void exportReportCSVOnSchedule(LeadingInput leadingInput, List<SeriesData> seriesDataList,
			String headerString,String destinationFilePath,ReportTable reportTable) throws IOException,ExportDataNotFoundException;
	
	/**
	 * tableId identifies which table of the report the CSV bytes are built for.
	 */
	public byte[] exportReportCSVNormal(LeadingInput leadingInput, List<SeriesData> seriesDataList,
			ReportTable reportTable,String tableId) throws IOException,ExportDataNotFoundException;
	
	

}
