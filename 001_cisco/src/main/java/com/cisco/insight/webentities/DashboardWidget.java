/*
 * Mutable bean for one dashboard widget: its id, label and window properties, plus three timing
 * values for frequency, next run time and refresh time. Accessors store and return fields with no
 * checks, and the numeric fields start at 0.
 */
package com.cisco.insight.webentities;

public class DashboardWidget {
    private int widgetID;

    private String widgetLabel;

    private WindowProperties windowProps;

    private int frequency;

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public long getNextRunTime() {
        return nextRunTime;
    }

    public void setNextRunTime(long nextRunTime) {
        this.nextRunTime = nextRunTime;
    }

    /**
     * Held as a long while the other two timing values are ints; nothing in this class derives it
     * from frequency or refreshTime.
     */
    private long nextRunTime;

    private int refreshTime;

    /**
     * @return the widgetID
     */
    public int getWidgetID() {
        return widgetID;
    }

    /**
     * @param widgetID
     *            the widgetID to set
     */
    public void setWidgetID(int widgetID) {
        this.widgetID = widgetID;
    }

    /**
     * @return the widgetLabel
     */
    public String getWidgetLabel() {
        return widgetLabel;
    }

    /**
     * @param widgetLabel
     *            the widgetLabel to set
     */
    public void setWidgetLabel(String widgetLabel) {
        this.widgetLabel = widgetLabel;
    }

    /**
     * @return the windowProps
     */
    public WindowProperties getWindowProps() {
        return windowProps;
    }

    /**
     * @param windowProps
     *            the windowProps to set
     */
    public void setWindowProps(WindowProperties windowProps) {
        this.windowProps = windowProps;
    }

    /**
     * Prints only the id, label and window properties, leaving out frequency, nextRunTime and
     * refreshTime.
     */
    @Override
    public String toString() {
        return "DashboardWidget [widgetID=" + widgetID + ", widgetLabel=" + widgetLabel + ", windowProps=" + windowProps + "]";
    }

}
