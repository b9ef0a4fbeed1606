/*
 * Holds the filter choices for an application query: string lists for category, subcategory and
 * application group, integer lists for p2p, tunnel and encryption, a list of long application
 * tags, and a granularity string. Nothing is validated or copied: each setter stores the list
 * reference passed in and each getter hands that same reference back, so later changes to a list
 * show up here. Every field starts as null until it is set.
 */
package com.cisco.insight.entities;

import java.util.List;

public class ApplicationFilter {

	
	private List<String> categoryFilter;
	
	private List<String> subCategoryFilter;
	
	private List<String> applicationGroupFilter;
	
	private List<Integer> p2pFilter;
	
	private List<Integer> tunnelFilter;
	
	private List<Integer> encryptionFilter;
	
	private List<Long> applicationTagList;
	
	private String granularity;
	
	
	public List<String> getCategoryFilter() {
		return categoryFilter;
	}

	public void setCategoryFilter(List<String> categoryFilter) {
		this.categoryFilter = categoryFilter;
	}

	public List<String> getSubCategoryFilter() {
		return subCategoryFilter;
	}

	public void setSubCategoryFilter(List<String> subCategoryFilter) {
		this.subCategoryFilter = subCategoryFilter;
	}

	public List<String> getApplicationGroupFilter() {
		return applicationGroupFilter;
	}

	public void setApplicationGroupFilter(List<String> applicationGroupFilter) {
		this.applicationGroupFilter = applicationGroupFilter;
	}

	public List<Integer> getP2pFilter() {
		return p2pFilter;
	}

	public void setP2pFilter(List<Integer> p2pFilter) {
		this.p2pFilter = p2pFilter;
	}

	public List<Integer> getTunnelFilter() {
		return tunnelFilter;
	}

	public void setTunnelFilter(List<Integer> tunnelFilter) {
		this.tunnelFilter = tunnelFilter;
	}

	

	public List<Integer> getEncryptionFilter() {
		return encryptionFilter;
	}

	public void setEncryptionFilter(List<Integer> encryptionFilter) {
		this.encryptionFilter = encryptionFilter;
	}

	public List<Long> getApplicationTagList() {
		return applicationTagList;
	}

	public void setApplicationTagList(List<Long> applicationTagList) {
		this.applicationTagList = applicationTagList;
	}
	
	public String getGranularity() {
		return granularity;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

	/**
	 * Prints every field in alphabetical order of field name rather than declaration order; each
	 * list prints through its own toString.
	 */
	@Override
	public String toString() {
		return "ApplicationFilter [applicationGroupFilter="
				+ applicationGroupFilter + ", applicationTagList="
				+ applicationTagList + ", categoryFilter=" + categoryFilter
				+ ", encryptionFilter=" + encryptionFilter + ", granularity="
				+ granularity + ", p2pFilter=" + p2pFilter
				+ ", subCategoryFilter=" + subCategoryFilter
				+ ", tunnelFilter=" + tunnelFilter + "]";
	}
	
		
}
