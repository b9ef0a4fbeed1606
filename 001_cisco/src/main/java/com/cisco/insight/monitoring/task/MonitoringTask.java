/*
 * Loads all statistics, the min and max threshold groups and the SMTP settings into instance
 * fields, then checks each visible statistic against its thresholds and emails notification users
 * when an alarm is raised or cleared. run() must load before checkThreshold reads those fields,
 * and raiseAlarm relies on the SMTP fields set by getThresholdFromDB. Raising and clearing only
 * happen on a change of alarm state, which is persisted through statsBO after each change.
 */
package com.cisco.insight.monitoring.task;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.common.EmailSender;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.EmailEntity;
import com.cisco.insight.entities.Statistics;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.MonitoringException;

import java.util.Date;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class MonitoringTask extends TimerTask {

	private List<Statistics> statsList;
	private ConcurrentMap<String, String> minThresholds;
	private ConcurrentMap<String, String> maxThresholds;
	private IConfigService configService;
	private IStatsBO statsBO;
	private EmailSender emailSender;
	private IAccountService accountService;
	private Logger log = Logger.getLogger(MonitoringTask.class);
	private String host;
	private int port;
	private String username;
	private String password;
	private static final String MIN_THRESHOLD_SUFFIX = "_MIN_THRESHOLD";
	private static final String MAX_THRESHOLD_SUFFIX = "_MAX_THRESHOLD";
	private static final String MAX="MAX";
	private static final String CLEAR="CLEAR";
	private static final String RESOURCE_BUNDLE="alarmMessages";
	private String mailFrom="";

	/**
	 * @param accountService
	 *            the accountService to set
	 */
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	/**
	 * @param configService
	 *            the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/**
	 * @param statsBO
	 *            the statsBO to set
	 */
	public void setStatsBO(IStatsBO statsBO) {
		this.statsBO = statsBO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {

		// If loading statistics fails, thresholds are not reloaded either, and checkThreshold
		// still runs on whatever the fields held from the previous run.
		try {
			getStatsFromDB();
			getThresholdFromDB();
		} catch (MonitoringException e) {
			log.error(e);
		} catch (NumberFormatException e) {
			log.error(e);
		}

		try {
			checkThreshold();
		} catch (Throwable t) {
			log.error(t);
		}
	}

	/**
	 * Compares each visible statistic with its thresholds, raising an alarm
	 * above the max threshold and clearing it below the min threshold.
	 */
	private void checkThreshold() {
		// Declared outside the loop, so a statistic with no threshold key of its own is compared
		// against the value left by the previous statistic, or 0 for the first one.
		int minThreshold = 0;
		int maxThreshold = 0;

		if (statsList != null) {
			for (Statistics stat : statsList) {
				String statID = stat.getStatID();
				boolean hidden = stat.isHidden();
				// Keys combine the statistic ID with a suffix, e.g. CPU_USAGE gives
				// CPU_USAGE_MIN_THRESHOLD and CPU_USAGE_MAX_THRESHOLD, matching the keys in the
				// groups loaded by getThresholdFromDB.
				String minKey = statID + MIN_THRESHOLD_SUFFIX;
				String maxKey = statID + MAX_THRESHOLD_SUFFIX;

				if (minThresholds.get(minKey) != null) {
					minThreshold = Integer.parseInt(minThresholds.get(minKey));
				}
				if (maxThresholds.get(maxKey) != null) {
					maxThreshold = Integer.parseInt(maxThresholds.get(maxKey));
				}

				Integer value = stat.getValue();

				// Skip hidden stats
				if (!hidden) {
					// Check max Threshold
					if (value > maxThreshold) {
						// A value between the two thresholds changes nothing: with min 20 and max
						// 80, a value of 90 raises, 50 keeps the current state and 10 clears.
						if (!stat.isAlarmState()) {
							// Raise Alarm
							stat.setAlarmState(true);
							log.debug("Threshold exceeded for : " + statID);
							try {
								raiseAlarm(MAX,stat,maxThreshold);
							} catch (EmailException e) {
								if (log.isEnabledFor(Level.ERROR))
									log.error("Unable to send the e-mail," + e);
								// Restores the previous state when mailing fails, so the alarm is
								// retried on the next run; users mailed before the failure will be
								// mailed again.
								stat.setAlarmState(false);
							}
							statsBO.saveChangesInAlarmState(stat);
						} // else do nothing
					}
					// Check min threshold
					else if (value < minThreshold) {
						if (stat.isAlarmState()) {
							// Clear Alarm
							stat.setAlarmState(false);
							log.debug("Alarm cleared for : " + statID);
							try {
								raiseAlarm(CLEAR,stat,minThreshold);
							} catch (EmailException e) {
								if (log.isEnabledFor(Level.ERROR))
									log.error("Unable to send the e-mail," + e);
								stat.setAlarmState(true);
							}
							statsBO.saveChangesInAlarmState(stat);
						} // else do nothing
					}
				} // else do nothing

			}
		}

	}

	/**
	 * Sends a localized alarm e-mail to every user registered for notifications.
	 * 
	 * @param level
	 *            MAX or CLEAR
	 * @param stat
	 *            the statistic concerned
	 * @param threshold
	 *            the threshold that was crossed
	 */
	private void raiseAlarm(String level, Statistics stat,int threshold) throws EmailException {
		
		// Built on each call from the SMTP fields, so configuration changes take effect on the
		// next alarm.
		emailSender = new EmailSender(host, port, username, password);
		log.debug("send mail from user:" + username);
		String from = "";
		
		// The sender falls back to the SMTP username when SMTP_EMAIL is null or empty.
		if(mailFrom!=null && !mailFrom.equals("")) {
			from=mailFrom;
		} else {
			from=username;
		}
		
		String bodyText = null;
		String subject=null;

		Date sentDate = new Date();
		
		// An empty list sends nothing and throws nothing, so the alarm state change still stands.
		List<UserDetails> userAccounts = accountService.getUsersForNotifications();
		log.debug("Number of users to be notified : " + userAccounts.size());
		for (UserDetails userAccount : userAccounts) {
			EmailEntity emailEntity = new EmailEntity();
			String locale = userAccount.getLocale();
			String recipient = userAccount.getEmail();
			String []to = {recipient};
			String key = level;
			Object []subjArgs={stat.getStatID()};
			Object []bodyArgs={stat.getStatID(),threshold,stat.getValue()};
			
			//get localized subject & body text
			if (key.equals(CLEAR)) {
				bodyText = LocalizedMessageUtil.getLocalizedData(RESOURCE_BUNDLE,locale,
												key + "_THRESHOLD_BODY",subjArgs);
			} else {									
				bodyText = LocalizedMessageUtil.getLocalizedData(RESOURCE_BUNDLE,locale,
												key + "_THRESHOLD_BODY",bodyArgs);
			}
			
			subject = LocalizedMessageUtil.getLocalizedData(RESOURCE_BUNDLE,locale,
											key + "_THRESHOLD_SUBJECT",subjArgs);

			emailEntity.setBodyText(bodyText);
			emailEntity.setFrom(from);
			emailEntity.setSubject(subject);
			emailEntity.setTo(to);
			emailEntity.setSentDate(sentDate);
			emailSender.sendMail(emailEntity);
			log.debug("Email sent to : " + recipient);
		}
	}

	private void getThresholdFromDB() throws MonitoringException {
		try {
			log.debug("Getting thresholds and SMTP config from DB");
			// These maps hold the full keys built in checkThreshold, with string values parsed as
			// integers there.
			minThresholds = configService.getSysConfigGroup("MIN_THRESHOLD");
			maxThresholds = configService.getSysConfigGroup("MAX_THRESHOLD");
			
			host=configService.getConfigItem("SMTP_HOST");
			// A non-numeric port throws NumberFormatException, which is not wrapped in
			// MonitoringException. The surrounding catch in run() logs it, and the remaining SMTP
			// settings are not refreshed.
			port=Integer.parseInt(configService.getConfigItem("SMTP_PORT"));
			username=configService.getConfigItem("SMTP_AUTH_UNAME");
			password=configService.getConfigItem("SMTP_AUTH_PASS");
			mailFrom=configService.getConfigItem("SMTP_EMAIL");
		} catch (MissingConfigException e) {
			throw new MonitoringException(e);
		}

	}

	private void getStatsFromDB() throws MonitoringException {
		try {
			log.debug("Getting stats from DB");
			// Replaced on each run, so statistics removed from storage stop being checked.
			statsList = statsBO.getAllStatistics();
		} catch (InvalidStatisticException e) {
			throw new MonitoringException(e);
		}

	}

}
