/*
 * JAXB-bound model of a report cover page, marshalled as a coverpage root element. Because access
 * type is FIELD, every field is bound whether annotated or not. The title and subtitle become
 * attributes, the labels, product name and logo path become named child elements, and the
 * unannotated fields become elements named after the fields.
 */
package com.cisco.insight.entities;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "coverpage")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportMergeData 
{

	/**
	 * Holds the detail blocks to merge. Under FIELD access each list entry is written as its own
	 * mergeDataList element.
	 */
	private List<ReportMergeDataDetails> mergeDataList;

	/**
	 * Title and subtitle default to an empty string, so they are written as empty attributes
	 * instead of being dropped, as JAXB does with null attributes.
	 */
	@XmlAttribute(name="covertitle")
	private String coverTitle = "";
	@XmlAttribute(name="coversubtitle")
	private String coverSubtitle = "";
	@XmlElement(name="createdbylabel")
	private String createdByLabel;
	@XmlElement(name="totalpageslabel")
	private String totalPagesLabel;
	@XmlElement(name="reportparameterslabel")
	private String reportParametersLabel;
	@XmlElement(name="productname")
	private String productName;
	@XmlElement(name="logopath")
	private String logopath;
	/**
	 * Has no annotation but is still bound, like ofLabel, since FIELD access maps every
	 * non-static, non-transient field.
	 */
	private String pageLabel;
	private String ofLabel;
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
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getLogopath() {
		return logopath;
	}
	public void setLogopath(String logopath) {
		this.logopath = logopath;
	}
	public String getCreatedByLabel() {
		return createdByLabel;
	}
	public void setCreatedByLabel(String createdByLabel) {
		this.createdByLabel = createdByLabel;
	}
	public String getTotalPagesLabel() {
		return totalPagesLabel;
	}
	public void setTotalPagesLabel(String totalPagesLabel) {
		this.totalPagesLabel = totalPagesLabel;
	}
	public String getReportParametersLabel() {
		return reportParametersLabel;
	}
	public void setReportParametersLabel(String reportParametersLabel) {
		this.reportParametersLabel = reportParametersLabel;
	}

	public String getCoverTitle() {
		return coverTitle;
	}

	public void setCoverTitle(String coverTitle) {
		this.coverTitle = coverTitle;
	}

	public String getCoverSubtitle() {
		return coverSubtitle;
	}

	public void setCoverSubtitle(String coverSubtitle) {
		this.coverSubtitle = coverSubtitle;
	}

	public List<ReportMergeDataDetails> getMergeDataList() {
		return mergeDataList;
	}

	public void setMergeDataList(List<ReportMergeDataDetails> mergeDataList) {
		this.mergeDataList = mergeDataList;
	}

	
	
}
