/*
 * Maps one row of the addon_package_details table to a JPA entity that carries an add-on package's
 * name, description and color code, along with the combo package id and device id it refers to. It
 * has plain getters and setters and a toString for logging.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "addon_package_details")
public class AddOnPackageDetails {

	/**
	 * The persistence provider generates the key on insert, so a new instance keeps id 0 until it
	 * is persisted.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
    private int id;
	
	/**
	 * The combo package id here and the device id below are bare ints, not entity relations, so no
	 * join is loaded and an unset value reads as 0.
	 */
	@Column(name = "combo_package_id")
    private int comboPackageID;

	@Column(name = "addon_package_name")
    private String addonPackageName;
    
    @Column(name = "deviceid")
    private int deviceID;
    
    @Column(name = "color_code")
    private String colorCode;
    
    @Column(name = "description")
    private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getComboPackageID() {
		return comboPackageID;
	}

	public void setComboPackageID(int comboPackageID) {
		this.comboPackageID = comboPackageID;
	}

	public String getAddonPackageName() {
		return addonPackageName;
	}

	public void setAddonPackageName(String addonPackageName) {
		this.addonPackageName = addonPackageName;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "AddOnPackageDetails [id=" + id + ", comboPackageID="
				+ comboPackageID + ", addonPackageName=" + addonPackageName
				+ ", deviceID=" + deviceID + ", colorCode=" + colorCode
				+ ", description=" + description + "]";
	}

   
}
