/*
 * Wraps a list of AuthenticationServer objects so they travel as one object; the list is kept as
 * the same object, is null until set, and prints through the list's own toString.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class AuthenticationServerContainer {
    private List<AuthenticationServer> authenticationServers;

    public List<AuthenticationServer> getAuthenticationServers() {
        return authenticationServers;
    }

    public void setAuthenticationServers(List<AuthenticationServer> authenticationServers) {
        this.authenticationServers = authenticationServers;
    }

    @Override
    public String toString() {
        return "AuthenticationServerContainer [authenticationServers=" + authenticationServers + "]";
    }
}
