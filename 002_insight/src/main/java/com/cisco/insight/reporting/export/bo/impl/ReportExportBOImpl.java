/*
 * Delegates each export request to ReportExportParsing and logs on entry and exit. The two PDF
 * methods build a new ReportExportParsing on every call. The two CSV methods use the instance
 * injected through setParser, so setParser must be called before any CSV export. No method
 * transforms the arguments or results; each exception comes straight from the parsing layer.
 */
package com.cisco.insight.reporting.export.bo.impl;

import com.cisco.insight.entities.ReportExportData;
import com.cisco.insight.reporting.exception.ExportDataNotFoundException;
import com.cisco.insight.reporting.export.bo.IReportExportBO;
import com.cisco.insight.reporting.parser.exporting.ReportExportParsing;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesData;

import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

public class ReportExportBOImpl implements IReportExportBO {

	private static Logger logger = Logger.getLogger(ReportExportBOImpl.class);
	/**
	 * Injected parser used only by the CSV methods; the PDF methods ignore it.
	 */
	private ReportExportParsing parser;

	public ReportExportParsing getParser() {
		return parser;
	}


	public void setParser(ReportExportParsing parser) {
		this.parser = parser;
	}

	/**
	 * This function is used for exporting Report in PDF format
	 * PDF Normal means On Demand
	 * 
	 * @param exportData : ReportExportData object
	 * @return byte[]
	 * @throws JAXBException , IOException, ExportDataNotFoundException
	 */
	@Override
	public byte[] exportReportPDFNormal(ReportExportData exportData,boolean isFullReport,String pdfTitle,boolean isEmailEnabled) throws JAXBException, IOException,ExportDataNotFoundException {
		
		logger.debug("<--ReportExportBOImpl::exportReportPDFNormal--");
		// A fresh parsing object per call keeps PDF generation independent of the injected parser
		// field.
		ReportExportParsing parsingObj = new ReportExportParsing();
		byte[] outbyteArray = parsingObj.generatePDFNormal(exportData, isFullReport, pdfTitle, isEmailEnabled);
		logger.debug("--ReportExportBOImpl::exportReportPDFNormal-->");
		return outbyteArray;
	}

	@Override
	public void exportReportPDFOnSchedule(ReportExportData exportData,
			boolean isFullReport, String pdfTitle, boolean isEmailEnabled) throws JAXBException, IOException,ExportDataNotFoundException {
		logger.debug("<--ReportExportBOImpl::exportReportPDFOnSchedule--");
		ReportExportParsing parsingObj = new ReportExportParsing();
		// Nothing is returned, so any output of a scheduled PDF is produced inside
		// generatePDFOnSchedule itself.
		parsingObj.generatePDFOnSchedule(exportData, isFullReport, pdfTitle, isEmailEnabled);
		logger.debug("--ReportExportBOImpl::exportReportPDFOnSchedule-->");
		
	}

	@Override
	public void exportReportCSVOnSchedule(LeadingInput leadingInput,List<SeriesData> seriesDataList, String headerString,String destinationFilePath, ReportTable reportTable) throws IOException,ExportDataNotFoundException {
		logger.debug("<--ReportExportBOImpl::exportReportCSVOnSchedule--");
		
		// If setParser was never called, this line throws a NullPointerException instead of
		// ExportDataNotFoundException.
		parser.generateCSVOnSchedule(leadingInput, seriesDataList, headerString, destinationFilePath,
				reportTable);
		
		logger.debug("--ReportExportBOImpl::exportReportCSVOnSchedule-->");
		
	}

	@Override
	public byte[] exportReportCSVNormal(LeadingInput leadingInput,List<SeriesData> seriesDataList,ReportTable reportTable,String tableId) throws ExportDataNotFoundException, IOException {
		logger.debug("<--ReportExportBOImpl::exportReportCSVNormal--");
		
		// The byte array from the parser is handed back unchanged, so an empty or null result
		// reaches the caller as is.
		byte[] byteArray = parser.generateCSVNormal(leadingInput, seriesDataList, reportTable, tableId);
		
		logger.debug("--ReportExportBOImpl::exportReportCSVNormal-->");
		return byteArray;
	}


	
}
