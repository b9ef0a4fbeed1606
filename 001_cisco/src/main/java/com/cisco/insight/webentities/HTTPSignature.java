package com.cisco.insight.webentities;

/**
 * An HTTP signature offered as a protocol option; id is the signature id as stored remotely.
 */
public class HTTPSignature {

	/**
	 * A string, unlike the int ids of the other entities here, so compare it with equals, not ==.
	 */
	private String id;

	private String label;

	/**
	 * False until set.
	 */
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "HTTPSignature [id=" + id + ", label=" + label + ", selected=" + selected + "]";
	}
}
