/*
 * Runs as a timer task that, on each run, reloads the remote database list and SMTP settings from
 * the config service, then performs three checks in a fixed order: connectivity alarm state,
 * recent row counts in configured traffic tables, and a timestamp comparison between local and
 * remote INI values for each network. The remoteDBList and SMTP fields are shared state:
 * getAllRemoteDBDetails writes them, and the checks and the three alarm senders read them. Each
 * alarm sender mails every user that getUsersForNotifications returns, one message per user,
 * localized from the alarmMessages bundle. If the reload fails, the checks run on whatever the
 * fields still hold from earlier loads.
 */
package com.cisco.insight.monitoring.task;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.common.EmailSender;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.exception.RemoteDBRecordsException;
import com.cisco.insight.dbmgr.exception.RemoteDBTableException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.EmailEntity;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.monitoring.exception.MonitoringException;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.RemoteDatabase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * 
 * This class is used to check the remote dbs availability and send an alarm to
 * the users if the db is unavailable and alarm is not already raised.
 * 
 * 
 */
public class MonitorRemoteDB extends TimerTask {
	
	private IAccountService accountService;
	
	private IRemoteDBManager dbManager;
	
	private IConfigService configService;
	
	/**
	 * Replaced at the start of each run. It stays null until a load succeeds, and while it is null
	 * every per-database loop is skipped, so no alarm of any kind is sent.
	 */
	private List<RemoteDatabase> remoteDBList;
	
	private INetworkService networkService;
	
	private IServiceBO serviceBO;
	 
	

	/**
	 * @return the serviceBO
	 */
	public IServiceBO getServiceBO() {
		return serviceBO;
	}

	/**
	 * @param serviceBO the serviceBO to set
	 */
	public void setServiceBO(IServiceBO serviceBO) {
		this.serviceBO = serviceBO;
	}

	/**
	 * @return the networkService
	 */
	public INetworkService getNetworkService() {
		return networkService;
	}

	/**
	 * @param networkService the networkService to set
	 */
	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	private Logger log =  Logger.getLogger(MonitorRemoteDB.class);

	/**
	 * Overwritten with a new sender, built from the current SMTP fields, each time one of the
	 * alarm methods runs.
	 */
	private EmailSender emailSender;

	/** hostname/IP address of the smtp server */
	private String host;

	/** port used by the smtp server */
	private int port;

	/** username to authenticate to the smtp server */
	private String username;

	/** the password used to authenticate */
	private String password;
	
	/**
	 * Sender address; when it is null or empty, the SMTP username is used as From instead.
	 */
	private String mailFrom = "";

	public MonitorRemoteDB() {
		super();

	}

	/**
	 * @param accountService
	 *            the accountService to set
	 */
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	/**
	 * @param dbManager
	 *            the dbManager to set
	 */
	public void setDbManager(IRemoteDBManager dbManager) {
		this.dbManager = dbManager;
	}

