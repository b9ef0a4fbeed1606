-- Stands in for the collection server's NetFlow usage table of ASR1K devices, as far as the
-- program reads it: the interfaces that carried traffic of a device since the interface sync
-- duration of its remote database, for the device interface sync
-- (RemoteDBCallBOImpl.getNetworkMonitoredDeviceInterfaces), and the flows' start and end
-- sysUpTime in milliseconds, whose longest difference, rounded to seconds, device discovery stores
-- as each device's aggregation interval (RemoteDBCallBOImpl.getDeviceAggregationInterval; a time
-- of 0 leaves the row out). Loaded into the stand-in database insight_remote by scripts/db.sh;
-- rows are input that a test or a try writes. NF_HEAD_SOURCE_ID is the device IP as a number
-- (a.b.c.d gives a*2^24 + b*2^16 + c*2^8 + d); the interfaces are the ids of the interface rows
-- (VALUE_TYPE 101) of NF_INI_VALUES.
CREATE TABLE IF NOT EXISTS RPT_USAGE_NF (
	NF_HEAD_TIME_STAMP DATETIME NOT NULL,
	NF_HEAD_SOURCE_ID BIGINT NOT NULL,
	NF_INGRESS_IF INT NOT NULL DEFAULT 0,
	NF_EGRESS_IF INT NOT NULL DEFAULT 0,
	NF_FLOW_DIRECTION INT NOT NULL DEFAULT 0,
	NF_FLOW_START_SYSUP_TIME BIGINT NOT NULL DEFAULT 0,
	NF_FLOW_END_SYSUP_TIME BIGINT NOT NULL DEFAULT 0,
	KEY IDX_RPT_USAGE_NF_SOURCE (NF_HEAD_SOURCE_ID, NF_HEAD_TIME_STAMP)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
