package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the list of Visibility returned by the visibility listing; null until set.
 */
public class VisibilityListContainer {

	private List<Visibility> visibilities;

	/**
	 * Returns the stored list itself, not a copy, so changes by the caller show up here.
	 */
	public List<Visibility> getVisibilities() {
		return visibilities;
	}

	public void setVisibilities(List<Visibility> visibilities) {
		this.visibilities = visibilities;
	}

	@Override
	public String toString() {
		return "VisibilityListContainer [visibilities=" + visibilities + "]";
	}
}
