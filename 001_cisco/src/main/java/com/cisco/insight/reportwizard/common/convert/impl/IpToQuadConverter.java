package com.cisco.insight.reportwizard.common.convert.impl;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;

/**
 * Class for converting ip to quad
 */
public class IpToQuadConverter implements IConverter {

	/**
	 * Converts an object to string
	 * 
	 * @param unConvertedObject
	 *            the un-converted object
	 * 
	 * @return convertedObject converted object
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.common.convert.IConverter#convert(java
	 * .lang .Object)
	 */
	@Override
	public Object convert(Object unConvertedObject) {
		// Any non-number, including null, gives the literal string "error" rather than an
		// exception.
		if (unConvertedObject instanceof Number) {
			// -20 marks the "other" series
			if (((Number) unConvertedObject).longValue() == -20L) {
				return ReportWizardServiceImpl.OtherSeriesLabel;
			}
			return Util.ipToQuad(((Number) unConvertedObject).longValue());
		}
		return "error";
	}

}
