/*
 * Maps a row of custom_report_query_data to a JPA entity that stores the pieces of a custom report
 * query as text: a topic id, table and column lists, select, where and join fragments, and the
 * columns chosen for the x and y axes. The where and join fragments each have an int flag beside
 * them. The annotations sit on the fields, so the provider reads and writes fields directly, and
 * the getter and setter names play no part in the mapping.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "custom_report_query_data")
public class CustomReportQueryData {

	@Id
	@GeneratedValue
	@Column(name = "id")
    private int id;
    
    /**
     * The topic id is kept as a String, unlike the int ids elsewhere in this package.
     */
    @Column(name = "topic_id")
    private String topicId;
    
    @Column(name = "tables")
    private String tables;
    
    @Column(name = "columns")
    private String columns;
    
    @Column(name = "selectstatement")
    private String selectStatement;
    
    /**
     * whereIncluded and joinIncluded are ints rather than booleans, and this class stores them as
     * read without checking them against the statement text.
     */
    @Column(name = "whereincluded")
    private int whereIncluded;
    
    @Column(name = "wherestatement")
    private String whereStatement;
    
    @Column(name = "joinincluded")
    private int joinIncluded;
    
    @Column(name = "joinstatement")
    private String joinStatement;
    
    /**
     * These two column names are mixed case, unlike the lower-case names above, and their
     * accessors keep a lower-case x or y after the get or set prefix.
     */
    @Column(name = "xAxisColumn")
    private String xAxisColumn;
    
    @Column(name = "yAxisColumn")
    private String yAxisColumn;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(String tables) {
		this.tables = tables;
	}

	public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public String getSelectStatement() {
		return selectStatement;
	}

	public void setSelectStatement(String selectStatement) {
		this.selectStatement = selectStatement;
	}

	public int getWhereIncluded() {
		return whereIncluded;
	}

	public void setWhereIncluded(int whereIncluded) {
		this.whereIncluded = whereIncluded;
	}

	public String getWhereStatement() {
		return whereStatement;
	}

	public void setWhereStatement(String whereStatement) {
		this.whereStatement = whereStatement;
	}

	public int getJoinIncluded() {
		return joinIncluded;
	}

	public void setJoinIncluded(int joinIncluded) {
		this.joinIncluded = joinIncluded;
	}

	public String getJoinStatement() {
		return joinStatement;
	}

	public void setJoinStatement(String joinStatement) {
		this.joinStatement = joinStatement;
	}
	
	public String getxAxisColumn() {
		return xAxisColumn;
	}

	public void setxAxisColumn(String xAxisColumn) {
		this.xAxisColumn = xAxisColumn;
	}

	public String getyAxisColumn() {
		return yAxisColumn;
	}

	public void setyAxisColumn(String yAxisColumn) {
		this.yAxisColumn = yAxisColumn;
	}

	@Override
	public String toString() {
		return "CustomReportQueryData [id=" + id + ", topicId=" + topicId
				+ ", tables=" + tables + ", columns=" + columns
				+ ", selectStatement=" + selectStatement + ", whereIncluded="
				+ whereIncluded + ", whereStatement=" + whereStatement
				+ ", joinStatement=" + joinStatement +", joinIncluded=" + joinIncluded 
					+" +xAxisColumn=" + xAxisColumn + "yAxisColumn="+ yAxisColumn +"]";
    }
}
