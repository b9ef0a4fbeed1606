/*
 * Maps one row of device_vrf_details through JPA, tying a VRF id and a label to a device id and
 * the device's IP held as a long. Here @Id sits on a field, so Hibernate uses field access and
 * reads the annotated fields directly; the getVrf_id and setVrf_id names play no part in the
 * mapping. The id has no generator, so the row gets whatever value was set, 0 by default.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "device_vrf_details")
public class VRFDetails {

	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "vrf_id")
	private int vrfId;

	@Column(name = "label")
	private String label;

	@Column(name = "device_Id")
	private int deviceId;

	@Column(name = "device_long_ip")
	private long deviceLongIp;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVrf_id() {
		return vrfId;
	}

	public void setVrf_id(int vrf_id) {
		this.vrfId = vrf_id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public long getDeviceLongIp() {
		return deviceLongIp;
	}

	public void setDeviceLongIp(long deviceLongIp) {
		this.deviceLongIp = deviceLongIp;
	}

	/**
	 * Prints every mapped field, vrfId included under its field name.
	 */
	@Override
	public String toString() {
		return "VRFDetails [deviceId=" + deviceId + ", deviceLongIp="
				+ deviceLongIp + ", id=" + id + ", label=" + label
				+ ", vrfId=" + vrfId + "]";
	}

	

}
