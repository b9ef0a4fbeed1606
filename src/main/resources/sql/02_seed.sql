-- Rows the program needs to start and to log in the first time (load after 01_schema.sql).
-- INSERT IGNORE with fixed ids, so loading the file again changes nothing.
--
-- Paths are relative to the checkout root, the working folder of the program (mvn jetty:run and
-- the tests run from there). Hosts are this machine (127.0.0.1).

SET NAMES utf8;

-- ---------------------------------------------------------------------------------------------
-- Schema version (Version; ConfigDAOImpl.getApplicationVersion reads the highest id)
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO version (id, version_number) VALUES (1, '1.0.0');

-- ---------------------------------------------------------------------------------------------
-- Authentication modes (ids of AuthenticationUtil: 1 local, 2 RADIUS, 3 TACACS+). Only local is
-- enabled; enabling another needs a reachable server of that mode (ConfigService).
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO authentication_mode (id, name, enabled) VALUES
	(1, 'Local', 1),
	(2, 'RADIUS', 0),
	(3, 'TACACS+', 0);

-- ---------------------------------------------------------------------------------------------
-- First role and account.
-- The role is named superuser (AccountServiceImpl.SUPER_USER) and may do everything;
-- Concurrent_Session 0 means no limit (AuthBOImpl). The account has id 1, the default super user
-- of AuthService, and createdbyid -1, which marks the super user in AccountServiceImpl.
-- Local accounts keep in authstring the value AUTH_PREFIX + credentials, and AuthBOImpl compares
-- it byte for byte with the Authorization header of the login request, so the stored value is
-- the header "Basic " + base64("cisco:cisco"): user cisco, password cisco, the login that the
-- tests of the first commit use (AuthRestServiceTest, TestAuth, ...).
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO user_profile (ID, CreatedBy_ID, Name, Description, Concurrent_Session,
	created_roles, view_roles, module_monitoring, fullglobal_settings, limitedglobal_settings,
	module_network, create_report, runexisting_report, export_report, schedule_report, email_report,
	share_favorite, viewpublic_gallery, publishto_publicgallery, module_report_wizard,
	module_my_favourite, module_report_gallery, module_account_mgmt, module_global_settings,
	create_account_group, create_visibility, create_account, define_network, monitor_application,
	share_role, module_welcome, module_thematic_dashboard, module_custom_report)
VALUES (1, -1, 'superuser', 'Super user: every module and every right', 0,
	1, 1, 1, 1, 0,
	1, 1, 1, 1, 1, 1,
	1, 1, 1, 1,
	1, 1, 1, 1,
	1, 1, 1, 1, 1,
	1, 1, 1, 1);

INSERT IGNORE INTO user_details (id, username, authstring, fullname, email, country, telephone,
	locale, timezoneid, daylightsaving_flag, description, notification_flag, show_help,
	subscriber_filter, user_preferenceid, profileid, createdbyid, authentication_mode)
VALUES (1, 'cisco', 'Basic Y2lzY286Y2lzY28=', 'Super User', 'superuser@127.0.0.1', '', '',
	'en_US', 'GMT', 0, 'First account (local)', 0, 1,
	NULL, 0, 1, -1, 1);

