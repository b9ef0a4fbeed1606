/*
 * Holds a schema version string and a list of parsed table entries, both starting null. The list
 * field is package-visible, so classes in this package can reach it without the getter.
 */
package com.cisco.insight.customreport.entities;

import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema.Dbtables.Table;

import java.util.List;

/**
 * @DBSchemaContainer class which holds all the table names 
 */
public class DBSchemaContainer {
    private String version;
    List<Table> trafficTableList;
    
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public List<Table> getTrafficTableList() {
		return trafficTableList;
	}
	public void setTrafficTableList(List<Table> trafficTableList) {
		this.trafficTableList = trafficTableList;
	}
    
}
