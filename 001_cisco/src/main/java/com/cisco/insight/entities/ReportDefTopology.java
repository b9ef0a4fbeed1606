/*
 * JPA entity for the report_def_topology table, holding topology node selections and link-display
 * flags for a report. Unlike the service-tree entity, its key is generated by the database. The
 * mapping uses field access, so JPA reads and writes the fields directly.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "report_def_topology")
public class ReportDefTopology {
	/**
	 * IDENTITY means the database assigns the id on insert, so new entities should leave it at 0.
	 * The assigned value only becomes readable from getId after the insert is flushed.
	 */
	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
	@Column(name = "report_id")
	private int reportId;
	@Column(name = "topology_type")
	private String topologyType = "";
	/**
	 * This column name must match the table exactly as written, and the field and accessors use
	 * the same spelling. Renaming the column name here without renaming it in the database breaks
	 * the mapping.
	 */
	@Column(name = "tolpology_node_selections")
	private String tolpologyNodeSelections = "";
	@Column(name = "topology_in_clause_ids")
	private String topologyInClauseIds = "";
	/**
	 * Both flags start false and are primitives, so a saved row never holds NULL for them.
	 */
	@Column(name = "show_links")
	private boolean showLinks = false;
	@Column(name = "physical_link")
	private boolean physicalLink = false;
	/**
	 * This field defaults to "" like the other text columns, so an unset value is stored as an
	 * empty string.
	 */
	@Column(name = "expanded_node_ids")
	private String expandedNodeIds = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getTopologyType() {
		return topologyType;
	}

	public void setTopologyType(String topologyType) {
		this.topologyType = topologyType;
	}

	public String getTolpologyNodeSelections() {
		return tolpologyNodeSelections;
	}

	public void setTolpologyNodeSelections(String tolpologyNodeSelections) {
		this.tolpologyNodeSelections = tolpologyNodeSelections;
	}

	public String getTopologyInClauseIds() {
		return topologyInClauseIds;
	}

	public void setTopologyInClauseIds(String topologyInClauseIds) {
		this.topologyInClauseIds = topologyInClauseIds;
	}

	public boolean isShowLinks() {
		return showLinks;
	}

	public void setShowLinks(boolean showLinks) {
		this.showLinks = showLinks;
	}

	public boolean isPhysicalLink() {
		return physicalLink;
	}

	public void setPhysicalLink(boolean physicalLink) {
		this.physicalLink = physicalLink;
	}

	public String getExpandedNodeIds() {
		return expandedNodeIds;
	}

	public void setExpandedNodeIds(String expandedNodeIds) {
		this.expandedNodeIds = expandedNodeIds;
	}

}
