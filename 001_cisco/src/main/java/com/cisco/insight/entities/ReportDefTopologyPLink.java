package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_def_topology_plink table: one physical link selected for a
 * report.
 */
@Entity
@Table(name = "report_def_topology_plink")
public class ReportDefTopologyPLink {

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
	@Column(name = "plink_id")
	private int pLinkId;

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

	public void setDeviceIp(int deviceIp) {
		this.deviceIp = deviceIp;
	}

	public int getpLinkId() {
		return pLinkId;
	}

	public void setpLinkId(int pLinkId) {
		this.pLinkId = pLinkId;
	}

}
