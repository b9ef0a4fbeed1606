/*
 * Maps a device_type row to a model number, description, color code and the id of its device
 * family.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Model Class Representation for Device Model Type details
 */
@Entity
@Table(name = "device_type")
public class DeviceModelType {

	/**
	 * No generation strategy is declared, so the caller sets the id.
	 */
	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "model_number")
	private String modelNo;

	@Column(name = "description")
	private String typeDescription;

	@Column(name = "color_code")
	private String color_code;

	/**
	 * Maps the same device_family column that DeviceFamilyDetail uses as the join column for its
	 * deviceModelTypes list, so it holds the owning family's id.
	 */
	@Column(name = "device_family")
	private int deviceFamily;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	/**
	 * The accessors keep the field's underscore, so the bean property is named color_code.
	 */
	public String getColor_code() {
		return color_code;
	}

	public void setColor_code(String color_code) {
		this.color_code = color_code;
	}

	public String getTypeDescription() {
		return typeDescription;
	}

	public void setTypeDescription(String typeDescription) {
		this.typeDescription = typeDescription;
	}

	public int getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(int deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	@Override
	public String toString() {
		return "DeviceModelType [color_code=" + color_code + ", deviceFamily="
				+ deviceFamily + ", id=" + id + ", modelNo=" + modelNo
				+ ", typeDescription=" + typeDescription + "]";
	}
	
}
