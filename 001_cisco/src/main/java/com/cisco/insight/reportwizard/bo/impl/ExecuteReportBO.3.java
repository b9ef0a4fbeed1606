package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.TopologyView;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;

public class ExecuteReportBO implements IExecuteReportBO {
    
    private ITempReportTableDAO tempTableDAO;
    private IReportDAO reportDAO;
    private static Logger logger = Logger.getLogger(ExecuteReportBO.class);
    private INetworkService networkService;
    private IConfigService configService;
    
    /**
     * Returns the network's series colors with a "Total BW" entry added. If the network service
     * returns null, null is passed back and no entry is added.
     */
    private Map<String, String> getDefaultSeriesColorMap(String seriesType, int networkId)
        throws NetworkNotFoundException {
        logger.debug("Populating default series color map from series node type [" + seriesType + "]");
        
        Map<String, String> colorMap = new HashMap<String, String>();
        colorMap = networkService.getDefaultSeriesColorMap(seriesType, networkId);
        
        // Black is kept when TOTAL_BW_COLOR is not configured.
        String totalBWColor = "#000000";
        try {
            totalBWColor = configService.getConfigItem("TOTAL_BW_COLOR");
        } catch (MissingConfigException e) {
            logger.error("Total BW default color not defined setting black as default color ");
        }
        
        if (colorMap != null)
            colorMap.put("Total BW", totalBWColor);
        logger.info("Default series color map populated total size is [" + (colorMap == null ? 0 : colorMap.size())
            + "] and series type [" + seriesType + "]");
        return colorMap;
    }
    
    /**
     * Only inputs whose parent is "topology" are filtered. They are kept when any view with the
     * same label, compared without case, is selected.
     */
    private boolean checkValidLeadingInput(LeadingInput leadingInput, TopologyView[] topologyViews) {
        boolean toProcess = false;
        if (leadingInput.getParentLeadingInput().equals("topology")) {
            if (topologyViews != null) {
                // Once a selected match is found the flag is never reset, so later views cannot
                // drop the input.
                for (TopologyView view : topologyViews) {
                    if (view.getTopologyLabel().equalsIgnoreCase(leadingInput.getLabel())) {
                        if (view.isSelected()) toProcess = true;
                    }
                }
            } else
                toProcess = true; // no topology views given, keep the input
        } else {
            toProcess = true; // for all other leading inputs
        }
        return toProcess;
    }
    
    /**
     * Returns the time-scale options that are no finer than the chosen aggregation. For example,
     * daily or two-hour gives daily and weekly.
     */
    private String[] setApplicableAggregationOptionsForTimeController(
        String[] applicableLeadingInputOptions, int selectedAggregationVaue) {
        // Filling up leading inputs for time scale according to the aggregation
        // selected in duration tab
        if (selectedAggregationVaue == DurationFilter.AggregationOptions.NONE.getIntValue()
            || selectedAggregationVaue == DurationFilter.AggregationOptions.QUARTER.getIntValue()
            || selectedAggregationVaue == DurationFilter.AggregationOptions.HALF.getIntValue()) {
            logger.debug("Aggregation Option selected as None or quarter or half in the duration tab");
            applicableLeadingInputOptions = new String[3];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.HOURLY.getStringValue();
            applicableLeadingInputOptions[1] = DurationFilter.AggregationOptions.DAILY.getStringValue();
            applicableLeadingInputOptions[2] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        } else if (selectedAggregationVaue == DurationFilter.AggregationOptions.HOURLY.getIntValue()) {
            logger.debug("Aggregation Option selected as Hour or two hour in the duration tab");
            applicableLeadingInputOptions = new String[3];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.HOURLY.getStringValue();
            applicableLeadingInputOptions[1] = DurationFilter.AggregationOptions.DAILY.getStringValue();
            applicableLeadingInputOptions[2] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        } else if (selectedAggregationVaue == DurationFilter.AggregationOptions.DAILY.getIntValue()
            || selectedAggregationVaue == DurationFilter.AggregationOptions.TWO_HOURS.getIntValue()) {
            logger.debug("Aggregation Option selected as daily in the duration tab");
            applicableLeadingInputOptions = new String[2];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.DAILY.getStringValue();
            applicableLeadingInputOptions[1] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        } else if (selectedAggregationVaue == DurationFilter.AggregationOptions.WEEKLY.getIntValue()) {
            logger.debug("Aggregation Option selected as weekly in the duration tab");
            applicableLeadingInputOptions = new String[1];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        }
        // An aggregation value not listed above returns the passed-in array unchanged.
        return applicableLeadingInputOptions;
    }
    
