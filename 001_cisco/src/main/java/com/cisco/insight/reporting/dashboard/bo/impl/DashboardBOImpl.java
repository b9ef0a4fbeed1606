/*
 * Business logic for dashboard widgets: it reads, saves, validates and deletes widget rows and
 * their window geometry through the dashboard DAO, and joins each widget with its report schedule
 * details. Listing walks the user's widget rows, loads window properties and schedule details for
 * each one, reads the Quartz trigger for the next fire time, and keeps only dashboard schedules
 * that are not paused. Saving live edits writes the chart type to the report definition and the
 * custom layout, then updates the schedule, rebuilding the Quartz trigger when the refresh
 * interval changes. Collaborators are injected through setters and shared by all calls, and
 * triggers are keyed with the report id as name and the user id as group.
 */
package com.cisco.insight.reporting.dashboard.bo.impl;

import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDashboardWindowProperties;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.dashboard.bo.IDashboardBO;
import com.cisco.insight.reporting.dashboard.dao.IDashboardDAO;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDeleteException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.LiveDashboardEditContainer;
import com.cisco.insight.webentities.LiveDashboardEditInfo;
import com.cisco.insight.webentities.WindowProperties;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.springframework.dao.DataAccessException;

/**
 * Holds no per-request state; every method works only through the injected collaborators below, so
 * one instance can serve all users once the setters have run.
 */
public class DashboardBOImpl implements IDashboardBO {

    /**
     * Checked for null by the delete, validate, list and save methods, which then raise their own
     * exception type; the other methods that use it call it without a check.
     */
    private IDashboardDAO dashboardDAO;

    /**
     * Supplies schedule details and custom layouts; getReportScheduleDetails tolerates it being
     * unset and returns null, while putLiveWidgetInfo uses it unchecked.
     */
    private IScheduleReportBO scheduleReportBO;
    
    /**
     * Used only by isTemplTableExist to ask whether a report's temporary data table exists.
     */
    private ITempReportTableDAO tempTableDAO;
    
    private IReportDefinitionBO reportDefBO;
    
    private IReportWizardService reportWizardService;
    
    private IScheduleService scheduleService;
    
    private IReportingBO reportingBO;

    /**
     * Shared by all instances; most methods log entry and exit markers at debug level, and detail
     * messages are built only when debug is enabled.
     */
    private static Logger logger = Logger.getLogger(DashboardBOImpl.class);

    public IReportingBO getReportingBO() {
        return reportingBO;
    }

    public void setReportingBO(IReportingBO reportingBO) {
        this.reportingBO = reportingBO;
    }

    public IReportDefinitionBO getReportDefBO() {
        return reportDefBO;
    }

    public void setReportDefBO(IReportDefinitionBO reportDefBO) {
        this.reportDefBO = reportDefBO;
    }

    public IReportWizardService getReportWizardService() {
        return reportWizardService;
    }

    public void setReportWizardService(
            IReportWizardService reportWizardService) {
        this.reportWizardService = reportWizardService;
    }

    public IScheduleService getScheduleService() {
        return scheduleService;
    }

    public void setScheduleService(IScheduleService scheduleService) {
        this.scheduleService = scheduleService;
    }

    public ITempReportTableDAO getTempTableDAO() {
        return tempTableDAO;
    }

    public void setTempTableDAO(ITempReportTableDAO tempTableDAO) {
        this.tempTableDAO = tempTableDAO;
    }

    public IScheduleReportBO getScheduleReportBO() {
        return scheduleReportBO;
    }

    public void setScheduleReportBO(IScheduleReportBO scheduleReportBO) {
        this.scheduleReportBO = scheduleReportBO;
    }
    
    public IDashboardDAO getDashboardDAO() {
        return dashboardDAO;
    }

    public void setDashboardDAO(IDashboardDAO dashboardDAO) {
        this.dashboardDAO = dashboardDAO;
    }