	/**
	 * @param configService
	 *            the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	public void run() {
		// Reload failures are only logged, and the checks below still run on the remoteDBList and
		// SMTP values from earlier loads.
		try {
			log.debug("inside monitor remote db");
			getAllRemoteDBDetails();
		} catch (MonitoringException e) {
			log.error(e);
		} catch (NumberFormatException e) {
			log.error(e);
		}
		// Catching Throwable keeps every failure inside run(); an exception escaping a
		// java.util.Timer task would end the timer thread and stop all later runs. A throw from
		// one check still skips the checks after it in this run.
		try{
		checkStatus();
		trafficDBTableMonitoring();
		TrafficDBSync();
		}catch(Throwable e){
			log.error(e);
		}
	}
	
	@SuppressWarnings("unused")
	private void TrafficDBSync() {
		List<Network> networks = null;
		Connection remoteConn = null;
		Connection localConn = null;

		int remoteDBID = 0;
		int masterDeviceID = 0;
		String masterDeviceIP = "";
		DeviceDetails device = null;
		String maxTimeStampLocal = "";
		String maxTimeStampRemote = "";
		String timePeriod = "";
		log.debug("TrafficDBSync()");
		String mailAction =null;
		
		Session session=null;
		try {
			
			// Read Alarm Properties
			timePeriod = configService
					.getConfigItem("MONITORING_TIME_PERIOD");
			mailAction = configService.getConfigItem("TRAFFIC_DB_EMAIL");
			networks = networkService.getNetworkList().getNetworks();
			log.debug("NetworkList Size: " + networks.size());
			
			session = serviceBO.getDBSession();
			// One local connection serves every network; the outer finally closes it and then the
			// session.
			localConn = session.connection();
			
			if (networks.size() > 0) {
				Iterator iterator = networks.iterator();
				while (iterator.hasNext()) {
					Network network = (Network) iterator.next();
					log.debug("Network: " + network.getLabel());
					NetworkDetails networkDetails = null;
					// If the network or its master device cannot be found, the error is
					// logged and the network is skipped.
					try {
						networkDetails = networkService.getNetworkDetails(network
								.getNetworkID());
						remoteDBID = networkDetails.getRemoteDBID();
						log.debug("remoteDBID: " + remoteDBID);
						masterDeviceID = networkDetails.getMasterDeviceID();
						log.debug("masterDeviceID: " + masterDeviceID);
						device = networkService.getDevice(masterDeviceID);
						masterDeviceIP = device.getIpAddress();
						log.debug("masterDeviceIP: " + masterDeviceIP);

						
					} catch (NetworkNotFoundException e) {
						log.error(e);
						continue;
					} catch (DeviceNotFoundException e) {
						log.error(e);
						continue;
					}

					// A network whose remote DB id matches no listed entry gets no comparison and
					// no alarm.
					if (remoteDBList != null) {
						Iterator itr = remoteDBList.iterator();
						while (itr.hasNext()) {
							RemoteDatabase remoteDatabase = (RemoteDatabase) itr.next();
							if (remoteDBID == remoteDatabase.getDatabaseID()) {
								// Opened for each matching entry and closed in the finally below,
								// even when a lookup throws.
								remoteConn = configService.getRemoteDBConnection(remoteDBID);
								String REMOTE_INI_VALUES = "INI_VALUES";
								String LOCAL_INI_VALUES = "local_ini_values";

								try {
									log.debug("Fetching max TIMESTAMP values!");
									maxTimeStampLocal = configService.getMaxTimeSTamp(remoteDatabase,LOCAL_INI_VALUES,masterDeviceIP, localConn);
									log.debug("Max TIMESTAMP of local_ini_values:"+ maxTimeStampLocal);
									maxTimeStampRemote = configService.getMaxTimeSTamp(remoteDatabase,REMOTE_INI_VALUES,masterDeviceIP, remoteConn);
									log.debug("Max TIMESTAMP of INI_VALUES:"+ maxTimeStampRemote);
											
									// For type 2 databases the local value is cut at its first '.'
									// before the textual comparison below, e.g. "12:00:05.0"
									// becomes "12:00:05". A local value with no '.' makes
									// substring throw; the finally blocks close both connections,
									// run() logs the exception, and the remaining networks are not
									// checked in this pass.
									if (remoteDatabase.getType() == 2) {
										maxTimeStampLocal = maxTimeStampLocal.substring(0,maxTimeStampLocal.indexOf('.'));
									}

									// Plain string equality: any difference, whichever side is
									// newer, counts as out of sync. It is reported again on every
									// run until the values match, because no alarm state is kept
									// here.
									if (maxTimeStampLocal.equals(maxTimeStampRemote)) {
										log.debug("TrafficDBSync: "+ networkDetails.getName() + ".local_ini_values table "
														+ " is in sync with Traffic DB Host:"
														+ remoteDatabase.getHost()
														+ ", Port:"
														+ remoteDatabase.getPort()
														+ ", Schema:"
														+ remoteDatabase.getSchema()
														+ ". INI_VALUES table update at:"
														+ maxTimeStampRemote);
									} else {
										log.warn("TrafficDBSync: New records found in the "
														+ remoteDatabase.getSchema()
														+ ".INI_VALUES table for master device:"
														+ masterDeviceIP
														+ "at DB Host:"
														+ remoteDatabase.getHost()
														+ ", Port:"
														+ remoteDatabase.getPort()
														+ ", Schema:"
														+ remoteDatabase.getSchema()
														+ ". Do getMaster for Network"
														+ " [" + networkDetails.getName()
														+ "]"
														+ " to synchronise.");

										try {
											// Only the exact value "0" turns mail off; any other
											// value sends. A mail failure is logged and the loop
											// moves on.
											if (mailAction.equals("0")) {
												log.debug("Alarm does not raise!!!");
											} else {
												raiseAlarmForTrafficDBSync(
														remoteDatabase,
														masterDeviceIP,
														networkDetails.getName(),
														maxTimeStampRemote);
											}

										} catch (EmailException e) {
											log.error(e);
										}

									}

								} catch (ConfigException e) {
									log.error(e);
								} catch (RemoteDBException e) {
									log.error(e);
								} catch (RemoteDBRecordsException e) {
									log.error(e);
								} catch (RemoteDBTableException e) {
									log.error(e);
								}finally {
									if (remoteConn != null) {
										try {
											remoteConn.close();
										} catch (SQLException e) {
											log.error(e);
										}
									}
								}

							}
						}
					}
				}
			}

		} catch (MissingConfigException e1) {
			log.error(e1);
		} catch (NetworkNotFoundException e) {
			log.error(e);
		}finally{
			if (localConn != null) {
				try {
					localConn.close();
				} catch (SQLException e) {
					log.error(e);
				}
			}
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Reads TRAFFIC_DB_TABLES as a comma-separated table list. For each listed database it counts
	 * the rows in each table over the MONITORING_TIME_PERIOD window, using one shared connection.
	 * A count below 1 logs a warning and mails an alarm unless TRAFFIC_DB_EMAIL is "0". Unlike
	 * checkStatus, no alarm state is kept, so an empty table is reported again on every run.
	 */
	private void trafficDBTableMonitoring() {
		List<String> tableNameList = new ArrayList<String>();
		int remoteDBID = -1;
		Connection conn = null;
		String timePeriod = null;
		String mailAction =null;
		// A missing item only prints a trace and leaves mailAction null. When a table count is
		// then below 1, the equals call below throws and the per-table catch logs it instead of
		// mailing.
		try {
			timePeriod = configService
					.getConfigItem("MONITORING_TIME_PERIOD");
			mailAction = configService.getConfigItem("TRAFFIC_DB_EMAIL");
		} catch (MissingConfigException e1) {
			e1.printStackTrace();
		}
		try {
			log.debug("trafficDBTableMonitoring()");

			String table_name = configService.getConfigItem("TRAFFIC_DB_TABLES");
			// The split does not trim, so "A, B" yields "A" and " B" with a leading space, and
			// each entry goes to the count query as is. A missing TRAFFIC_DB_TABLES item skips
			// every table through the outer catch.
			tableNameList = Arrays.asList(table_name.split(","));
			
			if (remoteDBList != null) {
				Iterator itr = remoteDBList.iterator();
				while (itr.hasNext()) {
					RemoteDatabase remoteDatabase = (RemoteDatabase) itr.next();
					remoteDBID = remoteDatabase.getDatabaseID();
					conn = configService.getRemoteDBConnection(remoteDBID);
					// the connection is shared by all tables of this database
					try {
						for (String tableName : tableNameList) {
							// Catching Exception per table lets the remaining tables of this
							// database still be checked.
							try {
								// A query error makes getNumberOfRows return 0, so it is reported
								// the same way as an empty table.
								int numberOfRows = getNumberOfRows(
										remoteDatabase, tableName,
										conn, timePeriod);
								

								if (numberOfRows < 1) {
									log.warn("TrafficDBMonitoring: Data is not getting populating in the Traffic DB Host:"
													+ remoteDatabase.getHost()
													+ ", Port:"
													+ remoteDatabase.getPort()
													+ ", Schema:"
													+ remoteDatabase.getSchema()
													+ ", Table:"
													+ tableName
													+ " for last ["
													+ timePeriod + "] seconds.");
									if (mailAction.equals("0")) {
										log.debug("Alarm does not raise!!!");
									} else {
										raiseAlarmForDBMonitoring(remoteDatabase,
												tableName, timePeriod);
									}
								} else {
									log.debug("TrafficDBMonitoring: Total number of repords found in the Traffic DB Host:"
													+ remoteDatabase.getHost()
													+ ", Port:"
													+ remoteDatabase.getPort()
													+ ", Schema:"
													+ remoteDatabase.getSchema()
													+ ", Table:"
													+ tableName
													+ " for last ["
													+ timePeriod + "] seconds are:" + numberOfRows);
								}
							} catch (Exception e) {
								log.error("Exception", e);
							}
						}
					} finally {
						// Closed once all tables of this database are done, before the next
						// database's connection is opened.
						if (conn != null) {
							try {
								conn.close();
							} catch (SQLException e) {
								log.error(e);
							}
						}
					}
				}
			}

		}catch (MissingConfigException e) {
			log.error(e);
		} 
		
	}

