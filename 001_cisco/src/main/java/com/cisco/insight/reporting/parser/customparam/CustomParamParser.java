/*
 * Loads a custom field set XML file into a CustomeFieldSets object with JAXB, in three steps:
 * build a context for the stub objects package, create an unmarshaller, then unmarshal a stream
 * opened on the given path. JAXB errors and a missing file are rethrown wrapped in
 * CustomParamException, while a failure to close the stream is only logged.
 */
package com.cisco.insight.reporting.parser.customparam;

import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

/**
 * Parser for the custom field set XML file.
 *
 */

public class CustomParamParser {

	private static Logger logger = Logger.getLogger(CustomParamParser.class.toString());

	/**
	 * Reads the custom field sets from the given XML file.
	 * @param xmlFilePath path of the XML file
	 * @return the parsed CustomeFieldSets object
	 */
	public static CustomeFieldSets getMasterCustomList(String xmlFilePath) throws CustomParamException {
		CustomeFieldSets customeFieldSets = null;
		logger.info("getMasterCustomList:: xmlFilePath::" + xmlFilePath);
		JAXBContext jaxbContext = null;
		Unmarshaller unmarshaller = null;

		// get JAXB context
		try {
			// The context is built from a package name, so JAXB finds the bound classes through
			// that package's ObjectFactory.
			jaxbContext = JAXBContext.newInstance("com.cisco.insight.reporting.parser.customparam.stub.objects");
		}
		catch (JAXBException e) {
			e.printStackTrace();
			throw new CustomParamException(e);
		}

		// get unmarshaller
		try {
			if (jaxbContext != null) {
				unmarshaller = jaxbContext.createUnmarshaller();
			}
		}
		catch (JAXBException e) {
			throw new CustomParamException(e);
		}

		// unmarshal the file
		FileInputStream inputStream = null;
		try {
			if (unmarshaller != null) {
				inputStream = new FileInputStream(xmlFilePath);
				// The cast relies on the file's root element being CustomeFieldSets.
				customeFieldSets = (CustomeFieldSets) unmarshaller.unmarshal(inputStream);
			}
		}
		catch (FileNotFoundException e) {
			throw new CustomParamException(e);
		}
		catch (JAXBException e) {
			throw new CustomParamException(e);
		}
		finally {
			// The stream stays null when the file could not be opened, so there is nothing to
			// close.
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (IOException e) {
					logger.warn("getMasterCustomList:: unable to close xmlFilePath::" + xmlFilePath, e);
				}
			}
		}

		return customeFieldSets;
	}
}
