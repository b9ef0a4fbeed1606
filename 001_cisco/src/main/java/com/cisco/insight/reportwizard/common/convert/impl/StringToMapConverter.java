package com.cisco.insight.reportwizard.common.convert.impl;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.velocity.VelocityTools;

import java.util.Map;

/**
 * Converter that looks up values in a map
 */
public class StringToMapConverter implements IConverter {

	/** Map object to convert. */
	private final Map map;

	/**
	 * Constructor with map parameter.
	 * 
	 * @param map
	 *            the map
	 */
	public StringToMapConverter(Map map) {
		this.map = map;
	}

	/**
	 * Converts the object by looking it up in the map.
	 * 
	 * @param unConvertedObject
	 *            the key to look up
	 * 
	 * @return ret the value identified by the key, or the object itself
	 * @see com.cisco.insight.reportwizard.common.convert.IConverter#convert(java.lang.Object)
	 */
	@Override
	public Object convert(Object unConvertedObject) {
		// This is the same lookup as MapConverter but without the -20 other-series case. On a miss
		// the original, unconverted object comes back, so unmapped values show as they are.
		Object key = VelocityTools
				.convertToIntegerIfNumber(unConvertedObject);
		if (this.map.containsKey(key)) {
			return this.map.get(key);
		} else {
			return unConvertedObject;
		}
	}

}
