/*
 * Declares one call that returns an int sequence value and may fail with SQLException.
 */
package com.cisco.insight.reporting.common.dao;

import java.sql.SQLException;

public interface ISequenceGeneratorDAO {
	
	/**
	 * Takes no arguments, so each call stands alone.
	 */
	public int getUniqueSequence() throws SQLException;

}
