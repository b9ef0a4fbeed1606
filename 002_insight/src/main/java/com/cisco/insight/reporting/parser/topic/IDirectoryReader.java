/*
 * Defines how report topic definitions are loaded from a template directory, exposed as a map, and
 * replaced per module.
 */
package com.cisco.insight.reporting.parser.topic;

import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.util.HashMap;

public interface IDirectoryReader {

	public abstract void readDirectory();

	public abstract String getDirectoryPath();

	public abstract HashMap<String, Topics> getMap();

	public abstract String getFileName();

	public abstract boolean updateTopicsDetailsInCache(String moduleName,
			Topics topics);

}
