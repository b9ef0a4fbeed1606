/*
 * Manages a user's dashboard widgets. Storage goes to IDashboardBO and widget data generation goes
 * to IReportingService, while report definitions supply labels and a config item supplies the
 * widget cap. Most methods log and forward to the BO; getWidgetData and createDashboardWidget
 * carry the logic. getWidgetData checks the schedule details and the dashboard temp table, then
 * asks the reporting service for a leading input and for series data built from it.
 * createDashboardWidget reads the user's widgets through getWidgets, then either updates a
 * matching widget or adds a new one while under the cap, and saves through putWidget.
 */
package com.cisco.insight.reporting.dashboard.service.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDashboardWidgetContainer;
import com.cisco.insight.entities.ReportDashboardWidgetDataContainer;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.reporting.dashboard.bo.IDashboardBO;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDeleteException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.dashboard.exception.ReportPendingForExecutionException;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.reporting.exception.LeadingInputGenerationException;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.DashboardWidgetData;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LiveDashboardEditContainer;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.WindowProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no per-user state; the only fields are the logger, the config key and the four
 * collaborators injected through the setters below.
 */
public class DashboardServiceImpl implements IDashboardService {

	private static Logger logger = Logger
			.getLogger( DashboardServiceImpl.class );
	/**
	 * Config key for the widget cap, parsed with Integer.parseInt. Both isMoreWidgetAllowed and
	 * createDashboardWidget fall back to 6 when the item is missing or not an integer, for example
	 * "abc" or null.
	 */
	private static final String MAX_DASHBOARD_LIMIT = "MAX_DASHBOARD_LIMIT";

	/**
	 * Used for widget storage and schedule lookups and dereferenced without a null check, so it
	 * must be set before any service call.
	 */
	private IDashboardBO dashboardBO;
	/**
	 * Read only by getWidgetData, which reports a null value as
	 * DashboardWidgetDataNotFoundException rather than failing with a NullPointerException.
	 */
	private IReportingService reportingService;
	/**
	 * Supplies the custom and default report names that createDashboardWidget uses as widget
	 * labels.
	 */
	private IReportDefinitionBO reportDefinitionBO;
	/**
	 * Supplies the MAX_DASHBOARD_LIMIT value.
	 */
	private IConfigService configMgr;

	


	public IReportDefinitionBO getReportDefinitionBO() {
		return reportDefinitionBO;
	}

	public void setReportDefinitionBO( IReportDefinitionBO reportDefinitionBO ) {
		this.reportDefinitionBO = reportDefinitionBO;
	}

	public IConfigService getConfigMgr() {
		return configMgr;
	}

	public void setConfigMgr( IConfigService configMgr ) {
		this.configMgr = configMgr;
	}

	public IReportingService getReportingService() {
		return reportingService;
	}

	public void setReportingService( IReportingService reportingService ) {
		this.reportingService = reportingService;
	}

	public IDashboardBO getDashboardBO() {
		return this.dashboardBO;
	}

	public void setDashboardBO( IDashboardBO dashboardBO ) {
		this.dashboardBO = dashboardBO;
	}

	@Override
	public void deleteWidget( int userId, int widgetId )
			throws DashboardWidgetNotFoundException,
			DashboardWidgetDeleteException {
		logger.debug( "DashboardServiceImpl::deleteWidget---->" );
		// Passes false as the BO's third argument; both declared exceptions come from the BO
		// unchanged.
		this.dashboardBO.deleteDashboardWidget( userId, widgetId , false );
		logger.debug( "<----DashboardServiceImpl::deleteWidget" );
	}

