package com.cisco.insight.common;

/**
 * This will be representation of supported device family and their type
 * it will be default instance of class, since there will be limited number of device family
 */
public enum DeviceFamilyEnum {

	SCE(1),ASR1K(2);
	private String deviceFamily;
	private String localINITableName;
	private int deviceFamilyID;
	
	private DeviceFamilyEnum(int deviceFId) {
		// Only ids 1 and 2 set a name and table name; any other id would leave both null.
		deviceFamilyID = deviceFId;
		if (0 != deviceFamilyID) {
			if (deviceFamilyID ==1) {
				this.deviceFamily = "SCE";
			} else if (deviceFamilyID ==2) {
				this.deviceFamily = "ASR1K";
			}
		}
		if (deviceFamilyID ==1) {
			// SCE reads from local_ini_values and ASR1K reads from local_nf_ini_values.
			localINITableName = "local_" + "ini_values";
		} 
		else if (deviceFamilyID ==2) {
			localINITableName = "local_" + "nf_ini_values";
		}
	}
	
	/**
	 * This method returns ini table name according to device family type
	 * @return
	 */
	public String getLocalINITableName() {
		return localINITableName;
	}
	
	public String getDeviceFamily() {
		return deviceFamily;
	}
	public int getDeviceFamilyID() {
		return deviceFamilyID;
	}
	
	/**
	 * this method will return device family object if deviceFamilyID is matching else will return null
	 * @param deviceFamilyID
	 * @return
	 */
	public static DeviceFamilyEnum getDeviceFamilyEnum(int deviceFamilyID){
		DeviceFamilyEnum deviceFamilyEnum = null;
		if(deviceFamilyID == 1){
			deviceFamilyEnum = DeviceFamilyEnum.SCE;
		}else if(deviceFamilyID == 2){
			deviceFamilyEnum = DeviceFamilyEnum.ASR1K;
		}
		return deviceFamilyEnum;
	}
}
