/*
 * Static helpers shared by the network topology code: lenient conversion of objects to int or
 * long, lookups by key in lists of devices, device models, service tree nodes and application tree
 * nodes, and picking display colors from a caller-supplied palette with a caller-supplied Random.
 * Color selection for application nodes draws random palette entries and rejects any already used
 * by comparable nodes, so callers pass the current tree to keep colors distinct. Interface lists
 * are deduplicated by device and interface ID, preferring monitored entries. The methods keep no
 * state of their own; only the logger is shared.
 */
package com.cisco.insight.networktopology.common;

import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.mchange.v1.util.StringTokenizerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * NetworkUtil is a utility class which is used to write all common method.
 */

public class NetworkUtil {
	
	/**
	 * Shared by every static method; most messages are logged at trace or debug level.
	 */
	private static Logger logger = Logger.getLogger(NetworkUtil.class);
	
	/**
	 * Picks a random color from the given list, or returns an empty string if
	 * the list is null.
	 */
	public static String getColorCode(List<String> customColorList, Random randomGenerator) {
		String colorCode = "";
		// A non-null list must also be non-empty, because nextInt rejects a bound of zero.
		if (customColorList != null) {
			int totColor = customColorList.size();
			int randomInt = randomGenerator.nextInt(totColor);
			colorCode = customColorList.get(randomInt);
		}
		return colorCode;
	}

	/**
	 * getIntValue a uti method to convert a object value to a integer value.
	 * 
	 * @param tempObject
	 * @return
	 */

	public static int getIntValue(Object tempObject) {

		// -1 is the result for null, for types other than Integer and String, and for unparsable
		// strings, so a caller cannot tell these apart from an input that really is -1.
		int tempIntValue = -1;
		if (tempObject != null) {
			if (tempObject instanceof Integer) {
				try {
					tempIntValue = (int) tempObject;
				} catch (Exception e) {
					logger.trace(e);
				}
			} else if (tempObject instanceof String) {
				try {
					// Parsing as float first lets decimal text through: "3.7" becomes 3 and "-2.9"
					// becomes -2, since the cast truncates toward zero.
					float floatValue=Float.valueOf(String.valueOf(tempObject));
					tempIntValue =  (int) floatValue;
					
				} catch (Exception e) {
					logger.trace(e);
				}
			}
		}
		return tempIntValue;
	}

	/**
	 * getLongValue a uti method to convert a object value to a long value.
	 * 
	 * @param tempObject
	 * @return
	 */
	public static long getLongValue(Object tempObject) {
		long tempLongValue = -1;
		if (tempObject != null) {
			// Only Integer is accepted as a number; a Long or any other Number falls through and
			// yields -1.
			if (tempObject instanceof Integer) {
				try {
					tempLongValue = (Integer) tempObject;
				} catch (Exception e) {
					logger.trace(e);
				}
			} else if (tempObject instanceof String) {
				try {
					// Unlike getIntValue, decimal text such as "3.7" fails here and the result
					// stays -1.
					tempLongValue = Long.parseLong(String.valueOf(tempObject));
				} catch (Exception e) {
					logger.trace(e);
				}
			}
		}
		return tempLongValue;
	}

	public static int getDeviceType(List<DeviceModelType> list, String modelNumber) {
		// 1 is the fallback type when the list is null or no model matches.
		int deviceType = 1;
		modelNumber = (modelNumber == null) ? "" : modelNumber.trim();
		if (list != null) {
			for (DeviceModelType deviceModel : list) {
				// Both sides are trimmed and compared ignoring case, so " abc " matches "ABC"; if
				// model numbers repeat, the first match in list order wins.
				if (deviceModel.getModelNo().trim().equalsIgnoreCase(modelNumber)) {
					deviceType = deviceModel.getId();
					break;
				}
			}
		}
		return deviceType;
	}

	public static boolean checkService(int serviceID, String serviceName, List<ServiceTreeDetails> existingServiceTreeList) {
		if (logger.isTraceEnabled()) {
			logger.trace("checkService serviceID {" + serviceID + "}" + " serviceName {" + serviceName + "}");
		}
		boolean isServiceExist = false;
		ServiceTreeDetails serviceTreeDetails = null;
		for (Iterator<ServiceTreeDetails> iterator = existingServiceTreeList.iterator(); iterator.hasNext();) {
			serviceTreeDetails = iterator.next();
			// A service matches only when both the ID and the name, ignoring case, agree.
			if (serviceTreeDetails.getServiceID() == serviceID && serviceTreeDetails.getName().equalsIgnoreCase(serviceName)) {
				isServiceExist = true;
				break;
			}
		}
		if (logger.isTraceEnabled()) {
			logger.info("checkService serviceID {" + serviceID + "}" + " serviceName {" + serviceName + "}" + " isServiceExist {" + isServiceExist
					+ "}");
		}
		return isServiceExist;
	}

