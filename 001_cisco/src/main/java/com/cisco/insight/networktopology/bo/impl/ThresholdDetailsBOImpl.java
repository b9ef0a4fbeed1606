/*
 * Manages per-network threshold settings by joining two sources: an XML master file of threshold
 * definitions per device family, and per-network ThresholdDetails rows reached through
 * thresholdDAO. The master file is parsed once into the shared thresoldsMaster field. On save and
 * update, web-layer Threshold objects are copied field by field into rows; on read, rows are
 * copied back and given the master's option arrays and description. Each threshold row can also
 * own one scheduler job, named from the row id in group THRESHOLD_TASK, which
 * createThresholdSchedule replaces and deleteThresholdSchedule removes. The DAO, scheduler, remote
 * database manager and file path all come through setters and must be set before the methods that
 * use them run.
 */
package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.entities.ThresholdDetails;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.entities.TriggerEntity.ScheduleType;
import com.cisco.insight.networktopology.bo.IThresholdBO;
import com.cisco.insight.networktopology.dao.IThresholdDAO;
import com.cisco.insight.networktopology.threshold.ThresholdJobDetails;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.networktopology.threshold.parser.ThresholdXMLParser;
import com.cisco.insight.networktopology.threshold.stub.Option;
import com.cisco.insight.networktopology.threshold.stub.Thresholds;
import com.cisco.insight.networktopology.threshold.stub.Thresholds.DeviceFamily;
import com.cisco.insight.reporting.scheduler.IJobScheduler;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.Threshold;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.quartz.JobDetail;

/**
 * Its only state that changes after setup is thresoldsMaster, which is filled on the first
 * successful read of the master file and reused afterwards.
 */
public class ThresholdDetailsBOImpl implements IThresholdBO {

    /**
     * Path handed to ThresholdXMLParser; it is read only while thresoldsMaster is still null, so
     * changing it after a successful parse has no effect.
     */
    private String thresholdFile;

    private IThresholdDAO thresholdDAO;

    /**
     * Scheduler that holds at most one job per threshold row; createThresholdSchedule,
     * deleteThresholdSchedule and scheduleTask use it.
     */
    private IJobScheduler jobScheduler;

    private static Logger logger = Logger.getLogger(ThresholdDetailsBOImpl.class.toString());

    /**
     * Cached parse of the master file, shared by getThresholdList and getThresholdMasterDetail;
     * while it stays null, each of those calls parses the file again.
     */
    private Thresholds thresoldsMaster;

    /**
     * Used only by getThresholdQueryResult, to open a JDBC connection for a remote database id.
     */
    private RemoteDBManager remoteDBManager;

    /**
     * Inserts one ThresholdDetails row per web Threshold, one DAO call per item; a null or empty
     * list does nothing. The network id comes from the parameter, not from each Threshold. The
     * row's enabled flag comes from isSelected and its sendAlarm flag from isSendMail, and no row
     * id is set here.
     */
    @Override
    public void saveThresholdDetails(List<Threshold> thresholdDetailsList, int networkId) {
        logger.trace("saving threshold details ");
        ThresholdDetails thresholdDetails = null;
        if (thresholdDetailsList != null && thresholdDetailsList.size() > 0) {
            for (Threshold threshold : thresholdDetailsList) {
                thresholdDetails = new ThresholdDetails();
                thresholdDetails.setThresholdName(threshold.getLabel());
                thresholdDetails.setNetworkId(networkId);
                thresholdDetails.setMetricLimit(threshold.getThresholdLimit());
                thresholdDetails.setMetricUnit(threshold.getUnit());
                thresholdDetails.setMonitoringPeriod(threshold.getMonitoringPeriod());
                thresholdDetails.setMonitoringPeriodUnit(threshold.getMonitoringPeriodUnit());
                thresholdDetails.setFrequency(threshold.getFrequency());
                thresholdDetails.setThresholdMasterId(threshold.getThresholdMasterId());
                thresholdDetails.setEnabled(threshold.isSelected());
                thresholdDetails.setLoggedEvent(threshold.isLoggedEvent());
                thresholdDetails.setAggregation(threshold.getAggregation());
                thresholdDetails.setSendAlarm(threshold.isSendMail());
                logger.debug("Saving threshold configuration for network id [" + thresholdDetails.getNetworkId() + "]");
                thresholdDAO.saveThresholdDetails(thresholdDetails);

            }
        }
    }

