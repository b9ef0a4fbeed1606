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

/**
 * Exports reports to PDF or CSV, either returned as bytes or written out for a scheduled run.
 */
public interface IReportExportBO {

	/**
	 * Generates the PDF Data for the provided report data
	 * 
	 * @param exportData
	 *            -Data with which the PDF has to be regenerated
	 * @param showLogo
	 *            -whether the logo is to be included in the header or not
	 * @param pdfTitle
	 *            -The title to be given to the generated PDF
	 * @param showCreatedBy
	 *            -Whether "created by" info is to be included or not
	 * @return Byte stream of the PDF file
	 * @throws JAXBException
	 * @throws IOException
	 * @throws ExportDataNotFoundException
	 */
	public byte[] exportReportPDFNormal(ReportExportData exportData,
			boolean showLogo, String pdfTitle, boolean showCreatedBy)
			throws JAXBException, IOException, ExportDataNotFoundException;

	/**
	 * Generates the PDF and stores in the destination provided
	 * 
	 * @param exportData
	 *            -Data with which the PDF has to be regenerated
	 * @param showLogo
	 *            -whether the logo is to be included in the header or not
	 * @param pdfTitle
	 *            -The title to be given to the generated PDF
	 * @param showCreatedBy
	 *            -Whether "created by" info is to be included or not
	 * @throws FileNotFoundException
	 * @throws JAXBException
	 * @throws IOException
	 * @throws ExportDataNotFoundException
	 */
	public void exportReportPDFOnSchedule(ReportExportData exportData,
			boolean showLogo, String pdfTitle, boolean showCreatedBy)
			throws FileNotFoundException, JAXBException, IOException,
			ExportDataNotFoundException;

	/**
	 * This method gets schedule specific data and creates report file for the
	 * same
	 * 
	 * @param leadingInput
	 * @param metricDataList
	 * @param dirPath
	 * @param fileName
	 * @param reportTable
	 * @throws IOException
	 * @throws ExportDataNotFoundException
	 */
	public void exportReportCSVOnSchedule(LeadingInput leadingInput,
			List<SeriesData> metricDataList, String dirPath, String fileName,
			ReportTable reportTable) throws IOException,
			ExportDataNotFoundException;

	/**
	 * Generates the CSV Data for the provided report data
	 * 
	 * @param leadingInput
	 * @param metricDataList
	 * @param reportTable
	 * @return Byte stream of the CSV file
	 * @throws ExportDataNotFoundException
	 * @throws IOException
	 */
	public byte[] exportReportCSVNormal(LeadingInput leadingInput,
			List<SeriesData> metricDataList, ReportTable reportTable)
			throws ExportDataNotFoundException, IOException;
}
