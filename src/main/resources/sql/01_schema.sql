-- Local database of the back end (MariaDB / MySQL syntax, InnoDB, utf8).
--
-- Written by hand from the JPA annotations of the entity classes (com.cisco.insight.entities and
-- the two stored classes of com.cisco.insight.webentities) and from the native SQL, HQL and JDBC
-- strings of the DAOs. Every statement can run again on a loaded database without harm.
--
-- Not here:
--  * the tables of the remote collection databases (INI_VALUES, NF_INI_VALUES, VLINK_INI, RPT_*,
--    PEAK_HOUR_CONFIG, ...): they belong to another server;
--  * the report work tables the program creates and drops itself at run time:
--    temp_report_data_<report>_<suffix>, temp_associated_report<report>_<suffix>,
--    temp_series_id_label_mapper_<report>_<suffix> (TempReportTableDAO, DashboardDAOImpl,
--    CleanupTempTable).
--
-- Primitive Java fields (int, long, short, boolean) map to NOT NULL columns with a default, because
-- Hibernate cannot load NULL into them. Ids that the entities generate, or that the code inserts
-- without a value (JDBC inserts, saves with id 0), are AUTO_INCREMENT.

SET NAMES utf8;

-- ---------------------------------------------------------------------------------------------
-- Accounts, roles, account groups, visibility rights
-- ---------------------------------------------------------------------------------------------

