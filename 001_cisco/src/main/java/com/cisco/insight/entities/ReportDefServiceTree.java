/*
 * JPA entity for the report_def_service table, holding service-tree selection settings tied to a
 * report through report_id. Because id is the primary key and report_id is a plain column, nothing
 * in this mapping prevents several rows for one report. The mapping uses field access, so JPA
 * reads and writes the fields directly.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "report_def_service")
public class ReportDefServiceTree {
	/**
	 * The id is not generated, so the caller must assign a unique value before persisting. An
	 * unassigned id defaults to 0.
	 */
	@Id
	@Column(name = "id")
	private int id;
	/**
	 * This is an ordinary column that links the row to a report, and no relationship annotation or
	 * uniqueness rule is declared here.
	 */
	@Column(name = "report_id")
	private int reportId;
	@Column(name = "service_type")
	private String serviceType = "";
	@Column(name = "service_node_selection")
	private String serviceNodeSelection = "";
	@Column(name = "service_in_clause_ids")
	private String serviceInClauseIds = "";
	/**
	 * Both boolean flags default to false on a new instance, and the primitive type means they can
	 * never be null.
	 */
	@Column(name = "show_top_services")
	private boolean showTopServices;
	@Column(name = "show_other_compositions")
	private boolean showOtherCompositions;
	/**
	 * The field name uses the casing "Toshow", and the accessors follow it. Changing the field
	 * name only affects Java code, because the column name is fixed by this annotation.
	 */
	@Column(name = "top_services_to_show")
	private int topServicesToshow;
	@Column(name = "expanded_node_ids")
	private String expandedNodeIds = "";

	public String getExpandedNodeIds() {
		return expandedNodeIds;
	}

	public void setExpandedNodeIds(String expandedNodeIds) {
		this.expandedNodeIds = expandedNodeIds;
	}

	public int getReportId() {
		return reportId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceNodeSelection() {
		return serviceNodeSelection;
	}

	public void setServiceNodeSelection(String serviceNodeSelection) {
		this.serviceNodeSelection = serviceNodeSelection;
	}

	public String getServiceInClauseIds() {
		return serviceInClauseIds;
	}

	public void setServiceInClauseIds(String serviceInClauseIds) {
		this.serviceInClauseIds = serviceInClauseIds;
	}

	public boolean isShowTopServices() {
		return showTopServices;
	}

	public void setShowTopServices(boolean showTopServices) {
		this.showTopServices = showTopServices;
	}

	public boolean isShowOtherCompositions() {
		return showOtherCompositions;
	}

	public void setShowOtherCompositions(boolean showOtherCompositions) {
		this.showOtherCompositions = showOtherCompositions;
	}

	public int getTopServicesToshow() {
		return topServicesToshow;
	}

	public void setTopServicesToshow(int topServicesToshow) {
		this.topServicesToshow = topServicesToshow;
	}

}
