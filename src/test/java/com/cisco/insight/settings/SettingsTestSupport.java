package com.cisco.insight.settings;

import com.cisco.insight.JobTestSupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ResourceBundle;

/**
 * What the settings job tests share besides JobTestSupport: writing rows into the stand-in
 * collection database (insight_remote, schema in stubs/sql), which the program reads as a remote
 * database of type 1, and the JSON of such a registration.
 */
public abstract class SettingsTestSupport extends JobTestSupport {

	/** The settings of the local database; the stand-in collection database has the same user. */
	private static final ResourceBundle JDBC = ResourceBundle.getBundle("conf/jdbc");

	/**
	 * Runs an insert, update or delete with parameters on the stand-in collection database.
	 */
	protected static int remoteUpdate(String sql, Object... args) throws Exception {
		// Same host, port, user and password as the local database; only the schema name comes
		// from remote.database.
		String url = "jdbc:mysql://" + JDBC.getString("jdbc.host") + ":" + JDBC.getString("jdbc.port") + "/"
				+ JDBC.getString("remote.database") + "?useSSL=false";
		Connection connection = DriverManager.getConnection(url, JDBC.getString("jdbc.username"),
				JDBC.getString("jdbc.password"));
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			// JDBC parameters count from 1, so args[0] fills the first placeholder; args must
			// match the placeholders in number and order.
			for (int i = 0; i < args.length; i++) {
				statement.setObject(i + 1, args[i]);
			}
			return statement.executeUpdate();
		} finally {
			// Runs even when preparing or executing throws, so every call closes the connection it
			// opened.
			connection.close();
		}
	}

	/**
	 * The JSON of a remote database registration of the stand-in collection database, as the
	 * settings page sends it (databaseID -1: a new one).
	 */
	protected static String remoteDatabaseJson(String label, int port, int deviceFamily, boolean autoSync) {
		// The label goes in unescaped, so it must hold no quote or backslash; the port is sent as
		// a string, e.g. 3306 gives "port":"3306".
		return "{\"databaseID\":-1,\"label\":\"" + label + "\",\"description\":\"\",\"host\":\""
				+ JDBC.getString("jdbc.host") + "\",\"port\":\"" + port + "\",\"schema\":\""
				+ JDBC.getString("remote.database") + "\",\"userName\":\"" + JDBC.getString("jdbc.username")
				+ "\",\"password\":\"" + JDBC.getString("jdbc.password") + "\",\"type\":1,\"version\":\"3.7.0\","
				+ "\"synchronizeAuto\":" + autoSync + ",\"synchronizationTime\":\"2:30\",\"deviceFamily\":"
				+ deviceFamily + ",\"interfaceSyncDuration\":5}";
	}

	/**
	 * The port of the local database server, which also serves the stand-in collection database.
	 */
	protected static int remotePort() {
		return Integer.parseInt(JDBC.getString("jdbc.port"));
	}
}