	/**
	 * Returns the count from getNumberOfRecords. If that call throws one of the four listed
	 * checked exceptions, the exception is logged and 0 is returned, so callers cannot tell a
	 * failed query from an empty window.
	 */
	private int getNumberOfRows(RemoteDatabase remoteDatabase, 
							String tableName, Connection connection, String timePeriod) {
		int maxTime = 0;
		try {
			maxTime = configService.getNumberOfRecords(remoteDatabase,
													tableName, timePeriod, connection);
		} catch (ConfigException e) {
			log.error(e);
		} catch (RemoteDBException e) {
			log.error(e);
		} catch (RemoteDBRecordsException e) {
			log.error(e);
		} catch (RemoteDBTableException e) {
			log.error(e);
		}
		return maxTime;
	}

	/**
	 * Loads the remote database list first and then the SMTP settings into fields, wrapping the
	 * two checked config exceptions in MonitoringException. A failure partway leaves the items
	 * already read updated and the rest at their previous values.
	 */
	private void getAllRemoteDBDetails() throws MonitoringException {
		log.debug("getAllRemoteDBDetails()");
		try {
			remoteDBList = configService
					.getAllRemoteDBDetails(true).getRemoteDatabases();

			// Read Alarm Properties
			host = configService
					.getConfigItem("SMTP_HOST");
			// A non-numeric SMTP_PORT throws NumberFormatException. This method does not catch it,
			// so it reaches run(), which logs it.
			port = Integer.parseInt(configService
					.getConfigItem("SMTP_PORT"));
			username = configService
					.getConfigItem("SMTP_AUTH_UNAME");
			password = configService
					.getConfigItem("SMTP_AUTH_PASS");
			
			mailFrom = configService
			.getConfigItem("SMTP_EMAIL");
		} catch (RemoteDBConfigException e) {
			throw new MonitoringException(e);
		} catch (MissingConfigException e) {
			throw new MonitoringException(e);
		}

	}

