/*
 * Declares report export calls that return an ExportReportContainer. Only mergeGalleryReports
 * takes many report ids, in one string, along with a name and a format.
 */
package com.cisco.insight.requestprocessor.services.interfaces.reportfiles;

import com.cisco.insight.webentities.ExportReportContainer;

public interface ReportsFileServiceIF {

	ExportReportContainer mergeGalleryReports(String token, String reportIDs,
			String reportName, String format);

	ExportReportContainer openReportFromGallery(String token, String reportID);

	ExportReportContainer exportReport(String token, String reportID);

}
