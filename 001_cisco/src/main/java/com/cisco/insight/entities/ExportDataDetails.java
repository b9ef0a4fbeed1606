/*
 * Holds the data for one exported report and lets JAXB map it to XML. With FIELD access the fields
 * themselves are bound, so the getters and setters play no part in the mapping. Five annotated
 * fields become XML attributes, and the unannotated ones are bound by default as child elements
 * named after the field. Values are filled in through the setters.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * With FIELD access, renaming a getter leaves the XML unchanged. Renaming an unannotated field
 * changes its element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)

public class ExportDataDetails {

	@XmlAttribute(name = "reportname")
	private String reportName;

	private List<String> subtitle;
	/**
	 * This is a Boolean wrapper rather than a primitive, so it can be null, and a null attribute
	 * is left out of the XML.
	 */
	@XmlAttribute(name = "logoEnabled")
	private Boolean logo;

	/**
	 * This field starts as an empty string rather than null, as do creatorName and creationDate.
	 * These three are therefore written as empty values even when never set, unlike the fields
	 * that default to null.
	 */
	private String destinationFilePath = "";
	@XmlAttribute(name = "creatorname")
	private String creatorName = "";
	private ReportTable reportTable; // ReportsTable
	private String fileName;
	@XmlAttribute(name = "creationdate")
	private String creationDate = "";
	private List<String> chartImageLocation;
	
	
	@XmlAttribute(name = "description")
	private String description;

	/**
	 * setRow stores the caller's list itself rather than a copy, as the subtitle and
	 * chartImageLocation setters do. Later changes to that list show up here.
	 */
	private List<ReportTableRow> row;
	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<ReportTableRow> getRow() {
		return row;
	}

	public void setRow(List<ReportTableRow> row) {
		this.row = row;
	}

	public Boolean getLogo() {
		return logo;
	}

	public void setLogo(Boolean logo) {
		this.logo = logo;
	}

	public List<String> getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(List<String> subtitle) {
		this.subtitle = subtitle;
	}

	public List<String> getChartImageLocation() {
		return chartImageLocation;
	}

	public void setChartImageLocation(List<String> chartImageLocation) {
		this.chartImageLocation = chartImageLocation;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDestinationFilePath() {
		return destinationFilePath;
	}

	public void setDestinationFilePath(String destinationFilePath) {
		this.destinationFilePath = destinationFilePath;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public ReportTable getReportTable() {
		return reportTable;
	}

	public void setReportTable(ReportTable reportTable) {
		this.reportTable = reportTable;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

}
