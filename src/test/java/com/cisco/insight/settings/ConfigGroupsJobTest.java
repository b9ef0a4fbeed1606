package com.cisco.insight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.jdbc.JDBCAppender;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

/**
 * The configuration groups job: the list of groups (stored items, the local database group of
 * insight.properties, version and build of about.txt), one group, and saving a group; saving the
 * LOGGING group changes the running log settings.
 */
public class ConfigGroupsJobTest extends JobTestSupport {

	private final SettingsRestService settings = bean("settingsWebService");

	/**
	 * Lists the groups, reads LOGGING, saves it with other levels and another log file, sees the
	 * rows and log4j follow, and saves it back; an unknown group gives 1103, a missing one 1802.
	 */
	@Test
	public void listReadAndSaveLoggingGroup() throws Exception {
		String token = login();
		Map<String, ConfigurationGroup> groups = new HashMap<String, ConfigurationGroup>();
		Response response = settings.getConfigGroups(token);
		assertEquals(200, response.getResultCode());
		for (ConfigurationGroup group : ((ConfigurationGroupsContainer) response.getResult()).getConfigGroups()) {
			// Keyed by group id; a repeated id keeps the last group.
			groups.put(group.getGroupID(), group);
		}
		assertEquals("Logging", groups.get("LOGGING").getLabel());
		assertEquals("127.0.0.1", groups.get("LOCAL_DATABASE").getConfigParams().get(0).getSelectedValues()[0]);
		// Label: "b", digits, a space, then a yyyy-mm-dd date in parentheses.
		assertTrue(groups.get("APPLICATION_BUILD").getLabel().matches("b\\d+ \\(\\d{4}-\\d\\d-\\d\\d\\)"));

		// A blank id gives 1802, an unknown one 1103, for reading and for saving alike.
		assertEquals(1802, settings.getConfigGroup(token, " ").getResultCode());
		assertEquals(1103, settings.getConfigGroup(token, "settingsTestNoGroup").getResultCode());
		assertEquals(1103, settings.createConfigGroup(token, "{\"groupID\":\"settingsTestNoGroup\",\"configParams\":[]}")
				.getResultCode());

		ConfigurationGroup logging = ((ConfigurationGroupContainer) settings.getConfigGroup(token, "LOGGING")
				.getResult()).getConfigGroup();
		ObjectMapper mapper = new ObjectMapper();
		// Serialized before the changes so the finally block can save the group back as it was.
		String original = mapper.writeValueAsString(logging);
		// A temp file gives the log appender a writable path; it is deleted after the group is
		// restored.
		File logFile = File.createTempFile("settingsTest", ".log");
		try {
			// Parameters not named here are sent back with the values read.
			for (CustomParameter param : logging.getConfigParams()) {
				if (param.getParamID().equals("APPLICATION_LOGGING_THRESHOLD")) {
					param.setSelectedValues(new String[] { "WARN" });
				} else if (param.getParamID().equals("EVENT_LOGGING_THRESHOLD")) {
					param.setSelectedValues(new String[] { "ERROR" });
				} else if (param.getParamID().equals("LOG_FILE_PATH")) {
					param.setSelectedValues(new String[] { logFile.getPath() });
				}
			}
			assertEquals(200, settings.createConfigGroup(token, mapper.writeValueAsString(logging)).getResultCode());
			assertEquals("ERROR", rows("select selected_values from system_config where item = ?",
					"EVENT_LOGGING_THRESHOLD").get(0).get("selected_values"));
			// Saving must change the running log4j setup: root level, EVENT appender threshold and
			// APPLICATION appender file.
			assertEquals(Level.WARN, LogManager.getRootLogger().getLevel());
			assertEquals(Level.ERROR, ((JDBCAppender) LogManager.getRootLogger().getAppender("EVENT")).getThreshold());
			assertEquals(logFile.getPath(), ((FileAppender) LogManager.getRootLogger().getAppender("APPLICATION")).getFile());
		} finally {
			// An assert in finally replaces any exception thrown above, hiding the first failure.
			assertEquals(200, settings.createConfigGroup(token, original).getResultCode());
			logFile.delete();
		}
		// These are the stored values the test expects to start from; other starting values fail
		// here.
		assertEquals(Level.INFO, LogManager.getRootLogger().getLevel());
		assertEquals("var/logs/insight.log", rows("select selected_values from system_config where item = ?",
				"LOG_FILE_PATH").get(0).get("selected_values"));
	}

	/**
	 * The SMTP group sent back as it was read (its empty items with no values) with another sender
	 * address is stored; then it is saved back.
	 */
	@Test
	public void saveSmtpGroupAsRead() throws Exception {
		String token = login();
		String original = new ObjectMapper().writeValueAsString(((ConfigurationGroupContainer) settings.getConfigGroup(
				token, "SMTP").getResult()).getConfigGroup());
		try {
			assertEquals(200, settings.createConfigGroup(token, original.replace("insight@127.0.0.1",
					"settingsTest@127.0.0.1")).getResultCode());
			assertEquals("settingsTest@127.0.0.1", rows("select selected_values from system_config where item = ?",
					"SMTP_EMAIL").get(0).get("selected_values"));
		} finally {
			assertEquals(200, settings.createConfigGroup(token, original).getResultCode());
		}
	}

	/**
	 * The SMTP group with its empty items sent as empty lists and another sender address is stored.
	 */
	@Test
	public void saveSmtpGroupWithEmptyLists() throws Exception {
		String token = login();
		ConfigurationGroup smtp = ((ConfigurationGroupContainer) settings.getConfigGroup(token, "SMTP").getResult())
				.getConfigGroup();
		// Serialized before the edits below, for the restore in finally.
		String original = new ObjectMapper().writeValueAsString(smtp);
		for (CustomParameter param : smtp.getConfigParams()) {
			if (param.getParamID().equals("SMTP_EMAIL")) {
				param.setSelectedValues(new String[] { "settingsTest@127.0.0.1" });
			} else if (param.getSelectedValues() == null) {
				param.setSelectedValues(new String[0]);
			}
		}
		try {
			assertEquals(200, settings.createConfigGroup(token, new ObjectMapper().writeValueAsString(smtp)).getResultCode());
			assertEquals("settingsTest@127.0.0.1", rows("select selected_values from system_config where item = ?",
					"SMTP_EMAIL").get(0).get("selected_values"));
		} finally {
			assertEquals(200, settings.createConfigGroup(token, original).getResultCode());
		}
	}
}
