package com.cisco.insight.reporting.export.bo;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.reporting.exception.MergeReportDataNotfoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Merges several reports, identified by id, into one document returned as bytes.
 */
public interface IReportMergeBO {
	/**
	 * @param reportIds
	 *            - This also contains the details regarding enumeration
	 * @param uniqueId
	 *            - Unique identifier for the request
	 * @return individual chart and report elements based on the enumeration
	 * @throws ReportDefinitionEntityNotFoundException
	 * @throws MergeReportDataNotfoundException
	 */
	public byte[] mergeReport(List<Integer> reportIds, String uniqueId,
			String fileName) throws ReportDefinitionEntityNotFoundException,
			MergeReportDataNotfoundException;

	/**
	 * Unlike mergeReport, failures surface as missing configuration or an absent file rather than
	 * missing report data.
	 */
	public byte[] mergeReportTemporary(List<Integer> reportIds,
			String uniqueId, String fileName) throws MissingConfigException,
			FileNotFoundException;
}
