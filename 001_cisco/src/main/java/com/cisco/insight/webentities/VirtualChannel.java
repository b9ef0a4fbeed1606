package com.cisco.insight.webentities;

/**
 * A virtual channel of a CMTS virtual link, as read from the remote database.
 */
public class VirtualChannel {

	/**
	 * The id is 0 and the label null until the setters are called.
	 */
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

	@Override
	public String toString() {
		return "VirtualChannel [id=" + id + ", label=" + label + "]";
	}
}