	public static String checkExistingColorCode(int serviceID, String serviceName, List<ServiceTreeDetails> existingServiceTreeList) {
		logger.debug("checkExistingColorCode serviceID {" + serviceID + "}" + " serviceName {" + serviceName + "}");
		// The empty string is returned when no entry matches.
		String existingColor = "";
		ServiceTreeDetails serviceTreeDetails = null;
		for (Iterator<ServiceTreeDetails> iterator = existingServiceTreeList.iterator(); iterator.hasNext();) {
			serviceTreeDetails = iterator.next();
			if (serviceTreeDetails.getServiceID() == serviceID && serviceTreeDetails.getName().equalsIgnoreCase(serviceName)) {
				existingColor = serviceTreeDetails.getColorCode();
				break;
			}
		}
		logger.debug("checkExistingColorCode serviceID {" + serviceID + "}" + " serviceName {" + serviceName + "}"+" existingColor {" + existingColor
				+ "}");

		return existingColor;
	}

	public static DeviceDetails getDeviceDetailObject(List<DeviceDetails> deviceDetailsList, String ipAddress) {
		DeviceDetails deviceDetails = null;
		ipAddress = (ipAddress == null) ? "" : ipAddress.trim();
		// If no address matches, null is returned. An empty list
		// returns null. The address compare is exact and case-sensitive, and only the argument is
		// trimmed.
		for (Iterator<DeviceDetails> iterator = deviceDetailsList.iterator(); iterator.hasNext();) {
			deviceDetails = iterator.next();
			if ((deviceDetails.getIpAddress()).equals(ipAddress)) {
				break;
			}
			deviceDetails = null;
		}
		return deviceDetails;
	}

	/**
	 * Unlike the service overload, the label compare here is exact and case-sensitive; the first
	 * node of the given type with that label supplies the color, or "" if none does.
	 */
	public static String checkExistingColorCode(String NodeLabel, int nodeType, List<ApplicationTreeDetails> existingApplicationTreeList) {
		String colorName = "";
		ApplicationTreeDetails applicationTreeDetails = null;

		for (Iterator<ApplicationTreeDetails> iterator = existingApplicationTreeList.iterator(); iterator.hasNext();) {
			applicationTreeDetails = iterator.next();
			if ((applicationTreeDetails.getNodeType() == nodeType)) {
				if (applicationTreeDetails.getLabel().equals(NodeLabel)) {
					colorName = applicationTreeDetails.getColorCode();
					break;
				}

			}

		}
		return colorName;
	}

	public static String getApplicationNodeColor(List<String> customColorList, List<ApplicationTreeDetails> applicationTree,
			ApplicationNodeEnum application, ApplicationTreeDetails appTreeDetail, Random randomGenerator) {
		String colorName = "";
		ApplicationTreeDetails applicationTreeDetails = null;

		/*
		 * Guard against a null or uninitialised list.
		 */
		if (customColorList == null) {
			return colorName;
		}
		int totColor = customColorList.size();
		// With no tree to check against, the first palette color is used and no random draw is
		// made.
		if (applicationTree == null) {
			colorName = customColorList.get(0);
			return colorName;
		}

		// Each pass draws one random color and rejects it if a comparable node already has it;
		// draws are with replacement, so a color can repeat and some colors may never be tried.
		boolean isAssigned = true;
		String tempColor = "";
		int colorAssignedCounter = 0;
		while (isAssigned) {
			isAssigned = false;
			tempColor = getColor(totColor, customColorList, randomGenerator);
			for (Iterator<ApplicationTreeDetails> iterator = applicationTree.iterator(); iterator.hasNext();) {
				applicationTreeDetails = iterator.next();
				if ((applicationTreeDetails.getNodeType() == application.getApplicationNodeId())
						&& (applicationTreeDetails.getColorCode().equals(tempColor))) {
					// For non-Application node types, a clash with any node of the same type
					// rejects the color; for Application nodes only nodes sharing appTreeDetail's
					// parent ID count, so siblings differ while nodes under other parents may
					// share a color.
					if (application.getApplicationNodeId() != ApplicationNodeEnum.Application.getApplicationNodeId()) {
						isAssigned = true;
						break;
					}
					// Check for application sibling for color duplicates
					if (applicationTreeDetails.getParentId() == appTreeDetail.getParentId()) {
						isAssigned = true;
						break;
					}
				}
			}

			if (!isAssigned) {
				colorName = tempColor;
				return colorName;

			}
			// The number of draws is capped at the palette size: with 5 colors, after 5 rejected
			// draws the method stops trying.
			colorAssignedCounter++;
			if (colorAssignedCounter == customColorList.size()) {
				logger.info("Unable to assign unique color , so assigning a duplicate color to [" + appTreeDetail.getLabel() + "]");

				// Reached only after every draw clashed, which needs a non-empty tree; the second
				// palette entry is then returned as a shared duplicate color.
				if (applicationTreeDetails != null) {
					colorName = customColorList.get(1);
				}
				return colorName;

			}

		} // End while

		return colorName;
	}

	/**
	 * Uniform pick over the first totColor entries; totColor must be positive.
	 */
	private static String getColor(int totColor, List<String> customColorList, Random randomGenerator) {
		int randomInt = randomGenerator.nextInt(totColor);
		return customColorList.get(randomInt);
	}

