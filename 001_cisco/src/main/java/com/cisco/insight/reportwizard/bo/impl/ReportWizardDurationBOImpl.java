/*
 * Turns a stored report duration setting into the web-facing duration filter, and looks up the
 * time-duration tab for a report topic. The lookup by report id loads the stored record through
 * the DAO and throws a not-found exception when there is none. It then hands the record to a
 * private converter, which fills in dates, the last-time unit, aggregation, the timezone flag and
 * the last run time. The tab lookup asks the sub-topic container for tab info and returns null on
 * any exception or missing result. Both collaborators are injected through setters and must be set
 * before either lookup runs.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.webentities.DurationFilter;

import org.apache.log4j.Logger;

public class ReportWizardDurationBOImpl implements IReportWizardDurationBO {
    private static Logger logger = Logger.getLogger(ReportWizardDurationBOImpl.class);
    
    /**
     * Source of stored duration records keyed by report id; only getDurationFilter(int) uses it.
     */
    private IReportWizardDurationDAO reportWizardDurationDAO;
    /**
     * Resolves tab info from a topic id, an XML file path and a schema version; only
     * getDateTabConatiner uses it.
     */
    private ISubTopicContainer subTopicContainer;
    public ISubTopicContainer getSubTopicContainer() {
        return subTopicContainer;
    }
    public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
        this.subTopicContainer = subTopicContainer;
    }
    
    public IReportWizardDurationDAO getReportWizardDurationDAO() {
        return reportWizardDurationDAO;
    }

    public void setReportWizardDurationDAO(IReportWizardDurationDAO reportWizardDurationDAO) {
        this.reportWizardDurationDAO = reportWizardDurationDAO;
    }

    @Override
    public DurationFilter getDurationFilter(int reportId) throws ReportDurationEntityNotFoundException {
        logger.debug("ReportWizardDurationBOImpl::getDurationFilter---->");
        if (logger.isDebugEnabled()) {
            logger.debug("[reportId:" + reportId + "]");
        }
        ReportDurationFilter reportDurationFilter = null;
        reportDurationFilter = reportWizardDurationDAO.retrieveDurationFilter(reportId);
        if (reportDurationFilter == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Report Duration filter for report id:[" + reportId + "] not found");
            }
            throw new ReportDurationEntityNotFoundException();
        }

        // Java picks the private overload here because the argument is a ReportDurationFilter, not
        // an int.
        DurationFilter durationFilter = getDurationFilter(reportDurationFilter);
        logger.debug("<----ReportWizardDurationBOImpl::getDurationFilter");
        return durationFilter;
    }

    @Override
    public SubTopicDetails.Tabs.TimeDuration getDateTabConatiner(String topicId, String xmlFilePath, String schemaVersion) {
        logger.debug("ReportWizardDurationBOImpl::getDateTabConatiner---->");
        ReportTabsInfo reportTabsInfo = null;

        try {
            reportTabsInfo = subTopicContainer.getReportTabsInfo(topicId, xmlFilePath, schemaVersion);
        }
        catch(Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Duration filters details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:["
                        + schemaVersion + "]");
            }
            e.printStackTrace();
            return null;
        }

        if (reportTabsInfo == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Duration filters details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:["
                        + schemaVersion + "]");
            }
            return null;
        }

        logger.debug("<----ReportWizardDurationBOImpl::getDateTabConatiner");
        return reportTabsInfo.getTimeDuration();
    }
    
    /**
     * Builds the filter in a fixed order: type and dates first, then aggregation, then the
     * timezone flag and last executed time, and finally the reordering of aggregation options.
     */
    private DurationFilter getDurationFilter(ReportDurationFilter reportDurationFilter) {
        logger.debug("ReportWizardDurationBOImpl::getDurationFilter---->");
        DurationFilter durationFilter = null;
        
         // Only FIXED and RANGE create a filter object; every later step calls methods on it.
         switch(DurationFilter.Type.getType(reportDurationFilter.getType())) {
            case FIXED:
                durationFilter = new DurationFilter(DurationFilter.Type.FIXED.getIntValue());
                // A fixed filter gets only an end date copied; its start date and last-time fields
                // are left untouched here.
                durationFilter.setEndDate(reportDurationFilter.getEndDate());
                break;
            case RANGE:
                durationFilter = new DurationFilter(DurationFilter.Type.RANGE.getIntValue());
                int durationLastTime = reportDurationFilter.getLastTime();
                // A relative "last N units" range is resolved against the current clock, so the
                // same stored record yields different dates on each call.
                if (reportDurationFilter.isLastTimeSelected()) {
                    logger.debug("Last Time:[" + durationLastTime + "]");
                    long currentTime = System.currentTimeMillis();
                    long startDate = 0l;
                    switch(DurationFilter.LastTimeUnitOptions.getLastTimeUnitOptions(reportDurationFilter.getLastTimeUnit())) {
                        case HOURS:
                            durationFilter.setLastTimeUnit(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue());
                            // Example: lastTime 3 in hours gives startDate = now - 3 * 3,600,000 =
                            // now - 10,800,000 ms.
                            startDate = currentTime - durationLastTime * 60 * 60 * 1000L;
                            break;
                        case DAYS:
                            durationFilter.setLastTimeUnit(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue());
                            // Example: lastTime 2 in days gives startDate = now - 2 * 86,400,000 =
                            // now - 172,800,000 ms.
                            startDate = currentTime - durationLastTime * 24 * 60 * 60 * 1000L;
                            break;
                        case WEEKS:
                            durationFilter.setLastTimeUnit(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue());
                            // Example: lastTime 1 in weeks gives startDate = now - 604,800,000 ms.
                            startDate = currentTime - durationLastTime * 7 * 24 * 60 * 60 * 1000L;
                            break;
                        // For any other unit, startDate stays 0 and no unit string is set, but the
                        // last-time fields below are still written.
                        default:
                            break;
                    }
                    durationFilter.setLastTime(durationLastTime);
                    durationFilter.setLastTimeSelected(true);
                    durationFilter.setStartDate(startDate);
                    // The end date uses the same clock reading as the start, so the window spans
                    // exactly lastTime units.
                    durationFilter.setEndDate(currentTime);
                }
                else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Start Date:[" + reportDurationFilter.getStartDate() + "]");
                        logger.debug("End Date:[" + reportDurationFilter.getEndDate() + "]");
                    }
                    // An absolute range keeps the stored dates and fills the relative fields with
                    // 24 hours while marking lastTimeSelected false.
                    durationFilter.setStartDate(reportDurationFilter.getStartDate());
                    durationFilter.setEndDate(reportDurationFilter.getEndDate());
                    durationFilter.setLastTime(24);
                    durationFilter.setLastTimeUnit(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue());
                    durationFilter.setLastTimeSelected(false);
                }
                break;
        }
        
        // Maps the stored aggregation code to its enum and stores that option's string; an
        // unmatched value leaves aggregation untouched here.
        switch(DurationFilter.AggregationOptions.getAggregationOptions(reportDurationFilter.getAggregation())) {
            case NONE:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.NONE.getStringValue());
                break;
            case HOURLY:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.HOURLY.getStringValue());
                break;
            case DAILY:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.DAILY.getStringValue());
                break;
            case WEEKLY:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.WEEKLY.getStringValue());
                break;
            case TWO_HOURS:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue());
                break;
            case HALF:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.HALF.getStringValue());
                break;
            case QUARTER:
                durationFilter.setAggregation(DurationFilter.AggregationOptions.QUARTER.getStringValue());
                break;
				default:
					break;
        }
        // Copied for both types, independent of which branch built the filter.
        durationFilter.setDeviceTimezoneSelected(reportDurationFilter.isUseDeviceTimeZone());
        durationFilter.setLastExecutedTime(reportDurationFilter.getLastExecutedTime());
        // Reorder the aggregation options so the selected one comes first, followed by the rest
        if(durationFilter.getAggregationOptions() != null && durationFilter.getAggregationOptions().length > 0 && durationFilter.getAggregation() != null && !durationFilter.getAggregation().equals("")) {
            logger.debug("Selected Aggregation: " + durationFilter.getAggregation());
            // The new array has the same length as the old one: slot 0 holds the selection, and
            // the remaining options fill slots 1 onward in their original order.
            String aggregationOption[] = new String[durationFilter.getAggregationOptions().length];
            String selectedAggregation = durationFilter.getAggregation();
            aggregationOption[0] = selectedAggregation;
            int count = 0;
            // Example: options [a, b, c] with c selected gives [c, a, b]; count tracks how many
            // non-selected options have been copied so far.
            for(int i=0;i<durationFilter.getAggregationOptions().length;i++) {
                if(!durationFilter.getAggregationOptions()[i].equals(selectedAggregation)) {
                    aggregationOption[count + 1] = durationFilter.getAggregationOptions()[i];
                    count++;
                }
            }
            // Replaces the option list on the returned filter, so the UI order puts the selected
            // aggregation first.
            durationFilter.setAggregationOptions(aggregationOption);
        }
        logger.debug("<----ReportWizardDurationBOImpl::getDurationFilter");
        return durationFilter;
    }

   
}
