/*
 * Declares persistence for thematic dashboards and their category report records; saving edited
 * report info takes the report definition, its duration filter and schedule details together in
 * one call.
 */
package com.cisco.insight.reporting.thematic.dao;

import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ThematicDashboard;
import com.cisco.insight.webentities.ThematicReports;

import java.util.List;

public interface IThematicDashboardDAO {
    List<ThematicDashboard> getThematicDashboardList();
    ThematicDashboard getFilterDetailForSpecificTraffic(int thematicDashboardId);
    void updateThematicDashboard(ThematicDashboard thematicDashboardDetails);
    List<ThematicDashboard> getThematicDashboardListForNetwork(int networkId);
    /**
     * The implementation returns a single record for the category, while getThematicReportList
     * returns every match.
     */
    ThematicReports getThematicReportIds(String category);
    void deleteThematicDashboardWidget(ThematicDashboard thematicDashboardList);
	void saveThematicDashboardReportInfo(ReportDefinition reportDefinition, DurationFilter durationFilter,
			ReportScheduleDetails reportScheduleDetails);
	List<ThematicReports> getThematicReportList(String category);
}