    @Override
    public String[] setSubTitleInfo(ReportInputParams inputParam, VelocityContext velocityContext,
        String locale, Connection con, DurationFilter duration, Map<String, String> subtitleMap) {
        
        List<String> subtitles = new ArrayList<>();
        String local_db_schema = null;
        try {
            local_db_schema = configService.getConfigItem("LOCAL_DB_SCHEMA");
        } catch (MissingConfigException e1) {
            logger.error("Local db not found while setting subtitle.");
        }
        
        for(String subtitleID:subtitleMap.keySet()){
            subtitles.add(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale,
                    subtitleID+"_LBL") + ": " + subtitleMap.get(subtitleID));
        }
        // Slot 0 is reserved for the time line and the rest hold one entry per subtitleMap key, so
        // the array is one longer than the subtitle list.
        String subTitle[] = new String[1 + subtitles.size()];
        if (velocityContext.get("endTimestamp") != null
            && !velocityContext.get("endTimestamp").toString().trim().isEmpty()) {
            try {
                int userTimeZone =
                    (Integer) velocityContext.get("usertimezone_offset");
                // The offset is multiplied by 1000 before being added to millisecond timestamps,
                // so an offset of 19800 becomes 19800000.
                userTimeZone = userTimeZone * 1000;
                
                // configurable date display format
                String dateformat = dateformatter(configService.getSysConfigGroup("GENERAL"));
                
                // A range duration shows both ends in the configured format, each shifted by the
                // user offset.
                if (duration.getType() == DurationFilter.Type.RANGE.getIntValue()) {
                    String DATE_PARAM_FORMAT = dateformat;
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_PARAM_FORMAT);
                    Timestamp startTimeStamp = null;
                    Timestamp endTimestamp = null;
                    startTimeStamp =
                        (Timestamp) velocityContext.get("subTitleStartTimestamp");
                    endTimestamp =
                        (Timestamp) velocityContext.get("subTitleEndTimestamp");
                    subTitle[0] =
                        new String(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US",
                            locale, "TimeSpan_LBL")
                            + ": "
                            + sdf.format(startTimeStamp.getTime() + userTimeZone))
                            + " - "
                            + sdf.format(endTimestamp.getTime() + userTimeZone);
                } else {
                    // Setting time frame info for exact date time selection
                    String timeToShow = "";
                    boolean peakHourAggregation = false;
                    String[] peakHours = null;
                    boolean peakHoursNotPresent = false;
                    String labelKey = "Time";
                    // Dates are formatted in GMT, and the user offset is added to the timestamp by
                    // hand.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    
                    long endTime = 0L;
                    // Without a local schema the temp table is not queried, and endTime stays 0 so
                    // the context value is used.
                    if (local_db_schema != null && local_db_schema.length() > 0) {
                        endTime =
                            tempTableDAO.getLastTimeSlot(
                                (String) velocityContext.get("tempReportDataTable"),
                                local_db_schema);
                    }
                    // The context endTime is used when no last time slot was found, or when the
                    // duration type is 1 even if one was found.
                    if (endTime == 0L
                        || inputParam.getDuration().getType() == 1) {
                        endTime = Long.valueOf((String) velocityContext.get("endTime"));
                        timeToShow = dateFormat.format(endTime + userTimeZone);
                    }
                    if (inputParam.getCustomParameters() != null
                        && !inputParam.getCustomParameters().isEmpty()) {
                        List<CustomParameter> customParamList = inputParam.getCustomParameters();
                        
                        for (CustomParameter customParameter : customParamList) {
                            // Only the first tops aggregation parameter decides the label, because
                            // every branch below ends the loop. Parameters before it overwrite
                            // timeToShow with the offset date.
                            if (customParameter.getParamID().equals("tops_aggregation")
                                || customParameter.getParamID().equals(
                                    "tops_aggregation_hour_or_day")) {
                                // a 10-digit value is in seconds
                                if (String.valueOf(endTime).length() == 10)
                                    endTime = (endTime * 1000) + userTimeZone;
                                // For a 13-digit endTime the offset is not added here, while for a
                                // 10-digit one it is added after scaling to milliseconds.
                                Date date = new Date(endTime);
                                
                                if (customParameter.getSelectedValues()[0].equals("daily")) {
                                    labelKey = "Day_LBL";
                                    timeToShow = dateFormat.format(date.getTime());
                                    break;
                                } else if (customParameter.getSelectedValues()[0].equals("peak")) {
                                    timeToShow = dateFormat.format(date);
                                    peakHourAggregation = true;
                                    try {
                                        // The day abbreviation follows the default locale and is
                                        // upper-cased before the peak hour lookup.
                                        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
                                        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        String day = dayFormat.format(date);
                                        peakHours =
                                            reportDAO.getPeakHourInformationForSpecifiedTimestamp(
                                                con, day.toUpperCase());
                                    } catch (SQLException e) {
                                        // A failed lookup is only logged, and the subtitle then
                                        // shows the no-peak-hours message.
                                        peakHoursNotPresent = true;
                                        logger.debug("Exception while retrieving peak hours", e);
                                    }
                                    break;
                                } else {
                                    SimpleDateFormat hourFormat =
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    hourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    labelKey = "Hour_LBL";
                                    timeToShow = hourFormat.format(date);
                                    break;
                                }
                            } else {
                                Date date = new Date(endTime + userTimeZone);
                                timeToShow = dateFormat.format(date);
                            }
                        }
                    }
                    // Non-peak modes use labelKey, which stays "Time" unless a daily or hourly
                    // aggregation changed it.
                    if (!peakHourAggregation)
                        subTitle[0] =
                            new String(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US",
                                locale, labelKey) + ": " + timeToShow);
                    else if (!peakHoursNotPresent && peakHours != null) {
                        // At least two entries are needed to show a start and end hour. A shorter
                        // result falls back to the no-peak-hours message.
                        if (peakHours.length > 1)
                            subTitle[0] =
                                new String(LocalizedMessageUtil.getLocalizedData(
                                    "ReportingBundle_en_US", locale, "PeakHour_LBL")
                                    + ": " + timeToShow + ",  " + peakHours[0] + "  - " + " "
                                    + peakHours[1]);
                        else {
                            String noInfoPresentMessage =
                                LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale,
                                    "NO_PEAK_HOURS_LBL");
                            subTitle[0] =
                                new String(LocalizedMessageUtil.getLocalizedData(
                                    "ReportingBundle_en_US", locale, "PeakHour_LBL")
                                    + ": " + noInfoPresentMessage);
                        }
                    } else {
                        String noInfoPresentMessage =
                            LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale,
                                "NO_PEAK_HOURS_LBL");
                        subTitle[0] =
                            new String(LocalizedMessageUtil.getLocalizedData(
                                "ReportingBundle_en_US", locale, "PeakHour_LBL")
                                + ": " + noInfoPresentMessage);
                    }
                }
            } catch (Exception e) {
                logger.info("Error while setting time info in Substitle", e);
            }
        } else {
            subTitle[0] = "";
        }
        
        // Each extra subtitle is trimmed, a null entry becomes empty, and runs of tabs, newlines
        // or spaces collapse to a single space.
        for (int ii = 1; ii < subTitle.length; ii++) {
            subTitle[ii] = subtitles.get(ii - 1);
            subTitle[ii] = subTitle[ii] == null ? "" : subTitle[ii].trim();
            subTitle[ii] = subTitle[ii].replaceAll("[\\t ]+", " ");
            subTitle[ii] = subTitle[ii].replaceAll("[\\n ]+", " ");
        }
        
        return subTitle;
    }

    /**
     * Builds a SimpleDateFormat pattern from the GENERAL group, with the date pattern followed by
     * a space and the time pattern. For example "dd-MMM-yy" with "13:30" gives "dd-MMM-yy kk:mm".
     */
    private String dateformatter(ConcurrentMap<String, String> paramContainer) {
        String dateformat = "dd-MMM-yy";
        String timeformat = "hh:mm a";
        // The starting defaults are replaced by the config values, so a missing CLOCK_FORMAT makes
        // the equals checks below throw.
        dateformat = paramContainer.get("DATE_FORMAT");
        timeformat = paramContainer.get("CLOCK_FORMAT");

        // Only these four display samples are mapped to patterns. Any other CLOCK_FORMAT value is
        // used as a pattern as it stands.
        if (timeformat.equals("1:30 PM")) {
            timeformat = "hh:mm a";
        }
        if (timeformat.equals("13:30")) {
            // kk counts hours 1 to 24, so midnight is shown as 24.
            timeformat = "kk:mm";                
        }

        if (timeformat.equals("1:30:45 PM")) {
            timeformat = "hh:mm:ss a";                
        }

        if (timeformat.equals("13:30:45")) {
            timeformat = "kk.mm.ss";                
        }

        dateformat = dateformat +" "+timeformat;
        return dateformat;
    }
    
    /**
     * Updates the cached parameters for the report only when an entry already exists for reportID.
     * Otherwise nothing is cached.
     */
    private void cacheSeriesColumnName(int reportID, String seriesColumnName) {
        logger.debug("cacheSeriesColumnName caching seriesColumnName {" + seriesColumnName
            + "} for reportID {" + reportID + "}");
        ReportInMemoryParam param =
            ReportWizardServiceImpl.inMemoryReportParamMap.get(reportID);
        if (param != null) {
            param.setSeriesColumnName(seriesColumnName);
        }
    }
}
