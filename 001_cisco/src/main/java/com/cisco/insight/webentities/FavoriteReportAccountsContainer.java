/*
 * Wraps a list of UserProfile objects as accounts; the setter keeps the caller's list reference.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class FavoriteReportAccountsContainer {

	private List<UserProfile> accounts;

	public List<UserProfile> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<UserProfile> accounts) {
		this.accounts = accounts;
	}

}
