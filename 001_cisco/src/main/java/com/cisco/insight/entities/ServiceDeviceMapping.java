/*
 * Maps rows of service_device_mapping, keyed by table_name. Each row names the service, device and
 * end-time columns of that table. The annotations sit on getters, so JPA goes through the
 * accessors. Every field starts as an empty string rather than null, so a fresh instance returns
 * "" until it is set.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="service_device_mapping")
public class ServiceDeviceMapping {
	private String tableName="";
	private String serviceColumn="";
	private String deviceColumn="";
	private String endTimeColumn="";
	
	@Id
	@Column(name="table_name")
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	@Column(name="service_column")
	public String getServiceColumn() {
		return serviceColumn;
	}
	public void setServiceColumn(String serviceColumn) {
		this.serviceColumn = serviceColumn;
	}
	@Column(name="device_column")
	public String getDeviceColumn() {
		return deviceColumn;
	}
	public void setDeviceColumn(String deviceColumn) {
		this.deviceColumn = deviceColumn;
	}
	
	@Column(name="endtime_column")
	public String getEndTimeColumn() {
		return endTimeColumn;
	}
	public void setEndTimeColumn(String endTimeColumn) {
		this.endTimeColumn = endTimeColumn;
	}
	
	
	
}
