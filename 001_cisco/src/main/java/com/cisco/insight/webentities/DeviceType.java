/*
 * Mutable tree-node bean: a type node holds its devices as a child list, and setters and getters
 * pass values through unchanged. Unset fields keep Java defaults: 0 for typeID, deviceFamily and
 * nodeType, false for selected and collapsed, null for the strings and children.
 */
package com.cisco.insight.webentities;

import java.util.List;

/**
 * A device type (model) node of a topology tree with the devices of that type as children. typeID is
 * the device type id, nodeType the TopologyNodeType code the node is tagged with.
 */
public class DeviceType {

	private int typeID;

	private String label;

	private String typeDescription;

	private String color;

	private boolean selected;

	private boolean collapsed;

	/**
	 * An int id of the device family, not a DeviceFamily object; the caller resolves it.
	 */
	private int deviceFamily;

	/**
	 * A plain int with no check against the TopologyNodeType codes, so any value set is kept.
	 */
	private int nodeType;

	/**
	 * Null until setChildren is called; the list is stored by reference, so changes made through
	 * the caller's list show up in this node.
	 */
	private List<Device> children;

	public int getTypeID() {
		return typeID;
	}

	public void setTypeID(int typeID) {
		this.typeID = typeID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTypeDescription() {
		return typeDescription;
	}

	public void setTypeDescription(String typeDescription) {
		this.typeDescription = typeDescription;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	public int getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(int deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	public List<Device> getChildren() {
		return children;
	}

	public void setChildren(List<Device> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		// Prints every field, the children through the list's toString, so a large child list
		// gives a long string.
		return "DeviceType [typeID=" + typeID + ", label=" + label + ", typeDescription=" + typeDescription + ", color=" + color + ", selected=" + selected + ", collapsed=" + collapsed + ", deviceFamily=" + deviceFamily + ", nodeType=" + nodeType + ", children=" + children + "]";
	}
}
