-- Stands in for the collection server's report tables: the per-interval traffic rows (RPT_*)
-- that the report templates under conf/template/<schema version>/ read on the remote collection
-- database. Loaded into the stand-in database insight_remote by scripts/db.sh; rows are input
-- that a test or a try writes.

-- Volume of each service per device, package and zone (PACKAGE_ID and ZONE_COUNTER_ID hold the
-- usage counters of the package and the zone), one row per collection interval
CREATE TABLE IF NOT EXISTS RPT_SERVICE_USAGE (
	TIME_STAMP DATETIME NOT NULL,
	RECORD_SOURCE BIGINT NOT NULL DEFAULT 0,
	SE_IP VARCHAR(64) NOT NULL DEFAULT '',
	SERVICE_ID INT NOT NULL DEFAULT 0,
	SERVICE_NAME VARCHAR(128) NOT NULL DEFAULT '',
	PACKAGE_ID INT NOT NULL DEFAULT 0,
	ZONE_COUNTER_ID INT NOT NULL DEFAULT 0,
	UPSTREAM_VOLUME BIGINT NOT NULL DEFAULT 0,
	DOWNSTREAM_VOLUME BIGINT NOT NULL DEFAULT 0,
	SESSIONS INT NOT NULL DEFAULT 0,
	KEY IDX_RPT_SERVICE_USAGE_TIME (TIME_STAMP)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- Volume of each application per device and service, one row per collection interval
CREATE TABLE IF NOT EXISTS RPT_APPLICATION_USAGE (
	TIME_STAMP DATETIME NOT NULL,
	RECORD_SOURCE BIGINT NOT NULL DEFAULT 0,
	SE_IP VARCHAR(64) NOT NULL DEFAULT '',
	SERVICE_ID INT NOT NULL DEFAULT 0,
	SERVICE_NAME VARCHAR(128) NOT NULL DEFAULT '',
	APPLICATION_ID BIGINT NOT NULL DEFAULT 0,
	APPLICATION_NAME VARCHAR(128) NOT NULL DEFAULT '',
	UPSTREAM_VOLUME BIGINT NOT NULL DEFAULT 0,
	DOWNSTREAM_VOLUME BIGINT NOT NULL DEFAULT 0,
	KEY IDX_RPT_APPLICATION_USAGE_TIME (TIME_STAMP)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- APNs and user locations seen in the traffic: the options of the mobile_apn and
-- mobile_device_user_location custom parameters, copied to mobile_param_data when a master device
-- is set (PopulateCustomParamData, which skips the APNs ' ' and '(total)').
CREATE TABLE IF NOT EXISTS RPT_TOP_APN (
	APN VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS RPT_TOP_USER_LOCATION (
	USER_LOCATION VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
