/*
 * Describes one selected column through its name, an SQL function name held as text, and a groupby
 * flag. The fields start as null, null and false.
 */
package com.cisco.insight.customreport.entities;

public class SelectClause {

    private String columnName;
    private String sqlfunction;
    private boolean groupby;
    
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getSqlfunction() {
		return sqlfunction;
	}
	public void setSqlfunction(String sqlfunction) {
		this.sqlfunction = sqlfunction;
	}
	public boolean isGroupby() {
		return groupby;
	}
	public void setGroupby(boolean groupby) {
		this.groupby = groupby;
	}
}
