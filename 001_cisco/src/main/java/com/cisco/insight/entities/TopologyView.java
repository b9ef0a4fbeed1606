package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the network_topology_view table: one topology view of a network and
 * whether it is selected.
 */
@Entity
@Table(name = "network_topology_view")
public class TopologyView {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "network_id")
	private int networkId;
	@Column(name = "topology_label")
	private String topologyLabel;
	/**
	 * Stored as 1 (selected) or 0.
	 */
	@Column(name = "is_selected")
	private int isSelected;

	public int getId() {
		return id;
	}

	/**
	 * Unlike the other generated ids in these entities, this one has a setter.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * networkId has a setter but no getter, so it is written but not read back through this class.
	 */
	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getTopologyLabel() {
		return topologyLabel;
	}

	public void setTopologyLabel(String topologyLabel) {
		this.topologyLabel = topologyLabel;
	}

	/**
	 * Returns the raw column value; compare it with 1 instead of treating it as a boolean.
	 */
	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

}
