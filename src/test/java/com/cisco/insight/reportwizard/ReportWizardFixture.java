package com.cisco.insight.reportwizard;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.requestprocessor.services.impl.reportwizard.ReportWizardRestService;
import com.cisco.insight.webentities.Response;

import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * What the report wizard tests share: a network on the stand-in collection database
 * insight_remote (schema version 3.7.0, the templates of conf/template/3.7.0/), written with SQL
 * because the network jobs belong to another area: the remote database, one SCE device with a
 * CMTS, the network with its report filter, application tree and service tree (with the INI rows
 * of its services), the cells of the multigrid parameter, and traffic rows of two services and two
 * applications on 1 December 2026, 10:00 and 11:00 UTC. Everything is deleted afterwards, with the
 * reports the tests ran on the network.
 */
public abstract class ReportWizardFixture extends JobTestSupport {

	/** 1 December 2026, 10:00 UTC, in seconds. */
	protected static final long T0 = 1796119200L;
	/** The device of the network; RECORD_SOURCE is its address as a number. */
	protected static final String SE_IP = "10.77.0.1";
	private static final long RECORD_SOURCE = 172818433L;
	/** The name of the network, its remote database, its device and the CMTS of the device. */
	protected static final String NAME = "rwTestNet";
	/**
	 * One id serves as the application tree, the default service tree of the network, the device
	 * service tree mapping and the service tree.
	 */
	private static final int APP_TREE = 99017;
	/** The volume unit of topic 1.1.1. */
	protected static final String UNITS = "{\"paramID\":\"units\",\"selectedValues\":[\"L3MBytes\"]}";

	protected static int remoteDbId;
	protected static int deviceId;
	protected static int networkId;
	protected static int cmtsId;

	protected final ReportWizardRestService wizard = bean("reportWizardWebService");
	protected final ObjectMapper mapper = new ObjectMapper();

