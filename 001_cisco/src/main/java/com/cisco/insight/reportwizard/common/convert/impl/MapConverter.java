package com.cisco.insight.reportwizard.common.convert.impl;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.velocity.VelocityTools;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;

import java.util.Map;

/**
 * Map Convertor class for charting
 */
public class MapConverter implements IConverter {

	/** The map. */
	private final Map map;

	/**
	 * Instantiates a new map converter.
	 * 
	 * @param map
	 *            the map
	 */
	public MapConverter(Map map) {
		this.map = map;
	}

	/**
	 * Convert by looking up map if its a number.
	 * 
	 * @param unConvertedObject
	 *            the un converted object
	 * 
	 * @return Object converted object
	 * @see com.cisco.insight.reportwizard.common.convert.IConverter#convert(java.lang.Object)
	 */
	@Override
	public Object convert(Object unConvertedObject) {
		// The map lookup uses the key from convertToIntegerIfNumber, but a miss returns the
		// original object, not that key.
		Object key = VelocityTools
				.convertToIntegerIfNumber(unConvertedObject);
		// -20 marks the "other" series
		if (key instanceof Number && ((Number) key).longValue() == -20L) {
			return ReportWizardServiceImpl.OtherSeriesLabel;
		}
		if (this.map.containsKey(key)) {
			return this.map.get(key);
		} else {
			return unConvertedObject;
		}
	}
}
