/*
 * Turns one report request into SQL and, if the request allows a run, executes it.
 * prepareReportQuery reads the custom parameters, time range and selections of a
 * ReportInputParams, converts them into SQL fragments and Velocity context variables, and merges a
 * macro file. It then creates per-report temporary id tables through the report DAO, runs the
 * template's before queries, evaluates the main query template and executes it, then runs the
 * after queries. prepareRelatedReportQuery fills a similar context for related reports without
 * running any SQL, and setConvertorMapInfo only evaluates a report's converter script. Converters
 * that templates put into the shared $c map are registered in a caller-supplied map keyed by
 * report id. The in-memory parameter map of ReportWizardServiceImpl links prepareReportQuery to
 * getReportSelection, which reads back the table name and debug timestamps stored there.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.common.velocity.VelocityTools;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DayLightSavingEnum;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.mchange.v1.util.StringTokenizerUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Collaborators arrive through setters: the report, temp-table and sequence DAOs, the data BO, the
 * account service and the Velocity tools. The instance also keeps one value between calls,
 * ZoneIds, which generateZoneInClauseIds writes and prepareReportQuery reads when it decides
 * whether to build the zone temp table. Because that value is an instance field, every call made
 * on the same instance sees whatever the last zone lookup stored.
 */
public class PrepareReportQueryBOImpl implements IPrepareReportQueryBO {

    public static final String VRF_LIST = "vrf_list";
    /**
     * Values of the unitOfResult parameter. Kbps and Mbps have their own branches; any other value
     * falls through to the giga branch in both query methods.
     */
    private static final String MBPS = "Mbps";
    private static final String KBPS = "Kbps";
    // Traffic direction values
    public static final String DOWNSTREAM = "Downstream";
    /**
     * DOWNSTREAM, UP_STREAM and BOTH are prefixed to the report's Y-axis column name when
     * trafficDirection is set. A Y-axis column named Volume therefore becomes UpstreamVolume,
     * DownstreamVolume or BothDirectionVolume.
     */
    public static final String UP_STREAM = "Upstream";
    /**
     * Column names substituted into the $direction and $metricsum SQL expressions that the
     * templates read.
     */
    private static final String DOWNSTREAM_VOLUME = "DOWNSTREAM_VOLUME";
    private static final String UPSTREAM_VOLUME = "UPSTREAM_VOLUME";
    // Unit metric values
    private static final String UNIT_METRIC = "unitOfResult";
    /**
     * Custom parameter ids are compared with case-sensitive equals against
     * CustomParameter.getParamID().
     */
    private static final String TRAFFIC_DIRECTION = "trafficDirection";
    /**
     * When the first value of this parameter equals "true" in any letter case, createVRFTempTable
     * adds one extra row with vrfId 0 for each matched device.
     */
    private static final String INCLUDE_GLOBAL_VRF_TRAFFIC = "include_vrf_traffic";
    
    public static final String BOTH = "BothDirection";

    /**
     * Values of the trafficDirection parameter. up selects UPSTREAM_VOLUME, down selects
     * DOWNSTREAM_VOLUME, and aggregated selects the parenthesised sum of both.
     */
    public static final String AGGREGATED = "aggregated";
    public static final String UP_AGGREGATION = "up";
    public static final String DOWN_AGGREGATION = "down";
     
    // Rank by values

    private static final String RANK_BY = "rankby";
    // Rank by static text metric values
    private static final String HITS = "Hits";
    /**
     * Values of the rankby parameter. Each one maps to a RANK_* column, placed in $rankbyMetric,
     * and a Rank_* display alias, placed in $rankbyAsMetric.
     */
    private static final String MAX_HOURLY_UNIQUE_VISITORS = "Max_Hourly_Unique_Visitors";
    private static final String UNIQUE_VISITORS = "UniqueVisitors";
    private static final String VOLUME = "Volume";
    // Rank by display values
    private static final String HITS_RANK = "RANK_SESSIONS";
    private static final String UNIQUE_VISITORS_RANK = "RANK_UNIQ_SUBS";
    private static final String VOLUME_RANK = "RANK_VOLUME";

    // Rank by alias values
    private static final String HITS_RANK_SHOW = "Rank_Hits";
    private static final String UNIQUE_VISITORS_RANK_SHOW = "Rank_Max_Hourly_Unique_Visitors";
    private static final String VOLUME_RANK_SHOW = "Rank_Volume";
    // Domain Selection
    private static final String DOMAIN_TO_SHOW = "domaintoshow";
    /**
     * Up to three domains come from these parameters and are quoted into $domainList as
     * 'a','b','c'.
     */
    private static final String DOMAIN_TO_SHOW_TWO = "domaintoshow2";
    private static final String DOMAIN_TO_SHOW_THREE = "domaintoshow3";

    // Unit custom parameter have two value. This is to fetch value from single
    // select dropdown
    public static final String UNITS = "units";
    // Fetch value of all units
    public static final String ALL_UNITS = "allunits";
    // Unit option value
    private static final String L3MBYTES = "L3MBytes";
    /**
     * Values of the units or allunits parameter. Each becomes SQL divisor text in $unitDivision;
     * for example, L3MBytes gives (1024*1024).
     */
    private static final String L3KBYTES = "L3KBytes";
    private static final String L3GBYTES = "L3GBytes";
    // Jitter Traffic Direction
    private static final String JITTER_TRAFFIC_DIRECTION = "jitterTrafficDirection";
    /**
     * Either parameter id selects the jitter, packet loss and payload type columns for a single
     * direction.
     */
    private static final String JITTER_MULTI_TRAFFIC_DIRECTION = "jitterDirection";
    
    // All Topper Metric. This will contain the metric selected.
    private static final String ALL_TOPPER_METRIC = "all_topper_metric";

    // This metric refers both direction volume for All Topper Report
    private static final String ALL_TOPPER_METRIC_BOTH_DIRECTIONS_VOLUME = "Both_Directions_Volume";
    // This metric refers upstream volume for All Topper Report
    private static final String ALL_TOPPER_METRIC_UPSTREAM_VOLUME = "Upstream_Volume";
    // This metric refers downstream volume for All Topper Report
    private static final String ALL_TOPPER_METRIC_DOWNSTREAM_VOLUME = "Downstream_Volume";
    // This metric refers aggregated sessions for All Topper Report
    private static final String ALL_TOPPER_METRIC_AGGREGATED_SESSION = "Aggregated_Sessions";
    /**
     * Aggregated_Duration_Minutes also rewrites $consumption to Floor(CONSUMPTION/60), which
     * divides by 60 and drops the remainder; 125 becomes 2.
     */
    private static final String ALL_TOPPER_METRIC_AGGREGATED_DURATION_MINUTES = "Aggregated_Duration_Minutes";
    // This contains the subscriber information to fetch for subscribers based
    // on selected subscriber string
    private static final String SUBSCRIBER_CONTAINS = "subscriber_contains";
    // Number of selection in limit
    private static final String LIMIT_NUMBER = "limit_number";
    /**
     * These values are passed to the template as raw strings, without parsing or range checks.
     */
    private static final String SHOW_OTHER_CONSUMPTIONS = "show_other_consumptions";
    private static final String NUMBER_OF_TOPS_TO_SHOW = "numberOfTopsToShow";
    // Web Metric Select
    private static final String WEB_METRIC = "webMetric";
    /**
     * Column names written to $webMetricColumn for the webMetric and all_web_metric parameters.
     */
    private static final String HITS_WEB = "SESSIONS";
    private static final String UNIQUE_VISITORS_WEB = "UNIQ_SUBS";
    // Web for show group by
    private static final String WEB_UNIQUE_VISITORS_SHOW = "Max_Hourly_Unique_Visitors";
    /**
     * The port value is copied as-is to $port. The protocols values are joined into a
     * comma-separated list for $partialInClauseForProtocols.
     */
    private static final String PORT = "port";
    private static final String PROTOCOLS = "protocols";
    // Metric for scan report
    private static final String METRIC = "metric";
    /**
     * Values of the metric parameter. An unrecognised value keeps the default, Malicious_sessions.
     */
    private static final String METRIC_DURATION = "DurationMin";
    private static final String METRIC_ATTACKS = "Attacks";
    private static final String METRIC_MALICIOUS_SESSIONS = "Malicious_sessions";
    // Web Metric used for popular web sites. This contains both hits and unique
    // visitors
    private static final String ALL_WEB_METRIC = "all_web_metric";

    /**
     * Values of the all_metric parameter. Each one picks the column expression for $metricsum;
     * both_directions_volume gives UPSTREAM_VOLUME+DOWNSTREAM_VOLUME.
     */
    private static final String ALL_METRIC = "all_metric";
    // This metric refers both direction volume for All in One Report
    private static final String ALL_METRIC_BOTH_DIRECTIONS_VOLUME = "both_directions_volume";
    // This metric refers upstream volume for All in One Report
    private static final String ALL_METRIC_UPSTREAM_VOLUME = "upstream_volume";
    // This metric refers downstream volume for All in One Report
    private static final String ALL_METRIC_DOWNSTREAM_VOLUME = "downstream_volume";
    // This metric refers hits count for All in One Report
    private static final String ALL_METRIC_HITS_COUNT = "hits_count";
    // ALL DISPLAY HIT
    private static final String ALL_METRIC_HIT_COUNT = "SAMPLE_SIZE";
    // This metric contains the attak type selected id
    private static final String ATTACK_TYPE = "attack_type";
    // Attack Type DoS
    private static final String ATTACK_TYPE_DOS = "DoS";
    // Attack Type Scan
    private static final String ATTACK_TYPE_SCAN = "Scan";
    // Attack Type DDOS
    private static final String ATTACK_TYPE_DDOS = "DDoS";
    // This session metric contains either hits or unique Visitors rank by
    private static final String POPULAR_WEB_METRIC = "popularWebMetric";
    // Detected IP side custom parameter
    private static final String DETECTED_IP_SIDE_MULTI = "detected_ip_side_multi";

    /**
     * Display aliases for $jitterTrafficAs. The column names below go to $jitterTrafficColumn.
     */
    private static final String UPSTREAM_AVG_JITTER = "Upstream_average_jitter";
    private static final String DOWNSTREAM_AVG_JITTER = "Downstream_average_jitter";

    private static final String UPSTREAM_JITTER = "UPSTREAM_AVERAGE_JITTER";
    private static final String DOWNSTREAM_JITTER = "DOWNSTREAM_AVERAGE_JITTER";
    // Packet loss columns
    private static final String UPSTREAM_PACKET_LOSS = "UPSTREAM_PACKET_LOSS";
    /**
     * Packet loss column for the selected jitter direction, placed in $allPacketLostdirections.
     */
    private static final String DOWNSTREAM_PACKET_LOSS = "DOWNSTREAM_PACKET_LOSS";
    
    private static final String DOWNSTREAM_PAYLOAD_TYPE = "DOWNSTREAM_PAYLOAD_TYPE";
    /**
     * Payload type column for the selected jitter direction, placed in $dirPayloadType.
     */
    private static final String UPSTREAM_PAYLOAD_TYPE = "UPSTREAM_PAYLOAD_TYPE";
    
    /**
     * Codec values are joined into $codecsClause as text of the form IN (a,b).
     */
    private static final String CODEC ="codecs";

    /**
     * Fallback package ids. The package temp table uses them when no package in the input is
     * marked selected.
     */
    private static final String PACKAGE_LIST = "packageList";
    /**
     * reportDAO creates and drops the per-report temp tables and runs the queries.
     * sequenceGeneratorDAO supplies a report id when the input has none.
     */
    private IReportDAO reportDAO;
    private ITempReportTableDAO tempReportTableDAO;
    private ISequenceGeneratorDAO sequenceGeneratorDAO;
    /**
     * Turns the zone selection and zone counters into a comma-separated id list.
     */
    private IPrepareReportQueryDataBO dataBO;

    /**
     * VM Tools initialised in case tools need to be used in the velocity
     * template
     */
    private VelocityTools velocityTools;

    /**
     * Comma-separated zone ids from the latest generateZoneInClauseIds call that found any.
     * prepareReportQuery trims it and builds temp_zone_id_<reportId> from it. It is assigned only
     * when ids are found, so an empty selection leaves the earlier value in place.
     */
    private String ZoneIds;

    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(PrepareReportQueryBOImpl.class);

    /**
     * Supplies the user's time zone and DST flag for time offsets, and the subscriber visibility
     * filter used by setAllCustomParamsInVelocityContext.
     */
    private IAccountService accountService;
    
