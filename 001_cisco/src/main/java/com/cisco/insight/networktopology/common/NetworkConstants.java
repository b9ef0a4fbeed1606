/*
 * Shared constants for the network topology code: numeric IDs, string keys, table names and
 * default colours. Static final primitives and strings set from literals are inlined into the
 * classes that read them, so a changed value reaches other classes only once they are recompiled.
 */
package com.cisco.insight.networktopology.common;

public class NetworkConstants {
	/**
	 * Plain int identifiers; nothing enforces that they are unique, so each new value must be
	 * checked against the existing ones by hand.
	 */
	public static final int SERVICE_ID_CONST = 1;
	public static final int PACKAGE_ID_CONST = 2;
	public static final int DEVICE_TYPE_CONST = 5;

	// USG counter
	public static final int GLOBEL_USG_CNT_CONST = 11;
	public static final int ALL_SUB_SERV_CNT_CONST = 12;
	public static final int ALL_SUB_P2P_SERV_CNT_CONT = 3001;
	public static final int ALL_SUB_VOIP_SERV_CNT_CONST = 3002;
	public static final int ALL_SUB_WEB_SERV_CNT_CONST = 30014;
	public static final int ALL_SUB_VIDEO_SERV_CNT_CONST = 3017;

	public static final int PACKAGE_USES_COUNTER_CONST = 13;

	public static final int SERVICE_TYPE_CONST = 17;
	public static final int PHYSICAL_LINK_CONST = 18;
	public static final int ZONE_ID_CONST = 19;
	public static final int ZONE_USES_COUNTER_CONST = 20;

	public static final String VALUE_TYPE = "VALUE_TYPE";
	public static final String VALUE_KEY = "VALUE_KEY";
	public static final String CMTS_NAME = "CMTS_NAME";
	public static final String SE_IP = "SE_IP";
	public static final String NF_IP = "NF_IP";
	
	public static final String REMOTE_VLINK_INI = "VLINK_INI";
	
	/**
	 * These codes are strings, so they compare as text rather than as numbers; "101" and "0101"
	 * are different values.
	 */
	public static final String ASR_INTERFACE_IN_NAME = "101";
	public static final String ASR_INTERFACE_IN_DESC = "102";
	public static final String ASR_INTERFACE_OUT_NAME = "103";
	public static final String ASR_INTERFACE_OUT_DESC = "104";
	
	/**
	 * Short-typed direction flags: 0 for IN and 1 for OUT.
	 */
	public static final short ASR_INTERFACE_IN = 0;
	public static final short ASR_INTERFACE_OUT = 1;
	
	public static final String SYNC_SERVICE_TASK = "SyncServiceTask";
	/**
	 * Key under which InterfaceSyncScheduledJob reads the remote database ID from a job's data
	 * map; the stored value must be an Integer.
	 */
	public static final String REMOTE_DB_ID = "remote_db_id";

	public static final String DEVICE_TOT_LINK = "DEVICE_TOT_LINK";
	public static final String DEVICE_IS_MANAGEABLE = "DEVICE_IS_MANAGEABLE";
	public static final String DEFAULT_SCE_DEVICE_MODEL = "DEFAULT_SCE_DEVICE_MODEL";
	public static final String DEFAULT_ASR_DEVICE_MODEL = "DEFAULT_ASR_DEVICE_MODEL";

	public static final int DEFAULT_SERVICE_COUNTER_ID = -5;

	/**
	 * Hex RGB colour strings; both defaults are "#000000", which is black.
	 */
	public static final String DEFAULT_CMTS_COLOR = "#000000";
	public static final String DEFAULT_PHYSICAL_COLOR = "#000000";
	public static final String DEFAULT_PHYSICAL_LINK_PREFIX = "Link";

	public static final String VALUE = "VALUE";
	public static final String RUNNING = "RUNNING";
	public static final String NETWORK_ID = "NETWORK_ID";
	
	public static final String LOCAL_TABLE_PREFIX = "local_";
	public static final String RPT_USAGE_NF = "RPT_USAGE_NF";
	public static final String PACKAGE_DEFAULT_COLOR = "PACKAGE_DEFAULT_COLOR"; 

	/**
	 * Literal database table names, so renaming a table needs the matching change here.
	 */
	public static final String DEVICE_INTERFACE_TABLE = "device_interface";
	public static final String VRF_DETAILS_TABLE = "device_vrf_details";
	public static final String ASR_VRF_ID = "151";
	public static final String ASR_SAMPLING_INTERVAL = "133";
	public static final String VIRTUAL_INTERFACE_PREFIX = "VIRTUAL_INTERFACE_PREFIX";
	
	public static final String TIMESTAMP = "TIME_STAMP";
	public static final String THRESHOLD_TASK = "THRESHOLD_TASK";
	public static final String THRESHOLD_ID = "THRESHOLD_ID";
	public static final String USER_ID = "USER_ID";
	
}
