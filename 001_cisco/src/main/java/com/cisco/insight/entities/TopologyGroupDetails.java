/*
 * Maps one row of the topology_group table to fields that JPA reads and writes by column name.
 * Groups form a tree only through the stored parent id, as plain ints with no object references
 * between group entities, so walking the tree means looking up rows by groupParentID.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the topology_group table: one group of a network device topology tree.
 */
@Entity
@Table(name = "topology_group")
public class TopologyGroupDetails {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "group_name")
	private String groupName;
	/**
	 * This field has a setter but no getter in this class, so other code can store a description
	 * on the entity but cannot read it back from it.
	 */
	@Column(name = "group_desc")
	private String groupDesc;
	/**
	 * Id of the parent group; -1 marks the root group.
	 */
	@Column(name = "group_parent_id")
	private int groupParentID;
	@Column(name = "pref_selected")
	private boolean prefSelected;
	@Column(name = "monitored_selected")
	private boolean monitoredSelected;
	@Column(name = "color_id")
	private String colorId;

	public int getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public int getGroupParentID() {
		return groupParentID;
	}

	public void setGroupParentID(int groupParentID) {
		this.groupParentID = groupParentID;
	}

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

	public String getColorId() {
		return colorId;
	}

	public void setColorId(String colorId) {
		this.colorId = colorId;
	}

}