	/**
	 * If isReportExecuted returns true, the returned container holds null data; otherwise the data
	 * is filled from the reporting service. Every failure after validation surfaces as
	 * DashboardWidgetDataNotFoundException or ReportPendingForExecutionException.
	 */
	@Override
	public ReportDashboardWidgetDataContainer getWidgetData( int userId,
			int widgetId, String type )
			throws DashboardWidgetNotFoundException,
			DashboardWidgetDataNotFoundException, ReportPendingForExecutionException {
		logger.debug( "DashboardServiceImpl::getWidgetData---->" );
		if( logger.isDebugEnabled( ) ) {
			logger.debug( "user id:[" + userId + "], widget id:[" + widgetId
					+ "]" );
		}

		boolean tableExist = false;
		ReportDashboardWidgetDataContainer reportDashboardWidgetDataContainer = new ReportDashboardWidgetDataContainer( );
		DashboardWidgetData dashboardWidgetData = null;

		// Only the exact type "thematic_dashboard" skips validateDashboardWidget; any other value
		// runs it, including null. Keeping the constant on the left means a null type never throws
		// here.
		if(!"thematic_dashboard".equals(type)){
			this.dashboardBO.validateDashboardWidget( userId, widgetId );
		}
		

		// The schedule details supply the dashboard suffix, the frequency and the run times used
		// in every later step, so a null result has to stop here.
		ReportScheduleDetails reportScheduleDetails = this.dashboardBO
				.getReportScheduleDetails( userId, widgetId );

		if( reportScheduleDetails == null ) {
			if( logger.isDebugEnabled( ) ) {
				logger.debug( "No Report Schedule Details found for user id:["
						+ userId + "], report id:[" + widgetId + "]" );
			}

			throw new DashboardWidgetDataNotFoundException( );
		}
		
		// A frequency of 2 or more with no temp table means the report is still waiting to run.
		// Frequency 3 with no table gives pending, while frequency 1 with no table continues to
		// data generation.
		try {
			 tableExist = this.dashboardBO
					.isTemplTableExist(widgetId, reportScheduleDetails.getDashboardSuffix());
			if(!tableExist && reportScheduleDetails.getFrequency() >= 2){
				logger.info("Report Pending for execution");
				throw new ReportPendingForExecutionException();	
			}
		} catch (Exception exception) {
			// The pending exception thrown just above also lands here and is rethrown wrapped in a
			// new pending exception, because the condition still holds. If isTemplTableExist
			// itself fails, tableExist is still false, so the frequency alone decides between
			// pending and not found.
			if(!tableExist && reportScheduleDetails.getFrequency() >= 2){
				throw new ReportPendingForExecutionException(exception);
			}else{
				throw new DashboardWidgetDataNotFoundException(exception);
			}
			
		}
		
		

		
		// When this returns true, only a debug line is written: dashboardWidgetData stays null and
		// the caller receives a container holding null data.
		if( this.dashboardBO.isReportExecuted( reportScheduleDetails ) ) {
			if( logger.isDebugEnabled( ) ) {
				logger.debug( "Report:[" + widgetId
						+ "] has not been executed yet" );
			}
		}
		else {
			LeadingInput leadingInput = null;
			List<SeriesData> seriesData = null;

			// This is the only null check on reportingService, and it runs before both generation
			// calls.
			if( this.reportingService == null ) {
				if( logger.isDebugEnabled( ) ) {
					logger
							.debug( "Unable to get dashboard widget data for user:["
									+ userId
									+ "], with widget:["
									+ widgetId
									+ "], reporting service is null" );
				}

				throw new DashboardWidgetDataNotFoundException( );
			}

			// The leading input has to be generated first because the series data below is built
			// from it. Any failure here, checked or unchecked, becomes
			// DashboardWidgetDataNotFoundException with its cause kept.
			try {
				leadingInput = this.reportingService
						.generateLeadingInputForReportId( widgetId ,reportScheduleDetails.getDashboardSuffix());
			}
			catch( LeadingInputGenerationException e ) {
				if( logger.isDebugEnabled( ) ) {
					logger
							.debug( "Exception occurred while getting dashboard widget data for user:["
									+ userId
									+ "], with widget:["
									+ widgetId
									+ "], exception:["
									+ e.getMessage( ) + "]" );
				}

				throw new DashboardWidgetDataNotFoundException( e );
			}
			catch( Exception exception ) {
				if( logger.isDebugEnabled( ) ) {
					logger
							.debug( "Exception occurred while getting dashboard widget data for user:["
									+ userId
									+ "], with widget:["
									+ widgetId
									+ "], exception:["
									+ exception.getMessage( ) + "]" );
				}

				throw new DashboardWidgetDataNotFoundException( exception );
			}

			// The series call also takes the dashboard suffix and the user id, and its exceptions
			// are wrapped the same way as those of the leading input.
			try {
				seriesData = this.reportingService
						.generateSeriesDataFromLeadingInput( leadingInput,
								widgetId,reportScheduleDetails.getDashboardSuffix(),userId );
			}
			catch( SeriesGenerationException e ) {
				if( logger.isDebugEnabled( ) ) {
					logger
							.error( "Exception occurred while getting dashboard widget data for user:["
									+ userId
									+ "], with widget:["
									+ widgetId
									+ "], exception:["
									+ e.getMessage( ) + "]", e );
				}

				throw new DashboardWidgetDataNotFoundException( e );
			}
			catch( Exception exception ) {
				if( logger.isDebugEnabled( ) ) {
					logger
							.error( "Exception occurred while getting dashboard widget data for user:["
									+ userId
									+ "], with widget:["
									+ widgetId
									+ "], exception:["
									+ exception.getMessage( ) + "]", exception );
				}

				throw new DashboardWidgetDataNotFoundException( exception );
			}

			// A null series list means there is no data, but an empty list still yields a widget,
			// just without series data set.
			if( seriesData == null ) {
				throw new DashboardWidgetDataNotFoundException( );
			}

			dashboardWidgetData = new DashboardWidgetData( );
			dashboardWidgetData.setWidgetID( widgetId );

			if( leadingInput != null ) {
				dashboardWidgetData.setLeadingInput( leadingInput );
			}

			if( seriesData != null && !seriesData.isEmpty( ) ) {
				dashboardWidgetData.setSeriesData( seriesData );
			}

			// lastRun and refreshTime are filled only when the schedule records a last run time;
			// otherwise both stay unset.
			if( reportScheduleDetails != null
					&& reportScheduleDetails.getLastRuntime( ) != null ) {
				dashboardWidgetData.setLastRun( reportScheduleDetails
						.getLastRuntime( ).getTime( ) );
				dashboardWidgetData.setRefreshTime( reportScheduleDetails
						.getRefreshTime( ) );
			}

		}

		reportDashboardWidgetDataContainer
				.setDashboardWidgetData( dashboardWidgetData );
		logger.debug( "<----DashboardServiceImpl::getWidgetData" );
		return reportDashboardWidgetDataContainer;
	}

