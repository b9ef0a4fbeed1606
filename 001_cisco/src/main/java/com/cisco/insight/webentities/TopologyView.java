package com.cisco.insight.webentities;

/**
 * One topology view of a network (for example devices or interfaces) and whether it is chosen.
 */
public class TopologyView {

	/**
	 * Defaults to 0 when never set, so an unset id looks the same as an id of 0.
	 */
	private int id;

	private String topologyLabel;

	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTopologyLabel() {
		return topologyLabel;
	}

	public void setTopologyLabel(String topologyLabel) {
		this.topologyLabel = topologyLabel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "TopologyView [id=" + id + ", topologyLabel=" + topologyLabel + ", selected=" + selected + "]";
	}
}