-- ---------------------------------------------------------------------------------------------
-- Statistics (Statistics; type is a StatType value: 1 counter, 2 bool, 3 numeric). Counters are
-- the ones the code increments, decrements or clears; the CUMULATIVE_* rows only feed the
-- averages and are hidden.
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO statistics (stat_id, type, value, hidden, alarm_state) VALUES
	('LOGGED_IN_USERS_COUNT', 1, 0, 0, 0),
	('REPORT_TRANSACTIONS_USER_GENERATED', 1, 0, 0, 0),
	('REPORT_TRANSACTIONS_AUTOMATIC', 1, 0, 0, 0),
	('FAILED_REPORT_TRANSACTIONS', 1, 0, 0, 0),
	('CUMULATIVE_LOGGED_IN_USERS_COUNT', 1, 0, 1, 0),
	('CUMULATIVE_INTERACTIVE_REPORTS', 1, 0, 1, 0),
	('CUMULATIVE_REPORT_RESPONSE_TIME', 1, 0, 1, 0),
	('CPU_USAGE', 3, 0, 0, 0),
	('MEMORY_USED', 3, 0, 0, 0),
	('REPORT_RESPONSE_TIME_MIN', 3, 0, 0, 0),
	('REPORT_RESPONSE_TIME_MAX', 3, 0, 0, 0),
	('REPORT_RESPONSE_TIME_AVG', 3, 0, 0, 0),
	('REPORTS_PER_USER_SESSION_MIN', 3, 0, 0, 0),
	('REPORTS_PER_USER_SESSION_MAX', 3, 0, 0, 0),
	('REPORTS_PER_USER_SESSION_AVG', 3, 0, 0, 0),
	('FAVORITE_REPORTS_PER_USER_MIN', 3, 0, 0, 0),
	('FAVORITE_REPORTS_PER_USER_MAX', 3, 0, 0, 0),
	('FAVORITE_REPORTS_PER_USER_AVG', 3, 0, 0, 0),
	('SCHEDULED_REPORTS_PER_USER_MIN', 3, 0, 0, 0),
	('SCHEDULED_REPORTS_PER_USER_MAX', 3, 0, 0, 0),
	('SCHEDULED_REPORTS_PER_USER_AVG', 3, 0, 0, 0);

-- ---------------------------------------------------------------------------------------------
-- Device families (DeviceFamilyEnum: 1 SCE, 2 ASR1K) with the collection tables they read and
-- the collection schema versions they support (separated by %), and their device models. The
-- default models are the DEFAULT_SCE_DEVICE_MODEL / DEFAULT_ASR_DEVICE_MODEL items below.
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO device_family (id, label, ini_table_name, vlink_ini_table_name, supported_cm_versions) VALUES
	(1, 'SCE', 'INI_VALUES', 'VLINK_INI', '3.5.0%3.5.5%3.6.0%3.6.5%3.7.0%3.7.5'),
	(2, 'ASR1K', 'NF_INI_VALUES', 'VLINK_INI', '3.7.0%3.7.5');

INSERT IGNORE INTO device_type (id, model_number, description, color_code, device_family) VALUES
	(1, 'SCE8000', 'SCE device', '#1F77B4', 1),
	(2, 'Generic ASR1K', 'ASR1K device', '#FF7F0E', 2);

-- ---------------------------------------------------------------------------------------------
-- Colors handed out to new devices, interfaces, packages, zones and services (CustomColor;
-- ConfigBOImpl.getCustomColors fails while the table is empty; getRankedCustomColors takes the
-- rows with a rank above 0, lowest rank first).
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO config_custom_color (color_id, color_code, color_name, color_rank) VALUES
	(1, '#1F77B4', 'Blue', 1),
	(2, '#FF7F0E', 'Orange', 2),
	(3, '#2CA02C', 'Green', 3),
	(4, '#D62728', 'Red', 4),
	(5, '#9467BD', 'Purple', 5),
	(6, '#8C564B', 'Brown', 6),
	(7, '#E377C2', 'Pink', 7),
	(8, '#7F7F7F', 'Grey', 8),
	(9, '#BCBD22', 'Olive', 9),
	(10, '#17BECF', 'Cyan', 10),
	(11, '#AEC7E8', 'Light blue', 11),
	(12, '#FFBB78', 'Light orange', 12),
	(13, '#98DF8A', 'Light green', 13),
	(14, '#FF9896', 'Light red', 14),
	(15, '#C5B0D5', 'Light purple', 15),
	(16, '#C49C94', 'Light brown', 16),
	(17, '#F7B6D2', 'Light pink', 17),
	(18, '#C7C7C7', 'Light grey', 18),
	(19, '#DBDB8D', 'Light olive', 19),
	(20, '#9EDAE5', 'Light cyan', 20);

-- ---------------------------------------------------------------------------------------------
-- Configuration items (SystemConfig). Columns: item_id, group_name, item, type (CustomParameter
-- ParamType: 1 radio, 2 checkbox, 3 text, 4 dropdown, 5 multi, 6 password), selected_values,
-- allowed_values (both lists joined with %%), hidden, read_only, validation.
-- The code reads single items with getConfigItem(item) and whole groups with
-- getSysConfigGroup(group) (GENERAL, StaticChart, MIN_THRESHOLD, MAX_THRESHOLD, REPORT_TEMPLATE).
-- Hidden items are not shown in the settings pages; a group whose items are all hidden is not
-- shown either.
-- ---------------------------------------------------------------------------------------------

