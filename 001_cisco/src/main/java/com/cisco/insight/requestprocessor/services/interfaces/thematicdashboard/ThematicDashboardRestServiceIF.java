/*
 * Declares thematic dashboard operations: listing dashboards, fetching one dashboard's data by id,
 * and reading or saving report info for a dashlet. Only the first two bind the token and id
 * through JAX-RS annotations; the report-info pair take plain parameters, with a unique table id
 * and a dashlet report id selecting the report.
 */
package com.cisco.insight.requestprocessor.services.interfaces.thematicdashboard;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface ThematicDashboardRestServiceIF {

    public abstract Response getThematicDashboardList(@HeaderParam("Authorization") String token);

    public abstract Response getThematicDashboardData(@HeaderParam("Authorization") String token,
                                                      @FormParam("id") int id);

    public abstract Response getThematicDashboardReportInfo(String token,
                                                            int uniqueTableId,
                                                            int dashletReportId);

    public abstract Response saveThematicDashboardReportInfo(String token,
                                                             String editedReportInfo);
}
