package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All network application details are stored in this
 * entity.
 *
 */

@Entity
@Table(name = "network_application_tree")

public class NetworkApplicationDetails {

	/**
	 * The key column is node_id, not id; parentID presumably refers to another node, and a rename
	 * must keep the mapping.
	 */
	@Id
	@GeneratedValue
	@Column(name = "node_id")
	private int id;

	/**
	 * This field is named mapping ID but maps to network_application_tree_id.
	 */
	@Column(name = "network_application_tree_id")
	private int networkApplicationMappingID;

	@Column(name = "node_type")
	private int nodeType;

	@Column(name = "parent_id")
	private int parentID;

	/**
	 * These flags are stored as int rather than boolean, so values other than 0 and 1 are accepted
	 * as they stand.
	 */
	@Column(name = "p2p_technology")
	private int p2pTechnology;

	@Column(name = "encrypted")
	private int encrypted;

	@Column(name = "tunneled")
	private int tunneled;

	@Column(name = "color_code")
	private String colorCode;

	@Column(name = "label")
	private String label;

	/**
	 * This is a long, unlike the int ids, so values above the int range fit.
	 */
	@Column(name = "application_tag")
	private long applicationTag;

	/**
	 * Gets ID
	 * @return id
	 */
	public int getId() {
		return id;
	}
	/**
	 * Sets  ID
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Gets  Network Application Mapping ID.
	 * @return network ApplicationMapping ID
	 */
	public int getNetworkApplicationMappingID() {
		return networkApplicationMappingID;
	}
	/**
	 * Sets Network Application Mapping ID.
	 * @param networkApplicationMappingID net work ApplicationMapping ID
	 */
	public void setNetworkApplicationMappingID(int networkApplicationMappingID) {
		this.networkApplicationMappingID = networkApplicationMappingID;
	}
	/**
	 * Gets  Node Type
	 * @return node Type
	 */
	public int getNodeType() {
		return nodeType;
	}
	/**
	 * Sets  Node Type
	 * @param nodeType Node Type
	 */
	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}
	/**
	 * Gets  Parent ID
	 * @return parent ID
	 */
	public int getParentID() {
		return parentID;
	}
	/**
	 * Sets  Parent Id
	 * @param parentID Parent ID
	 */
	public void setParentID(int parentID) {
		this.parentID = parentID;
	}
	/**
	 * Gets Peer to Peer technology
	 * @return p2 Peer technology
	 */
	public int getP2pTechnology() {
		return p2pTechnology;
	}
	
	/**
	 * Sets Peer to Peer technology
	 * @param p2pTechnology Peer technology
	 */
	public void setP2pTechnology(int p2pTechnology) {
		this.p2pTechnology = p2pTechnology;
	}
	public int getEncrypted() {
		return encrypted;
	}
	public void setEncrypted(int encrypted) {
		this.encrypted = encrypted;
	}
	public int getTunneled() {
		return tunneled;
	}
	public void setTunneled(int tunneled) {
		this.tunneled = tunneled;
	}
	/**
	 * Gets Color Code
	 * @return color treating the application tree
	 */
	public String getColorCode() {
		return colorCode;
	}
	/**
	 * Sets Color Code
	 * @param colorCode Color code treating the application tree.
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	/**
	 * Gets Label
	 * @return label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * Sets Label.
	 * @param label Label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	public long getApplicationTag() {
		return applicationTag;
	}
	public void setApplicationTag(long applicationTag) {
		this.applicationTag = applicationTag;
	}

}
