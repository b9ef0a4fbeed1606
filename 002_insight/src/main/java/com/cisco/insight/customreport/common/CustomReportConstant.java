/*
 * Holds the shared string keys, file names, tab labels, IDs and SQL fragments for the custom
 * report code. Every field is static, so values are read from the class without an instance. The
 * ID constants drive report ID building in CustomParamUtil. The clause constants are pieces of
 * larger SQL text that callers join together.
 */
package com.cisco.insight.customreport.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomReportConstant {
    /*
     * Name of the properties file for custom reports
     */
    public static String CUSTOM_REPORT_TOPIC_NAME = "CustomReports";
    /*
     * Sample Template path which contains sample template
     */
    public static final String SAMPLE_TEMPLATE_PATH = "CustomReportTemplate.xml";
    /*
     * Key for device topology property file
     */
    public static final String DEVICETOPOLOGY = "deviceTypes";
    /*
     * Key for custom topology property file
     */
    public static final String CUSTOMTOPOLOGY = "customTopology";
    /*
     * Key for interface topology property file
     */
    public static final String INTERFACE = "interface";
    /*
     * Key for default service hierarchy property file
     */
    public static final String DEFAULT_SERVICES = "defaultHierarchy";
    /*
     * Key for custom service tree property file
     */
    public static final String CUSTOM_SERVICES = "customServiceTree";
    public static final String MULTIPLE_SERVICES = "servieCounter";
    public static final String CUSTOM_REPORT_MASTER_TOPIC = "CustomReports";
    /*
     * File extension 
     */
    public static final String TEMPLATE_EXTENSION = ".xml";
    public static final String DEFAULTLEADINGINPUT_ID = "dli";
    public static final String REPORTNAME_ID = "defRepName";
    public static final String CHARTTYPEOPTIONS_ID = "defRepName";
    public static final String APPLICABLELEADINGINPUTS_ID = "applicableLeadingInputs";
    public static final String DEFAULTVIEW_ID = "defaultView";
    /**
     * CustomParamUtil.generateCustomReportId maps exactly this sub-topic ID to DEFAULT_REPORT_ID.
     * Any other sub-topic builds CUSTOMREPORT_MASTER_ID plus the topic and sub-topic parts with
     * the dots dropped, e.g. topic "2.3" and sub-topic "2.3.1" give "100"+"23"+"231" = "10023231".
     */
    public static final String DEFAULT_SUBTOPIC_ID = "0.0.0";
    public static final String DEFAULT_REPORT_ID = "00000000";
    public static final String CUSTOMREPORT_MASTER_ID = "100";
    public static final String DEFAULT_VALUE = "default";
    /**
     * Only the reference is final: the list is a growable ArrayList, so an add or remove made by
     * any caller changes it for every other user.
     */
    public static final List<String> CALENDARCOLUMNLIST = new ArrayList<String>(Arrays.asList(new String[] {"END_TIME","TIME_STAMP"}));
    public static final String CATEGORY_COLUMN = "CATEGORY";
    public static final String NUMERIC_COLUMN = "NUMERIC";
    public static final String CALENDAR_COLUMN = "CALENDAR"; 
    public static final String DURATION_TAB = "Duration"; 
    public static final String TOPOLOGY_TAB = "Topology";
    public static final String SERVICE_TAB = "Services"; 
    public static final String VIEW_TAB = "View"; 
    public static final String PARAMETER_TAB = "Parameters";
    public static final String CUSTOM_REPORT_FILTER = "CUSTOM_REPORTS";
    public static final String MODEL_A_DESC = "Date/Time Range Selection";
    public static final String MODEL_B_DESC = "Single Date Selection"; 
    /**
     * Buckets END_TIME, shifted by an offset, into 300-second slots: a shifted value of 1234 gives
     * floor(1234/300)*300 = 1200. The # and ${db} markers stay unexpanded in this text, and the
     * trailing comma means another select column must follow.
     */
    public static final String END_TIME_CLAUSE = "Floor((END_TIME+(#selectOffset(${db})))/300)*300 as " +
    		"#getColumnName('timeslot'),"; 
    /**
     * Starts mid-expression and closes three parentheses it never opens, so the caller must supply
     * the opening part. Dividing by (1000000.0 / 1024) is dividing by 976.5625.
     */
    public static final String BANDWIDTH_CLAUSE = "/DURATION)/(1000000.0 / 1024))) as " +
    		"#getColumnName('bandwidth'),";
    /**
     * Also a tail fragment, closing two parentheses it does not open; it divides by 1024*1024 =
     * 1048576.
     */
    public static final String VOLUME_CLAUSE = "/(1024*1024))) as #getColumnName('upstream_volume'),";
    public static final String CUSTOM_REPORT_ZIP = "report_templates.zip"; 
    public static final String CUSTOM_REPORT_EXPORT = "custom_export";
    public static final String CUSTOM_REPORT_IMPORT = "custom_import";
    public static final String CUSTOM_REPORT_MESSAGES = "MessageBundle.properties"; 
    public static final String CUSTOM_REPORT_IDS = "ids.properties"; 
    public static final String CUSTOM_REPORT_TOPICSXML = "custom_topics.xml";
    public static final String CUSTOM_REPORT_DB_DUMP = "db_dump.txt";
    public static final String CUSTOM_SCHEMA_VERSION = "cmSchemaVersion";
    public static final String LEADING_PACKAGES = "packages";
    public static final String LEADING_SERVICES = "services";
    public static final String LEADING_TOPOLOGY = "topology";
    public static final String LEADING_ZONES = "zones";
    public static final String CUSTOM_PREFIX = "Custom_";
}