	public IAccountService getAccountService() {
		return accountService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

    /**
     * Works in this order: resolve a report id, parse custom parameters into local SQL fragments,
     * derive the time window and aggregation, and build clauses for packages, zones, topology,
     * links, services and applications. It then fills vc, computes offset-adjusted times and
     * merges the macro file. Only when input.isEnableReportRun() is true does it create temp
     * tables and evaluate and execute the SQL. It returns null when the run is disabled or the
     * evaluated SQL is empty. reportInfo must be non-null, and infoMap must be non-null once the
     * context is filled.
     */
    @Override
    public ResultSet prepareReportQuery(ReportInputParams input, 
    		String serviceInClauseIds, String topologyInClauseIds,
            List<String> selectedPhysicalLinks, List<String> selectedVirtualLinks, Connection conn,
            SubTopicDetails.Reports.Report reportInfo,
            String macroFilePath, VelocityContext vc, VelocityEngine engine,
            ConcurrentMap<Integer, Map<Integer, IConverter>> converterMap, 
            HashMap<String, String> infoMap, 
            INetworkService networkService, int userID, boolean isCMTimeZoneSelected, 
            String applicationClause, List<String> interfaceIdList, int aggregationInterval, 
            HashMap<String, List<VRFDetails>> vrfMap, int samplingFactor,Logger scheduleLogger)
            throws ReportExecutionException, SubscriberException,
            NetworkNotFoundException {
        String sql = "";
        // Bit-rate divisor exposed as $divide. It stays 1.0 unless unitOfResult is set.
        double divide = 1.0;
        // Byte divisor exposed as $division. It is 1024 only after an Mbps selection.
        int division = 1;
        long startTime = 0;
        long endTime = 0;
        // Seconds per aggregation bucket, exposed as $avgByHr. It stays 1 when the aggregation
        // matches none of the known options.
        long avgByHr = 1;
        String durationString = "";
        String configuredduration="";
        // Default traffic expression, the sum of both directions. The trafficDirection parameter
        // can replace it.
        String direction = "(UPSTREAM_VOLUME+DOWNSTREAM_VOLUME)";
        // selectedPackageIds collects ids such as 3,7. selectedPackagesInClause collects IN (3,7
        // until the closing parenthesis is added after generatepackageInClauseIds returns.
        StringBuffer selectedPackageIds = new StringBuffer("");
        StringBuffer selectedPackagesInClause = new StringBuffer("");

        String units = "";

        String aggregation = "";
        ResultSet result = null;
        String numToLimit = "";
        String consumption = "CONSUMPTION";
        String rankbyMetric = "";
        String rankbyAsMetric = "";
        String domainToShow = "";
        String domainToShow2 = "";
        String domainToShow3 = "";
        StringBuffer domainList = new StringBuffer("");

        Timestamp startTimestamp = null;
        Timestamp endTimestamp = null;
        Timestamp specificTime = null;
        // Default 2 means both-direction volume. The codes 0 to 4 are set from all_topper_metric
        // below.
        int allTopperMetricSelected = 2;

        String subscriberIds = "";
        String showOtherConsumptions = "false";

        String numberOfTopsToShow = "";

        String webMetricColumn = "";
        String webAsMetric = "";
        String port = "";
        String yAxisColumnName = "";

        StringBuffer selectedServiceIdsForProtocolTab = new StringBuffer("");
        String httpSignatureString = "";
        int voipDivision = 1;

        // Stays -1 unless the aggregation is hourly (0) or daily (1).
        int tableID = -1;
        // The request time in milliseconds is appended below, giving a name such as
        // before_tmp_table123456789 for $before_tmp_table.
        StringBuffer before_tmp_table = new StringBuffer("before_tmp_table");

        // Scan report static values
        String popularWebMetric = "";
        // Scan-report defaults: the metric is malicious sessions, and attackType 1 is Scan.
        String metricSelected = METRIC_MALICIOUS_SESSIONS;
        String partialInClauseForProtocols = "";
        int attackType = 1;
        String detectedIPSideMulti = "";
        String unitDivision = "";

        String jitterTrafficAs = "";
        String jitterTrafficColumn = "";

        String allPacketLostdirections = "";
        
        String dir_payload_type = "";
        Logger methodLog = null;

        // A schedule logger, when given, receives all of this method's log lines instead of the
        // class logger.
        if( null != scheduleLogger ) {
        	methodLog = scheduleLogger;
        } else {
        	methodLog = logger;
        }
        
        methodLog.debug("******* entered prepareReportquery *****");

        String subscriberClause = "";
        StringBuffer userLocationClause = new StringBuffer("");
        
        // Cell id filter for quality based screen
        StringBuffer cellIdClause = new StringBuffer("");
        // requestID is the wall-clock millisecond at entry. It names the before table and is
        // exposed as $requestId.
        long requestID = System.currentTimeMillis();
        before_tmp_table.append(requestID);
        StringBuffer packages = new StringBuffer("");
        String metricsum = "";
        StringBuffer voipServices = new StringBuffer("");

        String bothTrafficQuery = "";
        String bothTrafficConditions = "";
        StringBuffer codecsClause = new StringBuffer("");

        StringBuffer packageListSelection = new StringBuffer("");
        
        boolean deviceTimeZoneSelected = false;
        boolean includeGlobalTraffic = false;
        String applicationInClause = "";

        StringBuffer partialInClauseForInterfaces = new StringBuffer();
        String flowDuration = "";
        String granularity = "";

        List<CustomParameter> customparamList = input.getCustomParameters();
        methodLog.debug("Custom Parameter List = " + customparamList);

        // The Y-axis column from the report definition. The trafficDirection handling below may
        // add a direction prefix to it.
        if (reportInfo != null && reportInfo.getReportingColumns() != null
                && reportInfo.getReportingColumns().getYAxisColumn() != null) {
            yAxisColumnName = reportInfo.getReportingColumns().getYAxisColumn().getContent();
        }
        // deviceFamily keeps its default unless infoMap's deviceFamily entry equals the
        // alternative value in any letter case. It changes the bit-rate divisors and the
        // no-aggregation bucket size.
        String deviceFamily = "SCE";
        if( null != infoMap && 
        		infoMap.containsKey("deviceFamily") && 
        		infoMap.get("deviceFamily").equalsIgnoreCase("ASR1K") ) {
        	deviceFamily = "ASR1K";
        }
        int reportId = input.getReportID();
        methodLog.debug("reportId = " + reportId);
        // With no id on the input, a new one comes from the sequence and is written back. Later
        // calls such as input.getReportID() for the converter map, and getReportSelection, then
        // see the same id.
        if (reportId <= 0) {
        	methodLog.debug("SequneceGenerator DAO Object = " + sequenceGeneratorDAO);
        	try {
				reportId = sequenceGeneratorDAO.getUniqueSequence();
			} catch (SQLException e) {
				methodLog.error("Exception",e);
				throw new ReportExecutionException(e);
			}
            input.setReportID(reportId);
            methodLog.debug("Unique Id = " + reportId);
        }
        String dbType = "MySql";
        // dbType defaults to MySql. The link and interface clauses compare it case-sensitively
        // with "Oracle". Device and tree identifiers from infoMap go straight into vc when
        // present.
        if (infoMap != null) {
            if (infoMap.containsKey("databaseType")) dbType = infoMap.get("databaseType");
            if (infoMap.containsKey("masterDeviceId")) vc.put("masterDeviceId", infoMap.get("masterDeviceId"));
            if (infoMap.containsKey("masterDeviceIP")) vc.put("masterDeviceIP", infoMap.get("masterDeviceIP"));
            if (infoMap.containsKey("remoteDbId")) vc.put("remoteDbId", infoMap.get("remoteDbId"));
            if (infoMap.containsKey("serviceTreeID")) vc.put("serviceTreeID", infoMap.get("serviceTreeID"));
        }

        // Iterate on Custom Parameters and set values from UI to proper
        // fields
        if (customparamList != null) {
        	int j= -1;
            for (CustomParameter customParameter : customparamList) {
            	j++;
                String[] value = customParameter.getSelectedValues();

                // A null or empty value array skips the parameter, so every branch below may index
                // value[0].
                if(value == null) {
            		methodLog.info("No Selection found for custom parameter :" + customParameter.getParamID());
            		continue;
            	}
            	
            	if(value.length == 0) {
            		methodLog.info("No Selection found for custom parameter :" + customParameter.getParamID());
            		continue;
            	}
            	
                // For Mbps with the default family, divide is 1000*1000/1024f = 976.5625; with the
                // alternative family it is 1048576. Mbps also sets division to 1024.
                if (customParameter.getParamID().equals(UNIT_METRIC)) {
                    if (value[0].equals(MBPS)) {
                    	if( null != deviceFamily && deviceFamily.equals("ASR1K") ) {
                    		divide = 1024*1024;
                    		
                    	} else {
                    		// MBPS to bits conversion
                        	divide = (1000 * 1000) / 1024f;
                    	}
                        units = value[0];
                        // MB to Bytes conversion
                        division = (1024 * 1);
                    } else if (value[0].equals(KBPS)) {
                    	if( null != deviceFamily && deviceFamily.equals("ASR1K") ) {
                    		divide = 1024;
                    		
                    	} else {	
                    		// KBPS to bits conversion
                        	divide = 1000 / 1024f;
                    	}
                        units = value[0];
                        
                    } else {
                    	if( null != deviceFamily && deviceFamily.equals("ASR1K") ) {
                    		divide = 1024*1024*1024;
                    	} else {	
                    		// GBPS to bits conversion
                        	divide = (1000 * 1000 * 1000) / 1024f;
                    	}
                        units = value[0];
                    }

                } else if (customParameter.getParamID().equals(ALL_UNITS) || customParameter.getParamID().equals(UNITS)) {
                    if (value[0].equals(L3MBYTES)) {
                        unitDivision = "(" + 1024 + "*" + 1024 + ")";
                        units = value[0];
                        voipDivision = 1024;
                    } else if (value[0].equals(L3KBYTES)) {
                        unitDivision = "1024";
                        units = value[0];
                    }  else if (value[0].equals("Hits")) {
                        unitDivision = "1";
                        units = value[0];
                    } else if (value[0].equals(L3GBYTES)) {
                        unitDivision = "("+ 1024 + "*" + 1024 + "*" + 1024 + ")";
                        units = value[0];
                    }

                } else if (customParameter.getParamID().equals(INCLUDE_GLOBAL_VRF_TRAFFIC)) {
                	
                	if(value != null && value.length >0) {
                    	if(value[0].equalsIgnoreCase("true")) {
                    		includeGlobalTraffic = true;
                    	} else {
                    		includeGlobalTraffic = false;
                    	}
                    }
                } else if (customParameter.getParamID().equals(TRAFFIC_DIRECTION)) {
                    if (value[0].equals(UP_AGGREGATION)) {
                        direction = UPSTREAM_VOLUME;
                        yAxisColumnName = UP_STREAM + yAxisColumnName;
                    } else if (value[0].equals(DOWN_AGGREGATION)) {
                        direction = DOWNSTREAM_VOLUME;
                        yAxisColumnName = DOWNSTREAM + yAxisColumnName;
                    } else if (value[0].equals(AGGREGATED)) {
                        direction = "(UPSTREAM_VOLUME+DOWNSTREAM_VOLUME)";
                        yAxisColumnName = BOTH + yAxisColumnName;
                    }

                } else if (customParameter.getParamID().equals(ALL_TOPPER_METRIC)) {
                    if (value[0].equals(ALL_TOPPER_METRIC_UPSTREAM_VOLUME)) {
                        allTopperMetricSelected = 0;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_DOWNSTREAM_VOLUME)) {
                        allTopperMetricSelected = 1;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_BOTH_DIRECTIONS_VOLUME)) {
                        allTopperMetricSelected = 2;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_AGGREGATED_SESSION)) {
                        allTopperMetricSelected = 3;
                        voipDivision = 1;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_AGGREGATED_DURATION_MINUTES)) {
                        allTopperMetricSelected = 4;
                        voipDivision = 1;
                        consumption = "Floor(CONSUMPTION/60)";
                    }

                } else if (customParameter.getParamID().equals(SUBSCRIBER_CONTAINS)) {
                    if (value[0] != null && value[0].trim().length() > 0) {
                        subscriberIds = "and SUBSCRIBER_ID like '%" + value[0] + "%'";

                        subscriberClause = "and SUBSCRIBER_ID = '%" + value[0] + "%'";
                    }
                }  else if (customParameter.getParamID().equals("cellId")) {
                    if (value[0] != null && value[0].trim().length() > 0) {

                    	// Cell ids come from the UI as a comma separated value, e.g. 4444,555,666,888

    					String filter = value[0].trim();
    					StringTokenizer tokenizer = new StringTokenizer(filter, ",");
    					while(tokenizer.hasMoreTokens()) {
    						String token = tokenizer.nextToken();
    						if(token.trim().isEmpty()) {
    							
    						} else {
    							cellIdClause.append(token);
    						}
    						if(tokenizer.hasMoreTokens()) {
    							cellIdClause.append(",");
    						}
    					}
    				}
                }
                
                // Mobile device user location text filter
                else if (customParameter.getParamID().equals("mobile_device_user_location_text_filter")) {
                    if (value[0] != null && value[0].trim().length() > 0) {
                    	// Locations come from the UI as a comma separated value
                    	String filter = value[0].trim();
    					StringTokenizer tokenizer = new StringTokenizer(filter, ",");
    					
    					// True for two or more tokens, whatever its name says. It decides whether
    					// the OR chain gets parentheses.
    					boolean isCountMoreThanTwo = false;
    					// Check if number of filter is more than one or not
    					if(tokenizer.countTokens() > 1) {
    						isCountMoreThanTwo = true;
    					}
    					
    					// If more than one filter, then enclose the AND clause within parenthesis.
    					if(isCountMoreThanTwo)
    						userLocationClause.append(" AND (");
    					else
    						userLocationClause.append(" AND ");

    					// Process the tokens
    					while(tokenizer.hasMoreTokens()) {
    						String token = tokenizer.nextToken();
    						userLocationClause
    							.append(" USER_LOCATION like '%").append(token).append("%' ");
    						
    						// Append OR between two or more filters and not after last one.
    						if(tokenizer.hasMoreTokens()) {
    							userLocationClause.append(" OR ");
    						}
    					}
    					
    					// If more than one filter, then enclose the AND clause within parenthesis.
    					if(isCountMoreThanTwo)
    						userLocationClause.append(")");
                    }
                }
                
