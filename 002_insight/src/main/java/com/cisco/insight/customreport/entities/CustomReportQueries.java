package com.cisco.insight.customreport.entities;

/**
 * The SQL built for a custom report template: the main query, the summary table query, the series
 * identifier query and the converters, with the table and the axis columns they report on.
 */
public class CustomReportQueries {

	/**
	 * Each query is kept as SQL text. This class neither builds nor checks it.
	 */
	private String mainQuery;
	private String summaryQuery;
	private String identifierQuery;
	/**
	 * A single string whose format is not checked here.
	 */
	private String converters;
	/**
	 * The lower-case x and y in the accessor names keep the bean properties xAxisColumn and
	 * yAxisColumn.
	 */
	private String xAxisColumn;
	private String yAxisColumn;
	/**
	 * One table name, stored as given with no check against the queries.
	 */
	private String tableName;

	/**
	 * @return the mainQuery
	 */
	public String getMainQuery() {
		return mainQuery;
	}

	/**
	 * @param mainQuery the mainQuery to set
	 */
	public void setMainQuery(String mainQuery) {
		this.mainQuery = mainQuery;
	}

	/**
	 * @return the summaryQuery
	 */
	public String getSummaryQuery() {
		return summaryQuery;
	}

	/**
	 * @param summaryQuery the summaryQuery to set
	 */
	public void setSummaryQuery(String summaryQuery) {
		this.summaryQuery = summaryQuery;
	}

	/**
	 * @return the identifierQuery
	 */
	public String getIdentifierQuery() {
		return identifierQuery;
	}

	/**
	 * @param identifierQuery the identifierQuery to set
	 */
	public void setIdentifierQuery(String identifierQuery) {
		this.identifierQuery = identifierQuery;
	}

	/**
	 * @return the converters
	 */
	public String getConverters() {
		return converters;
	}

	/**
	 * @param converters the converters to set
	 */
	public void setConverters(String converters) {
		this.converters = converters;
	}

	/**
	 * @return the xAxisColumn
	 */
	public String getxAxisColumn() {
		return xAxisColumn;
	}

	/**
	 * @param xAxisColumn the xAxisColumn to set
	 */
	public void setxAxisColumn(String xAxisColumn) {
		this.xAxisColumn = xAxisColumn;
	}

	/**
	 * @return the yAxisColumn
	 */
	public String getyAxisColumn() {
		return yAxisColumn;
	}

	/**
	 * @param yAxisColumn the yAxisColumn to set
	 */
	public void setyAxisColumn(String yAxisColumn) {
		this.yAxisColumn = yAxisColumn;
	}

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
