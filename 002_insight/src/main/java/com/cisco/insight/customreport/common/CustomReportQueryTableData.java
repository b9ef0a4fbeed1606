package com.cisco.insight.customreport.common;

/**
 * The query of one custom report as it is stored in the custom_report_query_data table: tables,
 * columns and the select, where and join clauses each serialized to one string, and the axis columns.
 * CustomReportQueryDAOImpl copies it to and from the CustomReportQueryData entity.
 */
public class CustomReportQueryTableData {

	/**
	 * In the string fields below, '#' separates entries and ',' separates their parts, so a label
	 * holding either character cannot be stored unambiguously.
	 */
	private String topicId;
	/**
	 * Selected table labels separated by '#'.
	 */
	private String tables;
	/**
	 * Selected column labels separated by '#'.
	 */
	private String columns;
	/**
	 * Select clauses as "column,function,groupby" separated by '#'.
	 */
	private String selectStatement;
	/**
	 * Stored apart from whereStatement. Nothing in this class keeps the flag and the string in
	 * step, so readers should check both.
	 */
	private boolean whereIncluded;
	/**
	 * Where clauses as "column,function,input,operator" separated by '#'.
	 */
	private String whereStatement;
	/**
	 * The same holds for joins: this flag and joinStatement are set separately.
	 */
	private boolean joinIncluded;
	/**
	 * Joins as "left,right" separated by '#'.
	 */
	private String joinStatement;
	/**
	 * The accessors are named getxAxisColumn and setxAxisColumn, so bean introspection derives the
	 * property xAxisColumn. Renaming them getXAxisColumn would derive a different property name
	 * and break the copy to and from the entity.
	 */
	private String xAxisColumn;
	private String yAxisColumn;

	/**
	 * @return the topicId
	 */
	public String getTopicId() {
		return topicId;
	}

	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	/**
	 * @return the tables
	 */
	public String getTables() {
		return tables;
	}

	/**
	 * @param tables the tables to set
	 */
	public void setTables(String tables) {
		this.tables = tables;
	}

	/**
	 * @return the columns
	 */
	public String getColumns() {
		return columns;
	}

	/**
	 * @param columns the columns to set
	 */
	public void setColumns(String columns) {
		this.columns = columns;
	}

	/**
	 * @return the selectStatement
	 */
	public String getSelectStatement() {
		return selectStatement;
	}

	/**
	 * @param selectStatement the selectStatement to set
	 */
	public void setSelectStatement(String selectStatement) {
		this.selectStatement = selectStatement;
	}

	/**
	 * @return the whereIncluded
	 */
	public boolean isWhereIncluded() {
		return whereIncluded;
	}

	/**
	 * @param whereIncluded the whereIncluded to set
	 */
	public void setWhereIncluded(boolean whereIncluded) {
		this.whereIncluded = whereIncluded;
	}

	/**
	 * @return the whereStatement
	 */
	public String getWhereStatement() {
		return whereStatement;
	}

	/**
	 * @param whereStatement the whereStatement to set
	 */
	public void setWhereStatement(String whereStatement) {
		this.whereStatement = whereStatement;
	}

	/**
	 * @return the joinIncluded
	 */
	public boolean isJoinIncluded() {
		return joinIncluded;
	}

	/**
	 * @param joinIncluded the joinIncluded to set
	 */
	public void setJoinIncluded(boolean joinIncluded) {
		this.joinIncluded = joinIncluded;
	}

	/**
	 * @return the joinStatement
	 */
	public String getJoinStatement() {
		return joinStatement;
	}

	/**
	 * @param joinStatement the joinStatement to set
	 */
	public void setJoinStatement(String joinStatement) {
		this.joinStatement = joinStatement;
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
}
