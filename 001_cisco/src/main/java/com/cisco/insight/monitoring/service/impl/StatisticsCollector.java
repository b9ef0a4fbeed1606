/*
 * Passes counter and value operations on named statistics to statsBO and keeps derived min, max
 * and average figures for reports per user session and report response time. statsBO,
 * accountService and authBOImpl are injected through the setters and must be set before any method
 * runs. getAllStats turns the stored statistics into a localized web container for one user.
 * updateReportsPerUserSessionStats increments CUMULATIVE_INTERACTIVE_REPORTS, and
 * updateReportResponseTimeStats divides by that counter without changing it. The response-time
 * average therefore depends on the session method being called for each report.
 */
package com.cisco.insight.monitoring.service.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.auth.bo.IAuthBO;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.entities.Statistics;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.monitoring.service.IStatisticsCollector;
import com.cisco.insight.webentities.Statistic;
import com.cisco.insight.webentities.StatisticsContainer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementation of IStatisticsCollector
 */
public class StatisticsCollector implements IStatisticsCollector {
    private static Logger logger = Logger.getLogger(StatisticsCollector.class);
    /**
     * Every statistic read and write in this class goes through this business object.
     */
    private IStatsBO statsBO;
    /**
     * Used only by getAllStats, to load the user's details and locale.
     */
    private IAccountService accountService;
    /**
     * Supplies the logged-in user ids and keeps the per-user report count map that
     * updateReportsPerUserSessionStats increments.
     */
    private IAuthBO authBOImpl;

    public IAuthBO getAuthBOImpl() {
        return authBOImpl;
    }

    public void setAuthBOImpl(IAuthBO authBOImpl) {
        this.authBOImpl = authBOImpl;
    }

    public void setAccountService(IAccountService accountService) {
        this.accountService = accountService;
    }

    public IStatsBO getStatsBO() {
        return statsBO;
    }

    public void setStatsBO(IStatsBO statsBO) {
        this.statsBO = statsBO;
    }

