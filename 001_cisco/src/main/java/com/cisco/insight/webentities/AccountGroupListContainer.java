package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the list of AccountGroup returned by the account-group listing; the list is stored by reference and may be null.
 */
public class AccountGroupListContainer {

	private List<AccountGroup> accountGroups;

	public List<AccountGroup> getAccountGroups() {
		return accountGroups;
	}

	public void setAccountGroups(List<AccountGroup> accountGroups) {
		this.accountGroups = accountGroups;
	}

	@Override
	public String toString() {
		// Prints every AccountGroup through its own toString, so the output grows with the list.
		return "AccountGroupListContainer [accountGroups=" + accountGroups + "]";
	}
}