	@Override
	public ReportDashboardWidgetContainer getWidgets( int userId )
			throws DashboardWidgetNotFoundException {
		logger.debug( "DashboardServiceImpl::getWidgets---->" );
		ReportDashboardWidgetContainer reportDashboardWidgetContainer = new ReportDashboardWidgetContainer( );
		ArrayList<DashboardWidget> widgets = this.dashboardBO
				.getDashboardWidgets( userId );

		// If the BO returns a null or empty list, the container's widgets are left unset, so
		// callers null-check getWidgets() and count that as zero widgets.
		if( widgets != null ) {
			logger.debug( "<----DashboardServiceImpl::getWidgets with Size ::"
					+ widgets.size( ) );
			if( widgets.size( ) != 0 ) 
				reportDashboardWidgetContainer.setWidgets( widgets );
		}else {
			logger.debug( "<----DashboardServiceImpl::getWidgets with Size 0" );
		}

		return reportDashboardWidgetContainer;
	}

	@Override
	public boolean isWidgetPresent( int reportID, int userId )
	{
		boolean result = false;
		// Any exception from the BO is logged at debug level and answered with false, so callers
		// see false both for an absent widget and for a failed lookup.
		try {
			result = this.dashboardBO.isWidgetPresent(reportID, userId);
			logger.debug("isWidgetPresent result:: "+result);
			return result;
		} catch (Exception e) {
			logger.debug("Exception while finding widget:: "+userId);
		}
		return false;
	}