    /**
     * The type and missing-statistic exceptions are logged and not rethrown, so a caller cannot
     * tell that the decrement failed.
     */
    @Override
    public void decrementCounter(String statisticName) {
        try {
            statsBO.decrementCounter(statisticName);
        } catch (InvalidStatisticTypeException e) {
            logger.error(e.getMessage());
        } catch (InvalidStatisticException e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * Returns null after logging when no statistic exists with this name.
     */
    @Override
    public Statistics getStat(String statisticName) {
        Statistics statistics = null;
        try {
            statistics = statsBO.getStat(statisticName);
        } catch (InvalidStatisticException e) {
            logger.error(e.getMessage());
        }

        return statistics;
    }

    /**
     * Only the type exception is caught. A statistic that does not exist is not reported here.
     */
    @Override
    public void incrementCounter(String statisticName) {
        try {
            statsBO.incrementCounter(statisticName);
        } catch (InvalidStatisticTypeException e) {
            logger.error(e.getMessage());
        }
    }

    @Override
    public void setStat(String statisticName, Integer statisticValue) {

        statsBO.setStat(statisticName, statisticValue);
    }

    /**
     * Skips hidden statistics, turns type and value into strings, and looks up each label in the
     * "monitoringStats" bundle by statistic ID in the user's locale. On either caught exception
     * the error is logged and the container as it stands is returned. That container is null if
     * the failure came before it was created.
     */
    @Override
    public StatisticsContainer getAllStats(int userID) {
        logger.debug("isndie getAllStats()");
        UserDetails userDetails = accountService.getUserDetails(userID);
        String locale = null;
        List<Statistic> statistics = null;
        List<Statistics> stats = null;
        StatisticsContainer statisticsContainer = null;
        ArrayList<Integer> loggedInUsersList = null;
        try {

            loggedInUsersList = authBOImpl.getLoggedInUserIds();

            locale = userDetails.getLocale();
            stats = statsBO.getAllStats(userDetails, loggedInUsersList);

            statisticsContainer = new StatisticsContainer();
            statistics = new ArrayList<Statistic>();

            for (Statistics stat : stats) {

                if (stat.isHidden()) {
                    logger.debug("dont add for this stats");
                } else {

                    Statistic statistic = new com.cisco.insight.webentities.Statistic();
                    statistic.setAlarmed(stat.isAlarmState());
                    statistic.setType(stat.getType().toString());
                    statistic.setValue(stat.getValue().toString());
                    statistic.setLabel(LocalizedMessageUtil.getLocalizedData("monitoringStats", locale, stat.getStatID()));

                    statistics.add(statistic);

                }
            }
            // An empty list is stored as null statistics, so callers see null rather than an empty
            // list.
            if (statistics == null || statistics.size() == 0) {

                statisticsContainer.setStatistics(null);
            } else {
                logger.debug("list size is :" + statistics.size());
                statisticsContainer.setStatistics(statistics);
            }

        } catch (InvalidStatisticException e) {
            logger.error(e.getMessage());
        } catch (LogException e) {
            logger.error(e.getMessage());
        }


        return statisticsContainer;

    }

    @Override
    public void updateReportsPerUserSessionStats(int userId) throws InvalidStatisticException, InvalidStatisticTypeException {

        int minValue = 0;
        int maxValue = 0;
        int countOfReports = 0;
        int averageNumberOfReports = 0;
        int cumulativeReports = 0, cumulativeUsers = 0;

        //calculate the count
        logger.debug("increment the count of reports for user ::" + userId);
        // Returns this user's report count after the increment, which is then compared against the
        // stored min and max.
        countOfReports = authBOImpl.incrementCountOfReportsInMap(userId);


        //increment the cumulative reports
        logger.debug("now increment the cumulative reports");
        // This runs before the cumulative value is read, so the average includes the current
        // report. A type exception here propagates to the caller.
        statsBO.incrementCounter("CUMULATIVE_INTERACTIVE_REPORTS");


        //get the min and max values from statsBO
        try {

            minValue = statsBO.getStat("REPORTS_PER_USER_SESSION_MIN").getValue();
            maxValue = statsBO.getStat("REPORTS_PER_USER_SESSION_MAX").getValue();
            cumulativeReports = statsBO.getStat("CUMULATIVE_INTERACTIVE_REPORTS").getValue();
            cumulativeUsers = statsBO.getStat("CUMULATIVE_LOGGED_IN_USERS_COUNT").getValue();

            logger.debug("minValue=" + minValue);
            logger.debug("maxValue=" + maxValue);
            logger.debug("cumulativeReports=" + cumulativeReports);
            logger.debug("cumulativeUsers=" + cumulativeUsers);

        } catch (InvalidStatisticException e) {
            logger.debug("statistics not found ::" + e);
        }


        // Both zero counts as the first run: max and avg take this count and min stays 0.
        // Afterwards, with max 5 and min 0, a count of 2 sets min to 2. With min 2 and max 5, a
        // count of 1 sets min to 1, a count of 5 or more sets max, and a count of 3 changes
        // nothing.
        if (minValue == 0 && maxValue == 0) {
            //first time just update the user session stats
            logger.debug("update the max values in statistics");
            statsBO.updateStatsValue("REPORTS_PER_USER_SESSION_MAX", countOfReports);
            statsBO.updateStatsValue("REPORTS_PER_USER_SESSION_AVG", countOfReports);
        } else if (countOfReports < maxValue && (minValue == 0 || countOfReports < minValue)) {
            logger.debug("update the min values in statistics");
            statsBO.updateStatsValue("REPORTS_PER_USER_SESSION_MIN", countOfReports);
        } else if (countOfReports >= maxValue) {
            logger.debug("update the maximum values in statistics");
            statsBO.updateStatsValue("REPORTS_PER_USER_SESSION_MAX", countOfReports);
        }


        //update avg reports per user session
        if (cumulativeUsers != 0) {
            // Integer division truncates, so 7 reports over 2 users gives 3. With no users the
            // average stays 0.
            averageNumberOfReports = cumulativeReports / cumulativeUsers;
        }
        logger.debug("averageNumberOfReports=" + averageNumberOfReports);
        logger.debug("now update avg reports per user session");

        // This always runs, so it overwrites the avg that the first-run branch wrote.
        statsBO.updateStatsValue("REPORTS_PER_USER_SESSION_AVG", averageNumberOfReports);

        logger.debug("average number of reports got updated");


    }

    /**
     * The Long is narrowed with intValue, so values outside the int range wrap. Any Throwable from
     * the cumulative increment is swallowed and logged only at debug level.
     */
    @Override
    public void updateReportResponseTimeStats(Long reportResponseTime) {

        int minValue = 0;
        int maxValue = 0;
        int averageResponseTime = 0;
        int cumulativeReports = 0, cumulativeResponseTime = 0;

        logger.debug("reportResponseTime=" + reportResponseTime);

        //update the cumulative report response time
        logger.debug("now update the cumulative report response time");
        try {
            logger.debug("reportResponseTime.intValue()::" + reportResponseTime.intValue());
            statsBO.incrementCumulativeCounter("CUMULATIVE_REPORT_RESPONSE_TIME", reportResponseTime.intValue());
        } catch (Throwable e) {
            logger.debug("exception occured while incrementing cumulative counter");
        }


        //get the min and max values from statsBO
        try {

            minValue = statsBO.getStat("REPORT_RESPONSE_TIME_MIN").getValue();
            maxValue = statsBO.getStat("REPORT_RESPONSE_TIME_MAX").getValue();
            cumulativeReports = statsBO.getStat("CUMULATIVE_INTERACTIVE_REPORTS").getValue();
            cumulativeResponseTime = statsBO.getStat("CUMULATIVE_REPORT_RESPONSE_TIME").getValue();

            logger.debug("minValue=" + minValue);
            logger.debug("maxValue=" + maxValue);
            logger.debug("cumulativeReports=" + cumulativeReports);
            logger.debug("cumulativeResponseTime=" + cumulativeResponseTime);
        } catch (InvalidStatisticException e) {
            logger.debug("statistics not found ::" + e);
        }


        // Uses the same first-run and min/max rules as the session method. Here the Long is
        // compared against the int values widened to long.
        if (minValue == 0 && maxValue == 0) {
            //first time just update the response time stats
            logger.debug("update the max values for reponse time in statistics");
            statsBO.setStat("REPORT_RESPONSE_TIME_MAX", reportResponseTime.intValue());
            statsBO.setStat("REPORT_RESPONSE_TIME_AVG", reportResponseTime.intValue());
        } else if (reportResponseTime < maxValue && (minValue == 0 || reportResponseTime < minValue)) {
            logger.debug("update the min values in statistics");
            statsBO.setStat("REPORT_RESPONSE_TIME_MIN", reportResponseTime.intValue());
        } else if (reportResponseTime >= maxValue) {
            logger.debug("update the maximum values in statistics");
            statsBO.setStat("REPORT_RESPONSE_TIME_MAX", reportResponseTime.intValue());
        }

        // The average is cumulative time divided by the interactive report count, so 900 over 4
        // reports gives 225. That count is only read here, never incremented.
        if (cumulativeReports != 0) {
            logger.debug("cumulativeReports=" + cumulativeReports);
            averageResponseTime = cumulativeResponseTime / cumulativeReports;
        }

        logger.debug("averageResponseTime=" + averageResponseTime);
        logger.debug("now update avg response time per user session");

        // This always overwrites the avg set in the first-run branch. When no reports are counted
        // it writes 0.
        statsBO.updateStatsValue("REPORT_RESPONSE_TIME_AVG", averageResponseTime);

        logger.debug("average response time got updated");


    }

}
