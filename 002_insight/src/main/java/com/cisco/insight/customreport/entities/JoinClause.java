package com.cisco.insight.customreport.entities;

/**
 * One join of a custom report query: the column of the left table equal to the column of the right
 * table, each written as TABLE.COLUMN.
 */
public class JoinClause {

	/**
	 * Both sides are plain strings in TABLE.COLUMN form, joined as an equality. Nothing here
	 * checks the form, or that the two sides name different tables.
	 */
	private String leftTableColumn;
	private String rightTableColumn;

	/**
	 * @return the leftTableColumn
	 */
	public String getLeftTableColumn() {
		return leftTableColumn;
	}

	/**
	 * @param leftTableColumn the leftTableColumn to set
	 */
	public void setLeftTableColumn(String leftTableColumn) {
		this.leftTableColumn = leftTableColumn;
	}

	/**
	 * @return the rightTableColumn
	 */
	public String getRightTableColumn() {
		return rightTableColumn;
	}

	/**
	 * @param rightTableColumn the rightTableColumn to set
	 */
	public void setRightTableColumn(String rightTableColumn) {
		this.rightTableColumn = rightTableColumn;
	}
}
