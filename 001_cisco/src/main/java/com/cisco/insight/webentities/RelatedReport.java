package com.cisco.insight.webentities;

/**
 * A related report offered from a report: the id of its template and its localized label.
 */
public class RelatedReport {

	/**
	 * Id of the template to run; the id of the run itself comes back in
	 * RelatedReportResultContainer.
	 */
	private int reportId;

	private String label;

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return "RelatedReport [reportId=" + reportId + ", label=" + label + "]";
	}
}
