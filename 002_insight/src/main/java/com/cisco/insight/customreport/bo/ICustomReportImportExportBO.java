/*
 * Declares import of custom reports from a list of temporary file locations for a user, and export
 * of one report id to a File.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportImportException;

import java.io.File;
import java.util.List;

public interface ICustomReportImportExportBO {

	public void importFiles(List<String> tmpFilesLocation, String userName) throws CustomReportImportException;
	
	public File dataDump(String reportId) throws CustomReportExportException;
}
