package com.cisco.insight.reportwizard.common.convert.impl;

import com.cisco.insight.reportwizard.common.convert.IConverter;

import java.util.Date;

/**
 * Long to data convertor class for charting, checks whether its a instance of number and converts
 * to data
 * 
 */
public class LongToDateConverter implements IConverter {

	/**
	 * Convert.
	 * 
	 * @param unConvertedObject
	 *            the un converted object
	 * 
	 * @return Object converted object
	 * @see com.cisco.insight.reportwizard.common.convert.IConverter#convert(java.lang.Object)
	 */
	@Override
	public Object convert(Object unConvertedObject) {
		// The number is taken as milliseconds since the epoch. Any other value, including null,
		// gives the epoch itself, never null.
		if (unConvertedObject instanceof Number) {
			return new Date(((Number)unConvertedObject).longValue());
		}
		return new Date(0);
	}

}
