package com.cisco.insight.customreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.customreport.bo.ICustomReportQueryBO;
import com.cisco.insight.customreport.bo.impl.CreateCustomReportTemplateBOImpl;
import com.cisco.insight.customreport.common.CustomReportContainer;
import com.cisco.insight.customreport.entities.CustomReportDetails;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportResultContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.entities.JoinClause;
import com.cisco.insight.customreport.entities.SelectClause;
import com.cisco.insight.customreport.entities.TrafficDBSchemaMapping;
import com.cisco.insight.customreport.entities.WhereClause;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reportwizard.ReportWizardFixture;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.requestprocessor.services.impl.customreport.CustomReportRestService;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.Topic;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jboss.resteasy.plugins.providers.multipart.InputPart;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInput;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The custom report jobs: list, query parameters, tabs, save, delete, export and import, called
 * as the client calls them (token, form values, the tabs it was given sent back as JSON), on the
 * schema version 3.7.0 of the template directory; a saved report is run in the report wizard on
 * the network of the report wizard tests.
 */
public class CustomReportJobTest extends ReportWizardFixture {

	private static final String VERSION = "3.7.0";
	private static final String TOPIC = "TrafficUsage";
	private static final String TABLE = "RPT_SERVICE_USAGE";
	private static final String NEW = "0.0.0";
	private static final String TEMPLATES = "target/classes/conf/template/" + VERSION + "/";

	private final CustomReportRestService service = bean("customReportWebService");

	private String token;

	/** The topic ids of the reports saved, deleted again after each test. */
	private final List<String> saved = new ArrayList<String>();

	@Before
	public void logIn() {
		token = login();
	}

	/**
	 * Deletes the reports saved and the copy of the master topics file that the first save into an
	 * empty CustomReports topic makes (it would be read as a report template).
	 */
	@After
	public void cleanUp() {
		for (String topicID : saved) {
			service.deleteCustomReport(token, TOPIC, "crTest_LBL", topicID, VERSION);
		}
		new File(TEMPLATES + "Topics_copy.xml").delete();
	}

	/**
	 * The list names the custom report topics of customParamMapping.xml with their tables.
	 */
	@Test
	public void list() {
		CustomReportContainer list = (CustomReportContainer) ok(service.getCustomReports(token, VERSION));
		TrafficDBSchemaMapping topic = list.getDbSchemaMappingList().get(0);
		assertEquals(TOPIC, topic.getSubTopic());
		assertEquals("Traffic usage", topic.getLabel());
		assertEquals(Arrays.asList(TABLE, "RPT_APPLICATION_USAGE"),
				Arrays.asList(topic.getTableList().get(0).getLabel(), topic.getTableList().get(1).getLabel()));
	}

	/**
	 * The query parameters of a new report: the columns of the chosen table (dbtables.xml) and a
	 * blank select clause.
	 */
	@Test
	public void queryParameters() {
		CustomReportQueryContainer query = (CustomReportQueryContainer) ok(service.getQueryParam(token, TOPIC, VERSION, NEW, TABLE));
		Dbschema.Dbtables.Table table = query.getTableList().get(0);
		assertEquals(TABLE, table.getLabel());
		assertEquals(TABLE + ".TIME_STAMP", table.getField().get(0).getLabel());
		assertNull(query.getSelectStatement().get(0).getColumnName());
	}

	/**
	 * The tabs of a new report come from CustomReportTemplate.xml; those of a saved report hold
	 * what was saved.
	 */
	@Test
	public void tabs() throws Exception {
		CustomReportTabsContainer tabs = tabs(NEW);
		assertEquals("Model A", tabs.getCustomReportDurationTabContainer().getCustomReportDurationTab().getDuration().getType());
		assertEquals("limit_number", tabs.getCustomReportParamterContainer().getCustomParamList().get(0).getCustomParam());
		assertEquals("bar", tabs.getCustomReportGeneralPropertyTabContainer().getChartType());

		String topicID = save("crTest Tabs", reportTabs());
		CustomReportTabsContainer stored = tabs(topicID);
		assertEquals(TABLE + ".TIME_STAMP", stored.getCustomReportQueryContainer().getSelectStatement().get(0).getColumnName());
		assertEquals(TABLE + ".UPSTREAM_VOLUME", stored.getCustomReportGeneralPropertyTabContainer().getyAxisColumn());
	}

