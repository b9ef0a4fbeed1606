package com.cisco.insight.reportwizard.common.convert.impl;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.util.Util;

import org.apache.log4j.Logger;

/**
 * User Location convertor to convert a hex user location string to decimal form
 */
public class UserLocationConvertor implements IConverter {

	/** The logger. */
	private static Logger logger = Logger
			.getLogger(UserLocationConvertor.class.toString());

	/**
	 * Converts the object to string.
	 * 
	 * @param unConvertedObject
	 *            the user location
	 * 
	 * @return ret the string representation
	 */
	@Override
	public Object convert(Object unConvertedObject) {
		logger.debug("Converting user location: " + unConvertedObject);
		// Only strings are converted. Any other value, including null, becomes "0". A malformed
		// string comes back unchanged from userLocationToDecimal.
		if (unConvertedObject instanceof String) {
			return Util.userLocationToDecimal((String) unConvertedObject);
		} else {
			return "0";
		}
	}

}
