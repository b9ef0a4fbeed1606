/*
 * Maps rows of config_service_color, each giving a color code for a service name, with the integer
 * id column as the primary key. The annotations sit on fields, so JPA reads and writes the fields
 * directly. toString leaves out the id.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="config_service_color")
public class ServiceColor {
	
	@Column(name="color_code")
	private String colorCode;
	
	@Id
	@Column(name="id")
	private int ID;
	
	@Column(name="service_name")
	private String serviceName;

	
	public String getColorCode() {
		return colorCode;
	}
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	public int getID() {
		return ID;
	}
	public void setID(int id) {
		ID = id;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	@Override
	public String toString() {
		return "ServiceColor [colorCode=" + colorCode + ", serviceName="
				+ serviceName + "]";
	}
	
	
	

}
