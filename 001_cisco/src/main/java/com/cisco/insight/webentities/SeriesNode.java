package com.cisco.insight.webentities;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One node of a report's series tree (services, topology, packages, zones or applications):
 * seriesID identifies the series in the report data, counterID the counter it is read from
 * (negative, usually -5, for a grouping node that has no counter of its own); children holds the
 * nested nodes and stays null for a leaf.
 */
public class SeriesNode {

	/**
	 * What a node stands for. The string value is the granularity name the report queries use
	 * ("application", "sub_category" ...) or, for topology nodes, the string value of the matching
	 * TopologyNode.TopologyNodeType, so that lookups by string find the right constant.
	 */
	public enum SeriesNodeType {
		/**
		 * Declaration order is part of the JSON form: the UI gets ordinal + 1, so SERVICE is 1 and
		 * OTHERS 11. Add constants only at the end and never reorder.
		 */
		SERVICE("service"),
		APPLICATION_ROOT("application_root"),
		CATEGORY("category"),
		SUBCATEGORY("sub_category"),
		APPLICATION_GROUP("application_group"),
		APPLICATION("application"),
		INTERFACE("interface"),
		PHYSICAL_LINKS("physical"),
		/**
		 * Upper case on purpose for this and the next constant, matching the topology node type
		 * strings that case-sensitive lookups compare against.
		 */
		SCE("SCE"),
		ASR("ASR1K"),
		OTHERS("others");

		private String stringValue;

		SeriesNodeType(String stringValue) {
			this.stringValue = stringValue;
		}

		public String getStringValue() {
			return stringValue;
		}
	}

	private int seriesID;

	/**
	 * This is long here but int in ServiceNode, so copying between them narrows and can lose
	 * values above Integer.MAX_VALUE.
	 */
	private long counterID;

	private String label;

	private String description;

	private String color;

	private boolean selected;

	private boolean collapsed;

	private SeriesNodeType seriesNodeType;

	/**
	 * This is null for a leaf; appendChild creates the list and hasChildren treats null and empty
	 * alike.
	 */
	private List<SeriesNode> children;

	public int getSeriesID() {
		return seriesID;
	}

	public void setSeriesID(int seriesID) {
		this.seriesID = seriesID;
	}

	public long getCounterID() {
		return counterID;
	}

	public void setCounterID(long counterID) {
		this.counterID = counterID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public List<SeriesNode> getChildren() {
		return children;
	}

	public void setChildren(List<SeriesNode> children) {
		this.children = children;
	}

	/**
	 * Adds a node at the end of the children, creating the list when the node has none yet.
	 */
	public void appendChild(SeriesNode child) {
		if (children == null) {
			children = new ArrayList<SeriesNode>();
		}
		children.add(child);
	}

	/**
	 * @return true when the node has at least one child
	 */
	public boolean hasChildren() {
		// An empty list counts as a leaf, the same as null.
		return children != null && !children.isEmpty();
	}

	/**
	 * Hidden from JSON so that only the integer form below is written and read as seriesNodeType.
	 */
	@JsonIgnore
	public SeriesNodeType getSeriesNodeType() {
		return seriesNodeType;
	}

	@JsonIgnore
	public void setSeriesNodeType(SeriesNodeType seriesNodeType) {
		this.seriesNodeType = seriesNodeType;
	}

	/**
	 * JSON carries the node type as its 1-based position in SeriesNodeType; 0 stands for a node
	 * without a type.
	 */
	@JsonProperty("seriesNodeType")
	public void setSeriesNodeTypeForUI(int intPosition) {
		// 1 maps to SERVICE and 11 to OTHERS; 12 or any negative number throws
		// ArrayIndexOutOfBoundsException.
		seriesNodeType = intPosition == 0 ? null : SeriesNodeType.values()[intPosition - 1];
	}

	/**
	 * @return the 1-based position of the node type in SeriesNodeType, or 0 when it has none
	 */
	@JsonProperty("seriesNodeType")
	public int getSeriesNodeTypeFromUI() {
		// This is the inverse of the setter: APPLICATION, ordinal 5, is written as 6.
		return seriesNodeType == null ? 0 : seriesNodeType.ordinal() + 1;
	}

	@Override
	public String toString() {
		// Recurses through children, so the text grows with the whole subtree.
		return "SeriesNode [seriesID=" + seriesID + ", counterID=" + counterID + ", label=" + label
				+ ", description=" + description + ", color=" + color + ", selected=" + selected
				+ ", collapsed=" + collapsed + ", seriesNodeType=" + seriesNodeType + ", children="
				+ children + "]";
	}
}
