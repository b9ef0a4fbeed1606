/*
 * Wraps a list of AuthenticationMode objects so they travel as one object; the list is kept as the
 * same object, is null until set, and prints through the list's own toString.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class AuthenticationModeContainer {
    private List<AuthenticationMode> authenticationModes;

    public List<AuthenticationMode> getAuthenticationModes() {
        return authenticationModes;
    }

    public void setAuthenticationModes(List<AuthenticationMode> authenticationModes) {
        this.authenticationModes = authenticationModes;
    }

    @Override
    public String toString() {
        return "AuthenticationModeContainer [authenticationModes=" + authenticationModes + "]";
    }
}
