/*
 * JPA entity for the network_report_filter table, recording a named filter, whether it is selected
 * and the network it belongs to. Its key is assigned by the caller, not generated.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "network_report_filter")
public class ReportFilterDetails {
	@Id
	@Column(name = "id")
	private int ID;
	@Column(name = "filter_name")
	private String filterName;
	/**
	 * The field is named Is_Selected, which yields accessors isIs_Selected and setIs_Selected. The
	 * column name comes from the annotation, so it is unaffected by that naming. The flag defaults
	 * to false.
	 */
	@Column(name = "is_selected")
	private boolean Is_Selected;
	@Column(name = "network_id")
	private int networkId;
	
	

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public boolean isIs_Selected() {
		return Is_Selected;
	}

	public void setIs_Selected(boolean isSelected) {
		Is_Selected = isSelected;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	
}
