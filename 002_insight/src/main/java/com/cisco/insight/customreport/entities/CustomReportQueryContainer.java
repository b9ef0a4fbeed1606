package com.cisco.insight.customreport.entities;

import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;

import java.util.List;

/**
 * Query tab of a custom report: the schema tables and fields offered and chosen, and the select,
 * where and join clauses the user built. Sent to and read back from the client as JSON.
 */
public class CustomReportQueryContainer {

	/**
	 * Held as a String, like the topicID a save returns in CustomReportResultContainer.
	 */
	private String topicId;
	/**
	 * Typed by the parsed schema classes, so a change to Dbschema.Dbtables.Table changes the JSON
	 * shape of this tab.
	 */
	private List<Dbschema.Dbtables.Table> tableList;
	/**
	 * Fields the user picked from the tables above.
	 */
	private List<Dbschema.Dbtables.Table.Field> selectedFields;
	/**
	 * Every list stays null until its setter runs, because nothing here creates empty lists, so
	 * readers check for null.
	 */
	private List<SelectClause> selectStatement;
	private List<WhereClause> whereClause;
	private List<JoinClause> joinClause;
	/**
	 * The flags are kept apart from the lists. A clause list may be filled while its flag is
	 * false, and nothing here ties the two together.
	 */
	private boolean whereIncluded;
	private boolean joinIncluded;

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
	 * @return the tableList
	 */
	public List<Dbschema.Dbtables.Table> getTableList() {
		return tableList;
	}

	/**
	 * @param tableList the tableList to set
	 */
	public void setTableList(List<Dbschema.Dbtables.Table> tableList) {
		this.tableList = tableList;
	}

	/**
	 * @return the selectedFields
	 */
	public List<Dbschema.Dbtables.Table.Field> getSelectedFields() {
		return selectedFields;
	}

	/**
	 * @param selectedFields the selectedFields to set
	 */
	public void setSelectedFields(List<Dbschema.Dbtables.Table.Field> selectedFields) {
		this.selectedFields = selectedFields;
	}

	/**
	 * @return the selectStatement
	 */
	public List<SelectClause> getSelectStatement() {
		return selectStatement;
	}

	/**
	 * @param selectStatement the selectStatement to set
	 */
	public void setSelectStatement(List<SelectClause> selectStatement) {
		this.selectStatement = selectStatement;
	}

	/**
	 * @return the whereClause
	 */
	public List<WhereClause> getWhereClause() {
		return whereClause;
	}

	/**
	 * @param whereClause the whereClause to set
	 */
	public void setWhereClause(List<WhereClause> whereClause) {
		this.whereClause = whereClause;
	}

	/**
	 * @return the joinClause
	 */
	public List<JoinClause> getJoinClause() {
		return joinClause;
	}

	/**
	 * @param joinClause the joinClause to set
	 */
	public void setJoinClause(List<JoinClause> joinClause) {
		this.joinClause = joinClause;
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
}