	/**
	 * The axis columns given with a saved report are those of the report this request loaded, though
	 * another request loaded a report without a stored query meanwhile.
	 */
	@Test
	public void axisOfOwnReport() throws Exception {
		ICustomReportQueryBO queries = bean("customReportQueryBO");
		queries.loadQueryData(save("crTest Axis", reportTabs()));
		Thread other = new Thread(() -> {
			try {
				queries.loadQueryData("9.9.9");
			} catch (CustomReportQueryProcessingException e) {
				// no query is stored under this id
			}
		});
		other.start();
		other.join();
		assertEquals(TABLE + ".UPSTREAM_VOLUME", queries.getAxisInfo(new CustomReportGeneralPropertyTabContainer()).getyAxisColumn());
	}

	/**
	 * A MobileNetworks query of bandwidth and volume by traffic direction without a unit parameter
	 * takes the direction's SQL in the default units, Mbps and Mbytes.
	 */
	@Test
	public void mobileDirectionWithoutUnit() {
		CreateCustomReportTemplateBOImpl templates = bean("createCustomReportTemplateBO");
		CustomReportQueryContainer query = tabs(NEW).getCustomReportQueryContainer();
		query.setSelectStatement(Arrays.asList(select(TABLE + ".UPSTREAM_VOLUME", "Bandwidth", false),
				select(TABLE + ".DOWNSTREAM_VOLUME", "Volume", false)));
		Map<String, Map<String, String>> parameters = Collections.singletonMap("select",
				Collections.singletonMap("trafficDirection", "#direction($unitOfResultBandwidth $unitOfResultVolume)"));
		String main = templates.getSelectClause(parameters, "MobileNetworks", "Model A", "", "none", TABLE + ".UPSTREAM_VOLUME",
				TABLE + ".DOWNSTREAM_VOLUME", query, true, false, false).getMainQuery();
		assertTrue(main, main.contains("#direction('Mbps' $unitOfResultVolume)") && main.contains("#direction($unitOfResultBandwidth 'Mbytes')"));
	}

	/**
	 * Saving writes the report template, adds it to the master topics, stores its query and copies
	 * the topic visibility of the CustomReports topic; the report then shows in the list and in the
	 * report wizard's topics of a network with the CUSTOM_REPORTS filter, and runs there: one row
	 * of upstream volume per hour of the network's traffic.
	 */
	@Test
	public void save() throws Exception {
		update("insert into topic_visibility_filter (VisibilityID, TopicID) values (-7301, '1.1')");
		try {
			int labels = labels("Custom_crTestSave_LBL = crTest Save");
			String topicID = save("crTest Save", reportTabs());
			String parent = topicID.substring(0, topicID.lastIndexOf('.'));
			assertTrue(new File(TEMPLATES + "Custom_crTestSave.xml").exists());
			assertEquals(TABLE + ".TIME_STAMP,Time,true#" + TABLE + ".UPSTREAM_VOLUME,sum,false",
					rows("select selectstatement from custom_report_query_data where topic_id = ?", topicID).get(0).get("selectstatement"));
			assertEquals(1, rows("select * from topic_visibility_filter where VisibilityID = -7301 and TopicID = ?", parent).size());

			assertEquals(labels + 1, labels("Custom_crTestSave_LBL = crTest Save"));
			assertEquals(TABLE, listed(topicID).getDbTableList());

			update("insert into network_report_filter (filter_name, is_selected, network_id) values ('CUSTOM_REPORTS', 1, ?)", networkId);
			String topics = json(wizard.getTopics(token, 0, networkId));
			assertTrue(topics, topics.contains("{\"topicID\":\"" + topicID + "\",\"label\":"));
			Response run = wizard.runReport(token, runInput(-1, topicID, 7601, ""));
			assertEquals(run.getError(), 200, run.getResultCode());
			ReportResultContainer result = (ReportResultContainer) run.getResult();
			assertEquals("default", result.getLeadingInputs().get(0).getLabel());
			assertEquals(2, rows("select * from temp_report_data_" + result.getReportID()).size());
		} finally {
			update("delete from topic_visibility_filter where VisibilityID = -7301");
		}
	}

