/*
 * Declares the scheduled-report operations of the REST layer: listing, saving, duplicating,
 * deleting, running, pausing and resuming schedules. Every method takes the caller's token from
 * the Authorization header and returns a Response. Schedules to save or duplicate arrive as one
 * raw string form field, and the other calls pick a schedule by its integer reportID.
 */
package com.cisco.insight.requestprocessor.services.interfaces.scheduledreports;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface ScheduledReportRestServiceIF {

    public abstract Response getScheduledReports(@HeaderParam("Authorization") String token);

    public abstract Response deleteScheduledReport(@HeaderParam("Authorization") String token,
                                                   @FormParam("reportID") int reportID);

    public abstract Response saveReportSchedule(@HeaderParam("Authorization") String token,
                                                @FormParam("reportSchedule") String obj);

    public abstract Response duplicateScheduleReport(@HeaderParam("Authorization") String token,
                                                     @FormParam("reportSchedule") String obj);

    public abstract Response executeScheduledReport(@HeaderParam("Authorization") String token,
                                                    @FormParam("reportID") int reportID);

    /**
     * An absent dashboardDelete field binds as false, the primitive default JAX-RS gives a missing
     * form value.
     */
    public abstract Response pauseScheduledReport(@HeaderParam("Authorization") String token,
                                                  @FormParam("reportID") int reportID,
                                                  @FormParam("dashboardDelete") boolean dashboardDelete);

    public abstract Response resumeScheduledReport(@HeaderParam("Authorization") String token,
                                                   @FormParam("reportID") int reportID);
}
