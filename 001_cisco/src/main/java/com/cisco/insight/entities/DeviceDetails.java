package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the device table: one traffic device found in a remote database, with
 * its address, names, model, color and sampling settings. Field-level mappings, like
 * NetworkDetails.
 */
@Entity
@Table(name = "device")
public class DeviceDetails {

	/**
	 * Generated on insert. setId can still overwrite it, and the object then stands for a
	 * different row.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Dotted address as read from the remote database; together with remoteDBID it identifies the
	 * device.
	 */
	@Column(name = "ip_address")
	private String ipAddress;
	@Column(name = "hostname")
	private String hostname;
	@Column(name = "label")
	private String label;
	/**
	 * The field and its accessors keep the spelling descritption; the column is description.
	 */
	@Column(name = "description")
	private String descritption;
	/**
	 * Row id in device_type (DeviceModelType).
	 */
	@Column(name = "device_type_id")
	private int deviceTypeID;
	@Column(name = "color_code")
	private String colorCode;
	/**
	 * Row id in remote_db_param (RemoteDBDetails).
	 */
	@Column(name = "remote_db_id")
	private int remoteDBID;
	/**
	 * manageable and monitored map to the is_ columns.
	 */
	@Column(name = "is_manageable")
	private boolean manageable;
	/**
	 * There is no getter, so monitored is write-only in this class.
	 */
	@Column(name = "is_monitored")
	private boolean monitored;
	/**
	 * Number of links the remote database reports for the device.
	 */
	@Column(name = "total_link")
	private short totalLink;
	/**
	 * Row id in device_family, as in DeviceFamilyEnum.
	 */
	@Column(name = "device_family")
	private int deviceFamily;
	/**
	 * In seconds.
	 */
	@Column(name = "aggregation_interval")
	private int aggregationInterval;
	/**
	 * In seconds.
	 */
	@Column(name = "sampling_interval")
	private int samplingInterval;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Stored as given, with no format check. Because it identifies the device together with
	 * remoteDBID, an address written differently counts as another device.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescritption() {
		return descritption;
	}

	/**
	 * Renaming these accessors would change the bean property name descritption that name-based
	 * code sees.
	 */
	public void setDescritption(String descritption) {
		this.descritption = descritption;
	}

	public int getDeviceTypeID() {
		return deviceTypeID;
	}

	public void setDeviceTypeID(int deviceTypeID) {
		this.deviceTypeID = deviceTypeID;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public int getRemoteDBID() {
		return remoteDBID;
	}

	public void setRemoteDBID(int remoteDBID) {
		this.remoteDBID = remoteDBID;
	}

	public boolean isManageable() {
		return manageable;
	}

	public void setManageable(boolean manageable) {
		this.manageable = manageable;
	}

	public void setMonitored(boolean monitored) {
		this.monitored = monitored;
	}

	/**
	 * The field is a short, so the count must fit within 32767.
	 */
	public void setTotalLink(short totalLink) {
		this.totalLink = totalLink;
	}

	public int getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(int deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public int getAggregationInterval() {
		return aggregationInterval;
	}

	public void setAggregationInterval(int aggregationInterval) {
		this.aggregationInterval = aggregationInterval;
	}

	public int getSamplingInterval() {
		return samplingInterval;
	}

	public void setSamplingInterval(int samplingInterval) {
		this.samplingInterval = samplingInterval;
	}

}