-- Profile (roles)
CREATE TABLE IF NOT EXISTS user_profile (
	ID INT NOT NULL AUTO_INCREMENT,
	CreatedBy_ID INT NOT NULL DEFAULT 0,
	Name VARCHAR(255) NULL,
	Description VARCHAR(1024) NULL,
	Concurrent_Session INT NOT NULL DEFAULT 0,
	created_roles TINYINT(1) NOT NULL DEFAULT 0,
	view_roles TINYINT(1) NOT NULL DEFAULT 0,
	module_monitoring TINYINT(1) NOT NULL DEFAULT 0,
	fullglobal_settings TINYINT(1) NOT NULL DEFAULT 0,
	limitedglobal_settings TINYINT(1) NOT NULL DEFAULT 0,
	module_network TINYINT(1) NOT NULL DEFAULT 0,
	create_report TINYINT(1) NOT NULL DEFAULT 0,
	runexisting_report TINYINT(1) NOT NULL DEFAULT 0,
	export_report TINYINT(1) NOT NULL DEFAULT 0,
	schedule_report TINYINT(1) NOT NULL DEFAULT 0,
	email_report TINYINT(1) NOT NULL DEFAULT 0,
	share_favorite TINYINT(1) NOT NULL DEFAULT 0,
	viewpublic_gallery TINYINT(1) NOT NULL DEFAULT 0,
	publishto_publicgallery TINYINT(1) NOT NULL DEFAULT 0,
	module_report_wizard TINYINT(1) NOT NULL DEFAULT 0,
	module_my_favourite TINYINT(1) NOT NULL DEFAULT 0,
	module_report_gallery TINYINT(1) NOT NULL DEFAULT 0,
	module_account_mgmt TINYINT(1) NOT NULL DEFAULT 0,
	module_global_settings TINYINT(1) NOT NULL DEFAULT 0,
	create_account_group TINYINT(1) NOT NULL DEFAULT 0,
	create_visibility TINYINT(1) NOT NULL DEFAULT 0,
	create_account TINYINT(1) NOT NULL DEFAULT 0,
	define_network TINYINT(1) NOT NULL DEFAULT 0,
	monitor_application TINYINT(1) NOT NULL DEFAULT 0,
	share_role TINYINT(1) NOT NULL DEFAULT 0,
	module_welcome TINYINT(1) NOT NULL DEFAULT 0,
	module_thematic_dashboard TINYINT(1) NOT NULL DEFAULT 0,
	module_custom_report TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (ID),
	KEY idx_user_profile_name (Name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- UserDetails (accounts). authstring holds AUTH_PREFIX followed by the credentials the client
-- sends (the Basic Authorization header value) for local accounts.
CREATE TABLE IF NOT EXISTS user_details (
	id INT NOT NULL AUTO_INCREMENT,
	username VARCHAR(255) NULL,
	authstring VARCHAR(1024) NULL,
	fullname VARCHAR(255) NULL,
	email VARCHAR(255) NULL,
	country VARCHAR(255) NULL,
	telephone VARCHAR(64) NULL,
	locale VARCHAR(32) NULL,
	timezoneid VARCHAR(64) NULL,
	daylightsaving_flag INT NOT NULL DEFAULT 0,
	description VARCHAR(1024) NULL,
	notification_flag TINYINT(1) NOT NULL DEFAULT 0,
	show_help TINYINT(1) NOT NULL DEFAULT 0,
	subscriber_filter VARCHAR(1024) NULL,
	user_preferenceid INT NOT NULL DEFAULT 0,
	profileid INT NULL,
	createdbyid INT NOT NULL DEFAULT 0,
	authentication_mode INT NOT NULL DEFAULT 1,
	PRIMARY KEY (id),
	KEY idx_user_details_username (username),
	KEY idx_user_details_profile (profileid),
	KEY idx_user_details_createdby (createdbyid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- UserGroup (account groups)
CREATE TABLE IF NOT EXISTS user_group (
	ID INT NOT NULL AUTO_INCREMENT,
	UserGroupName VARCHAR(255) NULL,
	Description VARCHAR(1024) NULL,
	CreatedById INT NOT NULL DEFAULT 0,
	isReportSharingAllowed TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (ID),
	KEY idx_user_group_name (UserGroupName)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- UserAccountGroupMapping; also the join table of UserDetails.userGroups
CREATE TABLE IF NOT EXISTS user_accountgroup_mapping (
	ID INT NOT NULL AUTO_INCREMENT,
	UserID INT NOT NULL DEFAULT 0,
	UserGroupID INT NOT NULL DEFAULT 0,
	PRIMARY KEY (ID),
	KEY idx_uagm_user (UserID),
	KEY idx_uagm_group (UserGroupID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- VisibilityRightsFilter
CREATE TABLE IF NOT EXISTS visibility_rights_filter (
	ID INT NOT NULL AUTO_INCREMENT,
	VisibilityName VARCHAR(255) NULL,
	Description VARCHAR(1024) NULL,
	NetworkID INT NOT NULL DEFAULT 0,
	SubscriberFilter VARCHAR(1024) NULL,
	subscriberFilterEnable TINYINT(1) NOT NULL DEFAULT 0,
	packageFilterEnable TINYINT(1) NOT NULL DEFAULT 0,
	createdById INT NOT NULL DEFAULT 0,
	PRIMARY KEY (ID),
	KEY idx_vrf_network (NetworkID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- UserVisibilityRights; also the join table of UserDetails.userVisibilityRights
CREATE TABLE IF NOT EXISTS user_visibility_rights (
	ID INT NOT NULL AUTO_INCREMENT,
	UserID INT NOT NULL DEFAULT 0,
	VisibilityID INT NOT NULL DEFAULT 0,
	PRIMARY KEY (ID),
	KEY idx_uvr_user (UserID),
	KEY idx_uvr_visibility (VisibilityID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- PackageVisibilityFilter; also the join table of VisibilityRightsFilter.packageList
CREATE TABLE IF NOT EXISTS package_visibility_filter (
	ID INT NOT NULL AUTO_INCREMENT,
	VisibilityID INT NOT NULL DEFAULT 0,
	PackageID INT NOT NULL DEFAULT 0,
	PRIMARY KEY (ID),
	KEY idx_pvf_visibility (VisibilityID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- TopicVisibilityFilter
CREATE TABLE IF NOT EXISTS topic_visibility_filter (
	ID INT NOT NULL AUTO_INCREMENT,
	VisibilityID INT NOT NULL DEFAULT 0,
	TopicID VARCHAR(64) NULL,
	PRIMARY KEY (ID),
	KEY idx_tvf_visibility (VisibilityID),
	KEY idx_tvf_topic (TopicID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ---------------------------------------------------------------------------------------------
-- Settings: configuration, colors, authentication, remote databases, version
-- ---------------------------------------------------------------------------------------------

-- SystemConfig (configuration items; rows come from 02_seed.sql)
CREATE TABLE IF NOT EXISTS system_config (
	item_id INT NOT NULL,
	group_name VARCHAR(64) NULL,
	item VARCHAR(128) NULL,
	type INT NOT NULL DEFAULT 0,
	selected_values TEXT NULL,
	allowed_values TEXT NULL,
	hidden TINYINT(1) NOT NULL DEFAULT 0,
	read_only TINYINT(1) NOT NULL DEFAULT 0,
	validation VARCHAR(255) NULL,
	PRIMARY KEY (item_id),
	KEY idx_system_config_item (item),
	KEY idx_system_config_group (group_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- CustomColor
CREATE TABLE IF NOT EXISTS config_custom_color (
	color_id INT NOT NULL AUTO_INCREMENT,
	color_code VARCHAR(16) NULL,
	color_name VARCHAR(64) NULL,
	color_rank INT NULL,
	PRIMARY KEY (color_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ServiceColor
CREATE TABLE IF NOT EXISTS config_service_color (
	id INT NOT NULL AUTO_INCREMENT,
	service_name VARCHAR(255) NULL,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ApplicationTreeNodeColor
CREATE TABLE IF NOT EXISTS config_application_color (
	id INT NOT NULL AUTO_INCREMENT,
	node_type INT NOT NULL DEFAULT 0,
	label VARCHAR(255) NULL,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_cac_node_type (node_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- AuthenticationModeDetails (ids fixed: 1 local, 2 RADIUS, 3 TACACS+)
CREATE TABLE IF NOT EXISTS authentication_mode (
	id INT NOT NULL,
	name VARCHAR(64) NULL,
	enabled TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- AuthenticationServerDetails
CREATE TABLE IF NOT EXISTS authentication_server (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	host VARCHAR(255) NULL,
	port INT NOT NULL DEFAULT 0,
	secret_key VARCHAR(255) NULL,
	authentication_mode INT NOT NULL DEFAULT 0,
	authentication_order INT NOT NULL DEFAULT 0,
	connection_status TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_auth_server_mode (authentication_mode)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- RemoteDBDetails
CREATE TABLE IF NOT EXISTS remote_db_param (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	ip_address VARCHAR(255) NULL,
	port VARCHAR(16) NULL,
	schema_name VARCHAR(255) NULL,
	username VARCHAR(255) NULL,
	password VARCHAR(255) NULL,
	db_type INT NOT NULL DEFAULT 0,
	schema_version VARCHAR(32) NULL,
	synchronization_time VARCHAR(16) NULL,
	synchronize_auto TINYINT(1) NOT NULL DEFAULT 0,
	device_family INT NOT NULL DEFAULT 0,
	interface_sync_duration INT NOT NULL DEFAULT 0,
	interfaces_last_sync_at BIGINT NOT NULL DEFAULT 0,
	status TINYINT(1) NOT NULL DEFAULT 0,
	alarm_state TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_remote_db_name (name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Version (schema version; the row with the highest id is the current one)
CREATE TABLE IF NOT EXISTS version (
	id INT NOT NULL,
	version_number VARCHAR(32) NULL,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ---------------------------------------------------------------------------------------------
-- Monitoring: statistics, logs
-- ---------------------------------------------------------------------------------------------

-- Statistics (rows come from 02_seed.sql)
CREATE TABLE IF NOT EXISTS statistics (
	stat_id VARCHAR(64) NOT NULL,
	type INT NULL,
	value INT NULL,
	hidden TINYINT(1) NOT NULL DEFAULT 0,
	alarm_state TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (stat_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Logs. LoggingDAOImpl reads "select *" by position, so the column order must stay
-- message, class, priority, log_date, id. The log appender inserts (message, class, priority,
-- log_date).
CREATE TABLE IF NOT EXISTS system_log (
	message TEXT NULL,
	class VARCHAR(255) NULL,
	priority VARCHAR(16) NULL,
	log_date DATETIME NULL,
	id INT NOT NULL AUTO_INCREMENT,
	PRIMARY KEY (id),
	KEY idx_system_log_date (log_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ---------------------------------------------------------------------------------------------
-- Devices
-- ---------------------------------------------------------------------------------------------

-- DeviceFamilyDetail (rows come from 02_seed.sql)
CREATE TABLE IF NOT EXISTS device_family (
	id INT NOT NULL,
	label VARCHAR(64) NULL,
	ini_table_name VARCHAR(64) NULL,
	vlink_ini_table_name VARCHAR(64) NULL,
	supported_cm_versions VARCHAR(255) NULL,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- DeviceModelType (device models; rows come from 02_seed.sql)
CREATE TABLE IF NOT EXISTS device_type (
	id INT NOT NULL AUTO_INCREMENT,
	model_number VARCHAR(64) NULL,
	description VARCHAR(255) NULL,
	color_code VARCHAR(16) NULL,
	device_family INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_device_type_model (model_number),
	KEY idx_device_type_family (device_family)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- DeviceDetails
CREATE TABLE IF NOT EXISTS device (
	id INT NOT NULL AUTO_INCREMENT,
	ip_address VARCHAR(64) NULL,
	hostname VARCHAR(255) NULL,
	label VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	device_type_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	remote_db_id INT NOT NULL DEFAULT 0,
	is_manageable TINYINT(1) NOT NULL DEFAULT 0,
	is_monitored TINYINT(1) NOT NULL DEFAULT 0,
	total_link SMALLINT NOT NULL DEFAULT 0,
	device_family INT NOT NULL DEFAULT 0,
	aggregation_interval INT NOT NULL DEFAULT 0,
	sampling_interval INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_device_remote_db (remote_db_id),
	KEY idx_device_ip (ip_address)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- DeviceInterfaceDetails (also filled by JDBC inserts without an id)
CREATE TABLE IF NOT EXISTS device_interface (
	id INT NOT NULL AUTO_INCREMENT,
	interface_id INT NOT NULL DEFAULT 0,
	label VARCHAR(255) NULL,
	direction INT NOT NULL DEFAULT 0,
	device_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	description VARCHAR(1024) NULL,
	monitored TINYINT(1) NOT NULL DEFAULT 0,
	ip_address VARCHAR(64) NULL,
	PRIMARY KEY (id),
	KEY idx_device_interface_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- VRFDetails (also filled by JDBC inserts without an id)
CREATE TABLE IF NOT EXISTS device_vrf_details (
	id INT NOT NULL AUTO_INCREMENT,
	vrf_id INT NOT NULL DEFAULT 0,
	label VARCHAR(255) NULL,
	device_Id INT NOT NULL DEFAULT 0,
	device_long_ip BIGINT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_device_vrf_device (device_Id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- CMTSDevice
CREATE TABLE IF NOT EXISTS device_cmts (
	id INT NOT NULL AUTO_INCREMENT,
	cmts_name VARCHAR(255) NULL,
	device_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_device_cmts_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- PhysicalLink
CREATE TABLE IF NOT EXISTS device_physical_link (
	id INT NOT NULL AUTO_INCREMENT,
	phy_link_id INT NOT NULL DEFAULT 0,
	device_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_device_plink_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- VirtualNode
CREATE TABLE IF NOT EXISTS virtual_node (
	id INT NOT NULL AUTO_INCREMENT,
	label VARCHAR(255) NULL,
	color_code VARCHAR(16) NULL,
	node_type INT NOT NULL DEFAULT 0,
	device_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_virtual_node_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- DeviceServiceTreeDetails
CREATE TABLE IF NOT EXISTS device_service_tree_mapping (
	id INT NOT NULL AUTO_INCREMENT,
	device_id INT NOT NULL DEFAULT 0,
	is_default_id TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_dstm_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ServiceTreeDetails
CREATE TABLE IF NOT EXISTS service_tree (
	id INT NOT NULL AUTO_INCREMENT,
	service_id INT NOT NULL DEFAULT 0,
	name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	color_code VARCHAR(16) NULL,
	parent_id INT NOT NULL DEFAULT 0,
	device_service_tree_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_service_tree_mapping (device_service_tree_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ApplicationTreeDetails
CREATE TABLE IF NOT EXISTS application_tree (
	node_id INT NOT NULL AUTO_INCREMENT,
	node_type INT NOT NULL DEFAULT 0,
	label VARCHAR(255) NULL,
	application_tag BIGINT NOT NULL DEFAULT 0,
	parent_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	p2p INT NOT NULL DEFAULT 0,
	tunnel INT NOT NULL DEFAULT 0,
	encrypted INT NOT NULL DEFAULT 0,
	device_application_tree_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (node_id),
	KEY idx_application_tree_mapping (device_application_tree_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- PackageDetails
CREATE TABLE IF NOT EXISTS packages (
	id INT NOT NULL AUTO_INCREMENT,
	package_id INT NOT NULL DEFAULT 0,
	package_name VARCHAR(255) NULL,
	package_usage_counter INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	device_id INT NOT NULL DEFAULT 0,
	is_selected TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_packages_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- AddOnPackageDetails
CREATE TABLE IF NOT EXISTS addon_package_details (
	id INT NOT NULL AUTO_INCREMENT,
	combo_package_id INT NOT NULL DEFAULT 0,
	addon_package_name VARCHAR(255) NULL,
	deviceid INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	description VARCHAR(1024) NULL,
	PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ZoneDetails
CREATE TABLE IF NOT EXISTS zones (
	id INT NOT NULL AUTO_INCREMENT,
	zone_id INT NOT NULL DEFAULT 0,
	zone_name VARCHAR(255) NULL,
	zone_usage_counter INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	device_id INT NOT NULL DEFAULT 0,
	is_selected TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_zones_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Copies of the remote INI rows of master devices (ServiceDAOImpl.updateTempINIValues, reads in
-- ServiceDAOImpl, NetworkASRDeviceDAOImpl, RetrieveCustomParam, MonitorRemoteDB). SCE devices use
-- local_ini_values, ASR1K devices local_nf_ini_values (DeviceFamilyEnum).
CREATE TABLE IF NOT EXISTS local_ini_values (
	time_stamp DATETIME NULL,
	se_ip VARCHAR(64) NULL,
	value_type INT NULL,
	value_key VARCHAR(255) NULL,
	value VARCHAR(255) NULL,
	remote_db_id INT NULL,
	KEY idx_local_ini_lookup (remote_db_id, se_ip, value_type),
	KEY idx_local_ini_key (value_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS local_nf_ini_values (
	time_stamp DATETIME NULL,
	se_ip VARCHAR(64) NULL,
	value_type INT NULL,
	value_key VARCHAR(255) NULL,
	value VARCHAR(255) NULL,
	remote_db_id INT NULL,
	KEY idx_local_nf_ini_lookup (remote_db_id, se_ip, value_type),
	KEY idx_local_nf_ini_key (value_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Option lists of the mobile custom parameters, copied from the remote database
-- (PopulateCustomParamData inserts the four columns in this order; RetrieveCustomParam reads them).
CREATE TABLE IF NOT EXISTS mobile_param_data (
	ID VARCHAR(255) NULL,
	Label VARCHAR(255) NULL,
	custom_param_id VARCHAR(64) NULL,
	remote_db_id INT NULL,
	KEY idx_mobile_param_lookup (remote_db_id, custom_param_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ServiceDeviceMapping: for each collection table, the columns holding service, device and end
-- time (read by ReportDAO).
CREATE TABLE IF NOT EXISTS service_device_mapping (
	table_name VARCHAR(64) NOT NULL,
	service_column VARCHAR(64) NULL,
	device_column VARCHAR(64) NULL,
	endtime_column VARCHAR(64) NULL,
	PRIMARY KEY (table_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ---------------------------------------------------------------------------------------------
-- Networks
-- ---------------------------------------------------------------------------------------------

-- NetworkDetails
CREATE TABLE IF NOT EXISTS network (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	remote_db_id INT NOT NULL DEFAULT 0,
	sm_ip_address VARCHAR(64) NULL,
	custom_service_tree_id INT NOT NULL DEFAULT 0,
	default_service_tree_id INT NOT NULL DEFAULT 0,
	topology_group_id INT NOT NULL DEFAULT 0,
	interface_topology_group_id INT NOT NULL DEFAULT 0,
	master_device_id INT NOT NULL DEFAULT 0,
	cmts_aware TINYINT(1) NOT NULL DEFAULT 0,
	enable_advanced_reports TINYINT(1) NOT NULL DEFAULT 0,
	cell_aware TINYINT(1) NOT NULL DEFAULT 0,
	cluster_selected TEXT NULL,
	PRIMARY KEY (id),
	KEY idx_network_name (name),
	KEY idx_network_remote_db (remote_db_id),
	KEY idx_network_master (master_device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkDeviceDetails
CREATE TABLE IF NOT EXISTS network_device_item (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	device_id INT NOT NULL DEFAULT 0,
	is_master TINYINT(1) NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	pref_selected TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_ndi_network (network_id),
	KEY idx_ndi_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkDeviceTypeDetails
CREATE TABLE IF NOT EXISTS network_device_type (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	device_type_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_ndt_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkDeviceInterfaceDetails
CREATE TABLE IF NOT EXISTS network_device_interface (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	interface_id INT NOT NULL DEFAULT 0,
	device_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	monitored_selected TINYINT(1) NOT NULL DEFAULT 0,
	pref_selected TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_ndif_network (network_id),
	KEY idx_ndif_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkCMTSDetails
CREATE TABLE IF NOT EXISTS network_cmts (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	cmts_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_network_cmts_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkPackageDetails
CREATE TABLE IF NOT EXISTS network_package (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	package_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_network_package_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkZoneDetails
CREATE TABLE IF NOT EXISTS network_zone (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	zone_id INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_network_zone_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkDeviceServiceTreeMapping
CREATE TABLE IF NOT EXISTS network_device_service_tree_mapping (
	id INT NOT NULL AUTO_INCREMENT,
	device_id INT NOT NULL DEFAULT 0,
	is_default_id TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_ndstm_device (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkServiceTreeDetails
CREATE TABLE IF NOT EXISTS network_service_tree (
	id INT NOT NULL AUTO_INCREMENT,
	service_id INT NOT NULL DEFAULT 0,
	name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	color_code VARCHAR(16) NULL,
	parent_id INT NOT NULL DEFAULT 0,
	device_service_tree_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_network_service_tree_mapping (device_service_tree_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- NetworkApplicationDetails
CREATE TABLE IF NOT EXISTS network_application_tree (
	node_id INT NOT NULL AUTO_INCREMENT,
	network_application_tree_id INT NOT NULL DEFAULT 0,
	node_type INT NOT NULL DEFAULT 0,
	parent_id INT NOT NULL DEFAULT 0,
	p2p_technology INT NOT NULL DEFAULT 0,
	encrypted INT NOT NULL DEFAULT 0,
	tunneled INT NOT NULL DEFAULT 0,
	color_code VARCHAR(16) NULL,
	label VARCHAR(255) NULL,
	application_tag BIGINT NOT NULL DEFAULT 0,
	PRIMARY KEY (node_id),
	KEY idx_network_application_tree_mapping (network_application_tree_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- TopologyGroupDetails
CREATE TABLE IF NOT EXISTS topology_group (
	id INT NOT NULL AUTO_INCREMENT,
	group_name VARCHAR(255) NULL,
	group_desc VARCHAR(1024) NULL,
	group_parent_id INT NOT NULL DEFAULT 0,
	pref_selected TINYINT(1) NOT NULL DEFAULT 0,
	monitored_selected TINYINT(1) NOT NULL DEFAULT 0,
	color_id VARCHAR(16) NULL,
	PRIMARY KEY (id),
	KEY idx_topology_group_parent (group_parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- TopologyDeviceDetails
CREATE TABLE IF NOT EXISTS topology_group_details (
	id INT NOT NULL AUTO_INCREMENT,
	topology_group_id INT NOT NULL DEFAULT 0,
	device_id INT NOT NULL DEFAULT 0,
	pref_selected TINYINT(1) NOT NULL DEFAULT 0,
	monitored_selected TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_tgd_group (topology_group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- InterfaceTopologyGroupDetails
CREATE TABLE IF NOT EXISTS interface_topology_group (
	Id INT NOT NULL AUTO_INCREMENT,
	interface_group_name VARCHAR(255) NULL,
	interface_group_desc VARCHAR(1024) NULL,
	interface_group_parent_id INT NOT NULL DEFAULT 0,
	pref_selected TINYINT(1) NOT NULL DEFAULT 0,
	monitored_selected TINYINT(1) NOT NULL DEFAULT 0,
	color_id VARCHAR(16) NULL,
	PRIMARY KEY (Id),
	KEY idx_itg_parent (interface_group_parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- InterfaceTopologyDeviceDetails
CREATE TABLE IF NOT EXISTS interface_topology_group_details (
	id INT NOT NULL AUTO_INCREMENT,
	interface_topology_group_id INT NOT NULL DEFAULT 0,
	interface_device_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_itgd_group (interface_topology_group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- TopologyView
CREATE TABLE IF NOT EXISTS network_topology_view (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	topology_label VARCHAR(255) NULL,
	is_selected INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_ntv_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportFilterDetails (report filters of a network: quick, complex, custom reports)
CREATE TABLE IF NOT EXISTS network_report_filter (
	id INT NOT NULL AUTO_INCREMENT,
	filter_name VARCHAR(64) NULL,
	is_selected TINYINT(1) NOT NULL DEFAULT 0,
	network_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_nrf_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ThresholdDetails
CREATE TABLE IF NOT EXISTS threshold_details (
	id INT NOT NULL AUTO_INCREMENT,
	network_id INT NOT NULL DEFAULT 0,
	name VARCHAR(255) NULL,
	metric_limit BIGINT NOT NULL DEFAULT 0,
	metric_unit VARCHAR(32) NULL,
	send_alarm TINYINT(1) NOT NULL DEFAULT 0,
	mon_period INT NOT NULL DEFAULT 0,
	mon_period_unit VARCHAR(32) NULL,
	mon_frequency VARCHAR(32) NULL,
	master_threshold_id INT NOT NULL DEFAULT 0,
	logged_event TINYINT(1) NOT NULL DEFAULT 0,
	enabled TINYINT(1) NOT NULL DEFAULT 0,
	aggregation VARCHAR(32) NULL,
	alarm_raised TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_threshold_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ---------------------------------------------------------------------------------------------
-- Report definitions (report wizard)
-- ---------------------------------------------------------------------------------------------

-- Source of new report ids (SequenceGeneratorDAOImpl runs "select getSequence()").
CREATE SEQUENCE IF NOT EXISTS report_id_sequence START WITH 1 INCREMENT BY 1;

CREATE FUNCTION IF NOT EXISTS getSequence() RETURNS INT NOT DETERMINISTIC
	RETURN NEXTVAL(report_id_sequence);

-- ReportDefinition (id taken from getSequence())
CREATE TABLE IF NOT EXISTS report_definition (
	id INT NOT NULL,
	user_id INT NOT NULL DEFAULT 0,
	network_id INT NOT NULL DEFAULT 0,
	topic_id VARCHAR(64) NULL,
	template_report_id VARCHAR(64) NULL,
	default_name VARCHAR(255) NULL,
	custom_name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	chart_type INT NOT NULL DEFAULT 0,
	leading_input_type INT NOT NULL DEFAULT 0,
	persist_record TINYINT(1) NOT NULL DEFAULT 0,
	no_of_occurence INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_report_definition_network (network_id),
	KEY idx_report_definition_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDurationFilter
CREATE TABLE IF NOT EXISTS report_def_duration (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	type INT NOT NULL DEFAULT 0,
	start_date BIGINT NOT NULL DEFAULT 0,
	end_date BIGINT NOT NULL DEFAULT 0,
	last_time_selected TINYINT(1) NOT NULL DEFAULT 0,
	last_time INT NOT NULL DEFAULT 0,
	last_time_unit INT NOT NULL DEFAULT 0,
	aggregation INT NOT NULL DEFAULT 0,
	use_device_timezone TINYINT(1) NOT NULL DEFAULT 0,
	last_executed_time BIGINT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_rdd_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportViewFilter
CREATE TABLE IF NOT EXISTS report_def_view (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	report_view_type INT NOT NULL DEFAULT 0,
	selected_values TEXT NULL,
	PRIMARY KEY (id),
	KEY idx_rdv_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefCustomParam
CREATE TABLE IF NOT EXISTS report_def_custom_param (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	param_id VARCHAR(128) NULL,
	value TEXT NULL,
	PRIMARY KEY (id),
	KEY idx_rdcp_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefServiceTree (saved with id 0, so the id is AUTO_INCREMENT)
CREATE TABLE IF NOT EXISTS report_def_service (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	service_type VARCHAR(64) NULL,
	service_node_selection TEXT NULL,
	service_in_clause_ids TEXT NULL,
	show_top_services TINYINT(1) NOT NULL DEFAULT 0,
	show_other_compositions TINYINT(1) NOT NULL DEFAULT 0,
	top_services_to_show INT NOT NULL DEFAULT 0,
	expanded_node_ids TEXT NULL,
	PRIMARY KEY (id),
	KEY idx_rds_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefTopology
CREATE TABLE IF NOT EXISTS report_def_topology (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	topology_type VARCHAR(64) NULL,
	tolpology_node_selections TEXT NULL,
	topology_in_clause_ids TEXT NULL,
	show_links TINYINT(1) NOT NULL DEFAULT 0,
	physical_link TINYINT(1) NOT NULL DEFAULT 0,
	expanded_node_ids TEXT NULL,
	PRIMARY KEY (id),
	KEY idx_rdt_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefTopologyInterface
CREATE TABLE IF NOT EXISTS report_def_topology_interface (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	device_ip INT NOT NULL DEFAULT 0,
	interface_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_rdti_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefTopologyPLink
CREATE TABLE IF NOT EXISTS report_def_topology_plink (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	device_ip INT NOT NULL DEFAULT 0,
	plink_id INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_rdtp_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefTopologyVLink
CREATE TABLE IF NOT EXISTS report_def_topology_vlink (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	device_ip INT NOT NULL DEFAULT 0,
	cmts_id INT NOT NULL DEFAULT 0,
	vlink_id INT NOT NULL DEFAULT 0,
	label VARCHAR(255) NULL,
	node_type INT NOT NULL DEFAULT 0,
	parent_id INT NOT NULL DEFAULT 0,
	has_child INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_rdtv_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDefApplication (one row per report)
CREATE TABLE IF NOT EXISTS report_def_application (
	report_id INT NOT NULL,
	category_filters TEXT NULL,
	sub_category_filters TEXT NULL,
	application_group_filters TEXT NULL,
	application_name_filters TEXT NULL,
	selected_application_ids TEXT NULL,
	p2p_technology VARCHAR(64) NULL,
	tunneled VARCHAR(64) NULL,
	encrypted VARCHAR(64) NULL,
	granularity VARCHAR(64) NULL,
	PRIMARY KEY (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportProtocolOptions
CREATE TABLE IF NOT EXISTS report_protocol (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	selected_protocol VARCHAR(255) NULL,
	service_ids TEXT NULL,
	selected_smtp_option VARCHAR(255) NULL,
	selected_pop_option VARCHAR(255) NULL,
	rtsp_hostname_pattern VARCHAR(1024) NULL,
	retrieve_empty_rtsp_host TINYINT(1) NOT NULL DEFAULT 0,
	http_signature VARCHAR(1024) NULL,
	http_hostname_pattern VARCHAR(1024) NULL,
	retrieve_empty_http_host TINYINT(1) NOT NULL DEFAULT 0,
	selected_nntp_option VARCHAR(255) NULL,
	PRIMARY KEY (id),
	KEY idx_report_protocol_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- CustomReportQueryData (custom reports)
CREATE TABLE IF NOT EXISTS custom_report_query_data (
	id INT NOT NULL AUTO_INCREMENT,
	topic_id VARCHAR(64) NULL,
	tables TEXT NULL,
	columns TEXT NULL,
	selectstatement TEXT NULL,
	whereincluded INT NOT NULL DEFAULT 0,
	wherestatement TEXT NULL,
	joinincluded INT NOT NULL DEFAULT 0,
	joinstatement TEXT NULL,
	xAxisColumn VARCHAR(255) NULL,
	yAxisColumn VARCHAR(255) NULL,
	PRIMARY KEY (id),
	KEY idx_crqd_topic (topic_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ---------------------------------------------------------------------------------------------
-- After a report: favorites, gallery, schedules, dashboards
-- ---------------------------------------------------------------------------------------------

-- FavoriteReportDetails
CREATE TABLE IF NOT EXISTS favorite_reports (
	id INT NOT NULL AUTO_INCREMENT,
	user_id INT NOT NULL DEFAULT 0,
	report_id INT NOT NULL DEFAULT 0,
	created_by VARCHAR(255) NULL,
	last_modified DATETIME NULL,
	PRIMARY KEY (id),
	KEY idx_favorite_reports_user (user_id),
	KEY idx_favorite_reports_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportGallery
CREATE TABLE IF NOT EXISTS report_gallery (
	id INT NOT NULL AUTO_INCREMENT,
	userid INT NOT NULL DEFAULT 0,
	reportid INT NOT NULL DEFAULT 0,
	original_report_id INT NOT NULL DEFAULT 0,
	network_id INT NOT NULL DEFAULT 0,
	topic_id VARCHAR(64) NULL,
	default_name VARCHAR(255) NULL,
	custom_name VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	chart_type INT NOT NULL DEFAULT 0,
	file_type INT NOT NULL DEFAULT 0,
	creation_date DATETIME NULL,
	private TINYINT(1) NOT NULL DEFAULT 0,
	temporary TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_report_gallery_user (userid),
	KEY idx_report_gallery_report (reportid),
	KEY idx_report_gallery_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportScheduleDetails
CREATE TABLE IF NOT EXISTS schedule_reports (
	id INT NOT NULL AUTO_INCREMENT,
	user_id INT NOT NULL DEFAULT 0,
	report_id INT NOT NULL DEFAULT 0,
	dashboard TINYINT(1) NOT NULL DEFAULT 0,
	email_destination TINYINT(1) NOT NULL DEFAULT 0,
	description VARCHAR(1024) NULL,
	email_addresses TEXT NULL,
	custom_layout_id INT NOT NULL DEFAULT 0,
	export_format INT NOT NULL DEFAULT 0,
	destination VARCHAR(1024) NULL,
	dashboard_suffix VARCHAR(255) NULL,
	frequency INT NOT NULL DEFAULT 0,
	last_run_status VARCHAR(255) NULL,
	last_run_time DATETIME NULL,
	is_paused TINYINT(1) NOT NULL DEFAULT 0,
	is_live TINYINT(1) NOT NULL DEFAULT 0,
	refresh_time INT NOT NULL DEFAULT 0,
	retention_time INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_schedule_reports_user (user_id),
	KEY idx_schedule_reports_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- CustomLayoutDetails
CREATE TABLE IF NOT EXISTS custom_layout (
	id INT NOT NULL AUTO_INCREMENT,
	report_id INT NOT NULL DEFAULT 0,
	title VARCHAR(255) NULL,
	subtitle VARCHAR(255) NULL,
	description VARCHAR(1024) NULL,
	locale VARCHAR(32) NULL,
	chart_type INT NOT NULL DEFAULT 0,
	show_legend TINYINT(1) NOT NULL DEFAULT 0,
	show_logo TINYINT(1) NOT NULL DEFAULT 0,
	show_created_by TINYINT(1) NOT NULL DEFAULT 0,
	show_parameters TINYINT(1) NOT NULL DEFAULT 0,
	show_table TINYINT(1) NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_custom_layout_report (report_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDashboardWidget (widget id = report id)
CREATE TABLE IF NOT EXISTS report_dashboard_widget (
	widget_id INT NOT NULL,
	user_id INT NOT NULL DEFAULT 0,
	widget_label VARCHAR(255) NULL,
	PRIMARY KEY (widget_id),
	KEY idx_rdw_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- ReportDashboardWindowProperties
CREATE TABLE IF NOT EXISTS report_dashboard_window (
	widget_id INT NOT NULL,
	x INT NOT NULL DEFAULT 0,
	y INT NOT NULL DEFAULT 0,
	width INT NOT NULL DEFAULT 0,
	height INT NOT NULL DEFAULT 0,
	PRIMARY KEY (widget_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- webentities.ThematicDashboard
CREATE TABLE IF NOT EXISTS thematic_dashboard (
	id INT NOT NULL AUTO_INCREMENT,
	name VARCHAR(255) NULL,
	category VARCHAR(64) NULL,
	network_id INT NOT NULL DEFAULT 0,
	report_ids TEXT NULL,
	creater INT NOT NULL DEFAULT 0,
	PRIMARY KEY (id),
	KEY idx_thematic_dashboard_network (network_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- webentities.ThematicReports (report topics of each thematic dashboard category)
CREATE TABLE IF NOT EXISTS thematic_reports (
	id INT NOT NULL AUTO_INCREMENT,
	category VARCHAR(64) NULL,
	topic_ids TEXT NULL,
	schema_version VARCHAR(255) NULL,
	PRIMARY KEY (id),
	KEY idx_thematic_reports_category (category)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- A report's schedule and its custom layout go with the report: deleting a scheduled report
-- (ScheduleReportBOImpl.deleteScheduleReport, also when a thematic dashboard is rebuilt) deletes
-- only its report_definition row and counts on the database for these rows.
ALTER TABLE schedule_reports ADD CONSTRAINT fk_schedule_reports_report FOREIGN KEY IF NOT EXISTS (report_id)
	REFERENCES report_definition (id) ON DELETE CASCADE;
ALTER TABLE custom_layout ADD CONSTRAINT fk_custom_layout_report FOREIGN KEY IF NOT EXISTS (report_id)
	REFERENCES report_definition (id) ON DELETE CASCADE;
