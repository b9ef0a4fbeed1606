package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the remote_db_param table: the connection settings of one remote traffic
 * database, its synchronization schedule and its last known state.
 */
@Entity
@Table(name = "remote_db_param")
public class RemoteDBDetails {

	/**
	 * Generated on insert. There is no setter, so an entity built in code keeps id 0 until the
	 * provider assigns one.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Unique label of the remote database.
	 */
	@Column(name = "name")
	private String name;
	@Column(name = "description")
	private String description;
	@Column(name = "ip_address")
	private String ipAddress;
	/**
	 * Held as text, so nothing here checks that it is a number from 1 to 65535. Code that opens a
	 * connection has to parse it.
	 */
	@Column(name = "port")
	private String port;
	/**
	 * Database (schema) name on the remote server; the column avoids the reserved word SCHEMA.
	 */
	@Column(name = "schema_name")
	private String schema;
	@Column(name = "username")
	private String username;
	@Column(name = "password")
	private String password;
	/**
	 * Database kind: 1 MySQL, as the remote database manager reads it.
	 */
	@Column(name = "db_type")
	private int dbType;
	@Column(name = "schema_version")
	private String schemaVersion;
	/**
	 * Time of day of the daily synchronization, as entered (for example 17.00).
	 */
	@Column(name = "synchronization_time")
	private String synchronizationTime;
	/**
	 * The primitive booleans default to false, so a new row starts with automatic synchronization
	 * off, status false and no alarm.
	 */
	@Column(name = "synchronize_auto")
	private boolean synchronizeAuto;
	@Column(name = "device_family")
	private int deviceFamily;
	@Column(name = "interface_sync_duration")
	private int interfaceSyncDuration;
	/**
	 * Time of the last interface synchronization in milliseconds since the epoch.
	 */
	@Column(name = "interfaces_last_sync_at")
	private long interfacesLastSyncAT;
	/**
	 * Result of the last connection test.
	 */
	@Column(name = "status")
	private boolean status;
	/**
	 * Set while an alarm about this database is raised.
	 */
	@Column(name = "alarm_state")
	private boolean alarmState;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getDbType() {
		return dbType;
	}

	public void setDbType(int dbType) {
		this.dbType = dbType;
	}

	public String getSchemaVersion() {
		return schemaVersion;
	}

	public void setSchemaVersion(String schemaVersion) {
		this.schemaVersion = schemaVersion;
	}

	public String getSynchronizationTime() {
		return synchronizationTime;
	}

	/**
	 * Stored without parsing: 17.00 and 17:00 are both kept as entered, so readers of this value
	 * must accept the form the user typed.
	 */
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

	/**
	 * Milliseconds, as System.currentTimeMillis() returns. A value in seconds, such as 1700000000,
	 * would read as a time in January 1970.
	 */
	public void setInterfacesLastSyncAT(long interfacesLastSyncAT) {
		this.interfacesLastSyncAT = interfacesLastSyncAT;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public boolean isAlarmState() {
		return alarmState;
	}

	public void setAlarmState(boolean alarmState) {
		this.alarmState = alarmState;
	}

}
