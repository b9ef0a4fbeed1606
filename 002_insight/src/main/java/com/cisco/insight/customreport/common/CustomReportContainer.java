package com.cisco.insight.customreport.common;

import com.cisco.insight.customreport.entities.CustomReportDetails;
import com.cisco.insight.customreport.entities.TrafficDBSchemaMapping;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Custom Report Container model.
 */
public class CustomReportContainer {
    
    /**
     * Declared but never used within this class.
     */
    private static final Logger logger = Logger.getLogger(CustomReportContainer.class);
    /**
     * Both lists start as null and the setters store the given reference with no copy, so later
     * edits by the caller show through here.
     */
    private List<CustomReportDetails> customReportList;
    private List<TrafficDBSchemaMapping> dbSchemaMappingList;
    
    /**
     * Get report Details list
     * 
     * @return the customReportList
     */
    public List<CustomReportDetails> getCustomReportList() {
        return customReportList;
    }
    /**
     * Set report details list
     * 
     * @param customReportList the customReportList to set
     */
    public void setCustomReportList(List<CustomReportDetails> customReportList) {
        this.customReportList = customReportList;
    }
    /**
     * Get schema mapping list
     * 
     * @return the dbSchemaMappingList
     */
    public List<TrafficDBSchemaMapping> getDbSchemaMappingList() {
        return dbSchemaMappingList;
    }
    /**
     * Set schema mapping list
     * 
     * @param dbSchemaMappingList the dbSchemaMappingList to set
     */
    public void setDbSchemaMappingList(List<TrafficDBSchemaMapping> dbSchemaMappingList) {
        this.dbSchemaMappingList = dbSchemaMappingList;
    }
}
