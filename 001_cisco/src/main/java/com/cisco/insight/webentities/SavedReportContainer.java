/*
 * Holds a saved report's name and a list of names for tabs that are disabled in it; both stay null
 * until their setters run.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class SavedReportContainer {
    private String reportName;
    private List<String> disabledTabs;

    public List<String> getDisabledTabs() {
        return disabledTabs;
    }

    public void setDisabledTabs(List<String> disabledTabs) {
        this.disabledTabs = disabledTabs;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
