package com.cisco.insight.customreport.entities;

/**
 * One where-clause entry of a custom report query: a column, a comparison, the value the user typed
 * and the operator (AND, OR) that joins it to the entry before. Nothing here validates or escapes these
 * strings.
 */
public class WhereClause {

	private String columnName;
	/**
	 * logicalFunction holds the comparison and operator holds AND or OR, although the names read
	 * the other way round.
	 */
	private String logicalFunction;
	private String userInput;
	/**
	 * The first entry has no entry before it, so its operator joins nothing.
	 */
	private String operator;

	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @return the logicalFunction
	 */
	public String getLogicalFunction() {
		return logicalFunction;
	}

	/**
	 * @param logicalFunction the logicalFunction to set
	 */
	public void setLogicalFunction(String logicalFunction) {
		this.logicalFunction = logicalFunction;
	}

	/**
	 * @return the userInput
	 */
	public String getUserInput() {
		return userInput;
	}

	/**
	 * @param userInput the userInput to set
	 */
	public void setUserInput(String userInput) {
		this.userInput = userInput;
	}

	/**
	 * @return the operator
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * @param operator the operator to set
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}
}
