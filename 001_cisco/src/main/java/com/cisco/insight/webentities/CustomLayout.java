/*
 * Mutable settings for laying out a report: a title, subtitles, description, locale, report id and
 * chart type codes, plus switches for the logo, table, legend, parameters and creator line. Those
 * five switches start true and the title starts empty, so a new object shows every part, while the
 * other fields stay null or 0 until set. A nested enum pairs each chart type with an int code and
 * a short string name.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class CustomLayout {
    private boolean logo = true;

    private List<String> subtitle;

    private String description;

    private boolean table = true;

    private boolean legend = true;

    private boolean parameters = true;
    
    private boolean createdBy = true;
    

    public boolean isCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(boolean createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return the subtitle
     */
    public List<String> getSubtitle() {
        return subtitle;
    }

    /**
     * @param subtitle
     *            the subtitle to set
     */
    public void setSubtitle(List<String> subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Defaults to 0 until setReportID is called; where it sits among the methods has no effect on
     * behaviour.
     */
    private int reportID;

    public int getReportID() {
        return reportID;
    }

    public void setReportID(int reportID) {
        this.reportID = reportID;
    }

    public boolean isLogo() {
        return logo;
    }

    public void setLogo(boolean logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTable() {
        return table;
    }

    public void setTable(boolean table) {
        this.table = table;
    }

    public boolean isLegend() {
        return legend;
    }

    public void setLegend(boolean legend) {
        this.legend = legend;
    }

    public boolean isParameters() {
        return parameters;
    }

    public void setParameters(boolean parameters) {
        this.parameters = parameters;
    }

    /**
     * Codes run from 1 to 8 in declaration order; for example PIE has value 5 and string "pie",
     * and DATA_GRID has value 7 and string "datagrid".
     */
    public static enum ChartType {
        AREA(1, "area"), BAR(2, "bar"), BARSTACKED(3, "barStacked"), 
        LINE(4, "line"), PIE(5, "pie"),LOG(6,"log"),
        DATA_GRID(7,"datagrid"), HIERARCHICAL_DATA_GRID(8,"hierarchicaldatagrid");

        private final int value;

        public int getValue() {
            return value;
        }

        ChartType(int value, String stringValue) {
            this.value = value;
            this.stringValue = stringValue;
        }

        /**
         * The empty-string initializer runs before the constructor body, so every constant ends up
         * with the string passed to its constructor, not the empty one.
         */
        private String stringValue = "";

        public String getStringValue() {
            return this.stringValue;
        }
    }

    /**
     * Leaves out createdBy, title, locale and chartType.
     */
    @Override
    public String toString() {
        return "CustomLayout [logo=" + logo + ", subtitle=" + subtitle + ", description=" + description + ", table=" + table + ", legend=" + legend
                + ",parameters=" + parameters + ",reportID=" + reportID + "]";
    }

    private String title = "";

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    private String locale;

    /**
     * Holds raw int codes and is null until set; the getter returns this same array, so a caller's
     * edits to it show up here.
     */
    private int[] chartType;

    public int[] getChartType() {
        return chartType;
    }

    public void setChartType(int[] chartType) {
        this.chartType = chartType;
    }

}