	/**
	 * With a cap of 6, a user holding 6 widgets fails 6 >= 6 and gets
	 * DashboardLimitExceedException carrying 6, while a user holding 5 gets true.
	 */
	@Override
	public boolean isMoreWidgetAllowed (int userId) throws DashboardWidgetSaveException,
	DashboardLimitExceedException, MissingConfigException {
		ReportDashboardWidgetContainer container = null;
		int currentDashboardCount = 0;
		int maxDashboardCount = 0;

		// Fall back to a limit of 6 widgets when the config item is missing or invalid
		try {
			maxDashboardCount = Integer.parseInt ( configMgr.getConfigItem ( MAX_DASHBOARD_LIMIT ) );
		}  catch ( NumberFormatException e ) {
			logger.info( "maxDashboardCount is not set" );
			maxDashboardCount = 6;          
		} catch ( MissingConfigException e ) {
			logger.info( "maxDashboardCount is not set" );
			maxDashboardCount = 6;  
		}  

		try {
			// If getWidgets throws DashboardWidgetNotFoundException, the catch below treats the
			// user as having room and returns true.
			container = this.getWidgets( userId );
			if( container.getWidgets( ) != null ) {
				currentDashboardCount = container.getWidgets( ).size( );
			}
			
			if( currentDashboardCount >= maxDashboardCount) {
				logger.debug ( "unable to add dashboard" );
				List<Serializable> parameter = new ArrayList<Serializable>( );
				// The exception's parameter here is the cap itself, not the current widget count.
				parameter.add ( maxDashboardCount );
				throw new DashboardLimitExceedException ( parameter );
			}
			
			return true;
			
		}  catch ( DashboardWidgetNotFoundException e ) {
			logger.debug ( "Dashboard widget not found for " + userId );
			return true;
		} catch (DashboardLimitExceedException e) {
			throw e;
		}
	}

	@Override
	public void putWidget( int userId, DashboardWidget dashboardWidget )
			throws DashboardWidgetSaveException {
		logger.debug( "DashboardServiceImpl::putWidget---->" );
		// Saves the widget as given and applies no cap; the limit is checked in
		// createDashboardWidget and isMoreWidgetAllowed.
		this.dashboardBO.saveDashboardWidget( userId, dashboardWidget );
		logger.debug( "<----DashboardServiceImpl::putWidget" );
	}

