package com.cisco.insight.webentities;

/**
 * A zone of a network or master device, with its colour and whether it is chosen.
 */
public class Zone {

	/**
	 * 0 until set, the same as a zone whose id is 0.
	 */
	private int zoneID;

	private String label;

	/**
	 * Kept as the given string; no colour format is checked here.
	 */
	private String color;

	/**
	 * False until set, so a new zone is not chosen.
	 */
	private boolean selected;

	public int getZoneID() {
		return zoneID;
	}

	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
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

	@Override
	public String toString() {
		return "Zone [zoneID=" + zoneID + ", label=" + label + ", color=" + color + ", selected=" + selected + "]";
	}
}
