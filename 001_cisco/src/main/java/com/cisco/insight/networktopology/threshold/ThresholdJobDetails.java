/*
 * Checks one configured threshold on each scheduled run and sends or clears e-mail alarms based on
 * the result. execute reads the threshold id from the job data and loads the threshold, its
 * network, the master device's family and the matching master query. It then fills a Velocity
 * context with a device IN clause, unit divisors, an aggregation interval and a time window in
 * seconds, renders the query text with that context, and runs it through the threshold business
 * object. Any returned row counts as a breach. A stored alarm-raised flag makes mail go out only
 * when the state changes: raiseThresholdAlarm mails on the first breach and
 * raiseThresholdNormalAlarm mails once rows stop appearing. The service references are static and
 * shared by all instances, and SetBeanReference refreshes them at the start of every run.
 */
package com.cisco.insight.networktopology.threshold;

import com.cisco.insight.accmgmt.service.impl.AccountServiceImpl;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.common.EmailSender;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.EmailEntity;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ThresholdDetails;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.networktopology.threshold.logger.ThresholdLogger;
import com.cisco.insight.networktopology.threshold.stub.Thresholds;
import com.cisco.insight.reportwizard.common.velocity.VelocityTools;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.DurationFilter;

import java.io.StringWriter;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

/**
 * Quartz job whose execute receives a context; the JobDetail in that context carries the threshold
 * id under the key THRESHOLD_ID.
 */
public class ThresholdJobDetails implements Job 
{

    /**
     * Static, so a value assigned through the setter or by SetBeanReference is seen by every job
     * instance and by every run on any thread.
     */
    private static NetworkService networkService;
    private static RemoteDBManager remoteDBManager;
    private static ConfigService configService;
    /**
     * Supplies the notification recipients for both alarm mail methods; it can be assigned through
     * the setter or directly, and SetBeanReference replaces it whenever the servlet context
     * exists.
     */
    public static AccountServiceImpl accountService;
    private static Logger logger = Logger.getLogger(ThresholdJobDetails.class.toString());
    /**
     * This is a configuration key, not a path: its configured value is the template path that the
     * classpath loader resolves on each run.
     */
    private static final String MACRO_FILE_PATH = "MACRO_FILE_PATH";
    /**
     * Per-instance event log, created lazily in execute; most writes depend on the threshold's
     * logged-event setting, but the return-to-normal message is written regardless of it.
     */
    private ThresholdLogger thresholdLogger;
    
	public static NetworkService getNetworkService() 
	{
		return networkService;
	}

 	/**
 	 * Static setter, so an injector can assign the shared service through any instance;
 	 * SetBeanReference overwrites the value whenever the servlet context is available.
 	 */
 	public static void setNetworkService(
 					NetworkService networkService) 
 	{
		ThresholdJobDetails.networkService = networkService;
	}

    /**
     * Returns the concrete manager through the IRemoteDBManager interface type, while the setter
     * accepts only the concrete class.
     */
    public static IRemoteDBManager getRemoteDBManager() 
	{
		return remoteDBManager;
	}

 	public static void setRemoteDBManager(
 					RemoteDBManager remoteDBManager) 
 	{
		ThresholdJobDetails.remoteDBManager = remoteDBManager;
	}