    /**
     * Builds the web view of a network's saved thresholds: stored values come from the rows, while
     * option arrays and the description come from the master definitions of the given device
     * family. The master list is loaded first, so ThresholdConfigNotFoundException is thrown even
     * when the network has no rows. Returns null, not an empty list, when the DAO gives null or no
     * rows; otherwise it returns one entry per row whose master id is found.
     */
    @Override
    public List<Threshold> getThresholdDetailsList(int networkId, int deviceFamilyId) throws ThresholdConfigNotFoundException {
        logger.trace("reading threshold details for network id [" + networkId + "] deviceFamilyId [" + deviceFamilyId + "]");
        Threshold threshold = null;
        Threshold masterThreshold = null;
        List<Threshold> thresholdList = null;
        List<Threshold> thresholdMasterList = getThresholdList(deviceFamilyId);
        List<ThresholdDetails> tempThresholdList = thresholdDAO.getThresholdDetailsList(networkId);
        if (tempThresholdList != null && tempThresholdList.size() > 0) {
            thresholdList = new ArrayList<Threshold>();
            for (ThresholdDetails thresholdDetails : tempThresholdList) {
                // getMasterThreshold returns null when the stored master id is not among the
                // configured thresholds for this device family; such rows are skipped.
                masterThreshold = getMasterThreshold(thresholdMasterList, thresholdDetails.getThresholdMasterId());
                if (masterThreshold == null) {
                    logger.warn("no master threshold configuration found for id [" + thresholdDetails.getThresholdMasterId() + "]");
                    continue;
                }
                threshold = new Threshold();
                // The row id is carried over so that updateThresholdDetails can target the same
                // row and createThresholdSchedule can build the job name from it.
                threshold.setId(thresholdDetails.getId());
                threshold.setFrequency(thresholdDetails.getFrequency());
                // The selectable choices (frequency, period unit, unit and aggregation) always
                // come from the master file, never from the row.
                threshold.setFrequenyOptions(masterThreshold.getFrequenyOptions());
                threshold.setThresholdMasterId(thresholdDetails.getThresholdMasterId());
                threshold.setLoggedEvent(thresholdDetails.isLoggedEvent());
                threshold.setMonitoringPeriod(thresholdDetails.getMonitoringPeriod());
                threshold.setMonitoringPeriodUnit(thresholdDetails.getMonitoringPeriodUnit());
                threshold.setMonitoringPeriodUnitOption(masterThreshold.getMonitoringPeriodUnitOption());
                threshold.setNetworkId(thresholdDetails.getNetworkId());
                threshold.setSendMail(thresholdDetails.isSendAlarm());
                threshold.setThresholdDesp(masterThreshold.getThresholdDesp());
                threshold.setThresholdLimit(thresholdDetails.getMetricLimit());
                threshold.setLabel(thresholdDetails.getThresholdName());
                threshold.setUnit(thresholdDetails.getMetricUnit());
                threshold.setUnitOption(masterThreshold.getUnitOption());
                threshold.setSelected(thresholdDetails.isEnabled());
                threshold.setAggregation(thresholdDetails.getAggregation());
                threshold.setAggregationOptions(masterThreshold.getAggregationOptions());
                thresholdList.add(threshold);
            }
            logger.debug("number of  threshold details for network id [" + networkId + "] is [" + thresholdList.size() + "]");
        } else {
            logger.debug("no threshold details is found for network id [" + networkId + "]");

        }
        return thresholdList;
    }