-- GENERAL: date, clock and number formats of reports, charts and exports
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(101, 'GENERAL', 'DATE_FORMAT', 4, 'dd-MMM-yy', 'dd-MMM-yy%%dd/MM/yyyy%%MM/dd/yyyy%%yyyy-MM-dd', 0, 0, ''),
	(102, 'GENERAL', 'CLOCK_FORMAT', 4, '13:30', '1:30 PM%%13:30%%1:30:45 PM%%13:30:45', 0, 0, ''),
	(103, 'GENERAL', 'NUMBER_FORMAT', 4, '2,312,342.00', '2,312,342.00%%2 312 342,00%%2 312 342.00%%2312342,00%%2312342.00', 0, 0, '');

-- LOCALIZATION: locale of messages, server time zone (minutes east of GMT, LoggingManager), the
-- time zones users may choose (ConfigBOImpl.addDSTParamsInConfig)
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(201, 'LOCALIZATION', 'DEFAULT_LOCALE', 4, 'en_US', 'en_US', 0, 0, ''),
	(202, 'LOCALIZATION', 'SYSTEM_TIMEZONE', 3, '0', '', 0, 0, '^-?[0-9]+$'),
	(203, 'LOCALIZATION', 'AVAILABLE_TIMEZONES', 4, 'GMT', 'GMT%%UTC%%Europe/London%%Europe/Paris%%Europe/Berlin%%America/New_York%%America/Chicago%%America/Denver%%America/Los_Angeles%%Asia/Kolkata%%Asia/Tokyo%%Australia/Sydney', 0, 0, '');

-- SESSION: session time out (minutes), grace period (seconds) and the period of the token
-- expiry task (seconds), concurrent sessions allowed to a new role (0: no limit)
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(301, 'SESSION', 'SESSION_TIME_OUT', 3, '30', '', 0, 0, '^[0-9]+$'),
	(302, 'SESSION', 'GRACE_PERIOD', 3, '30', '', 0, 0, '^[0-9]+$'),
	(303, 'SESSION', 'SESSION_TASK_TIME_PERIOD', 3, '60', '', 0, 0, '^[0-9]+$'),
	(304, 'SESSION', 'COUNT_OF_CONCURRENT_SESSIONS', 3, '0', '', 0, 0, '^[0-9]+$'),
	(305, 'SESSION', 'AUTH_PREFIX', 3, 'Basic ', '', 1, 1, '');

-- AUTHENTICATION: RADIUS / TACACS+ servers allowed per mode, period of their monitoring (s)
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(401, 'AUTHENTICATION', 'MAX_AAA_SERVER_PER_MODE', 3, '5', '', 0, 0, '^[0-9]+$'),
	(402, 'AUTHENTICATION', 'MONITORING_AAA_SERVER_TIME_PERIOD', 3, '300', '', 0, 0, '^[0-9]+$');

-- SMTP: mail server of alarms and e-mailed reports (this machine; no authentication)
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(501, 'SMTP', 'SMTP_HOST', 3, '127.0.0.1', '', 0, 0, ''),
	(502, 'SMTP', 'SMTP_PORT', 3, '2525', '', 0, 0, '^[0-9]+$'),
	(503, 'SMTP', 'SMTP_EMAIL', 3, 'insight@127.0.0.1', '', 0, 0, ''),
	(504, 'SMTP', 'SMTP_AUTH_UNAME', 3, '', '', 0, 0, ''),
	(505, 'SMTP', 'SMTP_AUTH_PASS', 6, '', '', 0, 0, '');

