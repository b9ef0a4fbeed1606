/*
 * Carries a remote database's connection, schema, scheduling and last-test settings as one mutable
 * bean. Each field has a getter and setter that store or return the value exactly as given, with
 * no checks and no links between fields, so keeping values consistent is up to the caller.
 */
package com.cisco.insight.webentities;

/**
 * A remote collection database: connection data, type (1 MySQL, 2 Oracle), schema version, device
 * family, the daily synchronization time ("HH:mm"), the interface sync duration and the time of the
 * last interface sync (epoch milliseconds), and status, the result of the last connection test.
 */
public class RemoteDatabase {

	private int databaseID;

	private String label;

	private String description;

	private String host;

	/**
	 * Kept as text and never parsed here, so a non-numeric port is accepted until something tries
	 * to connect.
	 */
	private String port;

	private String userName;

	private String password;

	private String schema;

	private String version;

	/**
	 * Any int is stored; nothing here limits it to the two codes named above.
	 */
	private int type;

	/**
	 * The "HH:mm" form is not enforced; a malformed string is stored unchanged.
	 */
	private String synchronizationTime;

	private boolean synchronizeAuto;

	private int deviceFamily;

	/**
	 * Has no unit in this class; it is stored and returned as given.
	 */
	private int interfaceSyncDuration;

	/**
	 * Stays 0 until set, so 0 can mean the interfaces were never synchronized.
	 */
	private long interfacesLastSyncAT;

	/**
	 * Defaults to false, so a database that was never tested reads the same as one whose test
	 * failed.
	 */
	private boolean status;

	public int getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSynchronizationTime() {
		return synchronizationTime;
	}

	public void setSynchronizationTime(String synchronizationTime) {
		this.synchronizationTime = synchronizationTime;
	}

	public boolean isSynchronizeAuto() {
		return synchronizeAuto;
	}

	public void setSynchronizeAuto(boolean synchronizeAuto) {
		this.synchronizeAuto = synchronizeAuto;
	}

	public int getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(int deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public int getInterfaceSyncDuration() {
		return interfaceSyncDuration;
	}

	public void setInterfaceSyncDuration(int interfaceSyncDuration) {
		this.interfaceSyncDuration = interfaceSyncDuration;
	}

	public long getInterfacesLastSyncAT() {
		return interfacesLastSyncAT;
	}

	public void setInterfacesLastSyncAT(long interfacesLastSyncAT) {
		this.interfacesLastSyncAT = interfacesLastSyncAT;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
