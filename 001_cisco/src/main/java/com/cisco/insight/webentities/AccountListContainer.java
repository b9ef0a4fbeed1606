/*
 * Wraps a list of UserProfile objects under the name accounts; the list is stored and returned as
 * the same object and is null until set.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class AccountListContainer {
    private List<UserProfile> accounts;

    public List<UserProfile> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<UserProfile> accounts) {
        this.accounts = accounts;
    }

    @Override
    public String toString() {
        return "AccountListContainer [accounts=" + accounts + "]";
    }
}
