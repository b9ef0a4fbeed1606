/*
 * Reads and writes thematic dashboard rows and category report records through the AbstractDAO
 * helpers and the Hibernate template, and saves an edited dashboard report by delegating to three
 * injected DAOs. The report definition, duration and schedule DAOs come in through setters and
 * must be set before saveThematicDashboardReportInfo runs. That method saves the definition, loads
 * its duration filter by the definition's id, maps the web filter's aggregation and time-unit
 * strings to stored integers, saves the filter, then updates the schedule.
 */
package com.cisco.insight.reporting.thematic.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;
import com.cisco.insight.reporting.thematic.dao.IThematicDashboardDAO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ThematicDashboard;
import com.cisco.insight.webentities.ThematicReports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ThematicDashboardDAO extends AbstractDAO implements IThematicDashboardDAO {

	private IReportDefinitionDAO reportDefinitionDAO;
	IReportWizardDurationDAO durationDAO;
	private IScheduleReportDAO scheduleReportDAO;
	
	public IReportDefinitionDAO getReportDefinitionDAO() {
		return reportDefinitionDAO;
	}

	public void setReportDefinitionDAO(IReportDefinitionDAO reportDefinitionDAO) {
		this.reportDefinitionDAO = reportDefinitionDAO;
	}

	public IReportWizardDurationDAO getDurationDAO() {
		return durationDAO;
	}

	public void setDurationDAO(IReportWizardDurationDAO durationDAO) {
		this.durationDAO = durationDAO;
	}

	public IScheduleReportDAO getScheduleReportDAO() {
		return scheduleReportDAO;
	}

	public void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
		this.scheduleReportDAO = scheduleReportDAO;
	}

	private static Logger logger = Logger.getLogger(ThematicDashboardDAO.class);
	
	@Override
	public List<ThematicDashboard> getThematicDashboardList() {
		List<ThematicDashboard> list = (List<ThematicDashboard>)getAll(ThematicDashboard.class);
		return list;
	}

	@Override
	public ThematicDashboard getFilterDetailForSpecificTraffic(int thematicDashboardId) {
		// Looks up by the id property; the result, including the no-match case, is whatever
		// getUniqueObject returns.
		ThematicDashboard thematicDashboardDetail = (ThematicDashboard)getUniqueObject(ThematicDashboard.class, "id", thematicDashboardId);
		
		return thematicDashboardDetail;
	}
	
	@Override
	public List<ThematicDashboard> getThematicDashboardListForNetwork(int networkId) {
		
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		List<ThematicDashboard> thematicDashboardList = null;
		map.put("networkId", networkId);
		// A failed query is printed and swallowed, so callers then receive null instead of an
		// exception.
		try {
			thematicDashboardList = (List<ThematicDashboard>)getAll(ThematicDashboard.class, map);
		}catch( Exception e) {
			e.printStackTrace();
		}
		
		return thematicDashboardList;
	}

	@Override
	public void deleteThematicDashboardWidget(ThematicDashboard thematicDashboard) {
		delete(thematicDashboard);
	}

	@Override
	public void updateThematicDashboard(ThematicDashboard thematicDashboardDetails) {
		// Hibernate's saveOrUpdate inserts a transient dashboard or updates one that already has
		// an identifier.
		getHibernateTemplate().saveOrUpdate(thematicDashboardDetails);
	}

	@Override
	public ThematicReports getThematicReportIds(String category) {
		List<ThematicReports> list = new ArrayList<ThematicReports>();
		// Returned as a blank default when the query fails or matches nothing, so the debug line
		// below does not dereference null in those cases.
		ThematicReports thematicReports = new ThematicReports();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("category", category);
		try {
			list = (List<ThematicReports>)getAll(ThematicReports.class, map);
		}catch(Exception e) {
			e.printStackTrace();
		}
		// If several rows share the category, only the first returned is used.
		if(list.size()>0) {
			thematicReports = list.get(0);
		}
		logger.debug("returning thematics topic ids: "+thematicReports.getTopicIds()+" For "+thematicReports.getCategory());
		return thematicReports;
	}
	
	@Override
	public List<ThematicReports> getThematicReportList(String category) {
		// A failed query leaves this empty list in place, so the caller gets an empty list rather
		// than null.
		List<ThematicReports> list = new ArrayList<ThematicReports>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("category", category);
		try {
			list = (List<ThematicReports>)getAll(ThematicReports.class, map);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	@Override
	public void saveThematicDashboardReportInfo(ReportDefinition reportDefinition, DurationFilter durationFilter,
			ReportScheduleDetails reportScheduleDetails) {
		
		// Saved before the duration lookup so the id used below refers to the stored definition.
		reportDefinitionDAO.saveReportDefinition(reportDefinition);
		
		ReportDurationFilter reportDurationFilter = durationDAO.retrieveDurationFilter(reportDefinition.getId());
		
		// Stays 0 when the aggregation string matches none of the seven options, for example a
		// null aggregation, and that 0 is then stored.
		int aggregationValue = 0;
		if (DurationFilter.AggregationOptions.DAILY.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.DAILY.getIntValue();
		} else if (DurationFilter.AggregationOptions.HOURLY.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.HOURLY.getIntValue();
		} else if (DurationFilter.AggregationOptions.NONE.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.NONE.getIntValue();
		} else if (DurationFilter.AggregationOptions.WEEKLY.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.WEEKLY.getIntValue();
		} else if (DurationFilter.AggregationOptions.HALF.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.HALF.getIntValue();
		} else if (DurationFilter.AggregationOptions.QUARTER.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.QUARTER.getIntValue();
		} else if (DurationFilter.AggregationOptions.TWO_HOURS.getStringValue().equals(durationFilter.getAggregation())) {
			aggregationValue = DurationFilter.AggregationOptions.TWO_HOURS.getIntValue();
		}
		reportDurationFilter.setAggregation(aggregationValue);
		
		// Likewise stays 0 when the time unit is not DAYS, HOURS or WEEKS.
		int lastTimeUnitOption = 0;
		if (DurationFilter.LastTimeUnitOptions.DAYS.getStringValue().equals(durationFilter.getLastTimeUnit())) {
			lastTimeUnitOption = DurationFilter.LastTimeUnitOptions.DAYS.getIntValue();
		} else if (DurationFilter.LastTimeUnitOptions.HOURS.getStringValue().equals(durationFilter.getLastTimeUnit())) {
			lastTimeUnitOption = DurationFilter.LastTimeUnitOptions.HOURS.getIntValue();
		} else if (DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue().equals(durationFilter.getLastTimeUnit())) {
			lastTimeUnitOption = DurationFilter.LastTimeUnitOptions.WEEKS.getIntValue();
		}
		reportDurationFilter.setLastTimeUnit(lastTimeUnitOption);
		// The count of units is copied unchanged; only the unit and aggregation strings need
		// mapping to integers.
		reportDurationFilter.setLastTime(durationFilter.getLastTime());
		
		// The loaded filter object is modified in place and saved, so fields not set above keep
		// their stored values.
		durationDAO.saveReportDurationInfo(reportDurationFilter);
		
		// Schedule details are passed through unchanged after the definition and duration are
		// saved.
		scheduleReportDAO.updateScheduleReport(reportScheduleDetails);
	}

}
