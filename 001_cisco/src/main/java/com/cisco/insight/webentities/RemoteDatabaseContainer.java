/*
 * Lists the remote databases to choose from, along with the ID of the chosen one and a master
 * device. The selected ID is a plain int that defaults to 0 and is not checked against the list.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class RemoteDatabaseContainer {

	private List<RemoteDatabase> remoteDatabases;
	private int selectedRemoteDatabaseID;
	private Device masterDevice;
	public List<RemoteDatabase> getRemoteDatabases() {
		return remoteDatabases;
	}
	public void setRemoteDatabases(List<RemoteDatabase> remoteDatabases) {
		this.remoteDatabases = remoteDatabases;
	}
	public int getSelectedRemoteDatabaseID() {
		return selectedRemoteDatabaseID;
	}
	public void setSelectedRemoteDatabaseID(int selectedRemoteDatabaseID) {
		this.selectedRemoteDatabaseID = selectedRemoteDatabaseID;
	}
	public Device getMasterDevice() {
		return masterDevice;
	}
	public void setMasterDevice(Device masterDevice) {
		this.masterDevice = masterDevice;
	} 
	

}
