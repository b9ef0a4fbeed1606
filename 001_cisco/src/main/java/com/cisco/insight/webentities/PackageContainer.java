package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the packages of a network or of a master device; null when there is none.
 */
public class PackageContainer {

	/**
	 * This is null rather than an empty list when there is no package, so null-check it before
	 * iterating.
	 */
	private List<Package> packages;

	public List<Package> getPackages() {
		return packages;
	}

	public void setPackages(List<Package> packages) {
		this.packages = packages;
	}

	@Override
	public String toString() {
		return "PackageContainer [packages=" + packages + "]";
	}
}