	/**
	 * Writes the network and the collection rows.
	 */
	@BeforeClass
	public static void createNetwork() {
		// The remote database is the same local server, schema insight_remote; schema_version
		// 3.7.0 selects the templates used.
		update("insert into remote_db_param (name, description, ip_address, port, schema_name, username, password, "
				+ "db_type, schema_version, device_family, status) values (?, '', '127.0.0.1', '3306', 'insight_remote', "
				+ "'insight', 'insight', 1, '3.7.0', 1, 1)", NAME);
		// Every lookup by id() binds NAME as its only parameter, so each name column used must
		// hold NAME.
		remoteDbId = id("select id from remote_db_param where name = ?");
		update("insert into device (ip_address, hostname, label, device_type_id, remote_db_id, is_manageable, device_family) "
				+ "values (?, ?, ?, 1, ?, 1, 1)", SE_IP, NAME, NAME, remoteDbId);
		deviceId = id("select id from device where label = ?");
		update("insert into network (name, description, remote_db_id, master_device_id, default_service_tree_id) "
				+ "values (?, '', ?, ?, ?)", NAME, remoteDbId, deviceId, APP_TREE);
		networkId = id("select id from network where name = ?");
		update("insert into network_device_item (network_id, device_id, is_master, pref_selected) values (?, ?, 1, 1)",
				networkId, deviceId);
		update("insert into network_report_filter (filter_name, is_selected, network_id) values ('GLOBAL_TRAFFIC', 1, ?)",
				networkId);
		update("insert into device_cmts (cmts_name, device_id) values (?, ?)", NAME, deviceId);
		cmtsId = id("select id from device_cmts where cmts_name = ?");
		// Each node's parent is the node inserted just before it, so the three rows form the chain
		// Web, Browsing, HTTP.
		int parent = 0;
		String[][] tree = { { "114", "Web" }, { "115", "Browsing" }, { "116", "HTTP" } };
		for (String[] node : tree) {
			update("insert into network_application_tree (network_application_tree_id, node_type, parent_id, label) "
					+ "values (?, ?, ?, ?)", APP_TREE, Integer.valueOf(node[0]), parent, node[1]);
			// Reads back the new node's id as the highest node_id of the tree, which holds while
			// node ids only grow.
			parent = (Integer) rows("select max(node_id) id from network_application_tree where network_application_tree_id = ?",
					APP_TREE).get(0).get("id");
		}
		// Both applications hang under the last node, HTTP, with the tags the applications tab and
		// traffic rows use.
		update("insert into network_application_tree (network_application_tree_id, node_type, parent_id, label, "
				+ "application_tag) values (?, 111, ?, 'VideoSite', 1001), (?, 111, ?, 'NewsSite', 1002)", APP_TREE, parent,
				APP_TREE, parent);
		// The two cells of the multigrid parameter cellList, found through the remote database id.
		update("insert into mobile_param_data (ID, Label, custom_param_id, remote_db_id) values ('101', 'Cell north', "
				+ "'cellList', ?), ('102', 'Cell south', 'cellList', ?)", remoteDbId, remoteDbId);
		update("insert into network_device_service_tree_mapping (id, device_id, is_default_id) values (?, ?, 1)", APP_TREE,
				deviceId);
		// Service ids 0, 1 and 2 match the SERVICE_ID values of the traffic rows; 0 is the Default
		// Service the thematic reports select.
		update("insert into network_service_tree (service_id, name, color_code, parent_id, device_service_tree_id) values "
				+ "(0, 'Default Service', '#2CA02C', -1, ?), (1, 'Browsing', '#1F77B4', 0, ?), (2, 'Email', '#F7B6D2', 0, ?)",
				APP_TREE, APP_TREE, APP_TREE);
		// Counter type 1 rows, which topic 1.1.1 lists as services.
		update("insert into local_ini_values (se_ip, value_type, value_key, value, remote_db_id) values (?, 1, "
				+ "'Default Service', '0', ?), (?, 1, 'Browsing', '1', ?), (?, 1, 'Email', '2', ?)", SE_IP, remoteDbId, SE_IP,
				remoteDbId, SE_IP, remoteDbId);

		update("insert into insight_remote.VLINK_INI (SE_IP, CMTS_NAME, VLINK_ID, VLINK_NAME, VLINK_DIRECTION, CHANNEL_ID, "
				+ "CHANNEL_NAME) values (?, ?, 5, 'Upstream 5', 1, 3, 'Channel 3'), (?, ?, 6, 'Downstream 6', 0, 7, "
				+ "'Channel 7')", SE_IP, NAME, SE_IP, NAME);
		// Volumes are in bytes; 1048576 is 1 MB, the unit L3MBytes reports in.
		String service = "insert into insight_remote.RPT_SERVICE_USAGE (TIME_STAMP, RECORD_SOURCE, SE_IP, SERVICE_ID, "
				+ "SERVICE_NAME, PACKAGE_ID, UPSTREAM_VOLUME, DOWNSTREAM_VOLUME) values (from_unixtime(?), ?, ?, ?, ?, 1, ?, ?)";
		// Browsing at T0 is 1 + 2 = 3 MB, at T0 + 3600 it is 2 + 3 = 5 MB; Email at T0 is 0.5 +
		// 0.5 = 1 MB.
		update(service, T0, RECORD_SOURCE, SE_IP, 1, "Browsing", 1048576, 2097152);
		update(service, T0 + 3600, RECORD_SOURCE, SE_IP, 1, "Browsing", 2097152, 3145728);
		update(service, T0, RECORD_SOURCE, SE_IP, 2, "Email", 524288, 524288);
		// Downstream is always 0, so an application's volume is its upstream one.
		String application = "insert into insight_remote.RPT_APPLICATION_USAGE (TIME_STAMP, RECORD_SOURCE, SE_IP, "
				+ "SERVICE_ID, SERVICE_NAME, APPLICATION_ID, APPLICATION_NAME, UPSTREAM_VOLUME, DOWNSTREAM_VOLUME) "
				+ "values (from_unixtime(?), ?, ?, ?, ?, ?, ?, ?, 0)";
		// Browsing has VideoSite 2 MB at T0 and NewsSite 4 MB an hour later; the Email row below
		// shares NewsSite so a Browsing drill-down must filter by service.
		update(application, T0, RECORD_SOURCE, SE_IP, 1, "Browsing", 1001, "VideoSite", 2097152);
		update(application, T0 + 3600, RECORD_SOURCE, SE_IP, 1, "Browsing", 1002, "NewsSite", 4194304);
		update(application, T0, RECORD_SOURCE, SE_IP, 2, "Email", 1002, "NewsSite", 1048576);
	}

