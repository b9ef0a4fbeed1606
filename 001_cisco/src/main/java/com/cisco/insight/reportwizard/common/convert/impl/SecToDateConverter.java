package com.cisco.insight.reportwizard.common.convert.impl;

import com.cisco.insight.reportwizard.common.convert.IConverter;

import java.util.Date;

/**
 * Class for converting seconds to date
 */
public class SecToDateConverter implements IConverter {

	/**
	 * Convert by making new date.
	 */
	@Override
	public Object convert(Object unConvertedObject) {
		// Seconds become milliseconds, so 1500 gives new Date(1500000). Non-numbers give the
		// epoch.
		if (unConvertedObject instanceof Number) {
			return new Date(((Number)unConvertedObject).longValue() * 1000);
		}
		return new Date(0);
	}

}
