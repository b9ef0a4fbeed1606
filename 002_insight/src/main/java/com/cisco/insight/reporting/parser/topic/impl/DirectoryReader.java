/*
 * Builds an in-memory map of report topics from a template directory. readDirectory takes the
 * directory path and master file name from the config service, then visits every child of that
 * directory. Each readable subdirectory that holds exactly one file with the master name has that
 * file parsed by XMLParser, and the resulting Topics are stored under the subdirectory's name.
 * updateTopicsDetailsInCache later replaces entries that already exist. The configService must be
 * set before readDirectory runs. The map is never cleared, so a second read overwrites matching
 * names and keeps all other entries.
 */
package com.cisco.insight.reporting.parser.topic.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reporting.parser.topic.IDirectoryReader;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DirectoryReader implements IDirectoryReader {

	/**
	 * Config key whose item gives the template directory path.
	 */
	private static final String TEMPLATE_DIRECTORY = "TEMPALTE_DIRECTORY";

	/**
	 * Config key holding the name of the master XML present in each folder
	 */
	private static final String REPORT_MASTER_TEMPLATE_NAME = "REPORT_MASTER_TEMPLATE_NAME";

	/**
	 * Config group holding the report template settings
	 */
	private static final String REPORT_TEMPLATE = "REPORT_TEMPLATE";

	private IConfigService configService;
	/**
	 * Actual Path of directory where all the reports topics are stored
	 */
	private String directoryPath;

	/**
	 * Actual file name
	 */
	private String fileName;

	private static Logger logger = Logger.getLogger(DirectoryReader.class);

	/**
	 * Keyed by subdirectory name; getMap returns this same instance, so callers see later updates.
	 */
	private final HashMap<String, Topics> map = new HashMap<String, Topics>();

	public void readDirectory() {
		logger.debug("DirectoryReader::readDirectory---->");
		ConcurrentMap<String, String> configMap = null;
		// Starting empty means that, if the config lookup throws, the check below is skipped and
		// directoryPath keeps any value set through setDirectoryPath.
		String templatePath = "";

		try {
			configMap = configService
					.getSysConfigGroup(DirectoryReader.REPORT_TEMPLATE);
			// Fetched only after the group lookup succeeds, so a failure there leaves both the
			// file name and the path unchanged.
			templatePath = configService
					.getConfigItem(DirectoryReader.TEMPLATE_DIRECTORY);
		} catch (MissingConfigException e) {
			// Config errors are only logged; the method goes on with whatever path and file name
			// it already holds.
			if (logger.isEnabledFor(Level.WARN))
				logger.warn(
						"Exception occurred while getting system parameter REPORT_TEMPLATE, exception",
						e);

		} catch (Exception e) {
			if (logger.isEnabledFor(Level.WARN))
				logger.warn(
						"Exception occurred while getting system parameter REPORT_TEMPLATE, exception:",
						e);
		}

		if (templatePath != null && !templatePath.equals("")) {
			logger.info("Directory to load templates ->" + templatePath);
			directoryPath = templatePath;
		}

		// fileName changes only when the key is present; if it stays null, the filter matches no
		// file and every subdirectory is skipped.
		if (configMap != null
				&& configMap
						.containsKey(DirectoryReader.REPORT_MASTER_TEMPLATE_NAME))
			fileName = configMap
					.get(DirectoryReader.REPORT_MASTER_TEMPLATE_NAME);

		if (logger.isInfoEnabled()) {
			logger.info("DirectoryPath:[" + directoryPath + "], FileName:["
					+ fileName + "]");
		}

		// A path made only of whitespace counts as missing.
		if (directoryPath != null && !directoryPath.trim().isEmpty()) {
			File dir = new File(directoryPath);
			if (dir != null) {
				if (dir.exists()) {
					if (dir.isDirectory()) {
						if (dir.canRead()) {
							File[] children = dir.listFiles();
							for (int i = 0; i < children.length; i++) {
								// Plain files are passed in as well; processDirectory logs them
								// and skips them.
								processDirectory(children[i]);
							}
						} else {
							if (logger.isDebugEnabled())
								logger.debug("Access denied on directory"
										+ dir.getName());
							return;
						}
					} else {
						logger.debug("File mentioned is not a directory");
						return;
					}
				} else {
					logger.debug("Invalid directory");
					return;
				}
			}
			logger.debug("<----DirectoryReader::readDirectory");
		} else {
			logger.debug("Invalid directory path");
		}
	}

	private void processDirectory(File dir) {
		logger.debug("DirectoryReader::processDirectory---->");
		if (dir != null) {
			String dirName = dir.getName();
			logger.info("Absolute path of directory:[" + dirName
					+ "] is :[" + dir.getAbsolutePath() + "]");
			logger.debug("DirectoryReader::processDirectory---->");
			if (dir.isDirectory()) {
				if (dir.canRead()) {
					// The match is an exact, case-sensitive comparison with the configured master
					// file name.
					FilenameFilter filter = new FilenameFilter() {
						public boolean accept(File dir, String name) {
							return name.equals(fileName);
						}

					};
					File[] files = dir.listFiles(filter);
					if (files != null) {
						if (files.length > 0) {
							// More than one match skips the whole directory without parsing
							// anything.
							if (files.length > 1) {
								if (logger.isDebugEnabled())
									logger.debug("There should be only one file present with name:"
											+ fileName);
								return;
							}
							XMLParser parserObj;
							for (int i = 0; i < files.length; i++) {
								File file = files[i];

								parserObj = new XMLParser();

								Topics topics = parserObj
										.parse(file.getAbsolutePath());

								if (topics != null) {
									logger.debug("Parsed the xml:["
											+ file.getAbsolutePath()
											+ "] successfully");
									// A later successful parse under the same directory name
									// replaces this entry; a failed parse leaves any earlier entry
									// in place.
									map.put(dirName, topics);
								} else {
									if (logger.isDebugEnabled())
										logger.debug("Unable to parse the xml:["
												+ file.getAbsolutePath() + "]");
								}
							}
						} else {
							if (logger.isDebugEnabled())
								logger.debug("There must be atleast a file present with name:"
										+ fileName);
							return;
						}
					}
				} else {
					if (logger.isDebugEnabled())
						logger.debug("Access denied on directory" + dirName);
					return;
				}
			} else {
				if (logger.isDebugEnabled())
					logger.debug("[" + dirName + "] is not a directory");
				return;
			}
		}
		// Reached when dir is null, after the parse loop, or when listFiles returned null.
		logger.debug("<----DirectoryReader::processDirectory");
	}

	/**
	 * Replaces only keys already mapped to a non-null value. For example, with {"sales": t1}, a
	 * call with ("sales", t2) returns true and stores t2, while ("hr", t3) returns false and adds
	 * nothing. Storing null here makes every later update of that key return false.
	 */
	public boolean updateTopicsDetailsInCache(String dirName, Topics topics) {
		if (map.containsKey(dirName) && map.get(dirName) != null) {
			map.put(dirName, topics);
			return true;
		}
		return false;
	}

	public String getDirectoryPath() {
		return directoryPath;
	}

	public void setDirectoryPath(String directoryPath) {
		this.directoryPath = directoryPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public HashMap<String, Topics> getMap() {
		return map;
	}

	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
}
