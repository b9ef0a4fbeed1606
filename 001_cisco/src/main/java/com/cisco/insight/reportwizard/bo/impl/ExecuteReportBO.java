package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExecuteReportBO implements IExecuteReportBO {
    // properties
    public static final String FLOW_DIRECTION = "flowDirection";
    /**
     * BOTH, OUT and IN are values for FLOW_DIRECTION, matched as lowercase strings.
     */
    public static final String BOTH = "both";
    public static final String OUT = "out";
    public static final String IN = "in";
    public static final String APPLICATION = "application";
    public static final String SUB_CATEGORY = "sub_category";
    public static final String APPLICATION_GROUP = "application_group";
    /**
     * Same value as APPLICATION, so a string comparison cannot tell the two keys apart; changing
     * one without the other makes them diverge.
     */
    public static final String APPLICATION_TAG = "application";
    public static final String SERIES_LABEL = "series_label";
    /**
     * These keys are mixed case, unlike the lowercase keys above, so any case-sensitive match must
     * use them exactly as written.
     */
    public static final String ZONE = "Zone";
    public static final String PACKAGE = "Package";
    public static final String SE_IP = "SeIp";
    public static final String SERVICE = "Service";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_TYPE = "CATEGORY";
    public static final String CALENDAR = "CALENDAR";
    public static final String NUMBER_OF_SERVICES = "numberOfServices";
    public static final String ALL = "ALL";
    public static final String TRAFFIC_DIRECTION = "trafficDirection";
    public static final String NONE = "none";
    private static final String REPORTING_RESOURCE_BUNDLE = "ReportingBundle_en_US";
    private static final String GENERAL_RESOURCE_BUNDLE = "MessagesBundle_en_US";
    // Constant to get the id of the necessary config item from the configuration
    public static final String CONFIG_ITEM_SERVICES_POPULARITY_TREE =
                    "SERVICES_POPULARITY_TREE";
    // Constant to get the series label text for the other label
    public static final String MORE_SERIES_LABEL_PREFIX = "MORE_SERIES_LABEL_PREFIX";
    // Constants for the format of date strings
    private static final String HOUR_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Date-only pattern; HOUR_FORMAT extends it with hours and minutes, so changing one without
     * the other gives inconsistent date strings.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * The value is a hyphen, the same character that separates the fields in DATE_FORMAT and
     * HOUR_FORMAT.
     */
    public static final String AT = "-";
    private ITempReportTableDAO tempTableDAO;
    private ISubTopicContainer subTopicContainer;
    private IPrepareReportQueryDataBO dataBO;
    // Variable for set the DAO implementation
    private IReportDAO reportDAO;
    /**
     * Like the other collaborators, this field is set from outside and stays null until then.
     */
    private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridGeneratorBOImpl;
    private IPrepareReportQueryBO reportQueryBO;
    // log4j instance
    private static Logger logger = Logger
                    .getLogger(ExecuteReportBO.class);
    private static final String SEPARATOR = "SEPARATOR";
    private IConfigService configService;
    private INetworkService networkService;
    /**
     * A public mutable list created once per instance, so every caller holding the same instance
     * reads and appends to the same contents.
     */
    public List<String[]> summaryDataPoints = new ArrayList<String[]>();

    public IPrepareReportQueryBO getReportQueryBO() {
        return reportQueryBO;
    }

    /**
     * Stores the reference as given, including null; nothing here checks that it was set before
     * use.
     */
    public void setReportQueryBO(IPrepareReportQueryBO reportQueryBO) {
        this.reportQueryBO = reportQueryBO;
    }

    public IConfigService getConfigService() {
        return configService;
    }

    public void setConfigService(IConfigService configService) {
        this.configService = configService;
    }

    /**
     * Getter method for tempTableDAO
     * 
     * @return the tempTableDAO
     */
    public ITempReportTableDAO getTempTableDAO() {
        return tempTableDAO;
    }

    /**
     * Setter method for tempTableDAO
     * 
     * @param tempTableDAO
     *            the tempTableDAO to set
     */
    public void setTempTableDAO(ITempReportTableDAO tempTableDAO) {
        // Replaces any previously set DAO; a null argument is stored without a check.
        this.tempTableDAO = tempTableDAO;
    }

    /**
     * Getter method for subTopicContainer
     * 
     * @return the subTopicContainer
     */
    public ISubTopicContainer getSubTopicContainer() {
        return subTopicContainer;
    }

    /**
     * Setter method for subTopicContainer
     * 
     * @param subTopicContainer
     *            the subTopicContainer to set
     */
    public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
        // Replaces any previously set container; a null argument is stored without a check.
        this.subTopicContainer = subTopicContainer;
    }

}
