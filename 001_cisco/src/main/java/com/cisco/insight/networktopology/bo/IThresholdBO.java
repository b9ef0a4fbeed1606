package com.cisco.insight.networktopology.bo;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.ThresholdDetails;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.networktopology.threshold.stub.Thresholds;
import com.cisco.insight.webentities.Threshold;

import java.sql.SQLException;
import java.util.List;

/**
 * This IThresholdBO interface is having methods to save, retrieve, update and delete
 * threshold details.
 * 
 */
public interface IThresholdBO {

	/**
	 * Saves the given thresholds for the network.
	 *
	 */
	void saveThresholdDetails(List<Threshold> threList, int networkKey);

	/**
	 * Throws ThresholdConfigNotFoundException when no threshold configuration exists for the
	 * device type, instead of returning an empty list.
	 */
	List<Threshold> getThresholdList(int dvTypDesKey) throws ThresholdConfigNotFoundException;

	List<Threshold> getThresholdDetailsList(int networkKey, int dvTypDesKey) throws ThresholdConfigNotFoundException;

	void updateThresholdDetails(List<Threshold> threList);

	/**
	 * Creates the threshold schedule for the given threshold.
	 * 
	 * @param threshold
	 *            the threshold to schedule
	 */

	void createThresholdSchedule(Threshold threshold);

	ThresholdDetails getThresholdDetails(int tthReskey);

	/**
	 * Returns the nested Thresholds.DeviceFamily.Threshold type, not the web-layer Threshold used
	 * by the list methods.
	 */
	Thresholds.DeviceFamily.Threshold getThresholdMasterDetail(int dvTypDesKey, int tthRsKey);

	/**
	 * Runs the given query text; flag and netKey choose how it is run, which is why remote
	 * database and configuration failures are declared.
	 */
	List<String[]> getThresholdQueryResult(String query, boolean flag, int netKey) throws SQLException, MissingConfigException, RemoteDBNotFoundException, ConfigException, RemoteDBException;

	void deleteThresholdDetails(int tthReskey);

	/**
	 * Stores the alarm-raised state carried by the given ThresholdDetails.
	 */
	void updateAlarmRaisedEvent(ThresholdDetails thresholdDetails);

}
