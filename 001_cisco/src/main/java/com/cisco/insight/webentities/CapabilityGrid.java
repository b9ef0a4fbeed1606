/*
 * Pairs an array of column labels with a list of CapabilityRow rows for display as a grid; nothing
 * checks that the rows match the labels in length or order.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;
import java.util.List;

public class CapabilityGrid {
	 private String[] labels;
	 private List<CapabilityRow> data;
	public String[] getLabels() {
		return labels;
	}
	public void setLabels(String[] labels) {
		this.labels = labels;
	}
	public List<CapabilityRow> getData() {
		return data;
	}
	public void setData(List<CapabilityRow> data) {
		this.data = data;
	}
	/**
	 * Arrays.toString prints the labels' contents, where the array's own toString would print only
	 * its type and hash.
	 */
	@Override
	public String toString() {
		return "CapabilityGrid [data=" + data + ", labels="
				+ Arrays.toString(labels) + "]";
	}


}
