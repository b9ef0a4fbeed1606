/*
 * Holds a JSON role payload, with roleID -1 and an empty description, for tests in this package.
 */
package com.cisco.insight.requestprocessor.test;

public class RequestProcessorConstants {

	static final String newRole = "{"
			+ "\"description\":\"\","
			+ "\"label\":\"dumbRole6\","
			+ "\"roleID\":"
			+ "-1}";

}
