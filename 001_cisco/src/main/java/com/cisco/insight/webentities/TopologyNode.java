/*
 * Models one node of a tree that a UI can expand, select and monitor. Each node has an id, label,
 * color, device id and IP, a list of child nodes, selection and monitoring flags, and a type from
 * the nested TopologyNodeType enum. The type crosses JSON as an integer through a separate
 * accessor pair, while the enum accessors are hidden from Jackson. toString walks the children, so
 * printing a node prints its whole subtree.
 */
package com.cisco.insight.webentities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class TopologyNode {
	
	private int nodeID;
	
	/**
	 * label, color and deviceIP start as empty strings, not null, while children starts null, so a
	 * leaf may hold a null list rather than an empty one.
	 */
	private String label="";
	
	private List<TopologyNode> children;
	
	private String color ="";
	
	private boolean selected;
	
	private boolean collapsed;
	
	private boolean monitored;
	
	private boolean prefSelected;

	private boolean  monitoredSelected;
	
	private int deviceID;
	
	private String deviceIP="";
	
	private boolean allVlinkSelected;
	
	/**
	 * length and selectedLength are plain counters set from outside, starting at 0; nothing here
	 * keeps selectedLength at or below length.
	 */
	private int length=0;
	
	private int selectedLength=0;
	
	/**
	 * The field name starts with is, so the bean accessors are isCellExist and setCellExist, and
	 * the property they expose is cellExist.
	 */
	private boolean isCellExist;
	

	public boolean isCellExist() {
		return isCellExist;
	}

	public void setCellExist(boolean isCellExist) {
		this.isCellExist = isCellExist;
	}

	public boolean isAllVlinkSelected() {
		return allVlinkSelected;
	}

	public void setAllVlinkSelected(boolean allVlinkSelected) {
		this.allVlinkSelected = allVlinkSelected;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getSelectedLength() {
		return selectedLength;
	}

	public void setSelectedLength(int selectedLength) {
		this.selectedLength = selectedLength;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public boolean isPrefSelected() {
		return prefSelected;
	}

	public void setPrefSelected(boolean prefSelected) {
		this.prefSelected = prefSelected;
	}

	public boolean isMonitoredSelected() {
		return monitoredSelected;
	}

	public void setMonitoredSelected(boolean monitoredSelected) {
		this.monitoredSelected = monitoredSelected;
	}

	public boolean isMonitored() {
		return monitored;
	}

	public void setMonitored(boolean monitored) {
		this.monitored = monitored;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	/**
	 * Each constant carries an int value and a string name set in its constructor. JSON uses
	 * neither, only the constant's position in this list, so inserting or reordering constants
	 * changes the numbers a client sees.
	 */
	public enum TopologyNodeType {
		CUSTOM(1,"custom"), 
		DEVICE(2,"device"),
		CMTS(3,"cmts"),
		PHYSICAL(4,"physical"),
		VIRTUAL(5,"virtual"),
		ASR1K(6,"ASR1K"),
		INTERFACE(7,"interface"),
		OTHERS(8,"others"),
		DEVICETYPE(9,"DEVICETYPE"),
		CHANNEL(9,"CHANNEL");
		
		private int value;
		
		private String stringValue;

		TopologyNodeType(int value, String stringValue) {
			this.value = value;
			this.stringValue = stringValue;
		}
		
		/**
		 * @return the value
		 */
		public int getValue() {
			return value;
		}
		/**
		 * @param value the value to set
		 */
		public void setValue(int value) {
			this.value = value;
		}
		/**
		 * @return the stringValue
		 */
		public String getStringValue() {
			return stringValue;
		}
		/**
		 * @param stringValue the stringValue to set
		 */
		public void setStringValue(String stringValue) {
			this.stringValue = stringValue;
		}
		
		
	}
	
	/**
	 * Starts null; getServiceFilterFromUI calls ordinal() on it without a check, so the type must
	 * be set before a node is serialized or that call throws NullPointerException.
	 */
	private TopologyNodeType  nodeType;
	

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getColor() {
		return color;
	}
	
	public List<TopologyNode> getChildren() {
		return children;
	}

	public void setChildren(List<TopologyNode> children) {
		this.children = children;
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
	
	public int getNodeID() {
		return nodeID;
	}

	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
	}

	/**
	 * Hidden from Jackson so that the JSON property nodeType comes only from the int accessor pair
	 * below.
	 */
	@JsonIgnore
	public TopologyNodeType getNodeType() {
		return nodeType;
	}
	@JsonIgnore
	public void setNodeType(TopologyNodeType nodeType) {
		this.nodeType = nodeType;
	}
	// JSON carries the node type as its 1-based ordinal
	@JsonProperty("nodeType")
	public void setServiceFilterForUI(int intPosition) {
		// Maps 1 to CUSTOM, 2 to DEVICE and so on up to 10 for CHANNEL; 0, negatives or values
		// above 10 throw ArrayIndexOutOfBoundsException.
		nodeType = TopologyNodeType.values()[intPosition -1];
	}
	@JsonProperty("nodeType")
	public int getServiceFilterFromUI() {
		// Inverse of the setter: INTERFACE has ordinal 6 and is written as 7, and CHANNEL has
		// ordinal 9 and is written as 10.
		return nodeType.ordinal()+1;
	}

	@Override
	public String toString() {
		// Lists every field, with children printed through the list's own toString, so each child
		// prints its own subtree in turn; nodeType prints as the enum constant's name.
		return "TopologyNode [allVlinkSelected=" + allVlinkSelected
				+ ", children=" + children + ", collapsed=" + collapsed
				+ ", color=" + color + ", deviceID=" + deviceID + ", deviceIP="
				+ deviceIP + ", isCellExist=" + isCellExist + ", label="
				+ label + ", length=" + length + ", monitored=" + monitored
				+ ", monitoredSelected=" + monitoredSelected + ", nodeID="
				+ nodeID + ", nodeType=" + nodeType + ", prefSelected="
				+ prefSelected + ", selected=" + selected
				+ ", selectedLength=" + selectedLength + "]";
	}

}