	/**
	 * Synchronized on this instance, so two calls on the same service object cannot both read the
	 * same widget count and then both save a new widget.
	 */
	@Override
	public synchronized void createDashboardWidget(int reportID, int userId, ReportSchedule reportSchedule)
			throws DashboardWidgetSaveException, DashboardLimitExceedException, MissingConfigException {
		logger.debug ( "Creating/updaing dashboard widget for " + userId + " With report id: " + reportID );
		ReportDefinition reportDefinition = null;
		ReportDashboardWidgetContainer container = null;
		WindowProperties savedWindowProperties = new WindowProperties ( );
		int maxDashboardCount = 0;
		int currentDashboardCount = 0;
		boolean isAlreadyExist = false;

		try {
			// A DashboardWidgetNotFoundException leaves container null, and the loop below then
			// counts zero widgets.
			container = this.getWidgets( userId );
		}  catch ( DashboardWidgetNotFoundException e ) {
			logger.debug ( "Dashboard widget not found for " + userId );
		}

		try {
			maxDashboardCount = Integer.parseInt ( configMgr.getConfigItem ( MAX_DASHBOARD_LIMIT ) );
		}  catch ( NumberFormatException e ) {
			logger.info( "maxDashboardCount is not set" );
			maxDashboardCount = 6;          
		} catch ( MissingConfigException e ) {
			logger.info( "maxDashboardCount is not set" );
			maxDashboardCount = 6;  
		}

		try {
			// A missing report definition is only logged and leaves the definition null. The
			// widget is then labelled from the schedule's custom layout, or left without a label.
			reportDefinition = this.reportDefinitionBO.getReportDefinition( reportID );
		}  catch (ReportDefinitionEntityNotFoundException e) {
			logger.debug ( "Report Definition Entity Not Found" );
		}

		try {

			// An existing widget for this report keeps its saved window properties
			if( container != null && container.getWidgets( ) != null ) {
				// The count is taken for every user, but it is compared with the cap only when no
				// widget matches the report.
				currentDashboardCount = container.getWidgets( ).size( );
				logger.debug("Dashboard widget count is:  "+ container.getWidgets( ).size( ));
				for (DashboardWidget widget : container.getWidgets( )) {
					logger.debug("Dashboard widget id:  "+ widget.getWidgetID ( ));
					// Widgets are matched to reports by ID. For report 42 and widget IDs 7 and 42,
					// the count is 2 and the loop stops at 42, keeping that widget's window
					// properties.
					if( widget.getWidgetID ( ) == reportID ) {
						isAlreadyExist = true;
						savedWindowProperties = widget.getWindowProps ( );
						break;
					}
				}
			}

			// Updating an existing widget skips the cap check, so a report that already has a
			// widget can be saved again even when the user is at the limit.
			if ( isAlreadyExist ) {
				DashboardWidget dashboardWidget = new DashboardWidget ( );
				if( reportDefinition != null ) {
					logger.debug("custom name :" +reportDefinition.getCustomName ( ));
					logger.debug("defualt name :" +reportDefinition.getDefaultName ( ));
					// Labels follow this precedence: layout title, then custom name, then default
					// name. With a null custom name, a default name "Sales" and a layout titled
					// "Q1", the label ends as "Q1".
					if ( reportDefinition.getCustomName ( ) != null ) 
						dashboardWidget.setWidgetLabel (reportDefinition.getCustomName ( ) );
					else if ( reportDefinition.getDefaultName ( ) != null )
						dashboardWidget.setWidgetLabel ( reportDefinition.getDefaultName ( ) );
				}

				// A custom layout overrides the report name even when its title is null.
				if( null != reportSchedule && reportSchedule.getCustomLayout ( ) != null  ) {
					dashboardWidget.setWidgetLabel ( reportSchedule.getCustomLayout ( ).getTitle ( ) );
				}
				logger.debug ( "dashbaord widget label is =" + dashboardWidget.getWidgetLabel ( ) ); 
				dashboardWidget.setWidgetID( reportID );
				dashboardWidget.setWindowProps( savedWindowProperties );
				logger.debug ( "now call reportDashboardService api for saving dashbaord data" );
				this.putWidget( userId, dashboardWidget );
			} else {
				// A new widget gets fresh window properties that hold only the widget ID. With a
				// cap of 6 and 6 existing widgets, the else branch throws instead.
				if( currentDashboardCount < maxDashboardCount) {
					DashboardWidget dashboardWidget = new DashboardWidget ( );
					WindowProperties windowProperties = new WindowProperties ( );
					windowProperties.setWidgetID( reportID );
					if( reportDefinition != null ) {
						logger.debug("custom name :" +reportDefinition.getCustomName ( ));
						logger.debug("defualt name :" +reportDefinition.getDefaultName ( ));
						if ( reportDefinition.getCustomName ( ) != null ) 
							dashboardWidget.setWidgetLabel (reportDefinition.getCustomName ( ) );
						else if ( reportDefinition.getDefaultName ( ) != null )
							dashboardWidget.setWidgetLabel ( reportDefinition.getDefaultName ( ) );
					}

					if( null != reportSchedule && reportSchedule.getCustomLayout ( ) != null ) 
						dashboardWidget.setWidgetLabel ( reportSchedule.getCustomLayout ( ).getTitle ( ) );
					logger.debug ( "dashbaord widget label is =" + dashboardWidget.getWidgetLabel ( ) ); 
					dashboardWidget.setWidgetID( reportID );
					dashboardWidget.setWindowProps( windowProperties );
					logger.debug ( "now call reportDashboardService api for saving dashbaord data" );
					this.putWidget( userId, dashboardWidget );
				} else {
					logger.debug ( "unable to add dashboard" );
					List<Serializable> parameter = new ArrayList<Serializable>( );
					// This exception carries the current count, which at this point is at least
					// the cap.
					parameter.add ( currentDashboardCount );
					throw new DashboardLimitExceedException ( parameter );
				}
			}
		} catch (DashboardLimitExceedException e) {
			throw e;
		}
	}

	@Override
	public ReportDashboardWidget getReporDashBoard( int id ) {
		logger.debug( "DashboardServiceImpl::getDashBoardWidget---->" );
		ReportDashboardWidget reportDashboardWidget = this.dashboardBO.getReportDashboardWidget( id );

		return reportDashboardWidget;
	}

	@Override
	public void saveReportDashBoard(
			ReportDashboardWidget reportDashboardWidget ) {
		logger.debug( "DashboardServiceImpl::saveReportDashBoard---->" );
		this.dashboardBO.saveReportDashBoard ( reportDashboardWidget );
	}

	@Override
	public LiveDashboardEditContainer getLiveWidgetInfo(int userId,
			int widgetID) {
		// Both live-widget methods forward straight to the BO, with no logging or conversion.
		return this.dashboardBO.getLiveWidgetInfo(userId, widgetID);
	}
	
	@Override
	public void putLiveWidgetInfo(int userId,
			LiveDashboardEditContainer widgetInfo) throws DashboardWidgetSaveException {
		this.dashboardBO.putLiveWidgetInfo(userId, widgetInfo);
	}
}
