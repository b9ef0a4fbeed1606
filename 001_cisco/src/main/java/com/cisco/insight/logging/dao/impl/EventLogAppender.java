package com.cisco.insight.logging.dao.impl;

import org.apache.log4j.jdbc.JDBCAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The event log appender of log4j.xml: it writes each event into system_log, which LoggingDAOImpl
 * reads. log4j's JDBCAppender builds the INSERT from its layout, so the quotes and backslashes of
 * the message are doubled first; a message that holds a quote is otherwise lost.
 */
public class EventLogAppender extends JDBCAppender {

	/**
	 * Formats the event with the message made safe for an SQL string literal.
	 */
	@Override
	protected String getLogStatement(LoggingEvent event) {
		String message = event.getRenderedMessage();
		if (message == null) {
			return super.getLogStatement(event);
		}
		LoggingEvent escaped = new LoggingEvent(event.getFQNOfLoggerClass(), event.getLogger(),
				event.getTimeStamp(), event.getLevel(), message.replace("\\", "\\\\").replace("'", "''"),
				event.getThreadName(), event.getThrowableInformation(), event.getNDC(),
				event.getLocationInformation(), event.getProperties());
		return super.getLogStatement(escaped);
	}
}