    /**
     * Linear scan that returns the first master entry whose id equals thresholdMasterId, or null
     * when none does. The list comes from getThresholdList, which either returns a non-null list
     * or throws, so it is not null here.
     */
    private Threshold getMasterThreshold(List<Threshold> thresholdMasterList, int thresholdMasterId) {
        logger.debug("looking for the master threshold configuration for id [" + thresholdMasterId + "]");
        Threshold thresholdObj = null;
        for (Threshold threshold : thresholdMasterList) {
            if (threshold.getThresholdMasterId() == thresholdMasterId) {
                thresholdObj = threshold;
                break;
            }
        }
        return thresholdObj;
    }

    /**
     * Rewrites existing rows from web Thresholds, one DAO update per item; a null or empty list
     * does nothing. Unlike saveThresholdDetails, it takes the network id from each Threshold and
     * sets the row id, which identifies the row to update.
     */
    @Override
    public void updateThresholdDetails(List<Threshold> thresholdDetailsList) {
        logger.trace("update threshold details ");
        ThresholdDetails thresholdDetails = null;
        if (thresholdDetailsList != null && thresholdDetailsList.size() > 0) {
            for (Threshold threshold : thresholdDetailsList) {

                thresholdDetails = new ThresholdDetails();
                thresholdDetails.setThresholdName(threshold.getLabel());
                thresholdDetails.setNetworkId(threshold.getNetworkId());
                thresholdDetails.setThresholdMasterId(threshold.getThresholdMasterId());
                thresholdDetails.setMetricLimit(threshold.getThresholdLimit());
                thresholdDetails.setMetricUnit(threshold.getUnit());
                thresholdDetails.setMonitoringPeriod(threshold.getMonitoringPeriod());
                thresholdDetails.setMonitoringPeriodUnit(threshold.getMonitoringPeriodUnit());
                thresholdDetails.setFrequency(threshold.getFrequency());
                thresholdDetails.setLoggedEvent(threshold.isLoggedEvent());
                thresholdDetails.setEnabled(threshold.isSelected());
                thresholdDetails.setSendAlarm(threshold.isSendMail());
                thresholdDetails.setId(threshold.getId());
                thresholdDetails.setAggregation(threshold.getAggregation());
                logger.debug("updating threshold configuration for network id [" + thresholdDetails.getNetworkId() + "]");
                thresholdDAO.updateThresholdDetails(thresholdDetails);
            }
        }
    }

    /**
     * Reuses the general row update with the caller's entity passed unchanged; the log line
     * reports only its alarm flag and name.
     */
    @Override
    public void updateAlarmRaisedEvent(ThresholdDetails thresholdDetails) {
        logger.info("Alarm raised status [" + thresholdDetails.isAlarmRaised() + "] for threshold name [" + thresholdDetails.getThresholdName()
                + "]");
        thresholdDAO.updateThresholdDetails(thresholdDetails);

    }

    /**
     * Removes every threshold row of a network together with its scheduled job. Each row's job is
     * looked up and deleted first, then all rows are deleted in one DAO call. A null list from the
     * DAO skips both steps; an empty list makes only the batch delete call.
     */
    @Override
    public void deleteThresholdDetails(int networkID) {
        logger.debug("Deleting threshold networkID [" + networkID + "]");
        List<ThresholdDetails> tempThresholdList = thresholdDAO.getThresholdDetailsList(networkID);
        if (tempThresholdList != null) {
            for (ThresholdDetails threshold : tempThresholdList) {
                deleteThresholdSchedule(threshold);
            }
            thresholdDAO.deleteThresholdDetails(tempThresholdList);
        }

    }

