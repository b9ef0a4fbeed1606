package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the virtual_node table: one virtual node (such as a CMTS) shown under a
 * device in a topology tree. The nested VirtualNodeType gives the stored node type numbers.
 */
@Entity
@Table(name = "virtual_node")
public class VirtualNode {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "label")
	private String label;
	@Column(name = "color_code")
	private String colorCode;
	/**
	 * A VirtualNodeType value.
	 */
	@Column(name = "node_type")
	private int nodeType;
	/**
	 * Like nodeType, device_id has no accessor here, so JPA fills both only when a row is read.
	 */
	@Column(name = "device_id")
	private int deviceID;

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getColorCode() {
		return colorCode;
	}

	/**
	 * Kinds of virtual node, each with the number stored in node_type.
	 */
	public enum VirtualNodeType {
		/**
		 * The stored number is getValue(), not the name or ordinal, so renaming or reordering
		 * constants leaves existing rows valid.
		 */
		CMTS(1);

		private final int value;

		VirtualNodeType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