	/**
	 * Uses the stored alarm state as a latch so that each outage is mailed once. The record from
	 * getRemoteDBForMonitoring supplies alarmState, and the listed entry supplies status. Status
	 * true with the alarm set clears the flag and saves it; status false with no alarm sends mail,
	 * sets the flag and saves it. The other two combinations change nothing.
	 */
	private void checkStatus() {
		log.debug("checkStatus() Checking database connectivity");
		boolean status;
		int remoteDBID = -1;
		RemoteDBDetails remoteDB = null;
		boolean alarmState = false;

		if (remoteDBList != null) {
			Iterator itr = remoteDBList.iterator();
			while (itr.hasNext()) {
				RemoteDatabase remoteDatabase = (RemoteDatabase) itr.next();
				try {
					// Connectivity is taken from the isStatus flag of the listed entry, not from a
					// fresh connection. An entry whose lookup fails is logged and skipped.
					remoteDBID = remoteDatabase.getDatabaseID();
					remoteDB = configService.getRemoteDBForMonitoring(remoteDBID);
					log.debug("checkStatus() databaseName ["
							+ remoteDB.getName() + "]");
					alarmState = remoteDB.isAlarmState();
					status = remoteDatabase.isStatus();
					log.debug("checkStatus() databaseName ["
							+ remoteDB.getName() + "] "
							+ "connectivity status [" + status + "]");
				} catch (Exception e) {
					// If the lookup itself failed, remoteDB and alarmState would hold the
					// previous entry's values, or null and false, so this entry is skipped.
					status = false;
					log.error("Exception", e);
					continue;
				}

				if (status) {
					// if no issue don't send an alarm
					if (alarmState) {
						remoteDB.setAlarmState(false);
						try {
							configService.saveRemoteDBAlarmState(remoteDB);
						} catch (ConfigException e) {
							log.error("Exception()", e);
						}
					}
				} else {
					// connectivity failed
					if (!alarmState) {
						try {
							raiseAlarm(remoteDatabase);
							// got issue and alarm raised successfully
							remoteDB.setAlarmState(true);
						} catch (EmailException e1) {
							if (log.isEnabledFor(Level.ERROR)) {
								log.error("Unable to send the e-mail,", e1);
							}
							// Leaving the flag false means the next run tries to mail again for
							// the same outage.
							remoteDB.setAlarmState(false);
						}

						// Saved whether or not the mail went out, so the stored flag matches the
						// outcome of the attempt.
						try {
							configService.saveRemoteDBAlarmState(remoteDB);
						} catch (ConfigException e) {
							log.error("Exception()", e);
						}
					}
				}
			}
		}

	}

