package com.cisco.insight.webentities;

/**
 * A virtual link of a CMTS, as read from the remote database; the natural order is by label.
 */
public class VirtualLink implements Comparable<VirtualLink> {

	private int id;

	private String label;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Orders virtual links by label, ignoring case, so lists are shown alphabetically; a null label
	 * sorts first.
	 */
	@Override
	public int compareTo(VirtualLink other) {
		// other must not be null: both branches read other.label and throw NullPointerException
		// for a null argument.
		if (label == null) {
			return other.label == null ? 0 : -1;
		}
		if (other.label == null) {
			return 1;
		}
		// Labels differing only in case compare equal, so a sorted set keeps only one of them.
		return label.compareToIgnoreCase(other.label);
	}

	@Override
	public String toString() {
		return "VirtualLink [id=" + id + ", label=" + label + "]";
	}
}