	/**
	 * Saved again with its topology tab traded for the services tab, a report lists the services
	 * tab in the master topics.
	 */
	@Test
	public void editTabs() throws Exception {
		CustomReportTabsContainer tabs = reportTabs();
		tabs.getCustomReportTopologyTabContainer().setSelected(true);
		tabs.getCustomReportServiceTabContainer().setSelected(false);
		String topicID = save("crTest Edit", tabs);
		tabs.getCustomReportTopologyTabContainer().setSelected(false);
		tabs.getCustomReportServiceTabContainer().setSelected(true);
		ok(service.saveCustomReport(token, topicID, TOPIC, "crTest Edit", "crTest report", VERSION, mapper.writeValueAsString(tabs)));
		String topics = new String(Files.readAllBytes(new File(TEMPLATES + "Topics.xml").toPath()), "UTF-8");
		String entry = topics.substring(topics.indexOf("<SubTopic id=\"" + topicID + "\""));
		entry = entry.substring(0, entry.indexOf("</SubTopic>"));
		assertTrue(entry, entry.contains("<Tab>Services</Tab>"));
		assertFalse(entry, entry.contains("<Tab>Topology</Tab>"));
	}

	/**
	 * The where clause of a saved report comes back as it was given, a value holding a comma too.
	 */
	@Test
	public void whereWithComma() throws Exception {
		CustomReportTabsContainer tabs = reportTabs();
		tabs.getCustomReportQueryContainer().setWhereIncluded(true);
		tabs.getCustomReportQueryContainer().setWhereClause(Arrays.asList(where(TABLE + ".SERVICE_ID", " IN ", "(1,2)", null),
				where(TABLE + ".SE_IP", "<>", "'10.0.0.9'", "AND")));
		List<WhereClause> stored = tabs(save("crTest Where", tabs)).getCustomReportQueryContainer().getWhereClause();
		assertEquals(2, stored.size());
		assertEquals("(1,2)", stored.get(0).getUserInput());
		assertNull(stored.get(0).getOperator());
		assertEquals("'10.0.0.9'", stored.get(1).getUserInput());
		assertEquals("AND", stored.get(1).getOperator());
	}

	/**
	 * Deleting removes the template, the master topic entry and the stored query.
	 */
	@Test
	public void delete() throws Exception {
		String topicID = save("crTest Delete", reportTabs());
		ok(service.deleteCustomReport(token, TOPIC, "Custom_crTestDelete_LBL", topicID, VERSION));
		saved.remove(topicID);
		assertFalse(new File(TEMPLATES + "Custom_crTestDelete.xml").exists());
		assertTrue(rows("select * from custom_report_query_data where topic_id = ?", topicID).isEmpty());
		assertFalse(wizardReports().contains(topicID));
	}

