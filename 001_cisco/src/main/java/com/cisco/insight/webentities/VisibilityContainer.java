package com.cisco.insight.webentities;

/**
 * Wraps one Visibility (visibility right) for the get-visibility call; null until set.
 */
public class VisibilityContainer {

	private Visibility visibility;

	/**
	 * May return null, so callers must check before reading the visibility.
	 */
	public Visibility getVisibility() {
		return visibility;
	}

	public void setVisibility(Visibility visibility) {
		this.visibility = visibility;
	}

	@Override
	public String toString() {
		return "VisibilityContainer [visibility=" + visibility + "]";
	}
}