-- MONITORING: period of the statistics tasks and of the remote database checks (seconds), the
-- sampling time and folder of system_stat.sh (MonitoringJob runs SCRIPT_PATH + "system_stat.sh
-- cpu|mem " + AGGREGATION_TIME), the collection tables checked for new rows, and whether a stale
-- collection database is mailed about (0: no)
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(601, 'MONITORING', 'MONITORING_TIME_PERIOD', 3, '300', '', 0, 0, '^[0-9]+$'),
	(602, 'MONITORING', 'MONITORING_REMOTE_DB_TIME_PERIOD', 3, '300', '', 0, 0, '^[0-9]+$'),
	(603, 'MONITORING', 'AGGREGATION_TIME', 3, '5', '', 1, 0, '^[0-9]+$'),
	(604, 'MONITORING', 'SCRIPT_PATH', 3, 'scripts/', '', 1, 0, ''),
	(605, 'MONITORING', 'TRAFFIC_DB_TABLES', 3, 'INI_VALUES', '', 1, 0, ''),
	(606, 'MONITORING', 'TRAFFIC_DB_EMAIL', 4, '0', '0%%1', 0, 0, '');

-- MIN_THRESHOLD / MAX_THRESHOLD: per visible statistic, MonitoringTask raises an alarm above
-- <stat>_MAX_THRESHOLD and clears it below <stat>_MIN_THRESHOLD
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(701, 'MIN_THRESHOLD', 'LOGGED_IN_USERS_COUNT_MIN_THRESHOLD', 3, '80', '', 0, 0, '^[0-9]+$'),
	(702, 'MIN_THRESHOLD', 'REPORT_TRANSACTIONS_USER_GENERATED_MIN_THRESHOLD', 3, '900000', '', 0, 0, '^[0-9]+$'),
	(703, 'MIN_THRESHOLD', 'REPORT_TRANSACTIONS_AUTOMATIC_MIN_THRESHOLD', 3, '900000', '', 0, 0, '^[0-9]+$'),
	(704, 'MIN_THRESHOLD', 'FAILED_REPORT_TRANSACTIONS_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(705, 'MIN_THRESHOLD', 'CPU_USAGE_MIN_THRESHOLD', 3, '80', '', 0, 0, '^[0-9]+$'),
	(706, 'MIN_THRESHOLD', 'MEMORY_USED_MIN_THRESHOLD', 3, '80', '', 0, 0, '^[0-9]+$'),
	(707, 'MIN_THRESHOLD', 'REPORT_RESPONSE_TIME_MIN_MIN_THRESHOLD', 3, '240', '', 0, 0, '^[0-9]+$'),
	(708, 'MIN_THRESHOLD', 'REPORT_RESPONSE_TIME_MAX_MIN_THRESHOLD', 3, '240', '', 0, 0, '^[0-9]+$'),
	(709, 'MIN_THRESHOLD', 'REPORT_RESPONSE_TIME_AVG_MIN_THRESHOLD', 3, '240', '', 0, 0, '^[0-9]+$'),
	(710, 'MIN_THRESHOLD', 'REPORTS_PER_USER_SESSION_MIN_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(711, 'MIN_THRESHOLD', 'REPORTS_PER_USER_SESSION_MAX_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(712, 'MIN_THRESHOLD', 'REPORTS_PER_USER_SESSION_AVG_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(713, 'MIN_THRESHOLD', 'FAVORITE_REPORTS_PER_USER_MIN_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(714, 'MIN_THRESHOLD', 'FAVORITE_REPORTS_PER_USER_MAX_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(715, 'MIN_THRESHOLD', 'FAVORITE_REPORTS_PER_USER_AVG_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(716, 'MIN_THRESHOLD', 'SCHEDULED_REPORTS_PER_USER_MIN_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(717, 'MIN_THRESHOLD', 'SCHEDULED_REPORTS_PER_USER_MAX_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(718, 'MIN_THRESHOLD', 'SCHEDULED_REPORTS_PER_USER_AVG_MIN_THRESHOLD', 3, '900', '', 0, 0, '^[0-9]+$'),
	(751, 'MAX_THRESHOLD', 'LOGGED_IN_USERS_COUNT_MAX_THRESHOLD', 3, '100', '', 0, 0, '^[0-9]+$'),
	(752, 'MAX_THRESHOLD', 'REPORT_TRANSACTIONS_USER_GENERATED_MAX_THRESHOLD', 3, '1000000', '', 0, 0, '^[0-9]+$'),
	(753, 'MAX_THRESHOLD', 'REPORT_TRANSACTIONS_AUTOMATIC_MAX_THRESHOLD', 3, '1000000', '', 0, 0, '^[0-9]+$'),
	(754, 'MAX_THRESHOLD', 'FAILED_REPORT_TRANSACTIONS_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(755, 'MAX_THRESHOLD', 'CPU_USAGE_MAX_THRESHOLD', 3, '90', '', 0, 0, '^[0-9]+$'),
	(756, 'MAX_THRESHOLD', 'MEMORY_USED_MAX_THRESHOLD', 3, '90', '', 0, 0, '^[0-9]+$'),
	(757, 'MAX_THRESHOLD', 'REPORT_RESPONSE_TIME_MIN_MAX_THRESHOLD', 3, '300', '', 0, 0, '^[0-9]+$'),
	(758, 'MAX_THRESHOLD', 'REPORT_RESPONSE_TIME_MAX_MAX_THRESHOLD', 3, '300', '', 0, 0, '^[0-9]+$'),
	(759, 'MAX_THRESHOLD', 'REPORT_RESPONSE_TIME_AVG_MAX_THRESHOLD', 3, '300', '', 0, 0, '^[0-9]+$'),
	(760, 'MAX_THRESHOLD', 'REPORTS_PER_USER_SESSION_MIN_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(761, 'MAX_THRESHOLD', 'REPORTS_PER_USER_SESSION_MAX_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(762, 'MAX_THRESHOLD', 'REPORTS_PER_USER_SESSION_AVG_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(763, 'MAX_THRESHOLD', 'FAVORITE_REPORTS_PER_USER_MIN_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(764, 'MAX_THRESHOLD', 'FAVORITE_REPORTS_PER_USER_MAX_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(765, 'MAX_THRESHOLD', 'FAVORITE_REPORTS_PER_USER_AVG_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(766, 'MAX_THRESHOLD', 'SCHEDULED_REPORTS_PER_USER_MIN_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(767, 'MAX_THRESHOLD', 'SCHEDULED_REPORTS_PER_USER_MAX_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$'),
	(768, 'MAX_THRESHOLD', 'SCHEDULED_REPORTS_PER_USER_AVG_MAX_THRESHOLD', 3, '1000', '', 0, 0, '^[0-9]+$');

-- LOGGING: levels of the application log and of the event log (system_log), the log file, and
-- the page size of the log list
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(801, 'LOGGING', 'APPLICATION_LOGGING_THRESHOLD', 4, 'INFO', 'DEBUG%%INFO%%WARN%%ERROR%%FATAL', 0, 0, ''),
	(802, 'LOGGING', 'EVENT_LOGGING_THRESHOLD', 4, 'INFO', 'DEBUG%%INFO%%WARN%%ERROR%%FATAL', 0, 0, ''),
	(803, 'LOGGING', 'LOG_FILE_PATH', 3, 'var/logs/insight.log', '', 0, 0, ''),
	(804, 'LOGGING', 'LOGS_PAGE_SIZE', 3, '20', '', 0, 0, '^[0-9]+$');

-- FILE_SYSTEM: where report files go. TEMPALTE_DIRECTORY (spelled so in the code) holds one
-- folder per collection schema version with the master template REPORT_MASTER_TEMPLATE_NAME and
-- the report templates, and ends with a separator (CustomParamContainerImpl appends file names);
-- MACRO_FILE_PATH is a classpath resource (Velocity's classpath loader). The program runs from the
-- checkout root; the templates ship in src/main/resources/conf/template/<schema version>/ and are
-- read from their copy in target/classes (the custom-report feature writes new reports there and
-- their labels into target/classes/conf/messagebundle/, which is on the classpath).
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(901, 'FILE_SYSTEM', 'GALLERY_DESTINATION_PATH', 3, 'var/gallery', '', 0, 0, ''),
	(902, 'FILE_SYSTEM', 'SCHEDULER_FILE_DIRECTORY', 3, 'var/scheduler', '', 0, 0, ''),
	(903, 'FILE_SYSTEM', 'TEMPALTE_DIRECTORY', 3, 'target/classes/conf/template/', '', 1, 0, ''),
	(904, 'FILE_SYSTEM', 'MACRO_FILE_PATH', 3, 'conf/velocity/macros.vm', '', 1, 0, ''),
	(911, 'REPORT_TEMPLATE', 'REPORT_MASTER_TEMPLATE_NAME', 3, 'Topics.xml', '', 1, 0, '');

-- REPORTS: report building and dashboards
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(1001, 'REPORTS', 'MAX_DASHBOARD_LIMIT', 3, '6', '', 0, 0, '^[0-9]+$'),
	(1002, 'REPORTS', 'SERVICES_POPULARITY_TREE', 3, '10', '', 0, 0, '^[0-9]+$'),
	(1003, 'REPORTS', 'BATCH_INSERT_LIMIT', 3, '1000', '', 1, 0, '^[0-9]+$'),
	(1004, 'REPORTS', 'SEPARATOR', 3, '-', '', 1, 0, ''),
	(1005, 'REPORTS', 'TOTAL_BW_COLOR', 3, '#000000', '', 1, 0, ''),
	(1006, 'REPORTS', 'Other', 3, 'Other', '', 1, 0, ''),
	(1007, 'REPORTS', 'REMOTE_TEMP_TABLE_DELETE', 4, 'true', 'true%%false', 1, 0, '');

-- NETWORK: device discovery and topology defaults
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(1101, 'NETWORK', 'DEVICE_IS_MANAGEABLE', 4, '1', '0%%1', 0, 0, ''),
	(1102, 'NETWORK', 'DEFAULT_SCE_DEVICE_MODEL', 3, 'SCE8000', '', 1, 0, ''),
	(1103, 'NETWORK', 'DEFAULT_ASR_DEVICE_MODEL', 3, 'Generic ASR1K', '', 1, 0, ''),
	(1104, 'NETWORK', 'VIRTUAL_INTERFACE_PREFIX', 3, 'Virtual', '', 1, 0, ''),
	(1105, 'NETWORK', 'NETWORK_TOPOLOGY_ASR', 3, 'customTopology=1;interfaceTopology=1', '', 1, 0, '');

-- REMOTE_DATABASE: JDBC drivers and connection pool of the collection databases
-- (RemoteDatabaseBOImpl; poolTimeOutSize is the checkout timeout in milliseconds). Hidden.
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(1201, 'REMOTE_DATABASE', 'mysqlDriver', 3, 'com.mysql.jdbc.Driver', '', 1, 1, ''),
	(1202, 'REMOTE_DATABASE', 'oracleDriver', 3, 'oracle.jdbc.driver.OracleDriver', '', 1, 1, ''),
	(1203, 'REMOTE_DATABASE', 'sybaseDriver', 3, 'com.sybase.jdbc3.jdbc.SybDriver', '', 1, 1, ''),
	(1204, 'REMOTE_DATABASE', 'poolMinSize', 3, '1', '', 1, 0, '^[0-9]+$'),
	(1205, 'REMOTE_DATABASE', 'poolMaxSize', 3, '10', '', 1, 0, '^[0-9]+$'),
	(1206, 'REMOTE_DATABASE', 'poolTimeOutSize', 3, '30000', '', 1, 0, '^[0-9]+$'),
	(1207, 'REMOTE_DATABASE', 'LOCAL_DB_SCHEMA', 3, 'insight', '', 1, 1, '');

-- StaticChart: chart drawing (ReportChartBOImpl, ChartUtil)
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(1301, 'StaticChart', 'CHART_WIDTH', 3, '800', '', 1, 0, ''),
	(1302, 'StaticChart', 'CHART_HEIGHT', 3, '400', '', 1, 0, ''),
	(1303, 'StaticChart', 'CHART_SAVE_TYPE', 3, 'PNG', '', 1, 0, ''),
	(1304, 'StaticChart', 'CHART_BCKGND_COLOR', 3, '#FFFFFF', '', 1, 0, ''),
	(1305, 'StaticChart', 'PLOT_BCKGND_COLOR', 3, '#FFFFFF', '', 1, 0, ''),
	(1306, 'StaticChart', 'CHART_BORDER_VISIBLE', 3, 'false', '', 1, 0, ''),
	(1307, 'StaticChart', 'CHART_ANTI_ALIAS', 3, 'true', '', 1, 0, ''),
	(1308, 'StaticChart', 'CHART_URL', 3, 'false', '', 1, 0, ''),
	(1309, 'StaticChart', 'SHOW_TOOLTIPS', 3, 'false', '', 1, 0, ''),
	(1310, 'StaticChart', 'CHART_TITLE_FONT_NAME', 3, 'SansSerif', '', 1, 0, ''),
	(1311, 'StaticChart', 'CHART_TITLE_FONT_SIZE', 3, '14', '', 1, 0, ''),
	(1312, 'StaticChart', 'CHART_LABEL_FONT_NAME', 3, 'SansSerif', '', 1, 0, ''),
	(1313, 'StaticChart', 'CHART_LABEL_FONT_SIZE', 3, '10', '', 1, 0, ''),
	(1314, 'StaticChart', 'CHART_PIE_FONT_NAME', 3, 'SansSerif', '', 1, 0, ''),
	(1315, 'StaticChart', 'CHART_PIE_FONT_SIZE', 3, '10', '', 1, 0, ''),
	(1316, 'StaticChart', 'CHART_PIE_TYPE', 3, '2D', '', 1, 0, ''),
	(1317, 'StaticChart', 'CHART_PIE_LABEL_FORMAT', 3, '{0} = {1} ({2})', '', 1, 0, ''),
	(1318, 'StaticChart', 'CHART_PIE_START_ANGLE', 3, '90', '', 1, 0, ''),
	(1319, 'StaticChart', 'CHART_BAR_TYPE', 3, '2D', '', 1, 0, ''),
	(1320, 'StaticChart', 'CHART_DATE_FORMAT', 3, 'dd-MMM HH:mm', '', 1, 0, ''),
	(1321, 'StaticChart', 'DATE_AXIS_LABEL', 3, 'Time', '', 1, 0, ''),
	(1322, 'StaticChart', 'DOMAIN_LW_MARGIN', 3, '0.01', '', 1, 0, ''),
	(1323, 'StaticChart', 'DOMAIN_UP_MARGIN', 3, '0.01', '', 1, 0, ''),
	(1324, 'StaticChart', 'DOMAIN_GRIDLINE_PAINT', 3, '#C0C0C0', '', 1, 0, ''),
	(1325, 'StaticChart', 'RANGE_GRIDLINE_PAINT', 3, '#C0C0C0', '', 1, 0, ''),
	(1326, 'StaticChart', 'DOMAIN_GRIDLINE_VISIBLE', 3, 'true', '', 1, 0, ''),
	(1327, 'StaticChart', 'RANGE_GRIDLINE_VISIBLE', 3, 'true', '', 1, 0, ''),
	(1328, 'StaticChart', 'SHOW_TICK_MARKS', 3, 'true', '', 1, 0, ''),
	(1329, 'StaticChart', 'SHOW_VERTICLE_TICK_LABEL', 3, 'false', '', 1, 0, '');

-- PACKAGE_DEFAULT_COLOR: the color of a package by its name, given to the packages a master device
-- brings (RemoteCallServiceImpl.createPackage reads the whole group; setting a master device fails
-- while the group is missing). Packages not named here get a color of the custom palette. Hidden.
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(13001, 'PACKAGE_DEFAULT_COLOR', 'Default Package', 3, '#C7C7C7', '', 1, 0, '');

-- thematic_reports: the report topics a thematic dashboard of each category is made of
-- (ThematicDashboardBO.configureReportsForThematicDashboard, run when a network is saved with a
-- *_TRAFFIC report filter selected). GLOBAL_TRAFFIC and MOBILE_TRAFFIC pick the row whose
-- schema_version contains the collection schema version of the network; the other categories take
-- their first row. topic_ids are the sub topics of the shipped templates
-- (conf/template/<schema version>/Topics.xml) that carry the category's filter and run on every
-- network (not 1.1.2, which needs the application tree of ASR1K networks); a category without
-- such templates has a row with no topics (its dashboard holds no reports).
INSERT IGNORE INTO thematic_reports (id, category, topic_ids, schema_version) VALUES
	(1, 'GLOBAL_TRAFFIC', '1.1.1', '3.7.0'),
	(2, 'MOBILE_TRAFFIC', '', '3.7.0'),
	(3, 'VOIP_TRAFFIC', '', ''),
	(4, 'WEB_TRAFFIC', '', ''),
	(5, 'VIDEO_TRAFFIC', '', '');