    /**
     * The whole evaluation runs inside one try block. Each failure, including mail, configuration
     * and database exceptions, is logged with the threshold name (null if the threshold was not
     * loaded yet) and swallowed, so no exception reaches the scheduler.
     */
    public void execute(JobExecutionContext jobContext) throws JobExecutionException 
    {
        ThresholdDetails thresholdDetails = null;
        // Created only when absent, so an instance that is run again keeps writing through the
        // same logger.
        if(thresholdLogger==null)
        {
        	thresholdLogger = new ThresholdLogger();
        }
        try 
        {
             // Must run first, because the config service read a few lines below and the network
             // and account services used later may only be assigned here.
             SetBeanReference();
             // Stays 0 when there is no network service, context or job detail, and the threshold
             // lookup below then runs with id 0.
             int thresholdId = 0;
             NetworkDetails networkDetails = null ;
             Thresholds.DeviceFamily.Threshold masterThresholdObj = null;
             // Both divisors stay 0 unless the metric unit matches the rate table or the volume
             // table below.
             int deviceFamilyId = 1;
             double divideUnit = 0;
             double unitdivision = 0;
             
             //Initialise default values
             VelocityContext context = new VelocityContext();
             Template template = null;
             VelocityEngine engine = null;
             engine = getVelocityEngine();
             String macroFilePath = null;
             
             // Looks up the template path through the configuration key; getVelocityEngine
             // configures the classpath loader that resolves this path.
             macroFilePath = configService.getConfigItem(MACRO_FILE_PATH);
             StringBuffer deviceList = new StringBuffer("");
             if(networkService!=null && jobContext!=null )
            {
                JobDetail jobDetail = jobContext.getJobDetail();
                if(jobDetail!=null)
                {
					logger.debug("ThresholdJobDetails Job bean is executing job "	+ jobDetail.getName());            	
					// The cast unboxes the stored value: a missing key gives a
					// NullPointerException and a non-Integer value a ClassCastException, and the
					// final catch handles both.
					thresholdId = (Integer)jobDetail.getJobDataMap().get("THRESHOLD_ID");
                }
            }

			thresholdDetails = networkService.getThresholdB0().getThresholdDetails(thresholdId);

			// A disabled threshold ends the run before any query is built or any alarm state
			// changes.
			if (!thresholdDetails.isEnabled()) 
			{
				logger.info(" Threshold id [" + thresholdId + "] and name ["
								+ thresholdDetails.getThresholdName()
								+ "] is not enabled , execution has been stopped ");
				return;
			}
			
			networkDetails = networkService.getNetworkDetails(thresholdDetails.getNetworkId());
	    	if(thresholdDetails.isLoggedEvent())
	    	{
	    		thresholdLogger.write(Priority.toPriority(Priority.INFO_INT),"Executing threshold ["+ thresholdDetails.getThresholdName()+ "] configured for Network ["+ networkDetails.getName() + "]");		
	    	}
			// The master device's family selects the master query variant and the rows used in
			// both unit tables.
			deviceFamilyId = networkService.getDeviceBO().retrieveDevice(networkDetails.getMasterDeviceID()).getDeviceFamily();
			masterThresholdObj = networkService.getThresholdB0().getThresholdMasterDetail(thresholdDetails.getThresholdMasterId(),deviceFamilyId);
			
             String deviceFamily = DeviceFamilyEnum.getDeviceFamilyEnum(deviceFamilyId).toString();
             // At most one of the two divisors can be non-zero, because the rate units (mbps,
             // gbps, kbps) and the volume units (L3MBytes, L3GBytes, L3KBytes) never overlap.
             divideUnit = getDivideUnit(thresholdDetails.getMetricUnit(),deviceFamily);
             unitdivision = getDivisionUnit(thresholdDetails.getMetricUnit(),deviceFamily);
             
			 // Get Network Device List and convert it into string
		     String deviceClause = getDeviceClause(networkDetails, deviceList);

			 // The int seconds value is widened to long; an aggregation name not in the list
			 // yields 1.
			 long avgByHr = getAggregationHour(thresholdDetails.getAggregation(),deviceFamily, networkService.getNetworkAggregationInterval(networkDetails.getId()));
			 String durationString = "";
			 
			 // When there is no aggregation and the family is the SCE entry, the template receives
			 // the literal text DURATION instead of a number; every other case receives the
			 // seconds count as text, for example "3600" for hourly.
			 if(thresholdDetails.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.NONE.getStringValue()) && deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE.toString()))
			 {
				 durationString = "DURATION";
			 }
			 else
			 {
				 durationString = avgByHr+"";
			 }
			 
			 // The window ends now; both ends are truncated to whole epoch seconds (for example
			 // 7,200,500 ms becomes 7200) and are multiplied back by 1000 only to build Date text
			 // for messages.
			 long startTime = getStartTime(thresholdDetails.getMonitoringPeriod(),thresholdDetails.getMonitoringPeriodUnit()); 
			 long endTime = System.currentTimeMillis();
			 startTime = startTime/1000;
			 endTime = endTime/1000;
			 double thresholdLimit = thresholdDetails.getMetricLimit(); 
			 
			// Set Velocity Context Variables
			 context.put("deviceIdClause", deviceClause);
             // Each key becomes a $-variable that the master query text can reference when it is
             // evaluated below.
             context.put("divide", divideUnit);
             context.put("thresholdLimit", thresholdLimit);
             context.put("avgByHr", avgByHr);
             context.put("durationString", durationString);
             context.put("startTime",startTime);
             context.put("endTime",endTime);
             context.put("unitdivision",unitdivision);
             
