/*
 * Wraps a list of FavoriteReport entries; the list starts as null, and the setter stores the given
 * reference as is.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class FavoriteReportContainer {
	
	private List<FavoriteReport> favoriteReports;

	public List<FavoriteReport> getFavoriteReports() {
		return favoriteReports;
	}

	public void setFavoriteReports(List<FavoriteReport> favoriteReports) {
		this.favoriteReports = favoriteReports;
	}

}
