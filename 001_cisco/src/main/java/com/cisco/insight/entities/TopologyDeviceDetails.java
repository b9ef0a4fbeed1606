/*
 * Maps rows of topology_group_details, each placing one device id in one topology group id, with
 * two selection flags. The annotations sit on fields, so JPA accesses the fields directly and
 * generates the id on insert.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="topology_group_details")
public class TopologyDeviceDetails {
	@Id
	@GeneratedValue
	@Column(name="id")
	private int id;
	
	@Column(name="topology_group_id")
	private int topologyGroupID;
	
	@Column(name="device_id")
	private int deviceID;
	
	
	
	/**
	 * Both flags are primitive booleans, so each defaults to false on a new instance until set.
	 */
	@Column(name="pref_selected")
	private boolean prefSelected;
	
	@Column(name="monitored_selected")
	private boolean monitoredSelected;
	
	public boolean isPrefSelected() {
		return prefSelected;
	}
	public void setPrefSelected(boolean prefSelected) {
		this.prefSelected = prefSelected;
	}
	public boolean isMonitoredSelected() {
		return monitoredSelected;
	}
	public void setMonitoredSelected(boolean monitoredSelected) {
		this.monitoredSelected = monitoredSelected;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTopologyGroupID() {
		return topologyGroupID;
	}
	public void setTopologyGroupID(int topologyGroupID) {
		this.topologyGroupID = topologyGroupID;
	}
	public int getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}
	
	
}
