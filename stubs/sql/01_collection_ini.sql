-- Stand-in for the collection server's INI tables: the device configuration that the collection
-- server keeps for each device it collects from, read by the program over a remote database
-- registration of type 1 (MySQL). Loaded into the stand-in collection database (insight_remote)
-- by scripts/db.sh. The tables hold no rows: a test or a try writes the rows of its devices.
-- The traffic tables (RPT_*) are in 02_collection_reports.sql.
--
-- Column order matters: the master device copy reads "select * from <ini table> where SE_IP|NF_IP"
-- and stores columns 1-5 as time_stamp, se_ip, value_type, value_key, value
-- (RemoteDBCallBOImpl.getDeviceINIValues, ServiceDAOImpl.updateTempINIValues).
--
-- VALUE_TYPE meanings read by the program:
--   5    a device: VALUE_KEY is its IP address (device discovery, RemoteDBCallBOImpl.getAllDevices)
--   1    a service: VALUE_KEY service name, VALUE service id
--   17   a service tree edge: VALUE_KEY "<service>_!_<parent service>" (ServiceDAOImpl)
--   2    a package id: VALUE_KEY package name, VALUE package id
--   13   a package in use: VALUE_KEY package name, VALUE usage counter
--   19   a zone id: VALUE_KEY zone name, VALUE zone id
--   20   a zone in use: VALUE_KEY zone name, VALUE usage counter
--   18   a physical link: VALUE link id
--   111, 114, 115, 116   application, category, sub category, application group (ASR1K):
--        VALUE_KEY the name, VALUE the application tag that joins the four levels
--   117, 118, 119   P2P, tunnel, encrypted flag of an application tag (VALUE_KEY Y/N)
--   101, 102   interface name, interface description (ASR1K): VALUE the interface id
--   133  sampling interval of the device (ASR1K): VALUE_KEY the interval
--   151  a VRF (ASR1K): VALUE_KEY the VRF name, VALUE its id

SET NAMES utf8;

-- INI values of SCE devices (device_family.ini_table_name of family 1). END_TIME is counted by the
-- collection database check (MonitorRemoteDB, TRAFFIC_DB_TABLES).
CREATE TABLE IF NOT EXISTS INI_VALUES (
	TIME_STAMP DATETIME NULL,
	SE_IP VARCHAR(64) NOT NULL,
	VALUE_TYPE INT NOT NULL,
	VALUE_KEY VARCHAR(255) NULL,
	VALUE VARCHAR(255) NULL,
	END_TIME DATETIME NULL,
	KEY idx_ini_values_device (SE_IP, VALUE_TYPE),
	KEY idx_ini_values_type (VALUE_TYPE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- INI values of ASR1K devices (device_family.ini_table_name of family 2).
CREATE TABLE IF NOT EXISTS NF_INI_VALUES (
	TIME_STAMP DATETIME NULL,
	NF_IP VARCHAR(64) NOT NULL,
	VALUE_TYPE INT NOT NULL,
	VALUE_KEY VARCHAR(255) NULL,
	VALUE VARCHAR(255) NULL,
	KEY idx_nf_ini_values_device (NF_IP, VALUE_TYPE),
	KEY idx_nf_ini_values_type (VALUE_TYPE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Virtual links (CMTS and cells) and their channels of SCE devices
-- (device_family.vlink_ini_table_name). Link and channel ids are read packed as
-- VLINK_DIRECTION + 2 * VLINK_ID and VLINK_DIRECTION + 2 * CHANNEL_ID.
CREATE TABLE IF NOT EXISTS VLINK_INI (
	SE_IP VARCHAR(64) NOT NULL,
	CMTS_NAME VARCHAR(255) NULL,
	VLINK_ID INT NOT NULL,
	VLINK_NAME VARCHAR(255) NULL,
	VLINK_DIRECTION INT NOT NULL,
	CHANNEL_ID INT NULL,
	CHANNEL_NAME VARCHAR(255) NULL,
	KEY idx_vlink_ini_device (SE_IP, CMTS_NAME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Mobile device types by MEID and by IMEI: the options of the mobile_manufacturer and
-- mobile_device_type custom parameters (PopulateCustomParamData, copied to mobile_param_data).
CREATE TABLE IF NOT EXISTS meid_devicetype (
	DEVICE_TYPE VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS IMEI_DEVICETYPE (
	DEVICE_TYPE VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
