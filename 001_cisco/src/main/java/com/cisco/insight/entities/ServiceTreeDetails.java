package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the service_tree table: one service node of a device service tree, read
 * from the device INI values.
 */
@Entity
@Table(name = "service_tree")
public class ServiceTreeDetails {

	/**
	 * Generated on insert and read-only here. Parent links go through serviceID, not through this
	 * id.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Service number on the device.
	 */
	@Column(name = "service_id")
	private int serviceID;
	@Column(name = "name")
	private String name;
	@Column(name = "description")
	private String description;
	@Column(name = "color_code")
	private String colorCode;
	/**
	 * Service number of the parent service; -1 marks a root.
	 */
	@Column(name = "parent_id")
	private int parentID;
	/**
	 * Row id in device_service_tree_mapping.
	 */
	@Column(name = "device_service_tree_id")
	private int deviceServiceTreeMappingID;

	public int getId() {
		return id;
	}

	public int getServiceID() {
		return serviceID;
	}

	public void setServiceID(int serviceID) {
		this.serviceID = serviceID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public int getParentID() {
		return parentID;
	}

	/**
	 * Takes a serviceID, and -1 makes the node a root. A parent that has no row of its own is not
	 * caught here.
	 */
	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public void setDeviceServiceTreeMappingID(int deviceServiceTreeMappingID) {
		this.deviceServiceTreeMappingID = deviceServiceTreeMappingID;
	}

}
