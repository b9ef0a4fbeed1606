/*
 * Wraps a list of UserProfile objects under userProfilesList; it starts as null, and the getter
 * returns the stored list itself.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class FavoriteReportsContainer {
	
	private List<UserProfile> userProfilesList;

	public List<UserProfile> getUserProfilesList() {
		return userProfilesList;
	}

	public void setUserProfilesList(List<UserProfile> userProfilesList) {
		this.userProfilesList = userProfilesList;
	}

}
