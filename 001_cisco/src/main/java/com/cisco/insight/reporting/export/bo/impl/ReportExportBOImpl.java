/*
 * Implements the report export contract by delegating every call to ReportExportParsing and
 * logging entry and exit markers at debug level. The two CSV methods use the injected parser
 * field, so setParser must be called before them; the two PDF methods ignore that field and build
 * a fresh ReportExportParsing per call. Byte-returning methods hand back the parser's array as is,
 * and the scheduled variants return nothing.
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
	 * Injected through setParser and used only by the CSV exports, so a null value fails those
	 * with NullPointerException while PDF exports still work.
	 */
	private ReportExportParsing parser;

	public ReportExportParsing getParser() {
		return parser;
	}

	public void setParser(ReportExportParsing parser) {
		this.parser = parser;
	}

	@Override
	public byte[] exportReportPDFNormal(ReportExportData exportData,
			boolean showLogo, String pdfTitle, boolean showCreatedBy)
			throws JAXBException, IOException, ExportDataNotFoundException {
		logger.debug("<--ReportExportBOImpl::exportReportPDFNormal--");
		// Built per call rather than taken from the parser field, so PDF export works even when no
		// parser was injected.
		ReportExportParsing parsingObj = new ReportExportParsing();
		byte[] outbyteArray = parsingObj.generatePDFNormal(exportData, showLogo,
				pdfTitle, showCreatedBy);
		logger.debug("--ReportExportBOImpl::exportReportPDFNormal-->");
		return outbyteArray;

	}

	@Override
	public void exportReportPDFOnSchedule(ReportExportData exportData,
			boolean showLogo, String pdfTitle, boolean showCreatedBy)
			throws JAXBException, IOException, ExportDataNotFoundException {
		logger.debug("<--ReportExportBOImpl::exportReportPDFOnSchedule--");
		ReportExportParsing parsingObj = new ReportExportParsing();
		parsingObj
				.generatePDFOnSchedule(exportData, showLogo, pdfTitle,
						showCreatedBy);
		logger.debug("--ReportExportBOImpl::exportReportPDFOnSchedule-->");
	}

	@Override
	public void exportReportCSVOnSchedule(LeadingInput leadingInput,
			List<SeriesData> seriesData, String destinationFilePath,
			String customName, ReportTable reportTable)
			throws IOException, ExportDataNotFoundException {

		logger.debug("<--ReportExportBOImpl::exportReportCSVOnSchedule--");

		// Parameter names differ from the interface's dirPath and fileName, but the order is the
		// same: destination directory first, then the custom file name.
		parser.generateCSVOnSchedule(leadingInput, seriesData,
				destinationFilePath, customName, reportTable);

		logger.debug("--ReportExportBOImpl::exportReportCSVOnSchedule-->");

	}

	@Override
	public byte[] exportReportCSVNormal(LeadingInput leadingInput,
			List<SeriesData> seriesData, ReportTable reportTable)
			throws ExportDataNotFoundException, IOException {
		logger.debug("<--ReportExportBOImpl::exportReportCSVNormal--");
		byte[] byteArray = parser.generateCSVNormal(leadingInput, seriesData,
				reportTable);
		logger.debug("--ReportExportBOImpl::exportReportCSVNormal-->");
		return byteArray;
	}

}
