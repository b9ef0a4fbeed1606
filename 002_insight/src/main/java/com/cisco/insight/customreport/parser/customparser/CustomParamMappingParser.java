/*
 * Turns an XML file into a CustomParamMapping object tree using JAXB, bound to the classes in the
 * stub.objects package. Each call builds a new JAXBContext and Unmarshaller, then unmarshals from
 * a StAX stream reader opened on the file. Every JAXB, StAX and missing-file error is rethrown
 * wrapped in CustomParamMappingException, so callers handle one checked type.
 */
package com.cisco.insight.customreport.parser.customparser;

import com.cisco.insight.customreport.exception.CustomParamMappingException;
import com.cisco.insight.customreport.parser.customparser.stub.objects.CustomParamMapping;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class CustomParamMappingParser {

	private static Logger logger = Logger.getLogger(CustomParamMappingParser.class
			.toString());

	public CustomParamMappingParser() {
		super();
	}

	@SuppressWarnings("resource")
	public static CustomParamMapping getDBSchemaTables(String xmlFilePath)
			throws CustomParamMappingException {

		CustomParamMapping customParamMapping = null;

		logger.info("getDBSchemaTables:: xmlFilePath::" + xmlFilePath);

		JAXBContext jaxbContext = null;
		Unmarshaller unmarshaller = null;
		try {
			// The context is built from a package name, so JAXB finds that package's ObjectFactory
			// and, through it, the CustomParamMapping classes. Renaming or moving the package
			// breaks this string.
			jaxbContext = JAXBContext
					.newInstance("com.cisco.insight.customreport.parser.customparser.stub.objects");
		} catch (JAXBException e) {
			e.printStackTrace();
			throw new CustomParamMappingException(e);
		}

		try {
			if (jaxbContext != null)
				unmarshaller = jaxbContext.createUnmarshaller();
		} catch (JAXBException e) {
			throw new CustomParamMappingException(e);
		}

		try {
			if (unmarshaller != null) {
				// Parse without DTDs or external entities
				XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				// A missing file raises FileNotFoundException from the FileInputStream
				// constructor, before any parsing starts.
				customParamMapping = ((CustomParamMapping) unmarshaller
						.unmarshal(xmlInputFactory.createXMLStreamReader(new FileInputStream(xmlFilePath))));
			}
		} catch (FileNotFoundException e) {
			throw new CustomParamMappingException(e);
		} catch (JAXBException e) {
			throw new CustomParamMappingException(e);
		} catch (XMLStreamException e) {
			throw new CustomParamMappingException(e);
		}

		// When the method returns normally this is non-null, because every failure path above
		// throws.
		return customParamMapping;
	}
}