    /**
     * Returns the master definitions for one device family as new web Threshold objects holding
     * default values. The family name is the string form of the DeviceFamilyEnum value, compared
     * with each family's name ignoring case; the first matching family wins. Throws
     * ThresholdConfigNotFoundException when the parse yields nothing, there is no family list, no
     * family matches, or the matching family has no thresholds.
     */
    @Override
    public List<Threshold> getThresholdList(int deviceFamilyId) throws ThresholdConfigNotFoundException {
        String deviceFamily = DeviceFamilyEnum.getDeviceFamilyEnum(deviceFamilyId).toString();
        logger.debug("reading threshold configuration for device Family [" + deviceFamily + "]");
        List<DeviceFamily.Threshold> thresholdTempList = null;
        // Lazy load: the file is parsed only while the cache is empty, so edits made to the file
        // after a successful parse are not seen by this instance.
        if (thresoldsMaster == null) {
            logger.debug("reading threshold master configuration for deviceFamily [" + deviceFamily + "] and filepath [" + thresholdFile + "]");
            ThresholdXMLParser thresholdXMLParser = new ThresholdXMLParser();
            thresoldsMaster = thresholdXMLParser.parse(thresholdFile);
        }

        List<Threshold> thresholdList = null;

        if (thresoldsMaster != null && thresoldsMaster.getDeviceFamily() != null) {
            List<DeviceFamily> deviceFamilies = thresoldsMaster.getDeviceFamily();
            if (deviceFamilies != null) {
                for (DeviceFamily deviceFamilyObj : deviceFamilies) {
                    if (deviceFamilyObj != null && deviceFamilyObj.getName().equalsIgnoreCase(deviceFamily)) {
                        thresholdTempList = deviceFamilyObj.getThreshold();
                        break;
                    }
                }
            }
            if (thresholdTempList != null && thresholdTempList.size() > 0) {
                logger.debug("Number of threshold master configuration found [" + thresholdTempList.size() + "]");
                thresholdList = getThresholdList(thresholdTempList);
            } else {
                logger.error("Threshold configuration not found");
                throw new ThresholdConfigNotFoundException();
            }
        } else {
            logger.error("Threshold configuration not found");
            throw new ThresholdConfigNotFoundException();
        }

        return thresholdList;
    }

    /**
     * Converts parsed XML thresholds into web Thresholds. Each field's selected value becomes the
     * default, and each option list is flattened into a String array of option names in file
     * order. Text that is not numeric in the limit, monitoring period or id makes Integer.parseInt
     * throw NumberFormatException, which stops the whole conversion.
     */
    private List<Threshold> getThresholdList(List<DeviceFamily.Threshold> thresholdTempList) {
        logger.trace("creating a threshold list ");
        List<Threshold> thresholdList = new ArrayList<Threshold>();
        Threshold thresholdObj = null;
        for (DeviceFamily.Threshold threshold : thresholdTempList) {
            thresholdObj = new Threshold();
            String name = threshold.getName();

            logger.trace("populating the detail of threshold [" + name + "]");
            thresholdObj.setLabel(name);
            thresholdObj.setThresholdDesp(threshold.getDescription());
            thresholdObj.setThresholdLimit(Integer.parseInt(threshold.getLimit().getSelected()));
            thresholdObj.setFrequency(threshold.getFrequecny().getSelected());
            List<Option> options = threshold.getFrequecny().getOption();
            // Sized from the option list so that index i fills it exactly; for example, three
            // options give an array of length 3 indexed 0 to 2.
            String[] optionsArray = new String[options.size()];
            int i = 0;
            for (Option option : options) {
                optionsArray[i] = option.getName();
                i++;
            }

            thresholdObj.setFrequenyOptions(optionsArray);
            // Boolean.parseBoolean yields true only for the text true in any letter case; anything
            // else, including null, gives false.
            thresholdObj.setLoggedEvent(Boolean.parseBoolean(threshold.getLoggedEvent().getSelected()));
            thresholdObj.setMonitoringPeriod(Integer.parseInt(threshold.getMonitoringPeriod().getSelected()));
            thresholdObj.setMonitoringPeriodUnit(threshold.getMonitoringPeriodUnit().getSelected());
            options = threshold.getMonitoringPeriodUnit().getOption();
            optionsArray = new String[options.size()];
            i = 0;
            for (Option option : options) {
                optionsArray[i] = option.getName();
                i++;
            }

            thresholdObj.setMonitoringPeriodUnitOption(optionsArray);
            thresholdObj.setSendMail(Boolean.parseBoolean(threshold.getSendEmail().getSelected()));
            thresholdObj.setUnit(threshold.getUnit().getSelected());
            options = threshold.getUnit().getOption();
            optionsArray = new String[options.size()];
            i = 0;
            for (Option option : options) {
                optionsArray[i] = option.getName();
                i++;
            }

            thresholdObj.setUnitOption(optionsArray);
            // The id from the file becomes thresholdMasterId, the key that getMasterThreshold and
            // getThresholdMasterDetail match on.
            thresholdObj.setThresholdMasterId(Integer.parseInt(threshold.getId()));
            // These defaults override the sendMail and loggedEvent values parsed above. A new
            // entry is therefore always unselected, with mail and event logging on, whatever the
            // file says.
            thresholdObj.setSelected(false);
            thresholdObj.setSendMail(true);
            thresholdObj.setLoggedEvent(true);
            thresholdObj.setAggregation(threshold.getAggregation().getSelected());
            options = threshold.getAggregation().getOption();
            optionsArray = new String[options.size()];
            i = 0;
            for (Option option : options) {
                optionsArray[i] = option.getName();
                i++;
            }
            thresholdObj.setAggregationOptions(optionsArray);
            thresholdList.add(thresholdObj);
        }

        return thresholdList;
    }

