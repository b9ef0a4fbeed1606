package com.cisco.insight.reportwizard.common.convert;

/**
 * Converts an object to another representation
 */
public interface IConverter {
	/**
	 * Converts the given object.
	 * 
	 * @param unConvertedObject
	 *            the un-converted object
	 * 
	 * @return Object
	 */
	Object convert(Object unConvertedObject);
}
