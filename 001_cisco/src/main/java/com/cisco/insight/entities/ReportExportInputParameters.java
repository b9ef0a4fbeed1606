/*
 * JAXB-bindable bean whose annotation makes it marshal to an XML root element named "coverpage".
 * It holds cover-page data, export details and page labels. Under JAXB's default public-member
 * access, each getter/setter pair becomes a child element named after its property, such as
 * "todaydate" or "reportData".
 */
package com.cisco.insight.entities;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="coverpage")
public class ReportExportInputParameters {
	
	private CoverPageData coverPageData;
	private String reportParamLabel;
	/**
	 * This is the only field with a default of "". JAXB writes it as an empty element, while the
	 * other unset String fields are null and are omitted from the output by default.
	 */
	private String createdByLabel="";
	private String totalPagesLabel;
	private String logoImagePath;
	private String productName;
	private ExportDataDetails reportData;
	private String pageLabel;
	private String ofLabel;
	private String description;
	/**
	 * Property and element names come from the accessor names, so "todaydate" keeps this lowercase
	 * spelling in the XML. Renaming the getter/setter pair changes the element name that consumers
	 * of the XML expect.
	 */
	private String todaydate;

	public String getTodaydate() {
		return todaydate;
	}

	public void setTodaydate(String todaydate) {
		this.todaydate = todaydate;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPageLabel() {
		return pageLabel;
	}

	public void setPageLabel(String pageLabel) {
		this.pageLabel = pageLabel;
	}

	public String getOfLabel() {
		return ofLabel;
	}

	public void setOfLabel(String ofLabel) {
		this.ofLabel = ofLabel;
	}

	public String getTotalPagesLabel() {
		return totalPagesLabel;
	}

	public void setTotalPagesLabel(String totalPagesLabel) {
		this.totalPagesLabel = totalPagesLabel;
	}

	public ExportDataDetails getReportData() {
		return reportData;
	}

	public void setReportData(ExportDataDetails reportData) {
		this.reportData = reportData;
	}

	public String getReportParamLabel() {
		return reportParamLabel;
	}

	public void setReportParamLabel(String reportParamLabel) {
		this.reportParamLabel = reportParamLabel;
	}
	
	public String getCreatedByLabel() {
		return createdByLabel;
	}

	public void setCreatedByLabel(String createdByLabel) {
		this.createdByLabel = createdByLabel;
	}

	public String getLogoImagePath() {
		return logoImagePath;
	}
	
	public void setLogoImagePath(String logoImagePath) {
		this.logoImagePath = logoImagePath;
	}
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public CoverPageData getCoverPageData() {
		return coverPageData;
	}

	public void setCoverPageData(CoverPageData coverPageData) {
		this.coverPageData = coverPageData;
	}

}
