/*
 * Maps one row of interface_topology_group_details, linking a topology group id to an interface
 * device id and exposing the matching DeviceInterfaceDetails. Because @Id sits on getId, JPA uses
 * property access: state is read and written through the getters and setters, so mapping
 * annotations must go on getters, not fields.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Entity for InterfaceTopolopgy Group details
 *
 */


@Entity
@Table(name = "interface_topology_group_details")
public class InterfaceTopologyDeviceDetails {
	
	private int id;
	private int interfaceTopologyGroupID;
	private int interfaceDeviceID;
	private DeviceInterfaceDetails deviceInterfaceDetails;
	
	//Empty constructor needed
	public InterfaceTopologyDeviceDetails(){
		
	}
	
	
	@Id
	@GeneratedValue
	@Column(name = "id")
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	@Column(name = "interface_topology_group_id")
	public int getInterfaceTopologyGroupID() {
		return interfaceTopologyGroupID;
	}
	public void setInterfaceTopologyGroupID(int interfaceTopologyGroupID) {
		this.interfaceTopologyGroupID = interfaceTopologyGroupID;
	}
	
	@Column(name = "interface_device_id")
	public int getInterfaceDeviceID() {
		return interfaceDeviceID;
	}
	public void setInterfaceDeviceID(int interfaceDeviceID) {
		this.interfaceDeviceID = interfaceDeviceID;
	}
	
	
	/**
	 * The join column is the same interface_device_id that getInterfaceDeviceID maps. With insert
	 * and update turned off, only the int id is written, and setting a different related object
	 * alone does not change the stored id.
	 */
	@OneToOne
	@JoinColumn(name = "interface_device_id", insertable=false, updatable=false)
	public DeviceInterfaceDetails getDeviceInterfaceDetails() {
		return deviceInterfaceDetails;
	}


	public void setDeviceInterfaceDetails(
			DeviceInterfaceDetails deviceInterfaceDetails) {
		this.deviceInterfaceDetails = deviceInterfaceDetails;
	}


}