    /**
     * Deletes the widget row, then requires the widget's schedule details, whose dashboard suffix
     * names the temporary table that is dropped when the call comes from the scheduler. A missing
     * widget row is only logged, so the schedule steps still run; a failed lookup surfaces as
     * DashboardWidgetNotFoundException, while a failed delete, a missing schedule, a SQL error or
     * an unset DAO all become DashboardWidgetDeleteException.
     */
    @Override
    public void deleteDashboardWidget(int userId, int widgetId, boolean schedulerDelete)
            throws DashboardWidgetNotFoundException, DashboardWidgetDeleteException {
        logger.debug("DashboardBOImpl::deleteDashboardWidget---->");

        if (dashboardDAO != null) {

            // Delegates to the private two-int overload, which turns a DataAccessException into
            // DashboardWidgetNotFoundException and lets it propagate from this method.
            ReportDashboardWidget reportDashboardWidget = getReportDashboardWidget(userId, widgetId);

            if (reportDashboardWidget == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No dashboard widget object found for user:[" + userId + "], with widget:[" + widgetId
                            + "]");
                }
            } else {
                try {
                    dashboardDAO.deleteReportDashboardWidget(reportDashboardWidget);
                } catch (DataAccessException dataAccessException) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Exception occured while deleting dashboard widget for user:[" + userId
                                + "], with widget:[" + widgetId + "], exception:["
                                + dataAccessException.getMessage() + "]");
                    }
                    throw new DashboardWidgetDeleteException(dataAccessException);
                }
            }
            
            String suffix = null;
            ReportScheduleDetails reportScheduleDetails = null;
                // The schedule lookup runs even when no widget row was found, so a user with only
                // a schedule record still reaches the temporary table and pause steps below.
                reportScheduleDetails = getReportScheduleDetails(userId, widgetId);
                if (reportScheduleDetails == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("No Report Schedule Details found for user id:[" + userId
                                + "], report id:["
                                + widgetId + "]");
                    }
                    // Without schedule details there is no suffix to name the temporary table, so
                    // the method stops here; if a widget row was found it has already been deleted
                    // by this point.
                    throw new DashboardWidgetDeleteException();
                }
                suffix = reportScheduleDetails.getDashboardSuffix();
            
            try {
                // Delete temporary table if it is invoked from Scheduler
                if(schedulerDelete) {
                    // The suffix read from the schedule becomes part of the table name, so this
                    // drop depends on the lookup above having succeeded.
                    dashboardDAO.deleteDashboardTemporaryTable(widgetId, suffix);
                }                
                // Schedules whose destination is neither gallery value, compared without regard to
                // case, get the paused flag set on the schedule object returned above; gallery
                // destinations keep their current state.
                if(!reportScheduleDetails.getDestination().equalsIgnoreCase("private_gallery") &&
                        !reportScheduleDetails.getDestination().equalsIgnoreCase("public_gallery")) {
                    reportScheduleDetails.setPaused(true);
                } 
            } catch (SQLException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Exception occured while deleting dashboard widget for user:[" + userId
                            + "], with widget:[" + widgetId + "], exception:[" + e.getMessage() + "]");
                }
                throw new DashboardWidgetDeleteException(e);
            }

            logger.debug("<----DashboardBOImpl::deleteDashboardWidget");

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to delete dashboard widget for user:[" + userId + "], with widget:[" + widgetId
                        + "], dashboard DAO is null");
            }
            throw new DashboardWidgetDeleteException();
        }
    }

    /**
     * Private lookup by user and widget id that returns whatever the DAO returns, null included;
     * only DataAccessException is translated, into DashboardWidgetNotFoundException carrying the
     * cause.
     */
    private ReportDashboardWidget getReportDashboardWidget(int userId, int widgetId)
            throws DashboardWidgetNotFoundException {
        logger.debug("DashboardBOImpl::getReportDashboardWidget---->");

        ReportDashboardWidget reportDashboardWidget = null;

        try {
            reportDashboardWidget = dashboardDAO.getReportDashboardWidget(userId, widgetId);
        } catch (DataAccessException dataAccessException) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occured while getting dashboard widget object for user:[" + userId
                        + "], with widget:[" + widgetId + "], exception:[" + dataAccessException.getMessage() + "]");
            }
            throw new DashboardWidgetNotFoundException(dataAccessException);
        }

        logger.debug("<----DashboardBOImpl::getReportDashboardWidget");
        return reportDashboardWidget;
    }

    /**
     * Returns normally only when the DAO is set and a row exists for the user and widget. An unset
     * DAO raises DashboardWidgetDataNotFoundException, while a missing row or a failed lookup
     * raises DashboardWidgetNotFoundException.
     */
    @Override
    public void validateDashboardWidget(int userId, int widgetId) throws DashboardWidgetNotFoundException,
            DashboardWidgetDataNotFoundException {
        logger.debug("DashboardBOImpl::validateDashboardWidget---->");

        if (dashboardDAO != null) {

            ReportDashboardWidget reportDashboardWidget = getReportDashboardWidget(userId, widgetId);

            if (reportDashboardWidget == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No dashboard widget object found for user:[" + userId + "], with widget:[" + widgetId
                            + "]");
                }
                throw new DashboardWidgetNotFoundException();
            } else {
                logger.debug("<----DashboardBOImpl::validateDashboardWidget");
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to get dashboard widget data for user:[" + userId + "], with widget:[" + widgetId
                        + "], dashboard DAO is null");
            }
            throw new DashboardWidgetDataNotFoundException();
        }
    }

    /**
     * Returns null when scheduleReportBO has not been injected; otherwise it returns exactly what
     * retrieveReportScheduleDetails gives for this user and widget id, used as the report id.
     */
    @Override
    public ReportScheduleDetails getReportScheduleDetails(int userId, int widgetId) {
        logger.debug("DashboardBOImpl::getReportScheduleDetails---->");

        ReportScheduleDetails reportScheduleDetails = null;

        if (scheduleReportBO != null) {
            reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userId, widgetId);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to get Schedule Report Details for user:[" + userId + "], with widget:[" + widgetId
                        + "], schedule BO is null");
            }
        }

        logger.debug("<----DashboardBOImpl::getReportScheduleDetails");
        return reportScheduleDetails;
    }

    /**
     * Returns null, not an empty list, when the DAO yields null or no rows. When rows exist but
     * every one is filtered out, it returns an empty list. A DAO failure, or a widget without
     * window properties, aborts the whole listing with DashboardWidgetNotFoundException.
     */
    @Override
    public ArrayList<DashboardWidget> getDashboardWidgets(int userId) throws DashboardWidgetNotFoundException {
        logger.debug("DashboardBOImpl::getDashboardWidgets---->");

        ArrayList<DashboardWidget> widgets = null;

        if (dashboardDAO != null) {

            ArrayList<ReportDashboardWidget> list = null;

            try {
                list = dashboardDAO.getReportDashboardWidgets(userId);
            } catch (DataAccessException dataAccessException) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Exception occured while getting widgets for user:[" + userId + "], exception:["
                            + dataAccessException.getMessage() + "]");
                }
                throw new DashboardWidgetNotFoundException(dataAccessException);
            }
            
            if (list != null && !list.isEmpty()) {

                widgets = new ArrayList<DashboardWidget>();

                // Null entries in the DAO list are skipped without being logged.
                for (int i = 0; i < list.size(); i++) {

                    ReportDashboardWidget reportDashboardWidget = list.get(i);

                    if (reportDashboardWidget != null) {

                        int widgetId = reportDashboardWidget.getWidgetId();

                        ReportDashboardWindowProperties reportDashboardWindowProperties = null;

                        try {
                            reportDashboardWindowProperties = dashboardDAO.getReportDashboardWindowProperties(widgetId);
                        } catch (DataAccessException dataAccessException) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Exception occured while getting dashboard window properties for widget:["
                                        + widgetId + "], exception:[" + dataAccessException.getMessage() + "]");
                            }
                            throw new DashboardWidgetNotFoundException(dataAccessException);
                        }
                        
                        // A single widget missing its geometry fails the entire call rather than
                        // being left out of the result.
                        if (reportDashboardWindowProperties == null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("No dashboard window properties found for widget:[" + widgetId + "]");
                            }
                            throw new DashboardWidgetNotFoundException();
                        } else {
                            // Look up the Quartz trigger of the widget to show its next run time
                            ReportScheduleDetails reportScheduleDetails = getReportScheduleDetails(userId ,widgetId);
                            Trigger trigger = null;
                            
                            try {
                                // Trigger name is the widget id and group is the user id, the same
                                // keys updateSchedulerJobInterval uses when rescheduling; for
                                // widget 42 of user 7 the lookup is ("42", "7").
                                trigger = SchedulerInitializer.getTrigger(String.valueOf(widgetId), String.valueOf(userId));
                            } catch (SchedulerException e) {
                                
                                // A scheduler error is printed and swallowed, leaving trigger
                                // null, so the widget is still built and simply has no next run
                                // time.
                                e.printStackTrace();
                            }
                            
                            // Report Widget Creation                            
                            DashboardWidget widget = new DashboardWidget();
                            
                            if (reportScheduleDetails != null) {
                                widget.setFrequency(reportScheduleDetails.getFrequency());
                            }
                            if (trigger != null) {
                                // The next run time is stored as epoch milliseconds taken from the
                                // trigger's next fire time.
                                widget.setNextRunTime(trigger.getNextFireTime().getTime());
                            }
                            if (reportScheduleDetails != null) {
                                widget.setRefreshTime(reportScheduleDetails.getRefreshTime());
                            }
                            widget.setWidgetID(widgetId);
                            widget.setWidgetLabel(reportDashboardWidget.getWidgetLabel());

                            // The window properties were checked non-null above, so this
                            // conversion always yields a value here.
                            WindowProperties windowProperties = getDashboardWindowProperties(reportDashboardWindowProperties);

                            if (windowProperties != null) {
                                widget.setWindowProps(windowProperties);
                            }

                            // Widgets without schedule details are never added, and neither are
                            // schedules that are not dashboard ones; paused dashboard schedules
                            // are only logged. For example, isDashboard true with isPaused false
                            // is added, while isDashboard false is dropped silently whatever its
                            // paused flag.
                            if (reportScheduleDetails != null) {
                                // add to dashboard widget list only if it is a dashboard report that is not paused
                              if (reportScheduleDetails.isPaused() && reportScheduleDetails.isDashboard()) {
                                    if (logger.isDebugEnabled()) {
                                        logger.debug("Trigger is paused for report:[" + widgetId + "] and user:[" + userId + "]");
                                    }
                                } else if (!reportScheduleDetails.isPaused() && reportScheduleDetails.isDashboard()){
                                    widgets.add(widget);
                                }                                
                            } 
                        }
                    }
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("No dashboard widgets found for user:[" + userId + "]");
                }
            }

            logger.debug("<----DashboardBOImpl::getDashboardWidgets");
            return widgets;

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("No dashboard widgets found for user:[" + userId + "], dashboard DAO is null");
            }
            throw new DashboardWidgetNotFoundException();
        }
    }

    /**
     * Copies the widget id, position and size from the entity into the web object; null input
     * gives null output.
     */
    private WindowProperties getDashboardWindowProperties(
            ReportDashboardWindowProperties reportDashboardWindowProperties) {
        logger.debug("DashboardBOImpl::getDashboardWindowProperties---->");

        WindowProperties windowProperties = null;

        if (reportDashboardWindowProperties != null) {

            windowProperties = new WindowProperties();
            windowProperties.setWidgetID(reportDashboardWindowProperties.getWidgetId());
            windowProperties.setX(reportDashboardWindowProperties.getX());
            windowProperties.setY(reportDashboardWindowProperties.getY());
            windowProperties.setWidth(reportDashboardWindowProperties.getWidth());
            windowProperties.setHeight(reportDashboardWindowProperties.getHeight());
        }

        logger.debug("<----DashboardBOImpl::getDashboardWindowProperties");
        return windowProperties;
    }

    /**
     * Writes the widget row first and its window properties second, both built from the web
     * object. A DataAccessException from either write is turned into DashboardWidgetSaveException
     * without the cause, and if the first write fails the second is not attempted.
     */
    @Override
    public void saveDashboardWidget(int userId, DashboardWidget dashboardWidget) throws DashboardWidgetSaveException {
        logger.debug("DashboardBOImpl::saveDashboardWidget---->");

        try {
            if (dashboardDAO != null) {
                if (dashboardWidget != null) {

                    ReportDashboardWidget reportDashboardWidget = getReportDashboardWidget(userId, dashboardWidget);
                    dashboardDAO.saveReportDashboardWidget(reportDashboardWidget);

                    // The converter returns null when the widget carries no window properties, and
                    // that null is what is handed to the DAO.
                    ReportDashboardWindowProperties reportDashboardWindowProperties = getReportDashboardWindowProperties(dashboardWidget
                            .getWindowProps());
                    dashboardDAO.saveReportDashboardWindowProperties(reportDashboardWindowProperties);
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Unable to save dashboard widget for user:[" + userId
                                + "], dashboard widget is null");
                    }
                    throw new DashboardWidgetSaveException();
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Unable to save dashboard widget for user:[" + userId + "], dashboard DAO is null");
                }
                throw new DashboardWidgetSaveException();
            }
        } catch (DataAccessException dataAccessException) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occured while saving dashboard widget for user:[" + userId + "], exception:["
                        + dataAccessException.getMessage() + "]");
            }
            throw new DashboardWidgetSaveException();
        }

        logger.debug("<----DashboardBOImpl::saveDashboardWidget");
    }

    /**
     * Reverse of getDashboardWindowProperties: copies widget id, x, y, width and height from the
     * web object into a new entity, or returns null for null input.
     */
    private ReportDashboardWindowProperties getReportDashboardWindowProperties(WindowProperties windowProperties) {
        logger.debug("DashboardBOImpl::getReportDashboardWindowProperties---->");

        ReportDashboardWindowProperties reportDashboardWindowProperties = null;

        if (windowProperties != null) {

            reportDashboardWindowProperties = new ReportDashboardWindowProperties();
            reportDashboardWindowProperties.setWidgetId(windowProperties.getWidgetID());
            reportDashboardWindowProperties.setX(windowProperties.getX());
            reportDashboardWindowProperties.setY(windowProperties.getY());
            reportDashboardWindowProperties.setWidth(windowProperties.getWidth());
            reportDashboardWindowProperties.setHeight(windowProperties.getHeight());
        }

        logger.debug("<----DashboardBOImpl::getReportDashboardWindowProperties");
        return reportDashboardWindowProperties;
    }

    /**
     * Builds a new widget entity from the web object, taking the owner from userId rather than
     * from the web object; null input gives null.
     */
    private ReportDashboardWidget getReportDashboardWidget(int userId, DashboardWidget dashboardWidget) {
        logger.debug("DashboardBOImpl::getReportDashboardWidget---->");

        ReportDashboardWidget reportDashboardWidget = null;

        if (dashboardWidget != null) {
            reportDashboardWidget = new ReportDashboardWidget();
            reportDashboardWidget.setUserId(userId);
            reportDashboardWidget.setWidgetId(dashboardWidget.getWidgetID());
            reportDashboardWidget.setWidgetLabel(dashboardWidget.getWidgetLabel());
        }

        logger.debug("<----DashboardBOImpl::getReportDashboardWidget");
        return reportDashboardWidget;
    }

    // True while the schedule's last run status is "Never Run": DashboardServiceImpl.getWidgetData
    // reads true as "not executed yet" and reads the widget data only on false.
    @Override
    public boolean isReportExecuted(ReportScheduleDetails reportScheduleDetails)  {        
        // The status is trimmed before comparison, so surrounding spaces around the text still
        // count as a match, while a null or blank status yields false; a null argument itself is
        // not checked.
        return ((reportScheduleDetails.getLastRunStatus() != null) && 
        	    (reportScheduleDetails.getLastRunStatus().trim().length() > 0) && 
        	    (reportScheduleDetails.getLastRunStatus().trim().equals("Never Run")));      
     }
    
    /**
     * Looks up by report id alone, with no user filter, and calls the DAO without the null check
     * used by the other lookups.
     */
    @Override
    public ReportDashboardWidget getReportDashboardWidget(int reportID) {
        logger.debug("DashboardBOImpl::getReportDashboardWidget---->");
        ReportDashboardWidget reportDashboardWidget = dashboardDAO.getDashboardWidget(reportID);
        logger.debug("<----DashboardBOImpl::getReportDashboardWidget");
        return reportDashboardWidget;
    }
    
	/**
	 * Saves the given entity as is, with no conversion, null check or exception translation.
	 */
	@Override
	public void saveReportDashBoard(ReportDashboardWidget reportDashboardWidget) {
	    logger.debug("DashboardBOImpl::saveReportDashBoard---->");
	    dashboardDAO.saveReportDashboardWidget(reportDashboardWidget);
	    logger.debug("<----DashboardBOImpl::saveReportDashBoard");
	    
	}
	/**
	 * Any exception from the lookup is logged and reported as false, so callers cannot tell a
	 * failed check from a table that does not exist.
	 */
	@Override
	public boolean isTemplTableExist(long reportId, String tableSuffix) {
	    boolean tableExist = false;
	    try {
	        tableExist = tempTableDAO.isTempReportDataTableExist(reportId, tableSuffix);
	    }catch(Exception e){
	        logger.debug("DashboardBOImpl::isTemplTableExist----> table does not exist");
	        return false;
	    }
	    return tableExist;
	}
	
	/**
	 * Delegates straight to the DAO with the report id and user id, without a null check on the
	 * DAO.
	 */
	@Override
	public boolean isWidgetPresent(int reportID, int userId){
     return dashboardDAO.isWidgetPresent(reportID, userId);	    
	}

    /**
     * Loads the report definition, its custom parameters and its schedule details, then copies
     * chart types, the selected chart type, the ids, and the refresh and retention times into the
     * edit info. The three listed exceptions are logged and the container is still returned, so
     * its info holds only the fields set before the failure, or none of them if a lookup failed.
     */
    @Override
    public LiveDashboardEditContainer getLiveWidgetInfo(int userId, int widgetID) {
        LiveDashboardEditContainer container = new LiveDashboardEditContainer();
        LiveDashboardEditInfo info = new LiveDashboardEditInfo();
        try {
            
            ReportDefinition reportDef  = reportDefBO.getReportDefinition(widgetID);
            // The parameter lookup is keyed by the definition's network, topic and report id, so
            // it depends on the definition loaded just before.
            ReportWizardParameterTabContainer parameterTabContiner = reportWizardService.getCustomParameters(reportDef.getNetworkId(),reportDef.getTopicId(), reportDef.getId() , 1);
            ReportScheduleDetails reportScheduleDetails = null;
            reportScheduleDetails = getReportScheduleDetails(userId, widgetID);           
            info.setChartTypes(parameterTabContiner.getChartType());
            // The definition stores the chart type as a number, which Util turns into the string
            // form the client selects from.
            info.setSelectedChartType(Util.getStringChartType(reportDef.getChartType()));
            info.setReportId(reportDef.getId());
            info.setNetworkId(reportDef.getNetworkId());
            info.setRefreshTime(reportScheduleDetails.getRefreshTime());
            info.setRetentionTime(reportScheduleDetails.getRetentionTime());
        }
        
        catch (ReportDefinitionEntityNotFoundException e) {
            logger.error("Live Dashboard widget cannot be retrieved", e);
        } catch (ReportCustomParameterNotFoundException e) {
            logger.error("Live Dashboard widget cannot be retrieved", e);
        } catch(ChartingDataNotFoundException  e){
            logger.error("Live Dashboard widget cannot be retrieved", e);
        }             
        container.setLiveDashboardEditInfo(info);
        return  container;
    }
    /**
     * Applies the selected chart type to both the report definition and the report's custom
     * layout, then loads the schedule by report id, applies refresh and retention changes, and
     * saves the schedule. The Quartz trigger is rebuilt only when the refresh time differs; each
     * of the four checked exceptions is logged and rethrown as DashboardWidgetSaveException with
     * its cause.
     */
    @Override
    public void putLiveWidgetInfo(int userId, LiveDashboardEditContainer container) throws DashboardWidgetSaveException {
        LiveDashboardEditInfo liveDashboardEditInfo = container.getLiveDashboardEditInfo();       
        try {
            // The report is taken from the edit info rather than from userId, which is not used in
            // this method.
            ReportDefinition reportDef = reportDefBO.getReportDefinition(liveDashboardEditInfo.getReportId());
            // The same string-to-number chart conversion is done twice, once for the definition
            // and once for the layout, so both keep the same chart type.
            reportDef.setChartType(Util.getIntChartType(liveDashboardEditInfo.getSelectedChartType()));
            reportDefBO.saveReportDefinition(reportDef);
            CustomLayoutDetails customLayoutdetails = scheduleReportBO.retrieveCustomlayoutDetails(reportDef.getId());
            customLayoutdetails.setChartType(Util.getIntChartType(liveDashboardEditInfo.getSelectedChartType()));
            scheduleReportBO.updateCustomLayoutDetails(customLayoutdetails);
            ReportScheduleDetails reportScheduleDetails = scheduleService.getReportScheduleDetailsForReportId(liveDashboardEditInfo.getReportId());
            // The refresh time is set on the schedule before rescheduling because
            // updateSchedulerJobInterval reads the new value from that object.
            if (reportScheduleDetails.getRefreshTime() != liveDashboardEditInfo.getRefreshTime()){
                reportScheduleDetails.setRefreshTime(liveDashboardEditInfo.getRefreshTime());
                updateSchedulerJobInterval(reportScheduleDetails);                
            }                               
            if (reportScheduleDetails.getRetentionTime() != liveDashboardEditInfo.getRetentionTime()){
                reportScheduleDetails.setRetentionTime(liveDashboardEditInfo.getRetentionTime());
            }        
            // Runs on every call, so the schedule is saved even when neither time changed.
            scheduleReportBO.updateScheduleReport(reportScheduleDetails);
        } catch (ReportDefinitionEntityNotFoundException e) {           
            logger.error("Live Dashboard widget cannot be saved", e);
            throw new DashboardWidgetSaveException(e);
        } catch (ChartingDataNotFoundException e) {            
            logger.error("Live Dashboard widget cannot be saved", e);
            throw new DashboardWidgetSaveException(e);
        } catch (AddScheduleReportException e) {           
            logger.error("Live Dashboard widget cannot be saved", e);
            throw new DashboardWidgetSaveException(e);
        } catch(ReportDefinitionCreateException e){
            logger.error("Live Dashboard widget cannot be saved", e);
            throw new DashboardWidgetSaveException(e);
        }       
    }
    /**
     * Replaces the report's Quartz trigger with one that repeats forever at the schedule's refresh
     * time, given in minutes; a scheduler failure is logged and rethrown as
     * DashboardWidgetSaveException.
     */
    private void updateSchedulerJobInterval(ReportScheduleDetails reportScheduleDetails) throws DashboardWidgetSaveException {
        try {
            String userId = String.valueOf(reportScheduleDetails.getUserID());
            String reportId = String.valueOf(reportScheduleDetails.getReportID());                                                           
            logger.debug("Called Schedule Type for Live Dashboard for refresh time minutes");
            // first run one refresh interval (in minutes) from now, then repeat forever at that interval
            Date runTime = TriggerUtils.getEvenMinuteDateBefore(new Date((Calendar.getInstance().getTime().getTime()+ 60L*reportScheduleDetails.getRefreshTime() * 1000L)));
            // Arguments are trigger name and group, then job name and group (report id and user id
            // for both pairs), start time, no end time, repeat count -1 for no limit, and the
            // interval in milliseconds, 300000 for the example above.
            SimpleTrigger st = new SimpleTrigger(reportId, userId, reportId, userId, runTime, null,
                    -1, 60L*reportScheduleDetails.getRefreshTime()*1000L);
             
                // Rescheduling by the same name and group as the existing trigger is what replaces
                // it; getDashboardWidgets reads the next fire time back under these keys.
                SchedulerInitializer.rescheduleJob(reportId, userId, st);
                 
                
            }catch (SchedulerException e) {
                 logger.debug("Live Dashboard update schedule failed ", e);
                 throw new DashboardWidgetSaveException(e);
             }     
        
    }
}
