/*
 * Declares the report gallery operations: listing and deleting reports, adding a report to the
 * dashboard, and sharing or unsharing reports.
 */
package com.cisco.insight.requestprocessor.services.interfaces.reportgallery;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface ReportGalleryRestServiceIF {

	public Response getGallery(@HeaderParam("Authorization") String token);

	/**
	 * Delete and addReportToDashboard each take one int reportID, while share and unshare take a
	 * reportIDs string.
	 */
	public Response deleteReportsFromGallery(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID);

	public Response addReportToDashboard(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID);

	public Response shareReportsinGallery(@HeaderParam("Authorization") String token, @FormParam("reportIDs") String reportIDs);

	public Response unshareReportsFromGallery(@HeaderParam("Authorization") String token, @FormParam("reportIDs") String reportIDs);

}
