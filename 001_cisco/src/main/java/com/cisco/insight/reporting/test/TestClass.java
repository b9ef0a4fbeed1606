/*
 * Builds one Device and places it as the only child of a DeviceType with type id 996. It then adds
 * that type to a list and prints the list, which shows the entities through their toString output.
 * It runs as a plain main method, not under JUnit, and needs no Spring context.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class TestClass {

    public static void main(String[] arg){

        List<DeviceType> deviceTypeList = new ArrayList<>();
        Device device = new Device();
        device.setColor("#80FF");
        device.setDeviceID(1);
        device.setDeviceIP("10.10.10");
        device.setDeviceTypeID(1);
        device.setLabel("1010");
        device.setMaster(true);
        device.setSelected(true);
        device.setDeviceFamily(1);
        DeviceType deviceType = new DeviceType();
        List<Device> deviceChild = new ArrayList<>();
        deviceChild.add(device);
        deviceType.setChildren(deviceChild);
        deviceType.setColor("#80FF");
        deviceType.setTypeID(996);
        deviceType.setDeviceFamily(1);
        deviceTypeList.add(deviceType);
        System.out.println(deviceTypeList);
    }
}