 			// Set velocity context variables end

             template = engine.getTemplate(macroFilePath);
             StringWriter sw = new StringWriter();

             // The merge output goes into a writer that is replaced before evaluation, so only the
             // evaluated query text is used as SQL.
             engine.mergeTemplate(template.getName(), "UTF-8", context, sw);
             
             String sqlString = masterThresholdObj.getQuery().getValue();
             boolean isLocal = false;
         	// The flag is a Boolean that may be null; null counts as false, and the value goes to
         	// getThresholdQueryResult together with the network's remote DB id.
         	if (masterThresholdObj.getQuery().isLocal() != null)
    		{
    			isLocal = masterThresholdObj.getQuery().isLocal();
    		}

             //Resolve the variables in the query
         	sw = new StringWriter();
             engine.evaluate(context, sw, "", sqlString);

             // Collapses runs of tabs or spaces, then runs of newlines and spaces, into single
             // spaces; for example "SELECT\n\t a" becomes "SELECT\n a" and then "SELECT a".
             // Carriage returns are not touched.
             String sql = sw.toString().replaceAll("[\\t ]+", " ").replaceAll("[\n ]+", " ");
             System.out.println("Threshold SQL String = "+sql);
             logger.debug("Threshold SQL String = "+sql);
             // logging the threshold Query string
             if(thresholdDetails.isLoggedEvent())
             {
            	 thresholdLogger.write(Priority.toPriority(Priority.DEBUG_INT),"Executing threshold [" +thresholdDetails.getThresholdName()+ "] \n Query ["+ sql + "]\n");
             }
             // Each row is a string array: getResultOutput reads column 0 as epoch seconds and the
             // other columns as numbers.
             List<String[]> result = networkService.getThresholdB0().getThresholdQueryResult(sql, isLocal, networkDetails.getRemoteDBID());
             
             // Snapshot of the stored flag, taken before this run changes anything; it decides
             // between first-breach mail, suppression and return-to-normal mail.
             boolean isAlarmRaised = thresholdDetails.isAlarmRaised();
             
