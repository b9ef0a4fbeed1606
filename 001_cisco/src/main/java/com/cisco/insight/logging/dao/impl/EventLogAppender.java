package com.cisco.insight.logging.dao.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;

import org.apache.log4j.jdbc.JDBCAppender;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The event log appender of log4j.xml: it writes each event into system_log, which LoggingDAOImpl
 * reads, with the values as parameters, over the database that conf/jdbc.properties names.
 */
public class EventLogAppender extends JDBCAppender {

	/**
	 * Takes the driver, URL, user and password of the program's database.
	 */
	public EventLogAppender() {
		// Read from conf/jdbc.properties on the classpath. A missing bundle or key throws
		// MissingResourceException, so the appender cannot be built.
		ResourceBundle jdbc = ResourceBundle.getBundle("conf/jdbc");
		setDriver(jdbc.getString("jdbc.driver"));
		setURL(jdbc.getString("jdbc.url"));
		setUser(jdbc.getString("jdbc.username"));
		setPassword(jdbc.getString("jdbc.password"));
	}

	/**
	 * Inserts the event's message, class, priority and time.
	 */
	@Override
	public void append(LoggingEvent event) {
		// Overriding append bypasses JDBCAppender's buffer, so each event is inserted at once. The
		// connection comes from JDBCAppender and stays open; only the statement is closed.
		try (PreparedStatement statement = getConnection().prepareStatement(
				"INSERT INTO system_log (message, class, priority, log_date) VALUES (?,?,?,?)")) {
			statement.setString(1, event.getRenderedMessage());
			// Location information walks the call stack, which makes every insert slower.
			statement.setString(2, event.getLocationInformation().getClassName());
			statement.setString(3, event.getLevel().toString());
			statement.setTimestamp(4, new Timestamp(event.getTimeStamp()));
			statement.executeUpdate();
		} catch (SQLException e) {
			// An SQL failure goes to the error handler instead of being thrown at the code that
			// logged.
			errorHandler.error("Failed to insert the event", e, ErrorCode.WRITE_FAILURE);
		}
	}
}
