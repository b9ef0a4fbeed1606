package com.cisco.insight.webentities;

/**
 * One thematic dashboard as listed: its id, category, name, network (id and name), the full name
 * of the user who set it up and when its reports last ran (epoch milliseconds, 0 if never).
 */
public class ThematicDashbaordWidget {

	/**
	 * Id of the dashboard; the network is carried both as networkId and as networkName.
	 */
	private int id;

	private String category;

	private String name;

	private int networkId;

	private String networkName;

	/**
	 * Holds a full name for display, not a login or an id; ThematicDashboard keeps the user's id
	 * as creater.
	 */
	private String userName;

	/**
	 * 0 means its reports never ran, so test for 0 before formatting this as a time.
	 */
	private long lastUpdated;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	@Override
	public String toString() {
		return "ThematicDashbaordWidget [id=" + id + ", category=" + category + ", name=" + name + ", networkId=" + networkId + ", networkName=" + networkName + ", userName=" + userName + ", lastUpdated=" + lastUpdated + "]";
	}
}
