package com.cisco.insight.webentities;

import java.util.List;

/**
 * A node of a network's service tree: serviceID is the service id, counterID the counter the
 * collection database reports the service under (negative when it has none); children holds the
 * sub-services and stays null for a leaf.
 */
public class ServiceNode {

	private int serviceID;

	/**
	 * This is int here while SeriesNode keeps counterID as long; a negative value means the
	 * service has no counter of its own.
	 */
	private int counterID;

	private String label;

	private String color;

	private boolean selected;

	private boolean collapsed;

	/**
	 * This is null for a leaf; with no appendChild here, create the list before adding to it.
	 */
	private List<ServiceNode> children;

	public int getServiceID() {
		return serviceID;
	}

	public void setServiceID(int serviceID) {
		this.serviceID = serviceID;
	}

	public int getCounterID() {
		return counterID;
	}

	public void setCounterID(int counterID) {
		this.counterID = counterID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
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

	public List<ServiceNode> getChildren() {
		return children;
	}

	public void setChildren(List<ServiceNode> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		// Recurses through children, so the text grows with the whole subtree.
		return "ServiceNode [serviceID=" + serviceID + ", counterID=" + counterID + ", label=" + label + ", color=" + color + ", selected=" + selected + ", collapsed=" + collapsed + ", children=" + children + "]";
	}
}