    public String getThresholdFile() {

        return thresholdFile;
    }

    public void setThresholdFile(String thresholdFile) {

        this.thresholdFile = thresholdFile;
    }

    public IThresholdDAO getThresholdDAO() {
        return thresholdDAO;
    }

    public void setThresholdDAO(IThresholdDAO thresholdDAO) {
        this.thresholdDAO = thresholdDAO;
    }

    /**
     * Replaces the scheduled job of one threshold row. The frequency text is turned into a unit
     * and a count, any job already under the row's name is deleted, and a new job starting now is
     * scheduled. Examples: HALF gives minute and 30, QUARTER gives minute and 15, TWO_HOURS gives
     * hour and 2, and DAILY gives daily and 1.
     */
    @Override
    public void createThresholdSchedule(Threshold threshold) {

        logger.debug("threshold id {" + threshold.getId() + "} " + "syncTime {" + threshold.getFrequency() + "}");
        int number = 0;
        String period = "";
        // Reassigned below whenever scheduling goes ahead, so this initial value is never used for
        // a job.
        ScheduleType interval = ScheduleType.HOURS;
        String thresholdFrequency = threshold.getFrequency();
        period = getSchedulePeriod(thresholdFrequency);
        number = getScheduleFrequnecy(thresholdFrequency);
        logger.info(" schedule threshold task period [" + period + "] time [" + number + "]");

        // A frequency matched by neither helper arrives here as count 0 and period hour, from the
        // helpers' defaults.
        if (number < 0 || period.length() == 0) {
            logger.info(" Unable to schedule threshold task, invalid time ");
            return;
        } else {
            interval = ScheduleType.getScheduleTypeInterval(period);

        }
        // The job name and group together identify the row's job; deleteThresholdSchedule builds
        // the same pair, so both methods must keep this format in step.
        String jobName = "THRESHOLD_TASK-" + threshold.getId();
        TriggerEntity triggerEntity = null;
        // A failed lookup is treated the same as no existing job, so scheduling still goes ahead.
        try {
            triggerEntity = jobScheduler.getJob(jobName, "THRESHOLD_TASK");
        } catch (Exception e) {
            logger.debug("No Existing THRESHOLD_TASK found ");
        }

        if (triggerEntity != null) {
            logger.info("createThresholdSchedule() Scheduled found Job Name :{" + jobName + "} Deleting this schedule");
            // The old job is removed first so that the new one can take the same name and group.
            jobScheduler.deleteJob(jobName, "THRESHOLD_TASK");
        }

        logger.debug("createThresholdSchedule() creating Schedule Task threshold id " + threshold.getId() + "}");
        scheduleTask(interval, number, threshold.getId(), jobName);

    }

