/*
 * Carries everything one report export needs, including layout, table data, chart image paths,
 * file naming, creator, date and locale settings. It is a mutable holder with no logic beyond its
 * accessors. Only destinationFilePath and creatorName have defaults of ""; every other field stays
 * null until it is set.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.ReportTable;

import java.util.List;

public class ReportExportData {

	private CustomLayout customLayout;
	private String fileName;
	private String destinationFilePath="";
	private String creatorName="";
	private ReportTable reportTable;
	private String creationDate;
	/**
	 * This field holds the list reference as passed to the setter, and the getter returns that
	 * same reference, so changes to the list are visible through both.
	 */
	private List<String> chartImagePath;	
	private String userLocale;
	private String dateformat;
	private String fileSystemPath;
		
	
	public String getFileSystemPath() {
		return fileSystemPath;
	}

	public void setFileSystemPath(String fileSystemPath) {
		this.fileSystemPath = fileSystemPath;
	}
	
	public String getUserLocale() {
		return userLocale;
	}
	
    public String getDateformat() {
		return dateformat;
	}

	public void setDateformat(String dateformat) {
		this.dateformat = dateformat;
	}

	public void setUserLocale(String userLocale) {
		this.userLocale = userLocale;
	}

	public List<String> getChartImagePath() {
		return chartImagePath;
	}

	public void setChartImagePath(List<String> chartImagePath) {
		this.chartImagePath = chartImagePath;
	}
	
	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	
	public ReportTable getReportTable() {
		return reportTable;
	}

	public void setReportTable(ReportTable reportTable) {
		this.reportTable = reportTable;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * This setter writes the same fileName field as setFileName, so whichever is called last wins.
	 * For example, after setFileName("a") then setReportName("b"), getFileName() returns "b".
	 */
	public void setReportName(String reportName) {
		this.fileName = reportName;
	}

	public String getDestinationFilePath() {
		return destinationFilePath;
	}

	public void setDestinationFilePath(String destinationFilePath) {
		this.destinationFilePath = destinationFilePath;
	}

	public CustomLayout getCustomLayout() {
		return customLayout;
	}

	public void setCustomLayout(CustomLayout customLayout) {
		this.customLayout = customLayout;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
}