	public static boolean checkNodeExist(ApplicationTreeDetails appTreeDetail, List<ApplicationTreeDetails> newServiceTreeList) {

		boolean isExist = false;

		for (Iterator<ApplicationTreeDetails> iterator = newServiceTreeList.iterator(); iterator.hasNext();) {
			ApplicationTreeDetails applicationTreeDetails = iterator.next();

			// Category nodes are matched by label, ignoring case, and by type alone, so a category
			// with the same name under any parent counts as existing; other types must also share
			// the parent ID.
			if (appTreeDetail.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId()) {

				if (applicationTreeDetails.getLabel().equalsIgnoreCase(appTreeDetail.getLabel())
						&& applicationTreeDetails.getNodeType() == appTreeDetail.getNodeType()) {
					isExist = true;
					break;
				}
			} else {

				if (applicationTreeDetails.getLabel().equalsIgnoreCase(appTreeDetail.getLabel())
						&& applicationTreeDetails.getParentId() == appTreeDetail.getParentId()
						&& applicationTreeDetails.getNodeType() == appTreeDetail.getNodeType()) {
					isExist = true;
					break;
				}
			}
		}

		return isExist;
	}

	public static int[] getDeviceIds(List<DeviceDetails> deviceDetailsList) {
		// A null list gives a null array rather than an empty one; otherwise the IDs keep the list
		// order.
		int[] deviceIds = null;
		if (deviceDetailsList != null) {
			deviceIds = new int[deviceDetailsList.size()];
			int i = 0;
			for (Iterator<DeviceDetails> iterator = deviceDetailsList.iterator(); iterator.hasNext();) {
				DeviceDetails deviceDetails = iterator.next();
				deviceIds[i++] = deviceDetails.getId();

			}
		}
		return deviceIds;
	}

	/**
	 * This method is Converting IP address in integer form.
	 * 
	 * @Param IP address .
	 * @Return integer form of IP address.
	 */

	public static String convertIptoInteger(String sceIP) {
		String integerNotaion = "";
		long integer;
		String octet[];
		octet = StringTokenizerUtils.tokenizeToArray(sceIP, ".");
		integer = (Integer.valueOf(octet[0])) * 16777216L + (Integer.valueOf(octet[1])) * 65536 + (Integer.valueOf(octet[2])) * 256
				+ (Integer.valueOf(octet[3]));
		integerNotaion = String.valueOf(integer);

		return integerNotaion;
	}

	/**
	 * This method is Filtering and removing duplicate Device Interface in list
	 * @Param DeviceInterfaceDetails list
	 * @Return DeviceInterfaceDetails list
	 */
	public static List<DeviceInterfaceDetails> filterDuplicationInterface(List<DeviceInterfaceDetails> networkDeviceInterfaceList) {
		// Entries keep first-seen order, except that a replaced entry moves to the end.
		List<DeviceInterfaceDetails> newList = new ArrayList<>();
		for (Iterator<DeviceInterfaceDetails> iterator = networkDeviceInterfaceList.iterator(); iterator.hasNext();) {
			DeviceInterfaceDetails deviceInterface = iterator.next();
			addUniqueDeviceInterface(deviceInterface, newList);
		}

		return newList;
	}

	/**
	 * This method is Filtering duplicate Device Interface in list
	 * @Param DeviceInterfaceDetails object
	 */

	public static void addUniqueDeviceInterface(DeviceInterfaceDetails deviceInterface, List<DeviceInterfaceDetails> newList) {
		boolean isExist = false;

		for (Iterator<DeviceInterfaceDetails> iterator = newList.iterator(); iterator.hasNext();) {
			DeviceInterfaceDetails tempDeviceInterface = iterator.next();
			// Two interfaces count as the same when both the interface ID and the device ID match;
			// other fields are ignored.
			if ((tempDeviceInterface.getInterfaceID() == deviceInterface.getInterfaceID())
					&& (tempDeviceInterface.getDeviceID() == deviceInterface.getDeviceID())) {
				// A monitored entry replaces an unmonitored one with the same key but never the
				// reverse, so whichever order they arrive in, the monitored version is kept.
				if (!tempDeviceInterface.isMonitored() && deviceInterface.isMonitored()) {
					/*
					 * Replacing existing interface with new monitored interface
					 * if it already added as Virtual
					 */
					synchronized (newList) {
						// Changing the list mid-iteration works here only because the loop breaks
						// right after and the iterator is not advanced again.
						newList.remove(tempDeviceInterface);
						newList.add(deviceInterface);
					}
				}
				isExist = true;
				break;
			}
		}
		if (!isExist) {
			newList.add(deviceInterface);
		}

	}

	public static List<Integer> getIntegerList(int[] deviceIds) {
		// Null in gives null out, mirroring getDeviceIds.
		List<Integer> deviceIdList = null;
		if (deviceIds != null) {
			deviceIdList = new ArrayList<>();
			for (int index = 0; index < deviceIds.length; index++) {
				deviceIdList.add(Integer.valueOf(deviceIds[index]));
			}
		}
		return deviceIdList;
	}
}
