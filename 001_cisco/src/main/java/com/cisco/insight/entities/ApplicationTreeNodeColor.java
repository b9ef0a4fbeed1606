package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the config_application_color table: the default color of an application
 * tree node (category, sub category, ...) with a given label.
 */
@Entity
@Table(name = "config_application_color")
public class ApplicationTreeNodeColor {

	/**
	 * Generated id with no accessors here. Only label and colorCode have getters; JPA fills the
	 * other fields.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * An ApplicationNodeEnum id.
	 */
	@Column(name = "node_type")
	private int nodeType;
	@Column(name = "label")
	private String label;
	@Column(name = "color_code")
	private String colorCode;

	public String getLabel() {
		return label;
	}

	public String getColorCode() {
		return colorCode;
	}

}
