/*
 * Holds fixed IDs, names and a path that tests share as static fields; nothing computes them, so
 * each value must match records that already exist in the test environment.
 */
package com.cisco;

public class TestCaseParameter 
{
	/**
	 * Put your device details for test here as per naming convention.
	 * 
	 */

	public static final int SCE_NETWORK_ID = 1;
	/**
	 * Several constants here carry the same value under different names; each is its own literal,
	 * so changing one leaves the others as they are.
	 */
	public static final int MASTER_DEVICE_ID = 1;
	public static final int SCE_REMOTE_DB_ID = 1;

	public static final int REMOTE_DB_ID_SCE = 1;
	public static final int SCE_REMOTE_DB_ID_TEST = 1;
	public static final int SCE_MASTER_DEVICE_ID = 1;
	public static final int SCE_DEVICE_ID = 1;

	public static final int SCE_DEVICE_VIRTUAL_ID = 6;
	
	public static final int ASR_NETWORK_ID = 2;
	public static final int ASR_REMOTE_DB_ID = 2;
	public static final int ASR_DEVICE_ID = 7;
	public static final int DEVICE_ID = 7;
	public static final int DB_ID = 2;
	public static final int ASR_REPORTING_NETWORK = 1000416;
 
	public static final int SCE_TEST_NETWORK_ID = 1;
	public static final int testRemoteDBID = 3;
	public static final int USER_ID = 1;
	public static final int SERVICE_ID = 1;
	public static final String REMOTE_DB_NAME = "Super_Apricot";
	public static final int USER_PROFILE_ID = 1;
	public static final int GENERAL_PROFILE_ID = 12;
	public static final int ASR_REMOTE_DB_ID_TEST = 2;
	
	/**
	 * Not final, so any test can reassign it and every test that runs later in the same JVM sees
	 * the new value.
	 */
	public static String USER_GROUP = "Default";
	/**
	 * The array is shared, and any caller can change its elements in place.
	 */
	public static int[] VISIBILITY_RIGHT_ARRAY = {1,2,3};
	
	public static int templateReportId = 10311; 
 	
	public static final int DONT_TOUCH_NW = 1000415;
	public static final int DONT_TOUCH_SCE = 1000470;
	
	public static final int MASTER_DEVICE		= 11112852;
	
	public static final int SERVICE_TREE_ID		= 1998;
	public static final int MY_ASR_DEVICE		= 10;
	
	
	/**
	 * Absolute path ending in a separator; it only resolves on a machine with that directory
	 * layout.
	 */
	public static final String EXPORT_INPUT_PATH = "/home/proxy/build/hudson/jobs/Insight_V3/workspace/insight/src/main/resources/conf/template/exportinputs/";
	
	public static final int WIDGET_ID = 5674;
	
}
