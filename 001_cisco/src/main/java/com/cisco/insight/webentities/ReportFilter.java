package com.cisco.insight.webentities;

/**
 * A report filter (traffic theme such as QUICK_REPORTS or VOIP_TRAFFIC) of a network: filterID is the
 * filter name as stored, label and description its localized texts.
 */
public class ReportFilter {

	/**
	 * This is the stored name used as the key; label and description are localized, so never match
	 * on them.
	 */
	private String filterID;

	private String label;

	private String description;

	/**
	 * False until set.
	 */
	private boolean selected;

	public String getFilterID() {
		return filterID;
	}

	public void setFilterID(String filterID) {
		this.filterID = filterID;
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ReportFilter [filterID=" + filterID + ", label=" + label + ", description=" + description + ", selected=" + selected + "]";
	}
}
