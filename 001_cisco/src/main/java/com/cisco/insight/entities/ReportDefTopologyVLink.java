package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_def_topology_vlink table: one virtual link or channel
 * selected for a report, with its place in the CMTS tree.
 */
@Entity
@Table(name = "report_def_topology_vlink")
public class ReportDefTopologyVLink {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "report_id")
	private int reportId;
	/**
	 * Device address as a number (see Util.quadToIp).
	 */
	@Column(name = "device_ip")
	private int deviceIp;
	@Column(name = "cmts_id")
	private int cmtsId;
	@Column(name = "vlink_id")
	private int vLinkId;
	@Column(name = "label")
	private String label;
	@Column(name = "node_type")
	private int nodeType;
	/**
	 * Parent node in the same tree, held as a plain int. No relation is mapped, so JPA builds no
	 * tree; code reading these rows has to join them by this id.
	 */
	@Column(name = "parent_id")
	private int parentId;
	/**
	 * 1 when channels hang under this link, else 0.
	 */
	@Column(name = "has_child")
	private int hasChild;

	public void setId(int id) {
		this.id = id;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getDeviceIp() {
		return deviceIp;
	}

	/**
	 * Same signed address form as the other topology rows.
	 */
	public void setDeviceIp(int deviceIp) {
		this.deviceIp = deviceIp;
	}

	public int getCmtsId() {
		return cmtsId;
	}

	public void setCmtsId(int cmtsId) {
		this.cmtsId = cmtsId;
	}

	public int getvLinkId() {
		return vLinkId;
	}

	public void setvLinkId(int vLinkId) {
		this.vLinkId = vLinkId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getHasChild() {
		return hasChild;
	}

	/**
	 * Kept as an int rather than a boolean. Only 0 and 1 are meant, but any other value is stored
	 * unchanged.
	 */
	public void setHasChild(int hasChild) {
		this.hasChild = hasChild;
	}

}
