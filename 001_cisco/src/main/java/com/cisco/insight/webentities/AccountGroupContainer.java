package com.cisco.insight.webentities;

/**
 * Wraps one AccountGroup for the get-account-group call; null until set.
 */
public class AccountGroupContainer {

	/**
	 * Null until setAccountGroup is called; toString then prints accountGroup=null.
	 */
	private AccountGroup accountGroup;

	public AccountGroup getAccountGroup() {
		return accountGroup;
	}

	public void setAccountGroup(AccountGroup accountGroup) {
		this.accountGroup = accountGroup;
	}

	@Override
	public String toString() {
		return "AccountGroupContainer [accountGroup=" + accountGroup + "]";
	}
}
