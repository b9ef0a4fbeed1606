/*
 * Wraps a single UserProfile under the name account so it can travel as one object; toString uses
 * the profile's own toString.
 */
package com.cisco.insight.webentities;

public class AccountContainer {
    private UserProfile account;

    public UserProfile getAccount() {
        return account;
    }

    public void setAccount(UserProfile account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "AccountContainer [account=" + account + "]";
    }
}