    /**
     * Maps a frequency label to the count of units between runs, matching the AggregationOptions
     * string values without regard to case. The unit comes from getSchedulePeriod, so the two must
     * agree: SIX_HOURS, for example, is 6 here and hour there. Text that matches nothing gives 0.
     */
    private int getScheduleFrequnecy(String thresholdFrequency) {
        int frequency = 0;
        if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.HOURLY.getStringValue())) {
            frequency = 1;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.DAILY.getStringValue())) {
            frequency = 1;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue())) {
            frequency = 2;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.HALF.getStringValue())) {
            frequency = 30;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.QUARTER.getStringValue())) {
            frequency = 15;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.QUARTER.getStringValue())) {
            frequency = 15;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.TWELVE_HOURS.getStringValue())) {
            frequency = 12;
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.SIX_HOURS.getStringValue())) {
            frequency = 6;
        }

        return frequency;
    }

    /**
     * Maps a frequency label to the period text passed to ScheduleType.getScheduleTypeInterval.
     * The hourly, two-hour, six-hour and twelve-hour labels give hour, DAILY gives daily, HALF and
     * QUARTER give minute, and any other text keeps the default hour.
     */
    private String getSchedulePeriod(String thresholdFrequency) {
        String period = "hour";

        if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.HOURLY.getStringValue())
                || thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue())
                || thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.TWELVE_HOURS.getStringValue())
                || thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.SIX_HOURS.getStringValue())) {
            period = "hour";
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.DAILY.getStringValue())) {
            period = "daily";
        } else if (thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.HALF.getStringValue())
                || thresholdFrequency.equalsIgnoreCase(DurationFilter.AggregationOptions.QUARTER.getStringValue())) {
            period = "minute";
        }
        return period;
    }

    /**
     * Builds a trigger that sets exactly one of minutes, hours or days to number, chosen by
     * interval; any other interval sets none of them. The job runs ThresholdJobDetails, with the
     * row id stored under the key THRESHOLD_ID in its job data map.
     */
    private void scheduleTask(ScheduleType interval, int number, int thresholdId, String jobName) {
        logger.debug("scheduleTask() hh::mm::daily::interval::Interval::" + interval);
        TriggerEntity triggerEntity = new TriggerEntity();

        if (ScheduleType.MINUTES == interval) {
            triggerEntity.setnMinutes(number);
        } else if (ScheduleType.HOURS == interval) {
            triggerEntity.setnHours(number);
        } else if (ScheduleType.DAILY == interval) {
            triggerEntity.setnDays(number);
        }
        final JobDetail jobDetails = new JobDetail(jobName, "THRESHOLD_TASK", ThresholdJobDetails.class);
        jobDetails.setDescription(jobName);
        jobDetails.getJobDataMap().put("THRESHOLD_ID", thresholdId);

        boolean retVal = false;
        final Calendar cal = Calendar.getInstance();
        triggerEntity.setScheduleType(interval.getValue());
        // The start time is the current moment. The scheduler's return value is only logged, so a
        // failed schedule is not reported to the caller.
        triggerEntity.setStartDate(cal.getTime());
        retVal = jobScheduler.scheduleJob(jobDetails, triggerEntity);

        logger.debug("scheduleTask()>>retVal::" + retVal);

    }

    /**
     * Removes the row's job if the scheduler reports one under the name and group that
     * createThresholdSchedule uses. Lookup errors are treated as no job, and nothing else about
     * the row is changed.
     */
    public void deleteThresholdSchedule(ThresholdDetails threshold) {
        logger.debug("threshold name {" + threshold.getThresholdName() + "} " + "syncTime {" + threshold.getFrequency() + "}");

        String jobName = "THRESHOLD_TASK-" + threshold.getId();
        TriggerEntity triggerEntity = null;
        try {
            triggerEntity = jobScheduler.getJob(jobName, "THRESHOLD_TASK");
        } catch (Exception e) {
            logger.debug("No Existing THRESHOLD_TASK found ");
        }

        if (triggerEntity != null) {
            logger.info("deleteThresholdSchedule() Scheduled found Job Name :{" + jobName + "} Deleting this schedule");
            jobScheduler.deleteJob(jobName, "THRESHOLD_TASK");
        }

    }

    /**
     * Reads one row by its id straight from the DAO, without adding any master data.
     */
    @Override
    public ThresholdDetails getThresholdDetails(int thresholdId) {
        ThresholdDetails thresholdDetails = thresholdDAO.getThresholdDetails(thresholdId);
        return thresholdDetails;
    }

    /**
     * Finds one master definition by id within a device family, sharing the lazy file cache with
     * getThresholdList. Unlike getThresholdList, it does not throw
     * ThresholdConfigNotFoundException and returns null when no id matches. The scan does not stop
     * at a match, so if ids repeat within a family the last one is returned.
     */
    @Override
    public DeviceFamily.Threshold getThresholdMasterDetail(int thresholdId, int deviceFamilyId) {
        logger.trace(" getThresholdMasterDetail ");
        String deviceFamily = DeviceFamilyEnum.getDeviceFamilyEnum(deviceFamilyId).toString();
        List<DeviceFamily.Threshold> thresholdTempList = null;
        if (thresoldsMaster == null) {
            logger.debug("reading threshold master configuration for deviceFamily [" + deviceFamily + "] and filepath [" + thresholdFile + "]");
            ThresholdXMLParser thresholdXMLParser = new ThresholdXMLParser();
            thresoldsMaster = thresholdXMLParser.parse(thresholdFile);
        }
        if (thresoldsMaster != null && thresoldsMaster.getDeviceFamily() != null) {
            List<DeviceFamily> deviceFamilies = thresoldsMaster.getDeviceFamily();
            if (deviceFamilies != null) {
                for (DeviceFamily deviceFamilyObj : deviceFamilies) {
                    if (deviceFamilyObj != null && deviceFamilyObj.getName().equalsIgnoreCase(deviceFamily)) {
                        thresholdTempList = deviceFamilyObj.getThreshold();
                        break;
                    }
                }
            }
        }
        DeviceFamily.Threshold thresholdMasterObj = null;
        for (DeviceFamily.Threshold threshold : thresholdTempList) {
            // Ids are kept as text in the file, so each one is parsed for every comparison; an id
            // that is not numeric throws NumberFormatException.
            if (Integer.parseInt(threshold.getId()) == thresholdId) {
                thresholdMasterObj = threshold;
                logger.info("Threshold configuration found for threshold id [" + thresholdId + "]");
            }

        }
        return thresholdMasterObj;
    }

    /**
     * Runs a threshold query either on the local database through the DAO, or on the remote
     * database numbered remoteDBID over a connection opened for this call alone. Errors from
     * getting the connection or running the query propagate to the caller.
     */
    @Override
    public List<String[]> getThresholdQueryResult(String query, boolean isLocal, int remoteDBID) throws SQLException, MissingConfigException,
            RemoteDBNotFoundException, ConfigException, RemoteDBException {
        logger.trace("getCustomQueryResult Query :{" + query + "} and running on local:{" + isLocal + "}");
        Connection conn = null;
        List<String[]> resultList = null;

        if (!isLocal) {

            try {
                // The connection belongs to this method: it is opened here and closed in the
                // finally block whether the query succeeds or throws.
                conn = remoteDBManager.getJDBCConnection(remoteDBID);
                resultList = thresholdDAO.getRemoteThresholdQueryResult(conn, query);
            } finally {

                if (conn != null) {
                    try {
                        // A failure to close is logged and swallowed, so it cannot replace the
                        // query result or an exception already being thrown.
                        conn.close();
                    } catch (SQLException e) {
                        logger.error("Exception", e);
                    }
                }

            }

        } else {
            // The local path passes no connection, so the DAO reaches the local database on its
            // own.
            resultList = thresholdDAO.getLocalThresholdQueryResult(query);
        }

        return resultList;
    }
    public IJobScheduler getJobScheduler() {
        return jobScheduler;
    }

    public void setJobScheduler(IJobScheduler jobScheduler) {
        this.jobScheduler = jobScheduler;
    }

    public RemoteDBManager getRemoteDBManager() {
        return remoteDBManager;
    }

    public void setRemoteDBManager(RemoteDBManager remoteDBManager) {
        this.remoteDBManager = remoteDBManager;
    }

}