	/**
	 * Builds a new EmailSender from the SMTP fields and sends one mail per notification user, each
	 * addressed only to that user and localized with that user's locale. The subject takes the DB
	 * id; the body takes id, host and port, and sentDate is shared by all mails of one call. A
	 * sendMail failure throws EmailException at once, so users later in the list get nothing, and
	 * checkStatus then records the alarm as not raised.
	 */
	private void raiseAlarm(RemoteDatabase remoteDatabase) throws EmailException {
		log.debug("raiseAlarm()");
		emailSender = new EmailSender(host, port, username, password);

		String resourceBundle = "alarmMessages";
		String locale = "en_US";
		String bodyKey = "REMOTE_DB_ALARM_BODY";
		String subjectKey = "REMOTE_DB_ALARM_SUBJECT";
		log.debug("send alarm for remote db from user :"+ username);

		String from = "";

		if (mailFrom != null && !mailFrom.equals("")) {
			from = mailFrom;
		} else {
			from = username;
		}

		String bodyText = null;
		String subject = null;

		Date sentDate = new Date();

		List<UserDetails> userAccounts = accountService
				.getUsersForNotifications();

		EmailEntity emailEntity = null;

		for (UserDetails userAccount : userAccounts) {

			emailEntity = new EmailEntity();

			// Replaces the en_US default for each user before it is used.
			locale = userAccount.getLocale();

			String recipient = userAccount.getEmail();

			// The list built from this array is used only in the log line below.
			String[] to = { recipient };
			List<String> list = null;
			if (to != null) {
				list = Arrays.asList(to);
			}

			int id = remoteDatabase.getDatabaseID();

			Object[] subjArgs = { id };
			Object[] bodyArgs = { id, remoteDatabase.getHost(),
					remoteDatabase.getPort() };

			bodyText = LocalizedMessageUtil.getLocalizedData(resourceBundle,
					locale, bodyKey, bodyArgs);

			subject = LocalizedMessageUtil.getLocalizedData(resourceBundle,
					locale, subjectKey, subjArgs);

			emailEntity.setBodyText(bodyText);
			emailEntity.setFrom(from);
			emailEntity.setSubject(subject);
			emailEntity.setTo(to);
			emailEntity.setSentDate(sentDate);

			log.info("Sending Alarm Mail to " + list);
			log.info("Sending Alarm Mail subject [" + subject + "]");
			emailSender.sendMail(emailEntity);
		}

	}
	
