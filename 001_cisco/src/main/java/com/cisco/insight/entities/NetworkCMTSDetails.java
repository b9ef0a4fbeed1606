package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All network CMTS (Cable Modem Termination System)  details are 
 * stored in this entity.
 *
 */

@Entity
@Table(name = "network_cmts")
public class NetworkCMTSDetails {

	/**
	 * The id is generated on insert; the network and CMTS pair in the other columns is not checked
	 * for uniqueness here.
	 */
	@Id	
	@GeneratedValue
	@Column(name = "id")
	private int id;
	
	@Column(name = "network_id")
	private int networkID;

	/**
	 * Stored as a bare int with no JPA relation, so a missing CMTS row is not detected.
	 */
	@Column(name="cmts_id")
	private int cmtsID;
	
	@Column(name="color_code")
	private String colorCode;
	
	/**
	 * Gets ID
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets ID
	 * @param id ID for the network CMTS 
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Gets network ID
	 * @return networkID Network ID of the CMTS
	 */
	public int getNetworkID() {
		return networkID;
	}
	/**
	 * Sets network ID
	 * @param networkID Network ID of the CMTS
	 */
	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}

	/**
	 * Gets Color Code
	 * @return Color Code for the CMTS
	 */
	public String getColorCode() {
		return colorCode;
	}
	
	/**
	 * Gets CMTS Id
	 * @return CMTS ID
	 */
	public int getCmtsID() {
		return cmtsID;
	}
	/**
	 * Sets CMTS ID
	 * @param cmtsID CMTS ID
	 */
	public void setCmtsID(int cmtsID) {
		this.cmtsID = cmtsID;
	}

	/**
	 * Sets Color Code
	 * @param colorCode Color Code for the CMTS
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	
	
}