	/**
	 * Deletes the network, the collection rows and the reports (definitions and copied tables)
	 * run on the network.
	 */
	@AfterClass
	public static void deleteNetwork() {
		// Report ids come from report_definition, so the tables and child rows go before the
		// definitions.
		for (Map<String, Object> report : rows("select id from report_definition where network_id = ?", networkId)) {
			Object id = report.get("id");
			// One set of tables per report, named by its id; "if exists" skips reports that never
			// copied rows.
			update("drop table if exists temp_report_data_" + id + ", temp_series_id_label_mapper_" + id
					+ ", temp_associated_report" + id);
			for (String table : new String[] { "report_def_service", "report_def_application", "report_def_duration",
					"report_def_topology_vlink", "report_def_view", "report_def_topology_plink", "report_protocol",
					"report_def_custom_param", "report_def_topology", "report_def_topology_interface" }) {
				update("delete from " + table + " where report_id = ?", id);
			}
		}
		// After the child rows; the network rows go after the reports, and the device and remote
		// database after the network that names them.
		update("delete from report_definition where network_id = ?", networkId);
		update("delete from insight_remote.RPT_SERVICE_USAGE where SE_IP = ?", SE_IP);
		update("delete from insight_remote.RPT_APPLICATION_USAGE where SE_IP = ?", SE_IP);
		update("delete from insight_remote.VLINK_INI where SE_IP = ?", SE_IP);
		update("delete from mobile_param_data where remote_db_id = ?", remoteDbId);
		update("delete from local_ini_values where remote_db_id = ?", remoteDbId);
		update("delete from network_service_tree where device_service_tree_id = ?", APP_TREE);
		update("delete from network_device_service_tree_mapping where id = ?", APP_TREE);
		update("delete from network_application_tree where network_application_tree_id = ?", APP_TREE);
		update("delete from device_cmts where id = ?", cmtsId);
		update("delete from network_report_filter where network_id = ?", networkId);
		update("delete from network_device_item where network_id = ?", networkId);
		update("delete from network where id = ?", networkId);
		update("delete from device where id = ?", deviceId);
		update("delete from remote_db_param where id = ?", remoteDbId);
	}

	/**
	 * The JSON of a wizard run of a topic of the network from 08:00 to 14:00 on 1 December 2026,
	 * hourly, on the device of the network (with volumes in MB for topic 1.1.1).
	 */
	protected String runInput(int reportId, String topicId, int requestId, String parameters) {
		// From T0 - 7200 to T0 + 14400 in milliseconds, two hours before and four after the
		// traffic. Tests edit this text by exact match, so "\"type\":2" and "\"reportID\":-1" must
		// keep this form.
		return "{\"reportID\":" + reportId + ",\"networkID\":" + networkId + ",\"topicID\":\"" + topicId
				+ "\",\"requestID\":" + requestId + ",\"chartType\":4,\"leadingInput\":\"default\",\"defaultView\":true,"
				+ "\"duration\":{\"type\":2,\"startDate\":" + (T0 - 7200) * 1000 + ",\"endDate\":" + (T0 + 14400) * 1000
				+ ",\"aggregation\":\"hourly\",\"lastTimeSelected\":false},\"topologyFilter\":1,\"devices\":[{\"typeID\":1,"
				+ "\"label\":\"SCE8000\",\"selected\":true,\"children\":[{\"deviceID\":" + deviceId + ",\"deviceIP\":\""
				+ SE_IP + "\",\"master\":true,\"selected\":true,\"deviceTypeID\":1}]}],\"customParameters\":[" + parameters
				+ "]}";
	}

	/**
	 * The JSON of a series request of a run report from 10:00 to 11:00, hourly, for a leading input
	 * (as JSON) that the run returned.
	 */
	protected static String seriesInput(int reportId, String leadingInput) {
		// T0 to T0 + 3600 in milliseconds, the two hours that hold traffic.
		return "{\"reportID\":" + reportId + ",\"xAxisStart\":" + T0 * 1000 + ",\"xAxisEnd\":" + (T0 + 3600) * 1000
				+ ",\"aggregation\":\"hourly\",\"leadingInput\":" + leadingInput + "}";
	}

	/**
	 * A response's result as JSON, the way RESTEasy writes it.
	 */
	protected String json(Response response) throws Exception {
		return mapper.writeValueAsString(response.getResult());
	}

	/**
	 * The query must take NAME as its single parameter and return an id column; the first row is
	 * used.
	 */
	private static int id(String sql) {
		return (Integer) rows(sql, NAME).get(0).get("id");
	}
}