	/**
	 * The export zip holds the templates, their labels, ids, topics and queries; imported back
	 * after the report was deleted, it brings the report back as it was.
	 */
	@Test
	public void exportAndImport() throws Exception {
		String topicID = save("crTest Export", reportTabs());
		byte[] zip = exported();
		List<String> names = new ArrayList<String>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				names.add(entry.getName());
			}
		}
		assertTrue(names.toString(), names.containsAll(Arrays.asList("Custom_crTestExport.xml", "MessageBundle.properties",
				"custom_topics.xml", "db_dump.txt", "ids.properties")));

		ok(service.deleteCustomReport(token, TOPIC, "Custom_crTestExport_LBL", topicID, VERSION));
		int labels = labels("Custom_crTestExport_LBL = crTest Export");
		ok(service.uploadFile(form(token, zip)));
		assertTrue(new File(TEMPLATES + "Custom_crTestExport.xml").exists());
		assertEquals(TABLE, rows("select tables from custom_report_query_data where topic_id = ?", topicID).get(0).get("tables"));
		assertEquals(labels + 1, labels("Custom_crTestExport_LBL = crTest Export"));
		listed(topicID);
		assertTrue(wizardReports().contains(topicID));
	}

	/**
	 * A report with its services tab chosen, run with one of the network's two services ticked,
	 * sums that service's traffic only (the join of conf/velocity/macros.vm).
	 */
	@Test
	public void oneService() throws Exception {
		CustomReportTabsContainer tabs = reportTabs();
		tabs.getCustomReportServiceTabContainer().setSelected(true);
		String topicID = save("crTest Service", tabs);
		Response run = wizard.runReport(token, runInput(-1, topicID, 7602, "").replace("\"customParameters\"",
				"\"defaultServices\":[{\"counterID\":0,\"children\":[{\"counterID\":1,\"selected\":true},{\"counterID\":2}]}],"
						+ "\"customParameters\""));
		assertEquals(run.getError(), 200, run.getResultCode());
		int reportId = ((ReportResultContainer) run.getResult()).getReportID();
		assertEquals(rows("select sum(UPSTREAM_VOLUME) v from insight_remote.RPT_SERVICE_USAGE where SERVICE_ID = 1 and "
				+ "TIME_STAMP = from_unixtime(?)", T0).get(0).get("v"), rows("select cast(UPSTREAM_VOLUME_SUM as decimal) v "
				+ "from temp_report_data_" + reportId + " where TIME_STAMP_TIMESLOT = ?", T0).get(0).get("v"));
	}

	/**
	 * A report comparing zones, run with one of the network's two zones ticked in its View tab,
	 * copies that zone's rows only (ZONE_COUNTER_ID, the zone's usage counter) and gives one series
	 * labelled with the zone, holding its per-hour sums. The zone count of the network is cached
	 * (ReportWizardServiceImpl.networkInfoMap), so the cache is dropped with the zones added.
	 */
	@Test
	public void compareZones() throws Exception {
		update("insert into zones (id, zone_id, zone_name, zone_usage_counter, device_id) values (9901, 1, 'North', 11, ?), "
				+ "(9902, 2, 'South', 12, ?)", deviceId, deviceId);
		update("insert into network_zone (network_id, zone_id) values (?, 9901), (?, 9902)", networkId, networkId);
		update("update insight_remote.RPT_SERVICE_USAGE set ZONE_COUNTER_ID = 10 + SERVICE_ID where SE_IP = ?", SE_IP);
		ReportWizardServiceImpl.networkInfoMap.remove(networkId);
		try {
			CustomReportTabsContainer tabs = reportTabs();
			tabs.getCustomReportQueryContainer().setSelectStatement(Arrays.asList(select(TABLE + ".TIME_STAMP", "Time", true),
					select(TABLE + ".ZONE_COUNTER_ID", "zone", true), select(TABLE + ".UPSTREAM_VOLUME", "sum", false)));
			tabs.getCustomReportGeneralPropertyTabContainer().setDataTrafficToCompare("zones");
			Response run = wizard.runReport(token, runInput(-1, save("crTest Zones", tabs), 7603, "").replace("\"defaultView\":true",
					"\"defaultView\":false,\"zones\":[{\"zoneID\":9901,\"label\":\"North\",\"selected\":true},{\"zoneID\":9902}]"));
			assertEquals(run.getError(), 200, run.getResultCode());
			ReportResultContainer result = (ReportResultContainer) run.getResult();
			assertEquals(2, rows("select * from temp_report_data_" + result.getReportID() + " where zone = 11").size());
			assertEquals(2, rows("select * from temp_report_data_" + result.getReportID()).size());
			String series = json(wizard.getSeries(token, seriesInput(result.getReportID(),
					mapper.writeValueAsString(result.getLeadingInputs().get(0)))));
			assertTrue(series, series.startsWith("{\"series\":[{\"label\":\"North\",\"seriesID\":11,\"dataPoints\":[{\"x\":" + T0 * 1000
					+ ",\"y\":1048576,\"normalizedPoint\":false},{\"x\":" + (T0 + 3600) * 1000 + ",\"y\":2097152,"));
		} finally {
			update("delete from network_zone where network_id = ?", networkId);
			update("delete from zones where id in (9901, 9902)");
			ReportWizardServiceImpl.networkInfoMap.remove(networkId);
		}
	}

	/**
	 * A report over two tables joined on two column pairs: its query joins them with one ON and
	 * the pairs joined by AND.
	 */
	@Test
	public void twoJoins() throws Exception {
		CustomReportTabsContainer tabs = reportTabs();
		CustomReportQueryContainer query = tabs.getCustomReportQueryContainer();
		query.setTableList(((CustomReportTabsContainer) ok(service.getCustomReportTabs(token, TOPIC, NEW, VERSION,
				TABLE + ",RPT_APPLICATION_USAGE"))).getCustomReportQueryContainer().getTableList());
		query.setJoinIncluded(true);
		query.setJoinClause(Arrays.asList(join(TABLE + ".TIME_STAMP", "RPT_APPLICATION_USAGE.TIME_STAMP"),
				join(TABLE + ".SE_IP", "RPT_APPLICATION_USAGE.SE_IP")));
		save("crTest Join", tabs);
		String template = new String(Files.readAllBytes(new File(TEMPLATES + "Custom_crTestJoin.xml").toPath()), "UTF-8");
		assertTrue(template, template.contains(" INNER JOIN RPT_APPLICATION_USAGE ON " + TABLE
				+ ".TIME_STAMP = RPT_APPLICATION_USAGE.TIME_STAMP AND \n" + TABLE + ".SE_IP = RPT_APPLICATION_USAGE.SE_IP"));
		assertFalse(template, template.contains("ON " + TABLE + ".SE_IP"));
	}

	/**
	 * A second import in the same run stores the query under the id the report is listed with,
	 * whatever the first import renumbered.
	 */
	@Test
	public void secondImport() throws Exception {
		String topicID = save("crTest Twice", reportTabs());
		byte[] zip = exported();
		ok(service.uploadFile(form(token, zip)));
		for (CustomReportDetails report : ((CustomReportContainer) ok(service.getCustomReports(token, VERSION))).getCustomReportList()) {
			ok(service.deleteCustomReport(token, TOPIC, "Custom_crTestTwice_LBL", report.getTopicId(), VERSION));
		}
		ok(service.uploadFile(form(token, zip)));
		assertEquals(TABLE, rows("select tables from custom_report_query_data where topic_id = ?", listed(topicID).getTopicId())
				.get(0).get("tables"));
	}

	/**
	 * Imported while the CustomReports topic holds another topic, a report of a topic that is not
	 * stored comes back under its own topic.
	 */
	@Test
	public void importNewTopic() throws Exception {
		save("crTest Kept", reportTabs());
		String topicID = ((CustomReportResultContainer) ok(service.saveCustomReport(token, NEW, "crTestTopic", "crTest New",
				"crTest report", VERSION, mapper.writeValueAsString(reportTabs())))).getTopicID();
		byte[] zip = exported();
		ok(service.deleteCustomReport(token, "crTestTopic", "Custom_crTestNew_LBL", topicID, VERSION));
		try {
			ok(service.uploadFile(form(token, zip)));
			assertTrue(wizardReports().contains(topicID));
			listed(topicID);
		} finally {
			service.deleteCustomReport(token, "crTestTopic", "Custom_crTestNew_LBL", topicID, VERSION);
			new File(TEMPLATES + "Custom_crTestNew.xml").delete();
			update("delete from custom_report_query_data where topic_id = ?", topicID);
			for (CustomReportDetails report : ((CustomReportContainer) ok(service.getCustomReports(token, VERSION))).getCustomReportList()) {
				service.deleteCustomReport(token, TOPIC, "Custom_crTestKept_LBL", report.getTopicId(), VERSION);
			}
		}
	}

	/**
	 * Harmless mistakes: no report options, an x axis without a label (validations.properties), an
	 * export without a schema version; nothing is saved.
	 */
	@Test
	public void mistakes() throws Exception {
		Response empty = service.saveCustomReport(token, NEW, TOPIC, "crTest Mistake", "", VERSION, " ");
		assertEquals(1802, empty.getResultCode());

		CustomReportTabsContainer tabs = reportTabs();
		tabs.getCustomReportGeneralPropertyTabContainer().setxAxisLabel("");
		Response noLabel = service.saveCustomReport(token, NEW, TOPIC, "crTest Mistake", "", VERSION,
				mapper.writeValueAsString(tabs));
		assertEquals(1920, noLabel.getResultCode());
		assertEquals("Give a label to the x axis of the custom report.", noLabel.getError());
		assertFalse(new File(TEMPLATES + "Custom_crTestMistake.xml").exists());
		assertFalse(new String(Files.readAllBytes(new File(TEMPLATES + "Topics.xml").toPath()), "UTF-8").contains("crTestMistake"));

		assertEquals(400, service.exportCustomReport(token, "").getStatus());
	}

	/**
	 * The export zip of the custom reports.
	 */
	private byte[] exported() throws Exception {
		javax.ws.rs.core.Response export = service.exportCustomReport(token, VERSION);
		assertEquals(200, export.getStatus());
		File exported = (File) export.getEntity();
		byte[] zip = Files.readAllBytes(exported.toPath());
		exported.delete();
		return zip;
	}

	/**
	 * The tabs the client is given for a report.
	 */
	private CustomReportTabsContainer tabs(String topicID) {
		return (CustomReportTabsContainer) ok(service.getCustomReportTabs(token, TOPIC, topicID, VERSION, TABLE));
	}

	/**
	 * The tabs of a new report as the client fills them: upstream volume per time slot of
	 * RPT_SERVICE_USAGE, a bar chart with labelled axes.
	 */
	private CustomReportTabsContainer reportTabs() {
		CustomReportTabsContainer tabs = tabs(NEW);
		CustomReportQueryContainer query = tabs.getCustomReportQueryContainer();
		List<Dbschema.Dbtables.Table.Field> fields = new ArrayList<Dbschema.Dbtables.Table.Field>();
		for (Dbschema.Dbtables.Table.Field field : query.getTableList().get(0).getField()) {
			if (field.getLabel().endsWith(".TIME_STAMP") || field.getLabel().endsWith(".UPSTREAM_VOLUME")) {
				field.setSelected(true);
				fields.add(field);
			}
		}
		query.setSelectedFields(fields);
		query.setSelectStatement(Arrays.asList(select(TABLE + ".TIME_STAMP", "Time", true), select(TABLE + ".UPSTREAM_VOLUME", "sum", false)));
		query.setWhereClause(null);
		query.setJoinClause(null);
		CustomReportGeneralPropertyTabContainer general = tabs.getCustomReportGeneralPropertyTabContainer();
		general.setSelected(true);
		general.setxAxisColumn(TABLE + ".TIME_STAMP");
		general.setyAxisColumn(TABLE + ".UPSTREAM_VOLUME");
		general.setxAxisLabel("Time");
		general.setyAxisLabel("Upstream volume");
		return tabs;
	}

	private static SelectClause select(String column, String function, boolean groupBy) {
		SelectClause clause = new SelectClause();
		clause.setColumnName(column);
		clause.setSqlfunction(function);
		clause.setGroupby(groupBy);
		return clause;
	}

	private static WhereClause where(String column, String function, String input, String operator) {
		WhereClause clause = new WhereClause();
		clause.setColumnName(column);
		clause.setLogicalFunction(function);
		clause.setUserInput(input);
		clause.setOperator(operator);
		return clause;
	}

	private static JoinClause join(String left, String right) {
		JoinClause clause = new JoinClause();
		clause.setLeftTableColumn(left);
		clause.setRightTableColumn(right);
		return clause;
	}

	/**
	 * Saves a new report under TOPIC and returns its topic id.
	 */
	private String save(String name, CustomReportTabsContainer tabs) throws Exception {
		String topicID = ((CustomReportResultContainer) ok(service.saveCustomReport(token, NEW, TOPIC, name, "crTest report", VERSION,
				mapper.writeValueAsString(tabs)))).getTopicID();
		saved.add(topicID);
		return topicID;
	}

	/**
	 * How often the saves and imports wrote this label into the reporting bundle of the template
	 * directory (the class path of the program when it runs from target/).
	 */
	private static int labels(String line) throws Exception {
		int count = 0;
		for (String written : Files.readAllLines(new File("target/classes/conf/messagebundle/ReportingBundle_en_US.properties").toPath())) {
			if (written.equals(line)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The report of the list with this topic id.
	 */
	private CustomReportDetails listed(String topicID) {
		CustomReportContainer list = (CustomReportContainer) ok(service.getCustomReports(token, VERSION));
		for (CustomReportDetails report : list.getCustomReportList()) {
			if (topicID.equals(report.getTopicId())) {
				return report;
			}
		}
		throw new AssertionError(topicID + " is not listed");
	}

	/**
	 * The topic ids of the reports under the CustomReports master topic of the report wizard's
	 * topics.
	 */
	private static List<String> wizardReports() throws Exception {
		List<String> topicIDs = new ArrayList<String>();
		for (Topic master : ((ITopicContainer) bean("topicContainerImpl")).getTopics(VERSION)) {
			if ("CustomReports".equals(master.getLabel()) && master.getChildren() != null) {
				for (Topic topic : master.getChildren()) {
					for (Topic report : topic.getChildren()) {
						topicIDs.add(report.getTopicID());
					}
				}
			}
		}
		return topicIDs;
	}

	/**
	 * The multipart form of an upload: the token and the zip file.
	 */
	private static MultipartFormDataInput form(String token, byte[] zip) {
		Map<String, List<InputPart>> parts = new HashMap<String, List<InputPart>>();
		parts.put("token", Collections.singletonList(stub(InputPart.class, token)));
		parts.put("Filedata", Collections.singletonList(stub(InputPart.class, new ByteArrayInputStream(zip))));
		return stub(MultipartFormDataInput.class, parts);
	}

	/**
	 * A stand-in of a RESTEasy interface whose getters all answer the given value.
	 */
	private static <T> T stub(Class<T> type, final Object answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> answer));
	}

	private static Object ok(Response response) {
		assertEquals(response.getError(), 200, response.getResultCode());
		return response.getResult();
	}
}