                else if (customParameter.getParamID().equals(SHOW_OTHER_CONSUMPTIONS)) {
                    showOtherConsumptions = value[0];
                } else if (customParameter.getParamID().equals(LIMIT_NUMBER)) {
                    numToLimit = value[0];
                } else if (customParameter.getParamID().equals(RANK_BY)) {
                    if (value[0].equals(HITS)) {
                        rankbyMetric = HITS_RANK;
                        rankbyAsMetric = HITS_RANK_SHOW;
                    } else if (value[0].equals(MAX_HOURLY_UNIQUE_VISITORS)) {
                        rankbyMetric = UNIQUE_VISITORS_RANK;
                        rankbyAsMetric = UNIQUE_VISITORS_RANK_SHOW;
                    } else if (value[0].equals(VOLUME)) {
                        rankbyMetric = VOLUME_RANK;
                        rankbyAsMetric = VOLUME_RANK_SHOW;
                    }
                } else if (customParameter.getParamID().equals(WEB_METRIC) || customParameter.getParamID().equals(ALL_WEB_METRIC)) {
                    if (value[0].equals(HITS)) {
                        webMetricColumn = HITS_WEB;
                        webAsMetric = HITS;
                    } else if (value[0].equals(MAX_HOURLY_UNIQUE_VISITORS) || value[0].equals(UNIQUE_VISITORS)) {
                        webMetricColumn = UNIQUE_VISITORS_WEB;
                        webAsMetric = WEB_UNIQUE_VISITORS_SHOW;
                    }
                } else if (customParameter.getParamID().equals(DOMAIN_TO_SHOW)) {
                    domainToShow = value[0];
                } else if (customParameter.getParamID().equals(DOMAIN_TO_SHOW_TWO)) {
                    domainToShow2 = value[0];
                } else if (customParameter.getParamID().equals(DOMAIN_TO_SHOW_THREE)) {
                    domainToShow3 = value[0];
                }
                else if (customParameter.getParamID().equals(NUMBER_OF_TOPS_TO_SHOW)) {
                    numberOfTopsToShow = value[0];
                } else if (customParameter.getParamID().equals(PORT)) {
                    port = value[0];
                } else if (customParameter.getParamID().equals(METRIC)) {
                    if (value[0].equals(METRIC_DURATION)) {
                        metricSelected = METRIC_DURATION;
                    } else if (value[0].equals(METRIC_ATTACKS)) {
                        metricSelected = METRIC_ATTACKS;
                    } else if (value[0].equals(METRIC_MALICIOUS_SESSIONS)) {
                        metricSelected = METRIC_MALICIOUS_SESSIONS;
                    }
                } else if (customParameter.getParamID().equals(PROTOCOLS)) {
                    if (value != null) {
                        StringBuffer partialInClauseForProtocolBuffer = new StringBuffer("");
                        for (int i = 0; i < value.length; i++) {
                            if (value[i] == null || value[i].trim().length() <= 0) {
                                continue;
                            }
                            partialInClauseForProtocolBuffer.append(value[i]).append(",");
                        }
                        
                        partialInClauseForProtocols = partialInClauseForProtocolBuffer.toString().substring(0, partialInClauseForProtocolBuffer.toString().lastIndexOf(","));
                    
                    }
                } else if (customParameter.getParamID().equals(DETECTED_IP_SIDE_MULTI)) {
                	if (value != null) {
                        StringBuffer detectedIPSideMultiBuffer = new StringBuffer("");
                        for (int i = 0; i < value.length; i++) {
                            if (value[i] == null || value[i].trim().length() <= 0) {
                                continue;
                            }
                            detectedIPSideMultiBuffer.append(value[i]).append(",");
                        }
                        if (detectedIPSideMultiBuffer.toString().lastIndexOf(",") >= 0) {
                            detectedIPSideMulti = detectedIPSideMultiBuffer.toString().substring(0, detectedIPSideMultiBuffer.toString().lastIndexOf(","));
                        }
                     
                    }
                } else if (customParameter.getParamID().equals(ATTACK_TYPE)) {
                    if (value[0].equals(ATTACK_TYPE_DOS)) {
                        attackType = 2;
                    } else if (value[0].equals(ATTACK_TYPE_SCAN)) {
                        attackType = 1;
                    } else if (value[0].equals(ATTACK_TYPE_DDOS)) {
                        attackType = 0;
                    }
                } else if (customParameter.getParamID().equals(POPULAR_WEB_METRIC)) {
                    if (value[0].equals(HITS)) {
                        popularWebMetric = HITS_RANK;
                    }
                } else if (customParameter.getParamID().equals(ALL_METRIC)) {
                    if (value[0].equals(ALL_METRIC_BOTH_DIRECTIONS_VOLUME)) {
                        metricsum = UPSTREAM_VOLUME + "+" + DOWNSTREAM_VOLUME;
                    } else if (value[0].equals(ALL_METRIC_UPSTREAM_VOLUME)) {
                        metricsum = UPSTREAM_VOLUME;
                    } else if (value[0].equals(ALL_METRIC_DOWNSTREAM_VOLUME)) {
                        metricsum = DOWNSTREAM_VOLUME;
                    } else if (value[0].equals(ALL_METRIC_HITS_COUNT)) {
                        metricsum = ALL_METRIC_HIT_COUNT;
                    }
                } else if (customParameter.getParamID().equals(JITTER_TRAFFIC_DIRECTION) || customParameter.getParamID().equals(JITTER_MULTI_TRAFFIC_DIRECTION)) {

                    if (value[0].equals("Upstream")) {
                        jitterTrafficColumn = UPSTREAM_JITTER;
                        jitterTrafficAs = UPSTREAM_AVG_JITTER;
                        // For packet lost columns
                        allPacketLostdirections = UPSTREAM_PACKET_LOSS;
                        dir_payload_type = UPSTREAM_PAYLOAD_TYPE;
                        
                    } else if (value[0].equals("Downstream")) {
                        jitterTrafficColumn = DOWNSTREAM_JITTER;
                        jitterTrafficAs = DOWNSTREAM_AVG_JITTER;
                        
                        // For packet lost columns
                        allPacketLostdirections = DOWNSTREAM_PACKET_LOSS;
                        dir_payload_type = DOWNSTREAM_PAYLOAD_TYPE;
                        
                    }
                }else if (customParameter.getParamID().equals(CODEC) ) {
                	codecsClause.append("IN (");
                	int count = 0;
                    for (String val : value) {
                    	if(count == 0) {
                    		codecsClause.append(val);
                        	count++;
                    	}
                    	else {
                    	    codecsClause.append(",").append(val);
                    	}
                    }
                    codecsClause.append(")");
                    
                }else if (customParameter.getParamID().equals(PACKAGE_LIST) ) {
                	int count = 0;
                    for (String val : value) {
                    	if(count == 0) {
                    		packageListSelection.append(val);
                        	count++;
                    	}
                    	else {
                    	    packageListSelection.append(",").append(val);
                    	}
                    }                    
                }
            }
        }
        methodLog.debug("******* out of custom parameter setting *****");
        // The first domain is always quoted, even when empty, giving ''. The second and third are
        // added only when non-empty, e.g. 'a','b'.
        domainList.append("'");
        domainList.append(domainToShow);
        domainList.append("'");

        if (domainToShow2 != null && !domainToShow2.equals("")) {
            domainList.append(",");
            domainList.append("'");
            domainList.append(domainToShow2);
            domainList.append("'");
        }
        if (domainToShow3 != null && !domainToShow3.equals("")) {
            domainList.append(",");
            domainList.append("'");
            domainList.append(domainToShow3);
            domainList.append("'");
        }

        DurationFilter duration = input.getDuration();
        if (duration != null) {
        	// Rolling window: a range filter whose last-time option is set and that has not run
        	// before gets its end at the current moment and its start that many units earlier.
        	if((duration.getType() == DurationFilter.Type.RANGE.getIntValue()) 
					&& duration.isLastTimeSelected() && (duration.getLastExecutedTime() == 0)){
				
				// Formatting the current time with the default pattern in GMT and parsing it back
				// gives a time with only the precision that pattern prints.
				SimpleDateFormat sdf = new SimpleDateFormat();
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				Date date = new Date();
			    String gmtDate = sdf.format(date.getTime());
			    try {
					date = sdf.parse(gmtDate);
				} catch (ParseException e) {
					methodLog.error("Exception",e);
				}
			    endTime = date.getTime();
			    
			    // Example: 2 days with endTime 1000000000000 ms gives (1000000000 - 172800) * 1000
			    // = 999827200000. A unit matching none of the three leaves startTime at 0.
			    if(duration.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue())) {
			    	startTime = ((endTime/(1000)) - (duration.getLastTime()*24*60*60))*1000;
			    }
			    else if(duration.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue())) {
			    	startTime = ((endTime/(1000)) - (duration.getLastTime()*60*60))*1000;
			    }
			    else if(duration.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue())) {
			    	startTime = ((endTime/(1000)) - (duration.getLastTime()*7*24*60*60))*1000;
			    }
			    
			    // This value from the filter's end date is replaced inside the template block
			    // whenever duration is non-null.
			    specificTime = new Timestamp(duration.getEndDate());
			    
			    // Writes the computed start, in milliseconds, back into the input's filter, so
			    // later readers of that filter see the rolling start.
			    duration.setStartDate(startTime);
			    // More than 10 digits is taken to mean milliseconds, so 999827200000 becomes
			    // 999827200 seconds.
			    if(String.valueOf(endTime).length() > 10)
    				endTime = endTime / 1000;
			    
			    if(String.valueOf(startTime).length() > 10)
    				startTime = startTime / 1000;
			}
        	else{
        		// Explicit range: each date is formatted and parsed in GMT. The digit-count test
        		// on the original value then decides whether to convert milliseconds to seconds.
        		SimpleDateFormat sdf = new SimpleDateFormat();
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				String date = String.valueOf(duration.getStartDate());
        		String gmtStartTime = sdf.format(duration.getStartDate());
        		try {
					 startTime =  sdf.parse(gmtStartTime).getTime();
				} catch (ParseException e) {
					methodLog.warn(e.getMessage());
				}
    			if(date.length() > 10)
    				startTime = startTime / 1000;
        		
    			String endDate = String.valueOf(duration.getEndDate());
        		String gmtEndTime = sdf.format(duration.getEndDate());
        		try {
					endTime = sdf.parse(gmtEndTime).getTime();
					specificTime = new Timestamp(endTime);
				} catch (ParseException e) {
					methodLog.warn(e.getMessage());
				}
        		if(endDate.length() > 10)
        			endTime = endTime / 1000; 
        	}
            
            // getAggregation() must be non-null, since each branch calls equalsIgnoreCase on it.
            // An unmatched value leaves avgByHr at 1, the strings empty and tableID at -1.
            aggregation = duration.getAggregation();
            // No aggregation: the alternative family uses the caller's aggregationInterval as the
            // bucket; the default family uses 10. durationString names the DURATION column rather
            // than a number.
            if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.NONE.getStringValue())) {
            	if( null != deviceFamily && deviceFamily.equals("ASR1K") ) {
            		avgByHr = aggregationInterval;
            	}
                else {
                	avgByHr = 10;
                }
                durationString = "DURATION";
                configuredduration = "900";
                flowDuration = String.valueOf(aggregationInterval);
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.HOURLY.getStringValue())) {
                avgByHr = 3600;
                durationString = "3600";
                flowDuration = "3600";
                configuredduration = "3600";
                tableID = 0;
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.DAILY.getStringValue())) {
                avgByHr = 86400;
                durationString = "86400";
                flowDuration = "86400";
                configuredduration = "86400";
                tableID = 1;
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.WEEKLY.getStringValue())) {
                avgByHr = 604800;
                durationString = "604800";
                flowDuration = "604800";
                configuredduration = "604800";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue())) {
                avgByHr = 7200;
                durationString = "7200";
                flowDuration = "7200";
                configuredduration = "604800";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.HALF.getStringValue())) {
                avgByHr = 1800;
                durationString = "1800";
                flowDuration = "1800";
                configuredduration = "1800";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.QUARTER.getStringValue())) {
                avgByHr = 900;
                durationString = "900";
                flowDuration = "900";
                configuredduration = "900";

            }
        }

        
        /*
         * Prepare the in clause for packages. This information would be needed
         * for most of the reports.
         */
        methodLog.debug("Generating package In Clause Ids");
        // Fills both package buffers from the input's selected packages. networkService and the
        // network id are passed in but the helper does not use them.
        generatepackageInClauseIds(input, selectedPackageIds, selectedPackagesInClause, networkService, input.getNetworkID());

        methodLog.debug("Generating Zone In Clause Ids");
        // Also stores the plain zone id list in ZoneIds for the temp-table step.
        String zoneInClauseIds = generateZoneInClauseIds(input, networkService, input.getNetworkID());
        // packages refers to the same buffer as selectedPackageIds, so the 0 appended below
        // appears in $packages too.
        packages = selectedPackageIds;
        // Also fills selectedServiceIdsForProtocolTab from the protocol tab's service tree.
        httpSignatureString = getHttpSignatureInClause(input, selectedServiceIdsForProtocolTab, httpSignatureString);
        
        // No selected package gives = -1; otherwise the IN ( list is closed, e.g. IN (3,7).
        if( null != selectedPackagesInClause && selectedPackagesInClause.toString().equals("") ) {
        	selectedPackagesInClause.append("= -1");
        	methodLog.debug(selectedPackagesInClause + ":::::::::Package clause:::::if::" );
        } else {
        	methodLog.debug(selectedPackagesInClause + ":::::::::Package clause::::else:::" );
        	selectedPackagesInClause.append(")");
        }
        methodLog.debug(selectedPackagesInClause + ":::::::::Package clause:::::::" );

        if (selectedPackageIds.toString().equals("")) {
            selectedPackageIds.append("0");
        }
        methodLog.debug("******* handled duration filters *****");
        String partialClause = "";
        // With no topology ids, topologyInClauseIds itself becomes 0 and the clause becomes <> 0.
        // That 0 then reaches the device temp table and the VRF lookup.
        if (topologyInClauseIds != null && !topologyInClauseIds.equals("")) {
            partialClause = "IN(" + topologyInClauseIds + ")";
        } else {
            topologyInClauseIds = "0";
            partialClause = "<> " + topologyInClauseIds;
        }
        
        // If physical link clause comes it needs to replace with proper clause for ORACLE
        methodLog.debug("preparing clause for physical links");
        StringBuffer partialClauseForLinks = new StringBuffer("");
        
        // Entries X and Y give Select X union Select Y. With "Oracle", each entry also gets from
        // dual.
        if (selectedPhysicalLinks != null && !selectedPhysicalLinks.isEmpty()) {
        	int count = 0;
        	for(String linkClause : selectedPhysicalLinks) {
        		if( dbType.equals("Oracle")) {
        			partialClauseForLinks.append("Select ").append(linkClause).append(" from dual");
        		} else {
        			partialClauseForLinks.append("Select ").append(linkClause);
        		}
        		if( count != (selectedPhysicalLinks.size() - 1) ) {
        			partialClauseForLinks.append(" union ");
        		}
        		count++;
        	}
        } else {
    		// Placeholder row with -1 ids and no leading Select.
    		if( dbType.equals("Oracle")) {
    			partialClauseForLinks.append("-1 as deviceId, -1 as linkId from dual");
    		} else {
    			partialClauseForLinks.append("-1 as deviceId, -1 as linkId");
    		}
    	}
        // Builds the interface clause in the same pattern, with an interfaceId placeholder.
        prepareInterfaceClause(interfaceIdList, partialInClauseForInterfaces, dbType);
        methodLog.debug("Final physical link Clause = " + partialClauseForLinks.toString());
        
        //If virtual link clause comes it needs to replace proper clause for ORACLE
        methodLog.debug("preparing clause for virtual links");
		StringBuffer partialInClauseForVirtualLinks = new StringBuffer();
		StringBuffer partialInClauseForVirtualLinksSEIP = new StringBuffer();

		// Each entry is split on spaces. Token 0 is the record source and token 6 is the combined
		// value VLINK_DIRECTION+2*VLINK_ID; direction 1 with VLINK_ID 2 gives 5. Entries need at
		// least seven tokens. The SE_IP variant also turns token 0, as a long, into dotted form.
		if (selectedVirtualLinks != null && !selectedVirtualLinks.isEmpty()) {
			int count = 1;
			for (String virtualLinkClause : selectedVirtualLinks) {
				String[] tokenisedlinkArray = StringTokenizerUtils.tokenizeToArray(virtualLinkClause, " ");
				partialInClauseForVirtualLinksSEIP.append("( RECORD_SOURCE = ").append(tokenisedlinkArray[0]).append(" AND SE_IP = '")
				.append(Util.ipToQuad(Long.valueOf(tokenisedlinkArray[0]))).append("' AND (VLINK_DIRECTION+(2*VLINK_ID))  = ")
						.append(tokenisedlinkArray[6]).append(" ) ");
				partialInClauseForVirtualLinks.append("( RECORD_SOURCE = ").append(tokenisedlinkArray[0])
						.append(" AND (VLINK_DIRECTION+(2*VLINK_ID))  = ").append(tokenisedlinkArray[6]).append(" ) ");

				if (count < selectedVirtualLinks.size()) {
					partialInClauseForVirtualLinks.append(" OR ");
					partialInClauseForVirtualLinksSEIP.append(" OR ");
				}
				count++;
			}
		} else {
			// Only the plain variant gets a placeholder condition. The SE_IP variant stays empty
			// when no virtual link is selected.
			partialInClauseForVirtualLinks.append("RECORD_SOURCE <> -1 AND (VLINK_DIRECTION+(2*VLINK_ID)) <> -1 ");
		}
		methodLog.debug("Final virtual link Clause = " + partialInClauseForVirtualLinks.toString());
        

        // Services give IN(4,9) for both $serviceInClauseIds and $voipServices. With none, the id
        // string becomes -1 and the clause becomes <> -1.
        String partialInClauseForServices = "";
        if (serviceInClauseIds != null && !serviceInClauseIds.equals("")) {
            partialInClauseForServices = "IN(" + serviceInClauseIds + ")";
            voipServices.append("IN(" + serviceInClauseIds + ")");
        } else {
            serviceInClauseIds = "-1";
            partialInClauseForServices = "<> " + serviceInClauseIds;
        }

        String partialInClauseForServicesFromProtocol = "";

        if (selectedServiceIdsForProtocolTab != null && !selectedServiceIdsForProtocolTab.toString().equals("")) {
            partialInClauseForServicesFromProtocol = "IN(" + selectedServiceIdsForProtocolTab.toString() + ")";
        } else {
            partialInClauseForServicesFromProtocol = "<> -1";
        }
        
        
        if (null != applicationClause && !applicationClause.equals("")) {
            applicationInClause = "IN(" + applicationClause + ")";
        } else {
            applicationInClause = "<> -1";
        }
        
        // default granularity is application and it would be application only in case not set
        if ( input.getApplicationTabDetails() != null) {
        	if(input.getApplicationTabDetails().getGranularity() != null && 
        			!input.getApplicationTabDetails().getGranularity().equals("")) {
        		granularity = input.getApplicationTabDetails().getGranularity();
        	} else {
        		granularity = "application";
        	}
		}
        String sqlString = "";
        String tableName = "";
        	// Only the first main query is used. reportInfo must be non-null here, since it is
        	// dereferenced without a check.
        	if (reportInfo.getSql() != null && reportInfo.getSql().getMain() != null) {
        		// Only the first main query is handled
        		sqlString = reportInfo.getSql().getMain().getQuery().get(0).getValue();
        		if(reportInfo.getSql().getMain().getQuery().get(0).getTablename() != null)
        			tableName = reportInfo.getSql().getMain().getQuery().get(0).getTablename();
        		logger.debug("Fetched table name from template : "+ tableName);
        	}

        	// Removes line breaks from the template text before Velocity evaluates it.
        	sqlString = sqlString.replaceAll("\n", "");

        	if (sqlString != null) {
        		methodLog.debug("Adding parameters to context");
        		// The converters and outputs maps are also exposed as c and o below, so converters
        		// a template puts into $c land in the map read back later.
        		vc.put("tools", velocityTools);
        		vc.put("converters", new HashMap<>());
        		vc.put("outputs", new HashMap<>());
        		
        		if(input.getDuration() != null)
        			deviceTimeZoneSelected = input.getDuration().isDeviceTimezoneSelected();
        		
        		vc.put("deviceTimeZoneSelected", deviceTimeZoneSelected);

        		vc.put("cmTimeZoneSelected", false);
        		
        		// userTimeZone is the user's offset in seconds. A zone at +5:30 gives 19800; with
        		// DST enabled, the offset in force at the current instant is used.
        		UserDetails userDetails = accountService.getUserDetails(userID);
        		int userTimeZone = 0;
        		if(null != userDetails) {
        			int dstFlag = userDetails.getDaylightsaving_flag();
        			String strUserTimeZone = userDetails.getTimezoneid();
        			TimeZone userTimezone = TimeZone.getTimeZone(strUserTimeZone);
        			int userOffSet = 0 ;
        			if(dstFlag == DayLightSavingEnum.DSTENABLED.getValue()) {
        				userOffSet = userTimezone.getOffset(Calendar.getInstance(userTimezone).getTimeInMillis()) / 1000;
        			} else {
        				userOffSet = userTimezone.getRawOffset() /1000;
        			}
        			userTimeZone = userOffSet;
        			
        			// A selected device time zone sets timezone_offset to 0. usertimezone_offset
        			// still carries the user offset.
        			if (!deviceTimeZoneSelected) {// this means user TZ selected
        				methodLog.debug("user Time Zone Offset is ::" + userTimeZone);
        				vc.put("timezone_offset", userTimeZone);
        			} else
        				vc.put("timezone_offset", 0);

        			vc.put("usertimezone_offset", userTimeZone);
        			methodLog.info("prepareReportQuery()----> usertimezone_offset" 
        								+ vc.get("usertimezone_offset") 
        								+ "----> timezone_offset" + vc.get("timezone_offset"));
        		}else {
        			// With no user found, userTimeZone stays 0 and neither timezone key is put in
        			// vc.
        			methodLog.error("No user exists for user ID ::" + userID);
        		}
        		
        		vc.put("avgByHr", avgByHr);
        		vc.put("userLocationClause", userLocationClause);
        		
        		
        		// Cell id filter for quality based screen
        		vc.put("cellIdClause", cellIdClause);
        		
        		vc.put("durationString", durationString);
        		vc.put("configuredduration", configuredduration);
        		vc.put("direction", direction);

        		vc.put("selectedPackageIds", selectedPackageIds.toString());

        		vc.put("serviceInClauseIds", partialInClauseForServices);
        		vc.put("partialClause", partialClause);
        		vc.put("selectedPhysicalLinks", partialClauseForLinks.toString());
        		vc.put("units", units);
        		vc.put("division", division);
        		vc.put("aggregation", aggregation);

        		vc.put("subscriberIds", subscriberIds);
        		vc.put("partialClause", partialClause);
        		vc.put("selectedPhysicalLinks", partialClauseForLinks.toString());
        		vc.put("units", units);
        		vc.put("division", division);
        		vc.put("aggregation", aggregation);

        		vc.put("subscriberIds", subscriberIds);
        		// DHCP Report filters
        		vc.put("filterToSubUsage", "SUBS_USG_CNT_ID=" + serviceInClauseIds);


        		vc.put("numtolimit", numToLimit);
        		vc.put("allTopperMetricSelected", allTopperMetricSelected);
        		vc.put("consumption", consumption);
        		vc.put("showOtherConsumptions", showOtherConsumptions);

        		vc.put("rankbyMetric", rankbyMetric);
        		vc.put("rankbyAsMetric", rankbyAsMetric);

        		vc.put("domainList", domainList);

        		vc.put("requestId", requestID);

        		vc.put("numberOfTopsToShow", numberOfTopsToShow);
 
        		vc.put("selectedPackagesInClause", selectedPackagesInClause);
        		vc.put("webMetricColumn", webMetricColumn);
        		vc.put("webAsMetric", webAsMetric);
        		vc.put("port", port);

        		vc.put("yAxisColumnName", yAxisColumnName);

        		vc.put("selectedServiceIdsForProtocolTab", selectedServiceIdsForProtocolTab.toString());
        		

        		vc.put("", yAxisColumnName);
        		vc.put("voipDivision", voipDivision);
        		vc.put("tableID", tableID);
        		// Table Name
        		vc.put("before_tmp_table", before_tmp_table);

        		vc.put("metricSelected", metricSelected);
        		vc.put("partialServiceInClauseForProtocols", partialInClauseForServicesFromProtocol);
        		vc.put("attackType", attackType);
        		vc.put("detectedIPSideMulti", detectedIPSideMulti);
        		vc.put("popularWebMetric", popularWebMetric);
        		vc.put("partialInClauseForProtocols", partialInClauseForProtocols);
        		// For unit division
        		vc.put("unitDivision", unitDivision);
        		vc.put("jitterTrafficAs", jitterTrafficAs);
        		vc.put("jitterTrafficColumn", jitterTrafficColumn);
        		// For packet lost columns
        		vc.put("allPacketLostdirections", allPacketLostdirections);
        		vc.put("dirPayloadType", dir_payload_type);

        		vc.put("subscriberClause", subscriberClause);
        		vc.put("packages", packages);
        		vc.put("metricsum", metricsum);
        		vc.put("voipServices", voipServices);
        		vc.put("bothTrafficQuery", bothTrafficQuery);
        		vc.put("bothTrafficConditions", bothTrafficConditions);

        		// Replace clause for http signature selection if selected
        		vc.put("httpSignatureClause", httpSignatureString);
        		vc.put("selectedServiceIds", serviceInClauseIds);
        		// Short names share the same objects as tools, outputs and converters, so
        		// templates may use either name.
        		vc.put("t", vc.get("tools")); 
        		vc.put("o", vc.get("outputs")); 
        		vc.put("c", vc.get("converters"));
        		// Add codecs clause
        		vc.put("codecsClause", codecsClause);
        		vc.put("interfaceClause", partialInClauseForInterfaces);
        		vc.put("flowDuration", flowDuration);
        		
        		vc.put("applicationInClause", applicationInClause);
        		
        		// Reduces a granularity string to the one level the template uses; see
        		// getMinimumGranularity.
        		vc.put("granularity", getMinimumGranularity(granularity));
        		vc.put("deviceFamily",deviceFamily);
        		vc.put("samplingFactor",samplingFactor);
        		methodLog.info("Request id " + requestID + "   Inside Prepare Report Query");
        		// The host name patterns carry their empty-host flags with them. The nntp, smtp
        		// and pop options are passed as selected.
        		if (input.getProtocolOptions() != null) {
        			if (input.getProtocolOptions().getHttpHostNamePattern() != null) {
        				vc.put("httpHostNamePattern", input.getProtocolOptions().getHttpHostNamePattern());
        				vc.put("retrieveEmptyHttpHost", input.getProtocolOptions().isRetreiveEmptyHttpHost());
        			}
        			if (input.getProtocolOptions().getRtspHostNamePattern() != null) {
        				vc.put("rtspHostNamePattern", input.getProtocolOptions().getRtspHostNamePattern());
        				vc.put("retrieveEmptyRtspHost", input.getProtocolOptions().isRetreiveEmptyRtspHost());
        			}
        			if (input.getProtocolOptions().getSelectedNntpOption() != null) {
        				vc.put("nntp", input.getProtocolOptions().getSelectedNntpOption());
        			}
        			if (input.getProtocolOptions().getSmtpOptions() != null) {
        				vc.put("smtp", input.getProtocolOptions().getSelectedSmtpOption());
        			}
        			if (input.getProtocolOptions().getSmtpOptions() != null) {
        				vc.put("pop", input.getProtocolOptions().getSelectedPopOption());
        			}
        		}

        		// Virtual link clauses reach the template only when infoMap has CMTS_AWARE set to
        		// "true". Otherwise both keys are empty strings.
        		if (infoMap.containsKey("CMTS_AWARE") && infoMap.get("CMTS_AWARE").equals("true")) {
        			vc.put("partialClauseForVirtualLink", partialInClauseForVirtualLinks.toString());
        			vc.put("partialClauseForVirtualLinkSEIP", partialInClauseForVirtualLinksSEIP.toString());
        		} else {
        			vc.put("partialClauseForVirtualLink", "");
        			vc.put("partialClauseForVirtualLinkSEIP", "");
        		}
        		vc.put("db", dbType);
        		//  Add zone selection
        		vc.put("partialZoneClauseId", zoneInClauseIds);
                
                // First offset pass, used only for the subtitle timestamps. The offsets are
                // recomputed inside the template block below.
                String startTimeWithOffset = "";
                String endTimeWithOffset = "";
        	
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        		if(duration != null){
					if (duration.isLastTimeSelected() == false) {
						methodLog.debug("report to run on operator time zone, exact dates selected on UI");
						// Exact dates are moved by the user offset: startTime 1000000 with offset
						// 19800 gives 980200. Rolling windows are used unchanged.
						long longStartTimeWithOffSet = startTime - userTimeZone;
		    			startTimeWithOffset = String.valueOf(longStartTimeWithOffSet);

		    			long longStopTimeWithOffSet = endTime - userTimeZone;
		    			endTimeWithOffset = String.valueOf(longStopTimeWithOffSet);
					}
					else{
						methodLog.debug("Last time option selected from UI");
						startTimeWithOffset = String.valueOf(startTime);
			    		endTimeWithOffset = String.valueOf(endTime);
					}
					// Calendar fields read in GMT feed the deprecated Timestamp constructor, so
					// the subtitle timestamps show the GMT wall-clock of the offset time. The year
					// is passed minus 1900, and the month is zero-based in both APIs.
					cal.setTimeInMillis(Long.parseLong(startTimeWithOffset) * 1000);
		    		startTimestamp = new Timestamp(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.SECOND));
		    		
		    		cal.setTimeInMillis(Long.parseLong(endTimeWithOffset) * 1000);
		    		endTimestamp = new Timestamp(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.SECOND));
		    		vc.put("subTitleStartTimestamp", startTimestamp);
            		vc.put("subTitleEndTimestamp", endTimestamp);
				}
        		
                // Templates receive yes or no for CMTS and cell mapping. A missing network detail
                // counts as no for both.
                NetworkDetails detail =  networkService.getNetworkDetails(input.getNetworkID());
                if (null != detail) {
                	if (detail.isCMTSAware()) {
                    	vc.put("CMTSMappingRequired", "yes");
                	} else {
                    	vc.put("CMTSMappingRequired", "no");
                	}
                	
                } else {
                	vc.put("CMTSMappingRequired", "no");	
                }

        		if (null != detail) {
        			if (detail.isCellAware()) {
        				vc.put("CellMappingRequired", "yes");
        			} else {
        				vc.put("CellMappingRequired", "no");
        			}
        		} else {
        			vc.put("CellMappingRequired", "no");
        		}

        		try {
        			Template template = null;
        			// The macro file is merged before the evaluate calls that use its macros, such
        			// as #selectOffset. The merged output stays in sw.
        			template = engine.getTemplate(macroFilePath);
        			StringWriter sw = new StringWriter();
        			engine.mergeTemplate(template.getName(), "UTF-8", vc, sw);

        			// Device time zone: #selectOffset(${db}) is evaluated and all whitespace is
        			// stripped from the output, which must then parse as an int of seconds. An
        			// offset of 3600 turns startTime 1000000 into 996400.
        			if (deviceTimeZoneSelected) {// this means device TZ selected
        				methodLog.debug("report to run on device time zone");
        				startTimeWithOffset = "#selectOffset(${db})";
        				engine.evaluate(vc, sw, template.getName(), startTimeWithOffset);
        				startTimeWithOffset = sw.toString().replaceAll("[\\r\\n\\t ]+", "");
        				startTimeWithOffset.replaceAll(" ", "");
        				startTimeWithOffset = startTime - Integer.parseInt(startTimeWithOffset) + "";
        				// The end offset uses a fresh writer, so only the new macro output is
        				// parsed.
        				sw = new StringWriter();
        				endTimeWithOffset = "" + endTime + " - #selectOffset(${db})";
        				endTimeWithOffset = "#selectOffset(${db})";
        				engine.evaluate(vc, sw, template.getName(), endTimeWithOffset);
        				endTimeWithOffset = sw.toString().replaceAll("[\\r\\n\\t ]+", "");
        				endTimeWithOffset.replaceAll(" ", "");
        				endTimeWithOffset = endTime - Integer.parseInt(endTimeWithOffset) + "";
        			}else if(duration != null){
        				if (duration.isLastTimeSelected() == false) {
        					methodLog.debug("report to run on operator time zone, Exact dates selected on UI");
        					long longStartTimeWithOffSet = startTime - userTimeZone;
        	    			startTimeWithOffset = String.valueOf(longStartTimeWithOffSet);

        	    			long longStopTimeWithOffSet = endTime - userTimeZone;
        	    			endTimeWithOffset = String.valueOf(longStopTimeWithOffSet);
        				}
        				else{
        					methodLog.debug("Last time option selected from UI");
        					startTimeWithOffset = String.valueOf(startTime);
        		    		endTimeWithOffset = String.valueOf(endTime);
        				}
        			}
        				 
        			methodLog.debug("start time and end time before offsets = "+ startTime + " " + endTime);
        			methodLog.debug("start time and end time after offsets = "+ startTimeWithOffset + " " + endTimeWithOffset);
        			
        			// For a rolling window the user offset is added back before building the
        			// timestamps: 999827200 with 19800 gives 999847000 seconds, times 1000 for the
        			// calendar.
        			if(duration != null){
        				if(duration.isLastTimeSelected() == true)
        					cal.setTimeInMillis((startTime+userTimeZone) * 1000);
        				else
        					cal.setTimeInMillis(startTime * 1000);
        				startTimestamp = new Timestamp(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.SECOND));
        				
        				if(duration.isLastTimeSelected() == true)
            				cal.setTimeInMillis((endTime+userTimeZone) * 1000);
                		else
                			cal.setTimeInMillis(endTime * 1000);
        	    		endTimestamp = new Timestamp(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.SECOND));
        	    		// specificTime is built from the same calendar state as endTimestamp, so
        	    		// the two are equal.
        	    		specificTime = new Timestamp( cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.SECOND));

        				// These keys, the time bounds included, are set only when a duration
        				// exists.
        				vc.put("divide", divide);
        				vc.put("startTime", startTimeWithOffset);
        				vc.put("endTime", endTimeWithOffset);
        				vc.put("startTimestamp", startTimestamp);
        				vc.put("endTimestamp", endTimestamp);
        				vc.put("specificTime", specificTime);
        				vc.put("Integer", new Integer(0));
        				
        				// The caller must already have registered an entry for reportId.
        				// getReportSelection later reads back the debug timestamps stored here.
        				ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
        				inMemoryMap.setStartTimetoDebug(startTimestamp);
        				inMemoryMap.setEndTimetoDebug(endTimestamp);
        			}
        			
        			methodLog.debug("setting all custom parameters to context");
        			if (customparamList != null) {
        				// Runs after all computed keys, so a custom parameter whose id matches a
        				// key, such as units or port, overwrites it with its raw joined value.
        				setAllCustomParamsInVelocityContext(vc, customparamList, input.getNetworkID(), userID);
					}

        			if (input.isEnableReportRun()) {
        				methodLog.debug("loading template file" + macroFilePath);
        				// The macro file is merged again into a new writer. The convert script and
        				// the before queries write into that writer.
        				template = engine.getTemplate(macroFilePath);
        				StringWriter stringWriter = new StringWriter();
        				engine.mergeTemplate(template.getName(), "UTF-8", vc, stringWriter);

        				// Batch size and database code are passed to every temp-table DAO call.
        				// The code is 1 by default, 2 for Oracle and 3 for Sybase.
        				int batchInsertLimit = 1000;
        				int databaseType = 1;
        				if (infoMap.get("databaseType") != null) {
        					databaseType = getDatabaseType(infoMap);
        				}

        				String serviceIdsTable = "";
        				serviceInClauseIds = (serviceInClauseIds == null ? "" : serviceInClauseIds.trim());
        				// A temp service table is created only for a partial selection. With
        				// TOT_SERVICES 3, ids 4,9,12 count as all selected, so no table is made.
        				boolean isAllSelected = checkAllSelection(serviceInClauseIds, infoMap.get("TOT_SERVICES"));

        				if (serviceInClauseIds.length() > 0 && !isAllSelected) {
        					serviceIdsTable = "temp_service_id_" + reportId;
        					reportDAO.createServiceIdsTable(serviceInClauseIds, reportId, serviceIdsTable, batchInsertLimit, conn, databaseType);
        					vc.put("temp_service_table", serviceIdsTable);
        				} else {
        					methodLog.info("All service are selected ");
        				}

        				String packageIdsTable = "";

        				// If no input package was selected, the id string is 0 and the packageList
        				// parameter values are used instead. An empty fallback creates no table.
        				String selectedPackageClause = selectedPackageIds.toString();
						if (selectedPackageClause.equals("0")) {
							// get for packages list
							if (null != packageListSelection) {
								selectedPackageClause = "";
        						selectedPackageClause = packageListSelection.toString();
        					}
        				}
        				selectedPackageClause = (selectedPackageClause == null ? "" : selectedPackageClause.trim());
        				isAllSelected = checkAllSelection(selectedPackageClause, infoMap.get("TOT_PACKAGES"));

        				if (selectedPackageClause.length() > 0 && !isAllSelected) {
        					packageIdsTable = "temp_package_id_" + reportId;
        					reportDAO.createPackageIdsTable(selectedPackageClause.toString(), reportId, packageIdsTable, batchInsertLimit, conn, databaseType);
        					vc.put("temp_package_table", packageIdsTable);
        				} else {
        					methodLog.info("All packages are selected ");
        				}

        				String zoneIdsTable = "";
        				// Relies on ZoneIds as set by generateZoneInClauseIds on this instance.
        				ZoneIds = (ZoneIds == null ? "" : ZoneIds.trim());
        				isAllSelected = checkAllSelection(ZoneIds, infoMap.get("TOT_ZONES"));
        				if (ZoneIds.length() > 0 && !isAllSelected) {
        					zoneIdsTable = "temp_zone_id_" + reportId;
        					reportDAO.createZoneIdsTable(ZoneIds.toString(), reportId, zoneIdsTable, batchInsertLimit, conn, databaseType);
        					vc.put("temp_zone_table", zoneIdsTable);
        				} else {
        					methodLog.info("All zones are selected ");
        				}

        				String vlinkIdsTable = "";
        				// Virtual and physical link tables are created for any non-empty
        				// selection. Their vc keys are set even when empty, so templates can test
        				// for an empty name.
        				if (selectedVirtualLinks != null && selectedVirtualLinks.size() > 0) {
        					vlinkIdsTable = "temp_virtual_link_id_" + reportId;
        					reportDAO.createVirtualLinkIdsTable(selectedVirtualLinks, reportId, vlinkIdsTable, batchInsertLimit, conn, databaseType);
        				}
        				vc.put("temp_virtual_link_table", vlinkIdsTable);
        				
        				String deviceIdsTable = "";
        				// topologyInClauseIds may be the placeholder 0 set earlier. It is then
        				// non-empty and goes to the device table unless the totals say every
        				// device is selected.
        				isAllSelected = checkDevicesAllSelection(topologyInClauseIds, infoMap.get("TOT_NETWORK_DEVICES"), infoMap.get("TOT_DEVICES"));
        				if (topologyInClauseIds != null && topologyInClauseIds.length() > 0  && !isAllSelected) {
        					deviceIdsTable = "temp_device_id_" + reportId;
        					reportDAO.createDeviceIdsTable(topologyInClauseIds, reportId, deviceIdsTable, batchInsertLimit, conn, databaseType);
        					vc.put("temp_device_table", deviceIdsTable);
        				} else {
        					methodLog.info("All devices are selected ");
        				}
        				

        				String linkIdsTable = "";
        				if (selectedPhysicalLinks != null && selectedPhysicalLinks.size() > 0) {
        					linkIdsTable = "temp_link_id_" + reportId;
        					reportDAO.createLinkIdsTable(selectedPhysicalLinks, reportId, linkIdsTable, batchInsertLimit, conn, databaseType);
        				}
        				vc.put("temp_link_table", linkIdsTable);
        				
        				// Before queries run once the id tables exist, so their templates can
        				// refer to the table names already placed in vc.
        				if (reportInfo.getSql() != null && reportInfo.getSql().getBefore() != null) {
                        	executeBeforeQueries(conn, reportInfo, vc, engine, template, stringWriter);
            			} 

        					Map<Integer, IConverter> converters = null;
        					String toParse = null;

        					// getSql().getMain() must be non-null here. The convert script fills
        					// the $c map with converters keyed by column.
        					if (reportInfo.getSql().getMain().getConvert() != null) {
        						toParse = reportInfo.getSql().getMain().getConvert().getValue();
        						if (toParse.length() > 0) {
        							engine.evaluate(vc, stringWriter, template.getName(), toParse);
        						}
        					}

        					String appIdsTable = "";
        					String interfaceTable = "";
        					applicationClause = (applicationClause == null ? "" : applicationClause.trim());

        					// The application, interface and VRF tables are created here, after
        					// the before queries. Their vc keys are empty strings when nothing is
        					// selected.
        					if (applicationClause.length() > 0) {
        						appIdsTable = "temp_application_id_" + reportId;
        						reportDAO.createApplicationIdsTable(applicationClause, reportId, appIdsTable, batchInsertLimit, conn, databaseType);
        					}
        					vc.put("temp_app_table", appIdsTable);
        					
        					// Create Interface Table and add its Id to table
        					if(interfaceIdList != null && interfaceIdList.size() > 0) {
        						interfaceTable = "temp_interface_id_" + reportId;
        						reportDAO.createInterfaceTable(interfaceIdList, reportId, interfaceTable, batchInsertLimit, conn, databaseType);
        					}
        					
        					// Create vrf table
                            String vrfTable = "";
                            
                            if (vrfMap != null && !vrfMap.isEmpty()) {
                            	vrfTable = "temp_vrf_table_"+reportId;
                            	createVRFTempTable(conn, reportId, batchInsertLimit, databaseType, topologyInClauseIds, vrfTable, vrfMap, includeGlobalTraffic);
                            }
        					
        					vc.put("temp_vrf_table", vrfTable);
        					vc.put("temp_interface_table", interfaceTable);
        					
        					Object convObj = vc.get("c");
        					if (convObj instanceof Map)
        						converters = (Map<Integer, IConverter>) convObj;

        					// Converters are registered under input.getReportID(), which equals
        					// reportId once any generated id has been written back.
        					if (converters != null && converters.size() > 0) {
        						methodLog.debug("Convertor is applicable for this report report id [" + reportInfo.getId() + "] total converter are [" + converters.size() + "]");
        						converterMap.put(new Integer(input.getReportID()), converters);
        					}

        					// The main SQL is evaluated last, so it sees every key in vc, the temp
        					// table names included.
        					sw = new StringWriter();
        					engine.evaluate(vc, sw,"", sqlString);

        					sql = sw.toString();

        					methodLog.info("SQL String = " + sw.toString().replaceAll("[\\t ]+", " "));

        					if (sql != null && !sql.equals("")) {
        						ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
        						// A template-supplied table name is kept in the in-memory entry
        						// for getReportSelection to use.
        						if(tableName != "")
        							inMemoryMap.setTableName(tableName);
        						logger.debug("Executing main query");
        						// If the main query throws, the after queries still run before the
        						// exception is rethrown. They run on both the failure and success
        						// paths.
        						try {
									result = reportDAO.executeQuery(conn, sql, inMemoryMap);
								} catch (Exception e) {
									if (null != reportInfo.getSql() 
			        						&& null != reportInfo.getSql().getAfter()  
			        						&& null != reportInfo.getSql().getAfter().getQuery()) {    
			        						List<Query> afterQueries = reportInfo.getSql().getAfter().getQuery();
			        						methodLog.debug("after queries being executed");
		                            			executeAfterQueries(conn,vc,engine,template,sw,afterQueries);
			                            }
									
									throw e;
								}
        					}       					

        					if (reportInfo.getSql() != null && reportInfo.getSql().getAfter() != null && reportInfo.getSql().getAfter().getQuery() != null) {
        						List<Query> afterQueries = reportInfo.getSql().getAfter().getQuery();
        						methodLog.debug("after queries being executed");
                            			executeAfterQueries(conn,vc,engine,template,sw,afterQueries);
                            }
        					
        				
      				}
        		} catch (Exception e) {
        			methodLog.error("Exception ",e);
        			if (e instanceof SubscriberException)
        				throw new SubscriberException(e);
        			throw new ReportExecutionException(e);
        		}

        	}
        methodLog.debug("Exiting prepareReportQuery");

        return result;
    }

    /**
     * Ids 4,9,12 with a total of 3 count as all selected, and a total of 0 also counts as all. A
     * missing or non-numeric total is caught and gives false. An empty id string still splits to a
     * count of 1.
     */
    private boolean checkAllSelection(String clauseIds, String totalCount){
    	boolean isAllSelected = false;
    	try {
    		if(Integer.parseInt(totalCount) == 0){
    			isAllSelected = true;
    		}
    		else {
    			int totalCountFilter = clauseIds.split(",").length;
    			if(totalCountFilter ==  Integer.parseInt(totalCount)){
    				isAllSelected = true;
    			}	

    		}
    	} catch (Exception e) {
    		logger.debug("Not able to determine the selection , so putting all selection false");
		}
    	
    	return isAllSelected;
    }
    
    /**
     * A network device total of 0 means all. Otherwise the id count must equal TOT_DEVICES and the
     * two totals must match: ids 1,2,3 with totals 3 and 3 give true, while totals 5 and 3 give
     * false.
     */
    private boolean checkDevicesAllSelection(String clauseIds, String totalNWDevicesCount, String totalDevices){
    	boolean isAllSelected = false;
    	try {
    		if(Integer.parseInt(totalNWDevicesCount) == 0){
    			isAllSelected = true;
    		}
    		else {
    			int totalCountFilter = clauseIds.split(",").length;
    			if(totalCountFilter ==  Integer.parseInt(totalDevices) && Integer.parseInt(totalNWDevicesCount) == Integer.parseInt(totalDevices)){
    				isAllSelected = true;
    			}	

    		}
    	} catch (Exception e) {
    		logger.debug("Not able to determine the selection , so putting all selection false");
		}
    	
    	return isAllSelected;
    }
    
    private HashMap<String, Integer> getAllFlagMap(int networkID) {
		return null;
	}

    /**
     * Collects rows of the form <deviceIp> as device, <vrfId> as vrfId for each VRF entry whose
     * device appears in the topology clause. A row with vrfId 0 is optionally added per distinct
     * device. The row list is passed to the DAO even when empty.
     */
    private  void createVRFTempTable(Connection conn, int reportId, int batchInsertLimit, int databaseType, String topologyInClauseIds, String vrfTable, HashMap<String, List<VRFDetails>> map, boolean includeGlobalTraffic) throws SQLException {
    	
    	Set<Long> deviceId = new HashSet<Long>();
    	List<String> vrfClause = new ArrayList<String>();
    	 
    	if(map != null && !map.isEmpty()){
            for(String vrfLabel : map.keySet()){
            	
            	List<VRFDetails> vrfDetails = map.get(vrfLabel);
            	if(vrfDetails != null && !vrfDetails.isEmpty()){
            		for (VRFDetails vrfDetails2 : vrfDetails) {
            			// Uses String.contains on the whole clause text, not a comparison against
            			// each comma-separated id.
            			if(topologyInClauseIds.contains(String.valueOf(vrfDetails2.getDeviceLongIp()))){
            				StringBuffer clause = new StringBuffer("");
                			clause.append(vrfDetails2.getDeviceLongIp()).append(" as device, ").append(vrfDetails2.getVrf_id()).append(" as vrfId");
                			deviceId.add(vrfDetails2.getDeviceLongIp());
                			vrfClause.add(clause.toString());
            			}
            			
					}
            	}
            }
        }
        // deviceId is a set, so each matched device gets exactly one vrfId 0 row however many VRFs
        // it has.
        if (includeGlobalTraffic) {
			Iterator<Long> itr = deviceId.iterator();
			while (itr.hasNext()) {
				long ip = itr.next();
				StringBuffer clause = new StringBuffer("");
				clause.append(ip).append(" as device, ").append("0").append(" as vrfId");
				vrfClause.add(clause.toString());
			}
		}
    	
    	reportDAO.createVRFTable(vrfClause,reportId,vrfTable,batchInsertLimit,conn,databaseType);
    }

    /**
     * The infoMap value must be non-null; the caller checks before calling. Matching is
     * case-insensitive: Oracle gives 2, Sybase gives 3, and anything else gives 1.
     */
    private int getDatabaseType(HashMap<String, String> infoMap) {
        int databaseType = 1; // Mysql the default choice
        String databaseTypeString = infoMap.get("databaseType");
        if (databaseTypeString.equalsIgnoreCase("Oracle")) {
            databaseType = 2; // Oracle
        } else if (databaseTypeString.equalsIgnoreCase("Sybase")) {
            databaseType = 3; // Sybase
        }
        return databaseType;
    }

    /**
     * This function add all interfaces with given devices id according to DB type (Oracle and MySql)
     * 
     * @param interfaceIdList : given list of interface name
     * @param partialInClauseForInterfaces : Buffer Object which contain the clause part
     * @param dbType : Database type (Mysql, Oracle)
     */
	@Override
	public void prepareInterfaceClause(List<String> interfaceIdList, StringBuffer partialInClauseForInterfaces,
			String dbType) {
		// Entries A and B give Select A union Select B, with from dual after each when dbType
		// equals "Oracle". An empty or null list writes a -1 placeholder row without Select.
		if (interfaceIdList != null && !interfaceIdList.isEmpty()) {
        	int count = 0;
        	for(String interfaceClause : interfaceIdList) {
        		if( dbType.equals("Oracle")) {
        			partialInClauseForInterfaces.append("Select ").append(interfaceClause).append(" from dual");
        		} else {
        			partialInClauseForInterfaces.append("Select ").append(interfaceClause);
        		}
        		if( count != (interfaceIdList.size() - 1) ) {
        			partialInClauseForInterfaces.append(" union ");
        		}
        		count++;
        	}
        } else {
    		if( dbType.equals("Oracle")) {
    			partialInClauseForInterfaces.append("-1 as deviceId, -1 as interfaceId from dual");
    		} else {
    			partialInClauseForInterfaces.append("-1 as deviceId, -1 as interfaceId");
    		}
    	}
	}
 
    /**
     * Returns the httpSignatureString passed in when there are no protocol options or no
     * signatures; the caller passes an empty string. It also appends the ids of the selected
     * services in the default service tree to selectedServiceIdsForProtocolTab.
     */
    private String getHttpSignatureInClause(ReportInputParams input,
            StringBuffer selectedServiceIdsForProtocolTab,
            String httpSignatureString) {
        if (input.getProtocolOptions() != null) {
            logger.debug("handling protocol tab content");
            ProtocolOptions protocolTab = input.getProtocolOptions();
            // Protocol Tab Selection
            // For default services
            // Service Clause
            if (protocolTab.getDefaultServices() != null) {
                // The single root node is wrapped in a list so the recursive tree walk can start
                // from it.
                ServiceNode node = protocolTab.getDefaultServices();
                List<ServiceNode> seviceList = new ArrayList<ServiceNode>();
                seviceList.add(node);
                generateServiceSelection(seviceList, selectedServiceIdsForProtocolTab);
                logger.debug("service selection id = "+ selectedServiceIdsForProtocolTab.toString());
               
            }
            // For Related Http Signature 
            if (protocolTab.getHttpSignatures() != null && !protocolTab.getHttpSignatures().isEmpty()) {
            	
                StringBuffer httpsignatureInClause = new StringBuffer("");
                List<HTTPSignature> httpSignatures = protocolTab.getHttpSignatures();
                for (HTTPSignature httpSignature : httpSignatures) {
                    if (httpsignatureInClause.toString().equals("")) {
                        httpsignatureInClause.append(httpSignature.getId());
                    } else if (httpSignature.isSelected()) {
                        httpsignatureInClause.append(",").append(httpSignature.getId());
                    }
                }
                if( httpsignatureInClause.equals("")) {
                	httpSignatureString = "<> -1";
                } else {
                	// Signature ids are wrapped as IN (1,2) for $httpSignatureClause.
                	httpSignatureString = "IN (" + httpsignatureInClause.toString() + ")";
                }
                logger.debug("Http Signature clause = " + httpSignatureString);
            }
                
        }
        return httpSignatureString;
    }

    /**
     * Method used to set custom parameters in velocity context.
     * @param velocityContext {@link VelocityContext}
     * @param customparamList list {@link CustomParameter}
     * @throws SubscriberException 
     */
    @Override
    public void setAllCustomParamsInVelocityContext(VelocityContext velocityContext,
            List<CustomParameter> customparamList, int networkId, int userID)
            throws SubscriberException {
        // paramValues is rebuilt for every parameter. subscriberList carries a validated list from
        // a subscriber branch to the put below and is reset after use.
        StringBuffer paramValues = null;
        ArrayList subscriberList = null;

        for (CustomParameter customParameter : customparamList) {

            paramValues = new StringBuffer();

            if (customParameter.getSelectedValues() != null) {
                if (customParameter.getSelectedValues().length == 1) {

                    // For subscriber_contains, a blank single value is replaced with % in the
                    // parameter's own array. The value is then wrapped, so abc is checked as
                    // %abc%.
                    if (customParameter.getParamID().equalsIgnoreCase("subscriber_contains")) {
                        logger.debug("Checking subscriber visibility");
                        String subscriberValidation = "";
                        try {
                            // The user's visibility filter for the network. If the account is not
                            // found, it stays empty, which lets every filter pass.
                            subscriberValidation = accountService.getSubscriberFilter(userID,
                                    networkId);
                        } catch (AccountNotFoundException e) {
                            logger.error("Exception", e);
                        }
                        if (customParameter.getSelectedValues()[0] == null || customParameter.getSelectedValues()[0].toString().trim().length() == 0) {
                        	customParameter.getSelectedValues()[0] = "%";
                        }
                        subscriberList = validateSubscriberField("%" + customParameter.getSelectedValues()[0] + "%", subscriberValidation);
                    } else if (customParameter.getParamID().equalsIgnoreCase("subscriber")) {
                        logger.debug("Checking subscriber visibility");
                        String subscriberValidation = "";
                        try {
                            subscriberValidation = accountService.getSubscriberFilter(userID,
                                    networkId);
                        } catch (AccountNotFoundException e) {
                            logger.error("Exception", e);
                        }
                        subscriberList = validateSubscriberField(customParameter.getSelectedValues()[0], subscriberValidation);
                        /*
                         * For other parameters the value is set in the
                         * VelocityContext just as it is
                         */

                    } 
                    else if (customParameter.getSelectedValues()[0] == null) {
                        paramValues.append("");
                    } else if (!customParameter.getSelectedValues()[0].equals("null")) {
                        paramValues.append((customParameter.getSelectedValues()[0]));
                    }
                }

                else if (customParameter.getSelectedValues().length > 1) {
                    for (int i = 0; i < customParameter.getSelectedValues().length; i++) {
                        if (paramValues.toString().equals("")) {
                            paramValues.append((customParameter.getSelectedValues()[i]));
                        } else {
                            paramValues.append(",").append(
                                    (customParameter.getSelectedValues()[i]));
                        }
                    }
                }

                // A validated subscriber list goes into the context as a list; every other
                // parameter goes in as a string under its id.
                if (subscriberList!= null && subscriberList.size() > 0) {
                        velocityContext.put(customParameter.getParamID(),subscriberList);
                        subscriberList = null;
                } 
                else if (paramValues.toString().length() >=0) {
                    velocityContext.put(customParameter.getParamID(), paramValues.toString());
                }

            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("No custom parameter value present for  " + customParameter.getParamID());
                }
            }
        }
    }

    /**
     * Validates the subscriber filter against the user's subscriber visibility
     * and converts '*' wildcards to '%'.
     * 
     * @param subscriberFilter
     * @param subscriberValidation
     * @throws SubscriberException
     */
    private ArrayList<String> validateSubscriberField(String subscriberFilter, String subscriberValidation) throws SubscriberException {
        logger.debug("validateSubscriberField ");

        ArrayList<String> subscriberArray = new ArrayList<String>();

        // A null filter, or one that contains the text null anywhere, becomes empty.
        subscriberFilter = (subscriberFilter != null && !subscriberFilter.contains("null") ? subscriberFilter.trim() : "");

        // To check to select all subscriber check
        if((subscriberFilter.length() == 0 || subscriberFilter.equalsIgnoreCase("%")) && (subscriberValidation != null && subscriberValidation.length() >0)){
        	subscriberFilter = subscriberValidation;
        }
        
        boolean validEntry = false;

        // Each ;-separated part must pass validation or SubscriberException is thrown. Any *
        // becomes %, so ab*;cd gives [ab%, cd].
        if (subscriberFilter.indexOf(";") != -1) {
            String[] subscriberFilterArr = subscriberFilter.split(";");

            for (String filter : subscriberFilterArr) {
                validEntry = validateSubscriber(filter, subscriberValidation);
                if (!validEntry) {
                    throw new SubscriberException();
                }

                if (filter.indexOf("*") != -1) {
                    filter = filter.replaceAll("\\*", "%");
                }
                subscriberArray.add(filter);
            }
        } else {
            validEntry = validateSubscriber(subscriberFilter, subscriberValidation);
            if (!validEntry) {
                throw new SubscriberException();
            }

            // A single filter gets the same check and the same * to % rewrite.
            if (subscriberFilter.indexOf("*") != -1 || subscriberFilter.indexOf("%") != -1) {
                subscriberFilter = subscriberFilter.replaceAll("\\*", "%");
            }
            subscriberArray.add(subscriberFilter);
        }
        return subscriberArray;
    }

    /**
     * Checks the filter against the ';' separated validation patterns.
     * 
     * @param filter
     * @param subscriberValidation
     * @return true if no validation is configured or any pattern matches
     */
    private static boolean validateSubscriber(String filter, String subscriberValidation) {

        logger.debug("subscriberValidation [" + subscriberValidation + "]");
        logger.debug("filter [" + filter + "]");

        boolean isValid = true;
        Pattern pattern = null;
        Matcher matcher = null;

        // A null or blank validation string makes every filter valid.
        subscriberValidation = (subscriberValidation == null ? "" : subscriberValidation.trim());

        if (subscriberValidation.length() == 0) {
            isValid = true;
        }
        else {
            // Each ;-separated pattern is compiled as a regex after * becomes .*. The first one
            // that matches the whole filter returns true, so sub* accepts sub42 but not x-sub.
            String[] subArr = subscriberValidation.split(";");
            if (subArr != null) {
                for (String s : subArr) {

                    if (s.indexOf("*") != -1) {
                        s = s.replaceAll("\\*", ".*");
                    }

                    // Characters other than * keep their regex meaning, so a . in a pattern
                    // matches any character.
                    pattern = Pattern.compile(s);
                    matcher = pattern.matcher(filter);
                    isValid = matcher.matches();
                    if (isValid) {
                        return isValid;
                    }

                }
            }
        }
        return isValid;
    }

    /**
     * This method executes all the after queries as provided in the template
     * file
     * 
     * @param conn
     * @param velocityContext
     * @param engine
     * @param template
     * @param sw
     * @param afterQueries
     * @throws Exception
     * @throws IOException
     * @throws SQLException
     */
    private void executeAfterQueries(Connection conn, VelocityContext velocityContext, VelocityEngine engine, Template template, StringWriter sw,
    		List<Query> afterQueries)
            throws Exception, IOException, SQLException {

        // A null entry is skipped. The evaluated text is sent only when it has non-blank content.
        if (afterQueries != null) {
            for (Query query : afterQueries) {
                StringWriter afterQueryStringWriter = new StringWriter();
                if (query != null) {
                    // The macro file is merged into the shared writer before each query, so macros
                    // are defined before the query text is evaluated.
                    engine.mergeTemplate(template.getName(), "UTF-8", velocityContext, sw);
                    engine.evaluate(velocityContext, afterQueryStringWriter, "", query.getValue());
                    // isDML() is a Boolean. True sends the text through executeQuery with no
                    // in-memory entry; null or false sends it through executeSQL.
                    if (query != null && query.isDML() != null && query.isDML()) {
                        logger.debug("After Query = " + afterQueryStringWriter.toString().replaceAll("[\\t ]+", " "));
                        if (afterQueryStringWriter.toString() != null && afterQueryStringWriter.toString().trim().length() > 0) {
                            reportDAO.executeQuery(conn, afterQueryStringWriter.toString(), null);
                        }
                    } else {
                        logger.debug("After Query = " + afterQueryStringWriter.toString().replaceAll("[\\t ]+", " "));
                        if (afterQueryStringWriter.toString() != null && afterQueryStringWriter.toString().trim().length() > 0) {
                            reportDAO.executeSQL(conn, afterQueryStringWriter.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * This method will execute all the before queries defined in the template
     * file
     * 
     * @param conn
     *            {@link Connection}
     * @param reportInfo
     *            {@link SubTopicDetails.Reports.Report}
     * @param velocityContext
     *            {@link VelocityContext}
     * @param engine
     *            {@link VelocityEngine}
     * @param template
     *            {@link Template}
     * @param sw
     *            {@link StringWriter}
     * @throws Exception
     * @throws IOException
     * @throws SQLException
     */
    private void executeBeforeQueries(Connection conn, SubTopicDetails.Reports.Report reportInfo,
            VelocityContext velocityContext, VelocityEngine engine,
            Template template, StringWriter sw)
            throws Exception, IOException, SQLException {
        logger.debug("Executing before queries");
        StringWriter beforeQueryWriter = null;
        // Callers must make sure getSql().getBefore() is non-null; prepareReportQuery checks this
        // before calling.
        List<Query> beforeQueryList = reportInfo.getSql().getBefore()
                .getQuery();
        if (beforeQueryList != null) {
            for (Query query : beforeQueryList) {
                beforeQueryWriter = new StringWriter();
                if (query != null) {
                    // Same per-query order as the after queries: merge the macro file, evaluate
                    // the query text, then route by the DML flag.
                    engine.mergeTemplate(template.getName(), "UTF-8",
                            velocityContext, sw);
                    engine.evaluate(velocityContext, beforeQueryWriter, "",
                            query.getValue());
                    logger.info("Before SQL String = "+ beforeQueryWriter.toString().replaceAll("[\\t ]+", " "));
                    if (query != null && query.isDML() != null
                            && query.isDML()) {
                        if (beforeQueryWriter.toString() != null
                                && beforeQueryWriter.toString().trim().length() > 0) {
                            reportDAO.executeQuery(conn,
                                    beforeQueryWriter.toString(), null);
                        }
                    } else {
                        if (beforeQueryWriter.toString() != null
                                && beforeQueryWriter.toString().trim().length() > 0) {
                            reportDAO.executeSQL(conn,
                                    beforeQueryWriter.toString());
                        }
                    }
                }
            }
        }
        logger.debug("All before queries executed");
    }

    /**
     * This method iterates on package ids selected and creates the selected
     * package id list and the package IN clause.
     * 
     * @param input
     *            {@link ReportInputParams}
     * @param selectedPackageIds,
     *            {@link String}
     * @param selectedPackagesInClause,
     *            {@link String}
     * @param networkService,
     *            {@link INetworkService}
     * @param networkId,
     *            {@link String}
     * @throws ReportExecutionException
     */
    private void generatepackageInClauseIds(ReportInputParams input, StringBuffer selectedPackageIds, 
    		StringBuffer selectedPackagesInClause, INetworkService networkService, int networkId) throws ReportExecutionException {

    	// Only packages marked selected count, in list order. Selecting 3 and 7 gives 3,7 in the
    	// id buffer and IN (3,7 in the clause buffer; the caller adds the parenthesis.
    	if (input.getPackages() != null) {

    		List<com.cisco.insight.webentities.Package> packages = input.getPackages();
    		com.cisco.insight.webentities.Package package1 = null;
    		for (Iterator<com.cisco.insight.webentities.Package> iterator = packages.iterator(); iterator.hasNext();) {
    			package1 = iterator.next();
    			if (package1.isSelected()) {
    				if (selectedPackageIds.toString().equals("")) {
    					selectedPackageIds.append(package1.getPackageID());
    				} else {
    					selectedPackageIds.append(",").append(package1.getPackageID());
    				}

    				if (selectedPackagesInClause.length() == 0) {
    					selectedPackagesInClause.append("IN (");
    					selectedPackagesInClause.append(package1.getPackageID());
    				} else {
    					selectedPackagesInClause.append(",");
    					selectedPackagesInClause.append(package1.getPackageID());
    				}

    				logger.debug(selectedPackagesInClause.toString()
    						+ "::::::::Package ID:::::::::");

    			}
    			logger.debug(selectedPackagesInClause.toString() + "::::::::Package ID String:::::::::");
    		}
    	}
    }

    /**
     * This method returns the total count of Packages present for the Network ID
     * 
     * @param networkService,
     *            {@link INetworkService}
     * @param networkId,
     *            {@link int}
     * @return packageCounterMap,{@link HashMap<Integer, Integer>}
     * @throws ReportExecutionException
     */
    @Override
    public HashMap<Integer, Integer> getPackageCounter(INetworkService networkService, int networkId) throws ReportExecutionException {
    	logger.debug("getPackageCounter()");
        // The empty map is replaced by the service's result. NetworkNotFoundException and
        // PackageException are both wrapped as ReportExecutionException.
        HashMap<Integer, Integer> packageCounterMap = new HashMap<Integer, Integer>();
        try {
            packageCounterMap = networkService.getNetworkPackageCounters(networkId);
        } catch (NetworkNotFoundException e) {
        	logger.error("Error while fetching packages counters ", e);
        	throw new ReportExecutionException(e);
		} catch (PackageException e) {
			logger.error("Error while fetching packages counters ", e);
        	throw new ReportExecutionException(e);
		}
        return packageCounterMap;
    }

    /**
     * Method used to prepare Zone clause IN
     * @param input
     * @param networkService
     * @param networkId
     * @return String {@link String}
     * @throws ReportExecutionException
     */
    private String generateZoneInClauseIds(ReportInputParams input, INetworkService networkService, int networkId) throws ReportExecutionException {

        String zoneInClauseIds = "";

        // Zone counters are fetched only when the input has zones. dataBO turns the selection and
        // the counters into the id list.
        if (input.getZones() != null && !input.getZones().isEmpty()) {
            /*
             * Get The Zone Counter for the network
             */
            HashMap<Integer, Integer> zoneCounterMap = getZoneCounter(networkService, networkId);
            zoneInClauseIds = dataBO.generateZoneInClauseIds(input.getZones(), zoneCounterMap,false);
        }
        // No ids give <> -1 and leave ZoneIds unchanged. Ids 2,5 give  IN (2,5) and store 2,5 in
        // ZoneIds.
        if (zoneInClauseIds.equals("")) {
            zoneInClauseIds = "<> -1";
        } else {
        	ZoneIds = zoneInClauseIds;
            zoneInClauseIds = " IN (" + zoneInClauseIds + ")";
        }
        return zoneInClauseIds;
    }

    /**
     * This method gets the total count of Zones present in the network
     * 
     * @param networkService
     *            {@link INetworkService}
     * @param networkId
     *            {@link int}
     * @return zoneCounterMap ,{@link HashMap<Integer, Integer>}
     * @throws ReportExecutionException
     */
    @Override
    public HashMap<Integer, Integer> getZoneCounter(INetworkService networkService, int networkId) throws ReportExecutionException {
    	logger.debug("getZoneCounter()");
        // The empty map is replaced by the service's counters. NetworkNotFoundException and
        // ZoneException are both wrapped as ReportExecutionException.
        HashMap<Integer, Integer> zoneCounterMap = new HashMap<Integer, Integer>();
        try {
            zoneCounterMap = networkService.getNetworkZoneCounters(networkId);
        } catch (NetworkNotFoundException e) {
        	logger.error("Error while fetching zone counters ", e);
        	throw new ReportExecutionException(e);
		} catch (ZoneException e) {
			logger.error("Error while fetching zone counters ", e);
        	throw new ReportExecutionException(e);
		}
        return zoneCounterMap;
    }

    /**
     * This method iterates on service nodes tree. And creates IN clause for
     * selected services.
     * 
     * @param serviceNode
     *            {@link List<ServiceNode>}
     * @param serviceSelection
     *            {@link String}
     * @return serviceSelection
     */
    private String generateServiceSelection(List<ServiceNode> serviceNode, StringBuffer serviceSelection) {

        // Depth-first, with a node before its children, and children visited whether or not the
        // parent is selected. Root A, selected, with children B, selected, and C gives A,B.
        if (serviceNode != null) {
            for (ServiceNode serviceNode2 : serviceNode) {
                if (serviceNode2.isSelected()) {

                    if (serviceSelection.toString().equals("")) {
                        serviceSelection.append(serviceNode2.getServiceID());
                    } else {
                        serviceSelection.append(",").append(serviceNode2.getServiceID());
                    }
                }
                if (serviceNode2.getChildren() != null && !serviceNode2.getChildren().isEmpty()) {
                    generateServiceSelection(serviceNode2.getChildren(), serviceSelection);
                }
            }
        }
        return serviceSelection.toString();
    }

    /**
     * Fills vc for a related report from a RelatedReportInputParams, merges the macro file and
     * registers converters, but creates no tables and runs no SQL. Service, topology, link,
     * protocol-service and zone clauses are set to empty strings. Unlike prepareReportQuery, it
     * leaves reportId as given and ignores the device family for the divisors.
     */
    @Override
	public void prepareRelatedReportQuery(RelatedReportInputParams input,
			Connection conn, SubTopicDetails.Reports.Report reportInfo, String macroFilePath,
			VelocityContext vc, VelocityEngine engine,
			ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap, HashMap<String, String> infoMap,
			int userId) throws ResourceNotFoundException,
			ParseErrorException, Exception {

        double divide = 1.0;
        int division = 1;
        long startTime = 0;
        long endTime = 0;
        long avgByHr = 1;
        String durationString = "";
        String configuredduration="";
        String direction = "(UPSTREAM_VOLUME+DOWNSTREAM_VOLUME)";
        StringBuffer selectedPackageIds = new StringBuffer("");
        StringBuffer selectedPackagesInClause = new StringBuffer("");

        String units = "";

        String aggregation = "";
        // The limit defaults to 0 here rather than to an empty string.
        String numToLimit = "0";
        String consumption = "CONSUMPTION";
        String rankbyMetric = "";
        String rankbyAsMetric = "";
        String domainToShow = "";
        String domainToShow2 = "";
        String domainToShow3 = "";
        StringBuffer domainList = new StringBuffer("");

        Timestamp startTimestamp = null;
        Timestamp endTimestamp = null;
        Timestamp specificTime = null;
        int allTopperMetricSelected = 2;

        String subscriberIds = "";
        String showOtherConsumptions = "false";

        String numberOfTopsToShow = "";

        String webMetricColumn = "";
        String webAsMetric = "";
        String port = "";
        String yAxisColumnName = "";

        StringBuffer selectedServiceIdsForProtocolTab = new StringBuffer("");
        String httpSignatureString = "";
        int voipDivision = 1;

        int tableID = -1;
        StringBuffer before_tmp_table = new StringBuffer("before_tmp_table");

        // Scan report static values
        String popularWebMetric = "";
        String metricSelected = "Malicious_sessions";
        String partialInClauseForProtocols = "";
        int attackType = 1;
        String detectedIPSideMulti = "";
        String unitDivision = "";

        String jitterTrafficAs = "";
        String jitterTrafficColumn = "";

        String allPacketLostdirections = "";
        
        String dir_payload_type = "";
        
        logger.debug("******* entered prepareReportquery *****");

        String subscriberClause = "";
        long requestID = System.currentTimeMillis();
        before_tmp_table.append(requestID);
        StringBuffer packages = new StringBuffer("");
        String metricsum = "";
        StringBuffer voipServices = new StringBuffer("");

        String bothTrafficQuery = "";
        String bothTrafficConditions = "";
        StringBuffer codecsClause = new StringBuffer("");
        
        String aggregationPeriod="";
        String granularity = "";
        List<CustomParameter> customparamList = input.getCustomParameters();
        logger.debug("Custom Parameter List = " + customparamList);

        if (reportInfo != null && reportInfo.getReportingColumns() != null&& 
        		reportInfo.getReportingColumns().getYAxisColumn() != null) {
            yAxisColumnName = reportInfo.getReportingColumns().getYAxisColumn().getContent();
        }
        
        int reportId = input.getReportID();
        logger.debug("existing reportId = " + reportId);
        
        String deviceFamily = "SCE";
        if( null != infoMap && 
        		infoMap.containsKey("deviceFamily") && 
        		infoMap.get("deviceFamily").equalsIgnoreCase("ASR1K") ) {
        	deviceFamily = "ASR1K";
        }

        // Iterate on Custom Parameters and set values from UI to proper
        // fields
        if (customparamList != null) {
        	int j= -1;
            for (CustomParameter customParameter : customparamList) {
            	j++;
                String[] value = customParameter.getSelectedValues();

                if(value == null) {
            		logger.info("No Selection found for custom parameter :" + customParameter.getParamID());
            		continue;
            	}
            	
            	if(value.length == 0) {
            		logger.info("No Selection found for custom parameter :" + customParameter.getParamID());
            		continue;
            	}
            	
                // Same divisors as the default family in prepareReportQuery. The giga branch here
                // also sets division to 1024*1024.
                if (customParameter.getParamID().equals(UNIT_METRIC)) {
                    if (value[0].equals(MBPS)) {
                    	// MBPS to bits conversion
                        divide = (1000 * 1000) / 1024f;
                        units = value[0];
                        // MB to Bytes conversion
                        division = (1024 * 1);
                    } else if (value[0].equals(KBPS)) {
                    	// KBPS to bits conversion
                        divide = 1000 / 1024f;
                        units = value[0];
                        
                    } else {
                    	// GBPS to bits conversion
                        divide = (1000 * 1000 * 1000) / 1024f;
                        units = value[0];
                        division = (1024 * 1024);
                    }

                } else if (customParameter.getParamID().equals(ALL_UNITS) || customParameter.getParamID().equals(UNITS)) {
                    // For Util and All Reports as the unit selection values are
                    // different
                    if (value[0].equals(L3MBYTES)) {
                        unitDivision = "(" + 1024 + "*" + 1024 + ")";
                        units = value[0];
                        voipDivision = 1024;
                    } else if (value[0].equals(L3KBYTES)) {
                        unitDivision = "1024";
                        units = value[0];
                    } else if (value[0].equals("Hits")) {
                        unitDivision = "1";
                        units = value[0];
                    }
                } else if (customParameter.getParamID().equals(TRAFFIC_DIRECTION)) {
                    if (value[0].equals(UP_AGGREGATION)) {
                        direction = UPSTREAM_VOLUME;
                        yAxisColumnName = UP_STREAM + yAxisColumnName;
                    } else if (value[0].equals(DOWN_AGGREGATION)) {
                        direction = DOWNSTREAM_VOLUME;
                        yAxisColumnName = DOWNSTREAM + yAxisColumnName;
                    } else if (value[0].equals(AGGREGATED)) {
                        direction = "(UPSTREAM_VOLUME+DOWNSTREAM_VOLUME)";
                        yAxisColumnName = BOTH + yAxisColumnName;
                    }
                } else if (customParameter.getParamID().equals(ALL_TOPPER_METRIC)) {
                    if (value[0].equals(ALL_TOPPER_METRIC_UPSTREAM_VOLUME)) {
                        allTopperMetricSelected = 0;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_DOWNSTREAM_VOLUME)) {
                        allTopperMetricSelected = 1;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_BOTH_DIRECTIONS_VOLUME)) {
                        allTopperMetricSelected = 2;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_AGGREGATED_SESSION)) {
                        // Both session and duration metrics also reset division to 1 here.
                        allTopperMetricSelected = 3;
                        voipDivision = 1; // 1024 is not added
                        division = 1;
                    } else if (value[0].equals(ALL_TOPPER_METRIC_AGGREGATED_DURATION_MINUTES)) {
                        allTopperMetricSelected = 4;
                        voipDivision = 1; // 1024 is not added
                        division = 1; // 1024 is not added
                        consumption = "Floor(CONSUMPTION/60)";
                    }
                }

                else if (customParameter.getParamID().equals(SUBSCRIBER_CONTAINS)) {
                    if (value[0] != null && value[0].trim().length() > 0) {
                        subscriberIds = "and SUBSCRIBER_ID like '%" + value[0] + "%'";
                        subscriberClause = "and SUBSCRIBER_ID = '%" + value[0] + "%'";
                    }
                } 

                else if (customParameter.getParamID().equals(SHOW_OTHER_CONSUMPTIONS)) {
                    showOtherConsumptions = value[0];
                } else if (customParameter.getParamID().equals(LIMIT_NUMBER)) {
                    numToLimit = value[0];
                } else if (customParameter.getParamID().equals(RANK_BY)) {
                    if (value[0].equals(HITS)) {
                        rankbyMetric = HITS_RANK;
                        rankbyAsMetric = HITS_RANK_SHOW;
                    } else if (value[0].equals(MAX_HOURLY_UNIQUE_VISITORS)) {
                        rankbyMetric = UNIQUE_VISITORS_RANK;
                        rankbyAsMetric = UNIQUE_VISITORS_RANK_SHOW;
                    } else if (value[0].equals(VOLUME)) {
                        rankbyMetric = VOLUME_RANK;
                        rankbyAsMetric = VOLUME_RANK_SHOW;
                    }
                } else if (customParameter.getParamID().equals(WEB_METRIC)) {
                    if (value[0].equals(HITS)) {
                        webMetricColumn = HITS_WEB;
                        webAsMetric = HITS;
                    } else if (value[0].equals(MAX_HOURLY_UNIQUE_VISITORS) ) {
                        webMetricColumn = UNIQUE_VISITORS_WEB;
                        webAsMetric = WEB_UNIQUE_VISITORS_SHOW;
                    }
                }
                else if (customParameter.getParamID().equals(DOMAIN_TO_SHOW)) {
                    domainToShow = value[0];
                } else if (customParameter.getParamID().equals(DOMAIN_TO_SHOW_TWO)) {
                    domainToShow2 = value[0];
                } else if (customParameter.getParamID().equals(DOMAIN_TO_SHOW_THREE)) {
                    domainToShow3 = value[0];
                }
                else if (customParameter.getParamID().equals(NUMBER_OF_TOPS_TO_SHOW)) {
                    numberOfTopsToShow = value[0];
                }

                else if (customParameter.getParamID().equals(PORT)) {
                    port = value[0];
                } else if (customParameter.getParamID().equals(METRIC)) {
                    if (value[0].equals(METRIC_DURATION)) {
                        metricSelected = METRIC_DURATION;
                    } else if (value[0].equals(METRIC_ATTACKS)) {
                        metricSelected = METRIC_ATTACKS;
                    } else if (value[0].equals(METRIC_MALICIOUS_SESSIONS)) {
                        metricSelected = METRIC_MALICIOUS_SESSIONS;
                    }
                } else if (customParameter.getParamID().equals(PROTOCOLS)) {
                    if (value != null) {
                        StringBuffer partialInClauseForProtocolBuffer = new StringBuffer("");
                        for (int i = 0; i < value.length; i++) {
                            if (value[i] == null || value[i].trim().length() <= 0) {
                                continue;
                            }
                            partialInClauseForProtocolBuffer.append(value[i]).append(",");
                        }
                        
                        partialInClauseForProtocols = partialInClauseForProtocolBuffer.toString().substring(0, partialInClauseForProtocolBuffer.toString().lastIndexOf(","));
                    
                    }
                } else if (customParameter.getParamID().equals(DETECTED_IP_SIDE_MULTI)) {
                	if (value != null) {
                        StringBuffer detectedIPSideMultiBuffer = new StringBuffer("");
                        for (int i = 0; i < value.length; i++) {
                            if (value[i] == null || value[i].trim().length() <= 0) {
                                continue;
                            }
                            detectedIPSideMultiBuffer.append(value[i]).append(",");
                        }
                        
                        detectedIPSideMulti = detectedIPSideMultiBuffer.toString().substring(0, detectedIPSideMultiBuffer.toString().lastIndexOf(","));
                     
                    }
                } else if (customParameter.getParamID().equals(ATTACK_TYPE)) {
                    if (value[0].equals(ATTACK_TYPE_DOS)) {
                        attackType = 2;
                    } else if (value[0].equals(ATTACK_TYPE_SCAN)) {
                        attackType = 1;
                    } else if (value[0].equals(ATTACK_TYPE_DDOS)) {
                        attackType = 0;
                    }
                } else if (customParameter.getParamID().equals(POPULAR_WEB_METRIC)) {
                    if (value[0].equals(HITS)) {
                        popularWebMetric = HITS_RANK;
                    }
                } else if (customParameter.getParamID().equals(ALL_METRIC)) {
                    if (value[0].equals(ALL_METRIC_BOTH_DIRECTIONS_VOLUME)) {
                        metricsum = UPSTREAM_VOLUME + "+" + DOWNSTREAM_VOLUME;
                    } else if (value[0].equals(ALL_METRIC_UPSTREAM_VOLUME)) {
                        metricsum = UPSTREAM_VOLUME;
                    } else if (value[0].equals(ALL_METRIC_DOWNSTREAM_VOLUME)) {
                        metricsum = DOWNSTREAM_VOLUME;
                    } else if (value[0].equals(ALL_METRIC_HITS_COUNT)) {
                        metricsum = ALL_METRIC_HIT_COUNT;
                    }
                } else if (customParameter.getParamID().equals(JITTER_TRAFFIC_DIRECTION) || customParameter.getParamID().equals(JITTER_MULTI_TRAFFIC_DIRECTION)) {

                    if (value[0].equals("Upstream")) {
                        jitterTrafficColumn = UPSTREAM_JITTER;
                        jitterTrafficAs = UPSTREAM_AVG_JITTER;
                        // For packet lost columns
                        allPacketLostdirections = UPSTREAM_PACKET_LOSS;
                        dir_payload_type = UPSTREAM_PAYLOAD_TYPE;
                        
                    } else if (value[0].equals("Downstream")) {
                        jitterTrafficColumn = DOWNSTREAM_JITTER;
                        jitterTrafficAs = DOWNSTREAM_AVG_JITTER;
                        
                        // For packet lost columns
                        allPacketLostdirections = DOWNSTREAM_PACKET_LOSS;
                        dir_payload_type = DOWNSTREAM_PAYLOAD_TYPE;
                        
                    }
                }else if (customParameter.getParamID().equals(CODEC) ) {
                	
                    for (String val : value) {
                    	codecsClause.append("IN (");
                    	if(codecsClause.equals("")) {
                    		codecsClause.append(val);
                    	}
                    	else {
                    	    codecsClause.append(",").append(val);
                    	}
                    }
                    codecsClause.append(")");
                    
                }
            }
        }
        logger.debug("******* out of custom parameter setting *****");
        domainList.append("'");
        domainList.append(domainToShow);
        domainList.append("'");

        if (domainToShow2 != null && !domainToShow2.equals("")) {
            domainList.append(",");
            domainList.append("'");
            domainList.append(domainToShow2);
            domainList.append("'");
        }
        if (domainToShow3 != null && !domainToShow3.equals("")) {
            domainList.append(",");
            domainList.append("'");
            domainList.append(domainToShow3);
            domainList.append("'");
        }

        // The raw dates are used without the GMT round trip. 1500000000000, 13 digits, becomes
        // 1500000000 seconds, while the Timestamps read the raw value as milliseconds.
        DurationFilter duration = input.getDuration();
        if (duration != null) {
            String date = String.valueOf(duration.getStartDate());
            if (date.length() > 10)
                // It is in milliseconds need to convert them to seconds
                startTime = duration.getStartDate() / 1000;
            else
                startTime = duration.getStartDate();

            startTimestamp = new Timestamp(duration.getStartDate());

            String endDate = String.valueOf(duration.getEndDate());
            if (endDate.length() > 10)
                endTime = duration.getEndDate() / 1000;
            else
                endTime = duration.getEndDate();

            endTimestamp = new Timestamp(duration.getEndDate());
            specificTime = new Timestamp(duration.getEndDate());

            aggregation = duration.getAggregation();
            // aggregationPeriod carries a text label for each option. Daily and weekly use the
            // DURATION column for durationString instead of the bucket length.
            if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.NONE.getStringValue())) {
                avgByHr = 10;
                durationString = "DURATION";
                aggregationPeriod = "none";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.HOURLY.getStringValue())) {
                avgByHr = 3600;
                durationString = "3600";
                tableID = 0;
                aggregationPeriod = "hourly";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.DAILY.getStringValue())) {
                avgByHr = 86400;
                durationString = "DURATION";
                tableID = 1;
                aggregationPeriod = "daily";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.WEEKLY.getStringValue())) {
                avgByHr = 604800;
                durationString = "DURATION";
                aggregationPeriod = "weekly";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue())) {
                avgByHr = 7200;
                durationString = "7200";
                aggregationPeriod = "2 hours";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.HALF.getStringValue())) {
                avgByHr = 1800;
                durationString = "1800";
                aggregationPeriod = "half";
            } else if (duration.getAggregation().equalsIgnoreCase(DurationFilter.AggregationOptions.QUARTER.getStringValue())) {
                avgByHr = 900;
                durationString = "900";
                aggregationPeriod = "quaterly";

            }
        }

        // As in prepareReportQuery, reportInfo must be non-null and only the first main query is
        // read.
        String sqlString = "";
        	if (reportInfo.getSql() != null && reportInfo.getSql().getMain() != null) {
        		sqlString = reportInfo.getSql().getMain().getQuery().get(0).getValue();
        	}

        	sqlString = sqlString.replaceAll("\n", "");

        	if (sqlString != null) {
        		logger.debug("Adding parameters to context");
        		vc.put("tools", velocityTools);
        		vc.put("converters", new HashMap<>());
        		vc.put("outputs", new HashMap<>());

        		// startTime and endTime go into the context as longs here, not as strings.
        		vc.put("divide", divide);
        		vc.put("startTime", startTime);
        		vc.put("endTime", endTime);
        		vc.put("avgByHr", avgByHr);
        		vc.put("durationString", durationString);
        		vc.put("direction", direction);
        		vc.put("selectedPackageIds", selectedPackageIds.toString());
        		// Empty clauses so templates shared with the main report still find these keys.
        		vc.put("serviceInClauseIds", "");
        		vc.put("partialClause", "");
        		vc.put("selectedPhysicalLinks", "");
        		vc.put("units", units);
        		vc.put("division", division);
        		vc.put("aggregation", aggregation);
        		vc.put("subscriberIds", subscriberIds);
        		// DHCP Report filters
        		vc.put("filterToSubUsage", "SUBS_USG_CNT_ID=");

        		vc.put("selectedPhysicalLinks", "");
        		vc.put("division", division);
        		vc.put("subscriberIds", subscriberIds);
        		vc.put("numtolimit", numToLimit);
        		vc.put("allTopperMetricSelected", allTopperMetricSelected);
        		vc.put("consumption", consumption);
        		vc.put("specificTime", specificTime);
        		vc.put("showOtherConsumptions", showOtherConsumptions);

        		vc.put("rankbyMetric", rankbyMetric);
        		vc.put("rankbyAsMetric", rankbyAsMetric);

        		vc.put("domainList", domainList);

        		vc.put("startTimestamp", startTimestamp);
        		vc.put("endTimestamp", endTimestamp);

        		vc.put("requestId", requestID);

        		vc.put("numberOfTopsToShow", numberOfTopsToShow);
        		vc.put("selectedPackagesInClause", selectedPackagesInClause);
        		vc.put("webMetricColumn", webMetricColumn);
        		vc.put("webAsMetric", webAsMetric);
        		vc.put("port", port);

        		vc.put("yAxisColumnName", yAxisColumnName);

        		vc.put("selectedServiceIdsForProtocolTab", selectedServiceIdsForProtocolTab.toString());
        		

        		vc.put("", yAxisColumnName);
        		vc.put("voipDivision", voipDivision);
        		vc.put("tableID", tableID);
        		// Table Name
        		vc.put("before_tmp_table", before_tmp_table);

        		vc.put("metricSelected", metricSelected);
        		vc.put("partialServiceInClauseForProtocols", "");
        		vc.put("attackType", attackType);
        		vc.put("detectedIPSideMulti", detectedIPSideMulti);
        		vc.put("popularWebMetric", popularWebMetric);
        		vc.put("partialInClauseForProtocols", partialInClauseForProtocols);
        		// For unit division
        		vc.put("unitDivision", unitDivision);
        		vc.put("jitterTrafficAs", jitterTrafficAs);
        		vc.put("jitterTrafficColumn", jitterTrafficColumn);
        		// For packet lost columns
        		vc.put("allPacketLostdirections", allPacketLostdirections);
        		vc.put("dirPayloadType", dir_payload_type);
        		vc.put("subscriberClause", subscriberClause);
        		vc.put("packages", packages);
        		vc.put("metricsum", metricsum);
        		vc.put("voipServices", voipServices);
        		vc.put("bothTrafficQuery", bothTrafficQuery);
        		vc.put("bothTrafficConditions", bothTrafficConditions);

        		// Replace clause for http signature selection if selected
        		vc.put("httpSignatureClause", httpSignatureString);
        		vc.put("aggregationPeriod", aggregationPeriod);
        		vc.put("t", vc.get("tools")); 
        		vc.put("o", vc.get("outputs")); 
        		vc.put("c", vc.get("converters"));
        		// Add codecs clause
        		vc.put("codecsClause", codecsClause);
        		vc.put("deviceFamily",deviceFamily);
        		logger.info("Request ID " + requestID + "   Inside Related Report Query");
        		
        		// default granularity is category in case not set
                if ( input.getApplicationTabDetails() != null) {
                	if(input.getApplicationTabDetails().getGranularity() != null && 
                			!input.getApplicationTabDetails().getGranularity().equals("")) {
                		granularity = input.getApplicationTabDetails().getGranularity();
                	} else {
                		granularity = "category";
                	}
        		}
                vc.put("granularity", getMinimumGranularity(granularity));
                
                // infoMap is checked for null here but is read before this, in the device family
                // test, only when non-null.
                String dbType = "MySql";
                if (infoMap != null) {
                    if (infoMap.containsKey("databaseType")) dbType = infoMap.get("databaseType");
                    if (infoMap.containsKey("masterDeviceId")) vc.put("masterDeviceId", infoMap.get("masterDeviceId"));
                    if (infoMap.containsKey("masterDeviceIP")) vc.put("masterDeviceIP", infoMap.get("masterDeviceIP"));
                    if (infoMap.containsKey("remoteDbId")) vc.put("remoteDbId", infoMap.get("remoteDbId"));
                    if (infoMap.containsKey("serviceTreeID")) vc.put("serviceTreeID", infoMap.get("serviceTreeID"));
                }
                vc.put("db", dbType);
                vc.put("partialZoneClauseId", "");
                logger.debug("setting all custom parameters to context");
                // Custom parameters are put before the merge, so the raw values replace same-named
                // computed keys.
                if (customparamList != null) {
                	setAllCustomParamsInVelocityContext(vc, customparamList, input.getNetworkID(), userId);
                }
        		logger.debug("loading template file"+ macroFilePath);
        		Template template = engine.getTemplate(macroFilePath);
        		StringWriter sw = new StringWriter();
        		engine.mergeTemplate(template.getName(), "UTF-8", vc, sw);

        		Map<Integer, IConverter> converters = null;
        		String toParse = null;

        		// getSql().getMain() must be non-null. The convert script fills the $c map that is
        		// read below.
        		if (reportInfo.getSql().getMain().getConvert() != null) {
        			toParse = reportInfo.getSql().getMain().getConvert().getValue();
        			if (toParse.length() > 0) {
        				engine.evaluate(vc, sw, template.getName(), toParse);
        			}
        		}

        		Object convObj = vc.get("c");
        		if (convObj instanceof Map)
        			converters = (Map<Integer, IConverter>) convObj;

        		if (converters != null && converters.size() > 0) {
        			logger.info("Converter Map found for report id {" + reportInfo.getId() + "} converter size {" + converters.size() + "}");
        			converterMap.put(new Integer(input.getReportID()), converters);
        		}

        	}
        logger.debug("Exiting prepareReportQuery Related");
	}

    public IReportDAO getReportDAO() {
        return reportDAO;
    }

    public void setReportDAO(IReportDAO reportDAO) {
        this.reportDAO = reportDAO;
    }

    public ITempReportTableDAO getTempReportTableDAO() {
        return tempReportTableDAO;
    }

    public void setTempReportTableDAO(ITempReportTableDAO tempReportTableDAO) {
        this.tempReportTableDAO = tempReportTableDAO;
    }

    public VelocityTools getVelocityTools() {
        return velocityTools;
    }

    public void setVelocityTools(VelocityTools velocityTools) {
        this.velocityTools = velocityTools;
    }

    public ISequenceGeneratorDAO getSequenceGeneratorDAO() {
        return sequenceGeneratorDAO;
    }

    public void setSequenceGeneratorDAO(ISequenceGeneratorDAO sequenceGeneratorDAO) {
        this.sequenceGeneratorDAO = sequenceGeneratorDAO;
    }


	public IPrepareReportQueryDataBO getDataBO() {
		return dataBO;
	}

	public void setDataBO(IPrepareReportQueryDataBO dataBO) {
		this.dataBO = dataBO;
	}

	@Override
	public void dropApplicationTable(Connection conn, int reportId, int dbType) {
		// The int database type codes produced by getDatabaseType are 1, 2 and 3. These drop
		// methods take the same report id that names the temp tables in prepareReportQuery.
		reportDAO.dropApplicationTable(conn,reportId,dbType);
	}

	@Override
	public void dropInterfaceTable(Connection con,int reportID,int dbType) {
		reportDAO.dropInterfaceTable(con,reportID,dbType);
	}
	
	@Override
	public void dropVrfTable(Connection con,int reportID,int dbType) {
		reportDAO.dropVrfTable(con, reportID, dbType);
	}
	

	/**
	 * Evaluates the converter script of the main query and registers the
	 * resulting converters for the report.
	 * @param converterMap - {@link ConcurrentMap}
	 * @param convert - {@link SubTopicDetails.Reports.Report.Sql.Main.Convert}
	 * @param macroFilePath - {@link String}
	 * @param vc - {@link VelocityContext}
	 * @param engine - {@link VelocityEngine}
	 * @param reportInfo - {@link SubTopicDetails.Reports.Report}
	 * @param reportId - report id
	 */
	@Override
	public void setConvertorMapInfo(ConcurrentMap<Integer, Map<Integer, IConverter>> converterMap, SubTopicDetails.Reports.Report.Sql.Main.Convert convert, String macroFilePath, VelocityContext vc, VelocityEngine engine, SubTopicDetails.Reports.Report reportInfo,int reportId) {
		// Puts fresh t, c and o objects into vc so the converter script starts from an empty $c
		// map. The longer names tools and converters are not set here.
		logger.debug("setConvertorMapInfo() reportId ["+reportId+"]");
        vc.put("t", velocityTools);
        vc.put("c", new HashMap<String, Object>());
        vc.put("o", new HashMap<String, Object>());
        String toParse = null;
        StringWriter sw = new StringWriter();
        // getSql().getMain() must be non-null here.
        if (reportInfo.getSql().getMain().getConvert() != null) {
            toParse = reportInfo.getSql().getMain().getConvert().getValue();
            if (toParse.length() > 0) {
                try {
					// An evaluation error is logged and not rethrown. Whatever the script put into
					// $c before failing is still registered.
					engine.evaluate(vc, sw, macroFilePath, toParse);
				} catch (Exception e) {
					logger.error("Exception",e);
				}
            }
        }
        Object convObj = vc.get("c");
        Map<Integer, IConverter> convertors = null;
        if (convObj instanceof Map)
            convertors = (Map<Integer, IConverter>) convObj;

        if (convertors != null && convertors.size() > 0) {
            logger.info("Convertor Map found for report id {" + reportInfo.getId() + "} converter size {" + convertors.size() + "}");
            converterMap.put(new Integer(reportId), convertors);
        }
	}

	 /**
    * Gives Minimum Available granularity of Application
    * 
    * @param granularityString
    * @return minimumGranularity
	 */
	@Override
	public String getMinimumGranularity(String granularityString) {
		
		// Example: application_group,application has application at offsets 0 and 18; the
		// difference is 18, so the result is application. Alone, application_group gives a
		// difference of 0 and returns application_group. sub_category is tested before category
		// because it contains it. The input must be non-null; empty gives application.
		int occuranceDifference = 0;
		
		occuranceDifference = granularityString.lastIndexOf("application") - granularityString.indexOf("application");
		
		String minimumGranularity = "";
		if(occuranceDifference > 0) {
			minimumGranularity = "application";
		} else if(granularityString.contains("application_group")) {
			minimumGranularity = "application_group";
		} else if(granularityString.contains("application")) {
			minimumGranularity = "application";
		} else if(granularityString.contains("sub_category")) {
			minimumGranularity = "sub_category";
		} else if(granularityString.contains("category")) {
			minimumGranularity = "category";
		} else {
			minimumGranularity = "application";
		}
		return minimumGranularity;
		
	}

    @Override
	public void dropVlinkTable(Connection con, int reportID, int dataBaseType) {
		reportDAO.dropVlinkTable(con, reportID, dataBaseType);
	}

	@Override
	public void dropServiceTable(Connection conn, int reportId, int dbType) {
		reportDAO.dropServiceTable(conn, reportId, dbType);
		
	}
	
	@Override
	public void dropPackageTable(Connection conn, int reportId, int dbType) {
		reportDAO.dropPackageTable(conn, reportId, dbType);
		
	}

	@Override
	public void dropZoneTable(Connection conn, int reportId, int dbType) {
		reportDAO.dropZoneTable(conn, reportId, dbType);
		
	}

	@Override
	public void dropDeviceTable(Connection conn, int reportId, int dbType) {
		reportDAO.dropDeviceTable(conn, reportId, dbType);
	}

	@Override
	public void dropLinkTable(Connection con, int reportID, int dataBaseType) {
		reportDAO.dropLinkTable(con, reportID, dataBaseType);
	}

	@Override
	public int getReportSelection(Connection con,ReportInputParams input,String serviceInClauseIds,String topologyInClauseIds) {
		// Recomputes the time window as prepareReportQuery does, then asks the DAO for a row count
		// in the table recorded in the in-memory entry. It returns 0 when no table name was stored
		// or the count query fails.
		int errorID = 0;
		long startTime = 0;
		long endTime = 0;
		logger.info("Validating selected inputs for report generation");
		DurationFilter duration = input.getDuration();
		if (duration != null) {
			
			
				// The rolling-window branch again writes the computed start back into the input's
				// filter.
				if((duration.getType() == DurationFilter.Type.RANGE.getIntValue()) 
						&& duration.isLastTimeSelected() && (duration.getLastExecutedTime() == 0)){
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					Date date = new Date();
				    String gmtDate = sdf.format(date.getTime());
				    try {
						date = sdf.parse(gmtDate);
					} catch (ParseException e) {
						logger.error("Exception",e);
					}
				    endTime = date.getTime();
				    
				    if(duration.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue())) {
				    	startTime = ((endTime/(1000)) - (duration.getLastTime()*24*60*60))*1000;
				    }
				    else if(duration.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue())) {
				    	startTime = ((endTime/(1000)) - (duration.getLastTime()*60*60))*1000;
				    }
				    else if(duration.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue())) {
				    	startTime = ((endTime/(1000)) - (duration.getLastTime()*7*24*60*60))*1000;
				    }
				    
				    duration.setStartDate(startTime);
				    if(String.valueOf(endTime).length() > 10)
	    				endTime = endTime / 1000;
				    
				    if(String.valueOf(startTime).length() > 10)
	    				startTime = startTime / 1000;
				}
				else{
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					String date = String.valueOf(duration.getStartDate());
					String gmtStartTime = sdf.format(duration.getStartDate());
					try {
						startTime =  sdf.parse(gmtStartTime).getTime();
					} catch (ParseException e) {
						logger.warn(e.getMessage());
					}
        			if(date.length() > 10)
        				startTime = startTime / 1000;
        		
        			String endDate = String.valueOf(duration.getEndDate());
        			String gmtEndTime = sdf.format(duration.getEndDate());
        			try {
						endTime = sdf.parse(gmtEndTime).getTime();
					} catch (ParseException e) {
						logger.warn(e.getMessage());
					}
        			if(endDate.length() > 10)
	    				endTime = endTime / 1000;
				}
		}
		// An entry for the input's report id must exist, with a non-null table name. The debug
		// timestamps come from what prepareReportQuery stored.
		ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(input.getReportID());
		String tableName = inMemoryMap.getTableName().trim();
		
		Timestamp startTimeStamp = inMemoryMap.getStartTimetoDebug();
		Timestamp endTimeStamp = inMemoryMap.getEndTimetoDebug();
		if(!tableName.equals("")){
    		
    		logger.debug(" Searching "+ tableName + " from service device mapping table");
    		
    		try {
    			// An SQLException is logged at debug level and errorID stays 0.
    			errorID = reportDAO.getReportCount(con, startTime, endTime, serviceInClauseIds,topologyInClauseIds,tableName,startTimeStamp, endTimeStamp);
			} catch (SQLException e) {
				logger.debug("Not able to retrieve data ",e);
			}
    		
    	} 
		return errorID;
	}

	
}
