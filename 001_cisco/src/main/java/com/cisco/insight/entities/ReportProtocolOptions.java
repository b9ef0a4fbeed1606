/*
 * JPA entity for the report_protocol table, holding protocol-filter choices tied to a report id.
 * It stores the selected protocol, the service ids, and the SMTP, POP and NNTP options. For RTSP
 * and HTTP it keeps a hostname pattern and a flag saying whether rows with an empty host are
 * retrieved, plus an HTTP signature. Mapping annotations sit on fields, so the provider reads and
 * writes the fields directly, and the accessors serve application code.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="report_protocol")
public class ReportProtocolOptions {

	/**
	 * Primary key set by the provider's default generation strategy. It is 0 on an object that has
	 * not been persisted yet.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")	
	private int id;
	
	/**
	 * A plain int column rather than a relationship mapping, so the link to the report is not
	 * enforced by this class.
	 */
	@Column(name="report_id")
	private int reportId;
	
	@Column(name="selected_protocol")
	private String selectedProtocol;
	
	/**
	 * All the ids sit in one string column; this class never splits or parses it.
	 */
	@Column(name="service_ids")
	private String serviceIds;
	
	@Column(name="selected_smtp_option")
	private String selectedSmtpOption;
	
	@Column(name="selected_pop_option")
	private String selectedPopOption;
	
	@Column(name="rtsp_hostname_pattern")
	private String rtspHostnamePattern;
	
	/**
	 * A primitive boolean, so a new object starts with false here, and the same holds for
	 * retrieveEmptyHttpHost.
	 */
	@Column(name="retrieve_empty_rtsp_host")
	private boolean retrieveEmptyRtspHost;
	
	@Column(name="http_signature")
	private String httpSignature;
	
	@Column(name="http_hostname_pattern")
	private String httpHostnamePattern;
	
	@Column(name="retrieve_empty_http_host")
	private boolean retrieveEmptyHttpHost;
	
	@Column(name="selected_nntp_option")
	private String selectedNntpOption;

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

	public String getSelectedProtocol() {
		return selectedProtocol;
	}

	public void setSelectedProtocol(String selectedProtocol) {
		this.selectedProtocol = selectedProtocol;
	}

	public String getServiceIds() {
		return serviceIds;
	}

	public void setServiceIds(String serviceIds) {
		this.serviceIds = serviceIds;
	}

	public String getSelectedSmtpOption() {
		return selectedSmtpOption;
	}

	public void setSelectedSmtpOption(String selectedSmtpOption) {
		this.selectedSmtpOption = selectedSmtpOption;
	}

	public String getSelectedPopOption() {
		return selectedPopOption;
	}

	public void setSelectedPopOption(String selectedPopOption) {
		this.selectedPopOption = selectedPopOption;
	}

	public String getRtspHostnamePattern() {
		return rtspHostnamePattern;
	}

	public void setRtspHostnamePattern(String rtspHostnamePattern) {
		this.rtspHostnamePattern = rtspHostnamePattern;
	}

	public boolean isRetrieveEmptyRtspHost() {
		return retrieveEmptyRtspHost;
	}

	public void setRetrieveEmptyRtspHost(boolean retrieveEmptyRtspHost) {
		this.retrieveEmptyRtspHost = retrieveEmptyRtspHost;
	}

	public String getHttpSignature() {
		return httpSignature;
	}

	public void setHttpSignature(String httpSignature) {
		this.httpSignature = httpSignature;
	}

	public String getHttpHostnamePattern() {
		return httpHostnamePattern;
	}

	public void setHttpHostnamePattern(String httpHostnamePattern) {
		this.httpHostnamePattern = httpHostnamePattern;
	}

	public boolean isRetrieveEmptyHttpHost() {
		return retrieveEmptyHttpHost;
	}

	public void setRetrieveEmptyHttpHost(boolean retrieveEmptyHttpHost) {
		this.retrieveEmptyHttpHost = retrieveEmptyHttpHost;
	}

	public String getSelectedNntpOption() {
		return selectedNntpOption;
	}

	public void setSelectedNntpOption(String selectedNntpOption) {
		this.selectedNntpOption = selectedNntpOption;
	}
}