	/**
	 * Same flow as raiseAlarm, with the monitoring message keys. The subject takes the id and
	 * table; the body takes id, host, port, table and the time period.
	 */
	private void raiseAlarmForDBMonitoring(RemoteDatabase remoteDatabase,
			String table,String timePeriod) throws EmailException {
		log.debug("raiseAlarm()");
		emailSender = new EmailSender(host, port, username, password);
		
		String resourceBundle = "alarmMessages";
		String locale = "en_US";
		String bodyKey = "REMOTE_DB_MONITORING_ALARM_BODY";
		String subjectKey = "REMOTE_DB_MONITORING_ALARM_SUBJECT";
		log.debug("send alarm for remote db from user :"+ username);
		
		String from = "";
		
		if (mailFrom != null && !mailFrom.equals("")) {
			from = mailFrom;
		} else {
			from = username;
		}
		
		String bodyText = null;
		String subject = null;
		
		Date sentDate = new Date();
		
		List<UserDetails> userAccounts = accountService.getUsersForNotifications();
		
		EmailEntity emailEntity = null;
		
		for (UserDetails userAccount : userAccounts) {
			
			emailEntity = new EmailEntity();
			
			locale = userAccount.getLocale();
			
			String recipient = userAccount.getEmail();
			
			String[] to = { recipient };
			List<String> list = null;
			if (to != null) {
				list = Arrays.asList(to);
			}
			
			int id = remoteDatabase.getDatabaseID();
			
			Object[] subjArgs = { id, table};
			Object[] bodyArgs = { id, remoteDatabase.getHost(),
					remoteDatabase.getPort(),table,timePeriod};
			
			bodyText = LocalizedMessageUtil.getLocalizedData(resourceBundle,
					locale, bodyKey, bodyArgs);
			
			subject = LocalizedMessageUtil.getLocalizedData(resourceBundle,
					locale, subjectKey, subjArgs);
			
			emailEntity.setBodyText(bodyText);
			emailEntity.setFrom(from);
			emailEntity.setSubject(subject);
			emailEntity.setTo(to);
			emailEntity.setSentDate(sentDate);
			
			log.info("Sending Alarm Mail to " + list);
			log.info("Sending Alarm Mail subject [" + subject + "]");
			// A failure here stops mail to later users and reaches trafficDBTableMonitoring, whose
			// per-table catch logs it.
			emailSender.sendMail(emailEntity);
		}
		
	}
	/**
	 * Same flow as raiseAlarm, with the sync message keys. The subject takes only the network
	 * name; the body takes schema, master device IP, id, host and port.
	 */
	private void raiseAlarmForTrafficDBSync(
			RemoteDatabase remoteDatabase,String masterDeviceIP,String networkName, String maxTimeStamp) throws EmailException {
		
		log.debug("raiseAlarm()");

		emailSender = new EmailSender(host, port, username, password);

		String resourceBundle = "alarmMessages";
		String locale = "en_US";
		String bodyKey = "TRAFFIC_DB_SYNC_MONITORING_ALARM_BODY";
		String subjectKey = "TRAFFIC_DB_SYNC_MONITORING_ALARM_SUBJECT";
		log.debug("send alarm for remote db from user :"	+ username);

		String from = "";

		if (mailFrom != null && !mailFrom.equals("")) {
			from = mailFrom;
		} else {
			from = username;
		}

		String bodyText = null;
		String subject = null;

		Date sentDate = new Date();

		List<UserDetails> userAccounts = accountService
				.getUsersForNotifications();

		EmailEntity emailEntity = null;

		for (UserDetails userAccount : userAccounts) {

			emailEntity = new EmailEntity();

			locale = userAccount.getLocale();

			String recipient = userAccount.getEmail();

			String[] to = { recipient };
			List<String> list = null;
			if (to != null) {
				list = Arrays.asList(to);
			}

			int id = remoteDatabase.getDatabaseID();

			Object[] subjArgs = { networkName };
			Object[] bodyArgs = { remoteDatabase.getSchema(),masterDeviceIP,id, remoteDatabase.getHost(),
					remoteDatabase.getPort() };

			bodyText = LocalizedMessageUtil.getLocalizedData(resourceBundle,
					locale, bodyKey, bodyArgs);

			subject = LocalizedMessageUtil.getLocalizedData(resourceBundle,
					locale, subjectKey, subjArgs);

			emailEntity.setBodyText(bodyText);
			emailEntity.setFrom(from);
			emailEntity.setSubject(subject);
			emailEntity.setTo(to);
			emailEntity.setSentDate(sentDate);

			log.info("Sending Alarm Mail to " + list);
			log.info("Sending Alarm Mail subject [" + subject + "]");
			// A failure here stops mail to later users; TrafficDBSync logs it and continues with
			// the next entry.
			emailSender.sendMail(emailEntity);
		}

	}
	
	

}