             //If result list is not null/empty 
			 if(result !=null && result.size()>0)
			 {
				 
				 // checking the alarm has to be raised with notification sent or not 
				 if(thresholdDetails.isSendAlarm())
				 {
					 // Only the first breach after a normal state sends mail; later breaching runs
					 // are just logged until a clean run clears the flag.
					 if(!isAlarmRaised)
					 {
						 String timePeriod = "between ["+new Date(startTime*1000)+"] and ["+new Date(endTime*1000)+" ]. Threshold Limit is "+thresholdLimit+" "+thresholdDetails.getMetricUnit()+" for "+thresholdDetails.getAggregation()+ " Aggregation \n\n";
						 boolean mailSent = raiseThresholdAlarm(thresholdDetails, networkDetails.getName(),result,timePeriod,thresholdDetails);				
						 // The flag is stored only when at least one mail went out, so with no
						 // notification users each breaching run tries again.
						 if(mailSent)
						 {
							thresholdDetails.setAlarmRaised(true);
							networkService.getThresholdB0().updateAlarmRaisedEvent(thresholdDetails);
						 }
					 }
					 else
					 {
						 logger.info("[" + networkDetails.getName()+ "] ["+ thresholdDetails.getThresholdName()+ "] Threshold has exceeded but no alaram has been raised as it is already being raised ");
					 }
			 	 }
				 else
				 {
					 logger.info("[" + networkDetails.getName()+ "] ["+ thresholdDetails.getThresholdName()+ "] Threshold has exceeded but no alaram has been configured to be raised");
				 }
				 if(thresholdDetails.isLoggedEvent())
				 {
					 // Builds the same timestamp and metric table that the alarm mail carries,
					 // here for the event log.
					 StringBuffer bodyBuffer = getResultOutput(result,thresholdDetails);
					 thresholdLogger.write(Priority.toPriority(Priority.INFO_INT),"["+ networkDetails.getName()+ "] [" +thresholdDetails.getThresholdName()+ "] Threshold has exceeded the limit of ["+thresholdLimit+"] ["+thresholdDetails.getMetricUnit()+"]  "+"between ["+new Date(startTime*1000)+"] and ["+new Date(endTime*1000)+"]\n Threshold Limit is "+thresholdLimit+" "+thresholdDetails.getMetricUnit()+" for "+thresholdDetails.getAggregation()+ " Aggregation \n Detail of time stamps where the threshold has been exceeded:\n "+bodyBuffer.toString()+"\n\n" );
				 }
			 }
			 else
			 {
				 logger.info("["+ networkDetails.getName()+ "] [" +thresholdDetails.getThresholdName()+ "] Threshold has not exceeded between ["+ new Date(startTime*1000)+"] and ["+new Date(endTime*1000)+"]");
				 // This branch runs only when an earlier run stored the raised flag. It does not
				 // check isSendAlarm, and its log write does not check isLoggedEvent.
				 if(isAlarmRaised)
				 {
					thresholdLogger.write(Priority.toPriority(Priority.INFO_INT),"["+ networkDetails.getName()+ "] [" +thresholdDetails.getThresholdName()+ "] Threshold has returned to normal state between ["+ new Date(startTime*1000)+"] and ["+new Date(endTime*1000)+"]" );
					if(isAlarmRaised)
					{
						String timePeriod = "between ["+new Date(startTime*1000)+"] and ["+new Date(endTime*1000)+"\n Threshold Limit is "+thresholdLimit+" "+thresholdDetails.getMetricUnit()+" for "+thresholdDetails.getAggregation();
						// If this mail throws, the flag reset below is skipped, so the next clean
						// run sends the normal-state mail again.
						raiseThresholdNormalAlarm(thresholdDetails, networkDetails.getName(),timePeriod);	
					}
					thresholdDetails.setAlarmRaised(false);
					networkService.getThresholdB0().updateAlarmRaisedEvent(thresholdDetails);
				 }
			 }
             
        } 
        catch (BeansException e) 
        {
            // All the handlers below write the same message, so the specific catch types behave
            // exactly like the final catch of Exception.
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (NumberFormatException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
         catch (NetworkNotFoundException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (DeviceNotFoundException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (MissingConfigException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (ResourceNotFoundException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (ParseErrorException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (MethodInvocationException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (RemoteDBNotFoundException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (ConfigException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
         catch (RemoteDBException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (SQLException e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
        catch (Exception e) 
        {
            logger.error("Threshold job exceution failed name [" + (thresholdDetails == null ? null : thresholdDetails.getThresholdName()) + "]",e);
        }
    }
    /**
     * This method gets start time in epoch using monitoring period and monitoring period unit.
     * @param monitoringPeriod
     * @param monitoringPeriodUnit
     * @return
     */
	private long getStartTime(int monitoringPeriod, String monitoringPeriodUnit) 
	{
		// A unit other than Hours, Days or Weeks (matched ignoring case) leaves 0, so the window
		// starts at the epoch; a null unit throws NullPointerException.
		long startTime=0;
		long currentTime = System.currentTimeMillis();
		if(monitoringPeriodUnit.equalsIgnoreCase("Hours"))
		{
			// The long literal keeps the product in long: 2 hours gives 2*3,600,000 = 7,200,000
			// ms.
			long oldTime = monitoringPeriod*60L*60*1000;
			startTime = currentTime-oldTime;
		}
		else if(monitoringPeriodUnit.equalsIgnoreCase("Days"))
		{
			// Long arithmetic matters here: 30 days is 2,592,000,000 ms, which would overflow int.
			startTime = currentTime-((1000L*60*60*24)*monitoringPeriod);
		}
		else if(monitoringPeriodUnit.equalsIgnoreCase("Weeks"))
		{
			startTime = currentTime-((1000L*60*60*24*7)*monitoringPeriod);
		}
		return startTime;
	}
	/**
	 * This method provides the aggregation interval in seconds for the given aggregation option.
	 * @param aggregation
	 * @param deviceFamily
	 * @param defaultAggregationInterval
	 * @return
	 */
	private int getAggregationHour(String aggregation, String deviceFamily, int defaultAggregationInterval)
	{
		// Returns the aggregation interval in seconds; the initial 1 is what an unlisted
		// aggregation name gets.
		int avgByHr = 1;
		if (aggregation.equalsIgnoreCase(DurationFilter.AggregationOptions.NONE
				.getStringValue())) 
		{
			// Exact, case-sensitive match on the family string; that family uses the network's own
			// aggregation interval and every other family uses 10 seconds.
			if(deviceFamily!=null && deviceFamily.equals("ASR1K"))
			{
				avgByHr = defaultAggregationInterval;
			}
			else 
			{
				avgByHr = 10;
			}
		} 
		else if (aggregation
				.equalsIgnoreCase(DurationFilter.AggregationOptions.HOURLY
						.getStringValue())) 
		{
			avgByHr = 3600;
		} 
		else if (aggregation
				.equalsIgnoreCase(DurationFilter.AggregationOptions.DAILY
						.getStringValue())) 
		{
			avgByHr = 86400;
		} 
		else if (aggregation.equalsIgnoreCase(DurationFilter.AggregationOptions.TWO_HOURS
				.getStringValue())) 
		{
			avgByHr = 7200;
		} 
		else if (aggregation.equalsIgnoreCase(DurationFilter.AggregationOptions.HALF
				.getStringValue())) 
		{
			avgByHr = 1800;
		} 
		else if (aggregation
				.equalsIgnoreCase(DurationFilter.AggregationOptions.QUARTER
						.getStringValue())) 
		{
			avgByHr = 900;
		}
		return avgByHr;	
	}
	/**
	 * 
	 * This method provides the device address list for the given device network . Returns an IN clause of the devices if the device list is not empty, else "<> -1"
	 * 
	 * @param networkDetails
	 * @param deviceList
	 * @return
	 * @throws DeviceNotFoundException
	 */
	private String getDeviceClause(NetworkDetails networkDetails, StringBuffer deviceList) throws DeviceNotFoundException 
	{
		
		// Builds a clause such as "IN (a,b)" from two devices, where each entry is the device
		// address passed through VelocityTools.quadToIp; with no devices the fallback text "<> -1"
		// is returned.
		List<DeviceDetails> deviceDetails = networkService.getNetworkDeviceList(networkDetails.getId());
		VelocityTools velocityTools = new VelocityTools();
		if(deviceDetails !=null && !deviceDetails.isEmpty())
		{
			for(DeviceDetails device: deviceDetails)
			{
				// An empty buffer means no leading comma; text already in the buffer is kept, and
				// new entries follow it after a comma.
				if(deviceList.toString().equals(""))
				{
					deviceList.append(velocityTools.quadToIp(device.getIpAddress()));
				}
				else
				{
					deviceList.append(",").append(velocityTools.quadToIp(device.getIpAddress()));
				}
			}
		}	
		String deviceClause = "";
		if(deviceList !=null && !deviceList.toString().equals(""))
		{
				 deviceClause = "IN (" + deviceList.toString() + ")";
		}
		else
		{
			deviceClause = 	"<> -1";
		}
		return deviceClause;
	}

	/**
	 * 
	 * This method gets the size of one unit of the rate metric.
	 * 
	 * @param metricUnit
	 * @param deviceFamily
	 * @return
	 */
	private double getDivideUnit(String metricUnit, String deviceFamily) 
	{
		// Returns 0 for a null, blank or unlisted unit and for a family that is neither of the two
		// listed; the unit is trimmed and compared ignoring case, so " MBPS " matches mbps.
		double divideUnit = 0;
		metricUnit =(metricUnit==null?"":metricUnit.trim());
		if (metricUnit.equalsIgnoreCase("mbps")) 
		{
			if (deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE
					.toString())) 
			{
				divideUnit = 976.5625;
			} 
			else if (deviceFamily
					.equalsIgnoreCase(DeviceFamilyEnum.ASR1K
							.toString())) 
			{
				// Integer arithmetic, 1,048,576.
				divideUnit = 1024 * 1024;
			}
		} 
		else if (metricUnit.equalsIgnoreCase("gbps")) 
		{
			if (deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE
					.toString())) 
			{
				divideUnit = 976562.5;
			}
			else if (deviceFamily
					.equalsIgnoreCase(DeviceFamilyEnum.ASR1K
							.toString())) 
			{
				// 1,073,741,824 still fits in int (the maximum is 2,147,483,647), so the product
				// does not overflow before widening to double.
				divideUnit = 1024 * 1024 * 1024;
			}
		} 
		else if ((metricUnit.equalsIgnoreCase("kbps"))) 
		{
			if (deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE
					.toString())) 
			{
				divideUnit = 0.9765625;
			}
			else if (deviceFamily
					.equalsIgnoreCase(DeviceFamilyEnum.ASR1K
							.toString())) 
			{
				divideUnit = 1024;
			}
		}

		return divideUnit;
	}
	
	/**
	 * This method gets the size of one unit of the volume metric.
	 * 
	 * @param metricUnit
	 * @param deviceFamily
	 * @return
	 */
	private double getDivisionUnit(String metricUnit, String deviceFamily) 
	{
		// Same matching rules as getDivideUnit, applied to the volume units; for example L3GBytes
		// on the ASR1K entry yields 1,073,741,824 and any unlisted unit yields 0.
		double divideUnit = 0;
		metricUnit =(metricUnit==null?"":metricUnit.trim());
		if (metricUnit.equalsIgnoreCase("L3MBytes")) 
		{
			if (deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE
					.toString())) 
			{
				divideUnit = 1024;
			} 
			else if (deviceFamily
					.equalsIgnoreCase(DeviceFamilyEnum.ASR1K
							.toString())) 
			{
				divideUnit = 1024 * 1024;
			}
		} 
		else if (metricUnit.equalsIgnoreCase("L3GBytes")) 
		{
			if (deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE
					.toString())) 
			{
				divideUnit = 1024 * 1024;
			}
			else if (deviceFamily
					.equalsIgnoreCase(DeviceFamilyEnum.ASR1K
							.toString())) 
			{
				divideUnit = 1024 * 1024 * 1024;
			}
		} 
		else if ((metricUnit.equalsIgnoreCase("L3KBytes"))) 
		{
			if (deviceFamily.equalsIgnoreCase(DeviceFamilyEnum.SCE
					.toString())) 
			{
				divideUnit = 1;
			}
			else if (deviceFamily
					.equalsIgnoreCase(DeviceFamilyEnum.ASR1K
							.toString())) 
			{
				divideUnit = 1024;
			}
		}

		return divideUnit;

	}
	
	/**
	 * This method gets the velocity engine.
	 * 
	 * @return
	 * @throws Exception
	 */
	private VelocityEngine getVelocityEngine() throws Exception 
	{
		VelocityEngine engine = new VelocityEngine();
		// System.getProperties returns the JVM-wide properties object, so the keys below are
		// written into the process's system properties on every run and remain there after the
		// engine is initialised.
		Properties property = System.getProperties();
		// The classpath loader is what lets the configured template path resolve against the
		// classpath.
		property.setProperty("resource.loader", "classpath");
		property.setProperty("org/apache/velocity/runtime/defaults/velocity.properties","-DVELOCITY_DEBUG=true");
		property.setProperty("classpath.resource.loader.class",	ClasspathResourceLoader.class.getName());
		property.setProperty("file.resource.loader.cache", "true");
		property.setProperty("parser.pool.size", "50");
		// A new engine is built and initialised on each execution; nothing is cached between runs.
		engine.init(property);

		return engine;
	}
	/**
	 * Sends one localized alarm mail to each notification user and returns true once any mail has
	 * gone out, or false for an empty user list. Exceptions from configuration lookup, port
	 * parsing or sendMail propagate to execute, so a failure after some mails were sent leaves the
	 * stored flag unset.
	 */
	private boolean raiseThresholdAlarm(ThresholdDetails thresholdDetails, String networkName,List<String[]> result,String timePeriod, ThresholdDetails thresholdInfo) throws EmailException, MissingConfigException 
	{
		logger.debug("raiseAlarm() Threshold name ["+ thresholdDetails.getThresholdName() + "]");
		boolean mailSent = false;
		String host = configService.getConfigItem("SMTP_HOST");
		// A port value that is missing or not numeric throws NumberFormatException, which execute
		// catches and logs.
		int port = Integer.parseInt(configService.getConfigItem("SMTP_PORT"));
		String username = configService.getConfigItem("SMTP_AUTH_UNAME");
		String password = configService.getConfigItem("SMTP_AUTH_PASS");
		String mailFrom = configService.getConfigItem("SMTP_EMAIL");

		EmailSender emailSender = new EmailSender(host, port, username,password);
		String resourceBundle = "alarmMessages";
		String locale = "en_US";
		String bodyKey = "THRESHOLD_ALARM_BODY";
		String subjectKey = "THRESHOLD_ALARM_SUBJECT";
		logger.info("sending alarm messages for threshold from user :" + username );
		String from = "";
		// A null or empty sender address falls back to the SMTP user name.
		if (mailFrom != null && !mailFrom.equals(""))
		{
			from = mailFrom;
		}
		else
		{
			from = username;
		}
		
		String bodyText = null;
		StringBuffer bodyBuffer = null;
		String subject = null;
		Date sentDate = new Date();
		List<UserDetails> userAccounts = null;
		userAccounts = accountService.getUsersForNotifications();
		EmailEntity emailEntity = null;

		Iterator<UserDetails> userIterator = userAccounts.iterator();
		while (userIterator.hasNext()) 
		{
			UserDetails userAccount = userIterator.next();
			emailEntity = new EmailEntity();
			// Each user's locale replaces the en_US default before the subject and body are looked
			// up for that user.
			locale = userAccount.getLocale();
			String recipient = userAccount.getEmail();

			String[] to = new String[] { recipient };
			List<String> list = null;
			if (to != null)
			{
				list = Arrays.asList(to);
			}
			
			int columnIndex = 0;
			Object[] subjArgs = { thresholdDetails.getThresholdName()};
			subject = LocalizedMessageUtil.getLocalizedData(resourceBundle,locale, subjectKey, subjArgs);
			
			// The result table is rebuilt for every recipient from the same rows, so each mail has
			// the same table text.
			bodyBuffer = getResultOutput(result, thresholdInfo);
			
			// body argument
			Object[] bodyArgs = { thresholdDetails.getThresholdName(),
					networkName, timePeriod, bodyBuffer.toString()};
			bodyText = LocalizedMessageUtil.getLocalizedData(resourceBundle,locale, bodyKey, bodyArgs);
			emailEntity.setBodyText(bodyText);
			emailEntity.setFrom(from);
			emailEntity.setSubject(subject);
			emailEntity.setTo(to);
			emailEntity.setSentDate(sentDate);
			logger.info("Sending Alarm Mail to " + list);
			logger.info("Sending Alarm Mail subject [" + subject + "]");
			
			emailSender.sendMail(emailEntity);	
			mailSent = true;
		}
		return mailSent;
	}
	
	private StringBuffer getResultOutput(List<String[]> result,ThresholdDetails thresholdInfo)
	{
		// Starts with a header like " TimeStamp\t\t\tMetric_mbps" and adds one tab-separated line
		// per row.
		StringBuffer bodyBuffer = new StringBuffer(" TimeStamp\t\t\tMetric").append("_").append(thresholdInfo.getMetricUnit()).append("\n");
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		Iterator<String[]> itr = null;
		if(result!=null && result.size()>0)
		{
			itr = result.iterator();
			while (itr.hasNext()) 
			{	
				String resultArr[] = itr.next();
				int columnIndex = 0;
				for (String cell : resultArr) 
				{
					if (columnIndex == 0) 
					{
						// Column 0 holds epoch seconds, printed as a Date; a non-numeric value
						// throws NumberFormatException.
						bodyBuffer.append(new Date(Long.parseLong(cell) * 1000).toString()).append("\t");
					} 
					else 
					{
						// Other columns are rounded to at most two decimals, so "12.3456" prints
						// as 12.35 and "5.0" as 5.
						bodyBuffer.append(twoDForm.format(Float.parseFloat(cell))).append("\t");
					}
					columnIndex++;
				}
				bodyBuffer.append("\n");
			}
		}
		return bodyBuffer;
	}
	
	/**
	 * Mirrors raiseThresholdAlarm with the normal-state message keys and no result table, and
	 * returns nothing, so the caller cannot tell whether any mail went out.
	 */
	private void raiseThresholdNormalAlarm(ThresholdDetails thresholdDetails, String networkName,String timePeriod) throws EmailException, MissingConfigException 
	{
		logger.debug("raiseThresholdNormalAlarm() Threshold name ["+ thresholdDetails.getThresholdName() + "]");
		String host = configService.getConfigItem("SMTP_HOST");
		int port = Integer.parseInt(configService.getConfigItem("SMTP_PORT"));
		String username = configService.getConfigItem("SMTP_AUTH_UNAME");
		String password = configService.getConfigItem("SMTP_AUTH_PASS");
		String mailFrom = configService.getConfigItem("SMTP_EMAIL");

		EmailSender emailSender = new EmailSender(host, port, username,password);
		String resourceBundle = "alarmMessages";
		String locale = "en_US";
		String bodyKey = "THRESHOLD_NORMAL_BODY";
		String subjectKey = "THRESHOLD_NORMAL_SUBJECT";
		logger.debug("send raiseThresholdNormalAlarm for threshold from user :" + username );
		String from = "";
		if (mailFrom != null && !mailFrom.equals(""))
		{
			from = mailFrom;
		}
		else
		{
			from = username;
		}
		
		String bodyText = null;
		StringBuffer subjectBuffer = null;
		String subject = null;
		Date sentDate = new Date();
		List<UserDetails> userAccounts = null;
		userAccounts = accountService.getUsersForNotifications();
		EmailEntity emailEntity = null;

		Iterator<UserDetails> userIterator = userAccounts.iterator();
		while (userIterator.hasNext()) 
		{
			UserDetails userAccount = userIterator.next();
			emailEntity = new EmailEntity();
			locale = userAccount.getLocale();
			String recipient = userAccount.getEmail();

			String[] to = new String[] { recipient };
			List<String> list = null;
			if (to != null)
			{
				list = Arrays.asList(to);
			}
			
			//subject argument
			Object[] subjArgs = { thresholdDetails.getThresholdName()};
			
			//body argument 
			Object[] bodyArgs = { thresholdDetails.getThresholdName(),networkName, timePeriod};
			bodyText = LocalizedMessageUtil.getLocalizedData(resourceBundle,	locale, bodyKey, bodyArgs);
			subject = LocalizedMessageUtil.getLocalizedData(resourceBundle,	locale, subjectKey, subjArgs);

			subjectBuffer = new StringBuffer(subject);
			
			emailEntity.setBodyText(bodyText);
			emailEntity.setFrom(from);
			emailEntity.setSubject(subject);
			emailEntity.setTo(to);
			emailEntity.setSentDate(sentDate);
			logger.info("Sending Normal Alarm Mail to " + list);
			logger.info("Sending Normal Alarm Mail subject [" + subject + "]");
			
			emailSender.sendMail(emailEntity);
		}

	}
	/**
	 * Writes one event log line per row, reading column 0 as epoch seconds and column 1 as a
	 * double, then a completion line; a row with fewer than two columns throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void loggedAlarm(ThresholdDetails thresholdDetails, String networkName,List<String[]> result) throws EmailException, MissingConfigException 
	{
		logger.debug("loggedAlarm() Threshold name ["+ thresholdDetails.getThresholdName() + "]");
		Iterator<String[]> itr = result.iterator();
		while (itr.hasNext()) 
		{	
			// logging the data 
			
			String resultArr[] = itr.next();
			long timeslot = Long.parseLong(resultArr[0]);
    		double metricValue = Double.parseDouble(resultArr[1]);
    		
    		thresholdLogger.write(Priority.toPriority(Priority.INFO_INT),"["+ thresholdDetails.getThresholdName()+"] Threshold exceeds at ["+new Date(timeslot*1000)+"] Metric  ["+metricValue+"]");
		}
		thresholdLogger.write(Priority.toPriority(Priority.INFO_INT),"Execution completed ["+ thresholdDetails.getThresholdName()+"]\n\n\n");
	}
	
	public static ConfigService getConfigService() 
	{
		return configService;
	}

	public static void setConfigService(ConfigService configService) 
	{
		ThresholdJobDetails.configService = configService;
	}
	
	public static AccountServiceImpl getAccountService() 
	{
		return accountService;
	}

	public static void setAccountService(AccountServiceImpl accountService) 
	{
		ThresholdJobDetails.accountService = accountService;
	}	
	
    /**
     * Does nothing when the servlet has not published an application context, which leaves
     * whatever the setters assigned. Otherwise it looks up the configMgr, accountService and
     * networkService beans by name and overwrites the static fields, which every running instance
     * sees.
     */
    private void SetBeanReference() 
    {
        if (ReportingServlet.getContext() != null) 
        {
            logger.debug(" setting context variables ");
            ApplicationContext cxt = ReportingServlet.getContext();

            configService = (ConfigService) cxt.getBean("configMgr");
            accountService = (AccountServiceImpl) cxt.getBean("accountService");
            networkService = (NetworkService) ReportingServlet.getContext().getBean("networkService");
        }
    }
}
