package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for InterfaceTopolopgy Group details
 *
 */


@Entity
@Table(name = "interface_topology_group")
public class InterfaceTopologyGroupDetails {
	/**
	 * ID
	 */
	@Id
	@GeneratedValue
	@Column(name = "Id")
	private int id;
	/**
	 * Group Name
	 */
	@Column(name = "interface_group_name")
	private String interfaceGroupName;
	/**
	 * Group Description
	 */
	@Column(name = "interface_group_desc")
	private String interfaceGroupDesc;
	
	/**
	 * Group Parent ID, default value is 0.
	 */
	@Column(name="interface_group_parent_id")
	private int interfaceGroupParentID;

	/**
	 * Plain booleans default to false, so a new group starts unselected for both preferences and
	 * monitoring.
	 */
	@Column(name = "pref_selected")
	private boolean prefSelected;
	
	@Column(name = "monitored_selected")
	private boolean monitoredSelected;
	
	public boolean isPrefSelected() {
		return prefSelected;
	}
	/**
	 * No check is made here; any value is stored as given and written on the next flush.
	 */
	public void setPrefSelected(boolean prefSelected) {
		this.prefSelected = prefSelected;
	}
	public boolean isMonitoredSelected() {
		return monitoredSelected;
	}
	public void setMonitoredSelected(boolean monitoredSelected) {
		this.monitoredSelected = monitoredSelected;
	}
	
	/**
	 * Color Id
	 * 
	 */
	@Column(name = "color_id")
	private String colorId;
	
	/**
	 * Gets ID
	 * @return id
	 */
	public int getId() {
		return id;
	}
	/**
	 *  Sets ID
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Gets Group Name
	 * @return group name
	 */
	public String getInterfaceGroupName() {
		return interfaceGroupName;
	}
	/**
	 * Sets Group Name
	 * @param interfaceGroupName group name
	 */
	public void setInterfaceGroupName(String interfaceGroupName) {
		this.interfaceGroupName = interfaceGroupName;
	}
	/**
	 * Gets Group Description
	 * @return group description
	 */
	public String getInterfaceGroupDesc() {
		return interfaceGroupDesc;
	}
	/**
	 * Sets Group Description
	 * @param interfaceGroupDesc group description
	 */
	public void setInterfaceGroupDesc(String interfaceGroupDesc) {
		this.interfaceGroupDesc = interfaceGroupDesc;
	}
	/**
	 * Gets Group Parent Id
	 * @return interface Group Parent Id
	 */
	public int getInterfaceGroupParentID() {
		return interfaceGroupParentID;
	}
	/**
	 * 	Sets  Group Parent Id
	 * @param interfaceGroupParentID interface Group Parent Id
	 */
	public void setInterfaceGroupParentID(int interfaceGroupParentID) {
		this.interfaceGroupParentID = interfaceGroupParentID;
	}
	/**
	 * Gets Color Id 
	 * @return color Id
	 */
	public String getColorId() {
		return colorId;
	}
	/**
	 * Sets Color Id 
	 * @param colorId color Id
	 */
	public void setColorId(String colorId) {
		this.colorId = colorId;
	}
	/**
	 * colorId may print as null when it has never been set.
	 */
	@Override
	public String toString() {
		return "InterfaceTopology GroupDetails [id=" + id + ", GroupName="
				+ interfaceGroupName + ",GroupDescription="+interfaceGroupDesc
				+ ", GroupParent ID=" + interfaceGroupParentID+ ", Color ID="+colorId+"]";
	}

	
	

}
