/*
 * Holds one package row. Persistence maps the columns through the annotated fields, and the
 * accessors are plain get and set pairs. The id has only a getter, so its value comes solely from
 * persistence when the row is saved. Each row carries its device id, so the packages of different
 * devices share the one table.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the packages table: one subscriber package read from the INI values of a
 * master device.
 */
@Entity
@Table(name = "packages")
public class PackageDetails {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Package number on the device.
	 */
	@Column(name = "package_id")
	private int packageID;
	@Column(name = "package_name")
	private String packageName;
	/**
	 * Primitive int with no range check; an unset counter reads 0.
	 */
	@Column(name = "package_usage_counter")
	private int packageUsageCounter;
	@Column(name = "color_code")
	private String colorCode;
	@Column(name = "device_id")
	private int deviceID;
	/**
	 * Primitive boolean; a package that was never marked reads false.
	 */
	@Column(name = "is_selected")
	private boolean selected;

	public int getId() {
		return id;
	}

	public int getPackageID() {
		return packageID;
	}

	public void setPackageID(int packageID) {
		this.packageID = packageID;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getPackageUsageCounter() {
		return packageUsageCounter;
	}

	public void setPackageUsageCounter(int packageUsageCounter) {
		this.packageUsageCounter = packageUsageCounter;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
