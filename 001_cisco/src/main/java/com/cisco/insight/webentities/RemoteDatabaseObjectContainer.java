/*
 * Wraps a single RemoteDatabase in a property named remoteDatabases, which is null until set.
 */
package com.cisco.insight.webentities;

public class RemoteDatabaseObjectContainer {
	private RemoteDatabase remoteDatabases;

	public RemoteDatabase getRemoteDatabases() {
		return remoteDatabases;
	}

	public void setRemoteDatabases(RemoteDatabase remoteDatabases) {
		this.remoteDatabases = remoteDatabases;
	}
	
}
