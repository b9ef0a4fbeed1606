package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All network package details are stored in this
 * entity.
 *
 */
@Entity
@Table(name="network_package")
public class NetworkPackageDetails 
{
	/**
	 * The id is generated on insert; one row stores the colour for one package within one network.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	
	@Column(name="network_id")
	private int networkID;
	
	@Column(name="package_id")
	private int packageID;
	
	@Column(name="color_code")
	private String colorCode;
	
	/**
	 * Gets ID
	 * @return ID
	 */
	public int getId() {
		return id;
	}
	/**
	 * Sets ID 
	 * @param id ID 
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Gets Network ID 
	 * @return networkID Network ID 
	 */
	public int getNetworkID() {
		return networkID;
	}
	/**
	 * Sets Network ID 
	 * @param networkID Network ID 
	 */
	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}
	/**
	 * Gets package ID 
	 * @return packageID
	 */
	public int getPackageID() {
		return packageID;
	}
	/**
	 * Sets Package ID 
	 * @param packageID Package Id
	 */
	public void setPackageID(int packageID) {
		this.packageID = packageID;
	}
	
	/**
	 * Gets Color Code
	 * @return colorCode
	 */
	public String getColorCode() {
		return colorCode;
	}
	/**
	 * Sets Color Code
	 * @param colorCode Color Code
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
}
