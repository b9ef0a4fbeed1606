/*
 * Reads one subtopic XML file into a SubTopicDetails object tree through JAXB. Each call builds a
 * new JAXB context and unmarshaller, then unmarshals through a StAX reader over the file, so calls
 * share no state. Each checked failure on that path is wrapped in SubTopicParserException. The
 * topic ID is only logged.
 */
package com.cisco.insight.reporting.parser.subtopic.impl;

import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.parser.subtopic.ISubTopicParser;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class SubTopicParserImpl implements ISubTopicParser {
	private static Logger logger = Logger.getLogger(SubTopicParserImpl.class
			.toString());

	@Override
	public SubTopicDetails getSubTopicDetails(String topicID, String xmlFilePath)
			throws SubTopicParserException {
		SubTopicDetails subTopicDetails = null;
		logger.debug("getSubTopicDetails:: topicID::" + topicID
				+ " xmlFilePath::" + xmlFilePath);
		JAXBContext jaxbContext = null;
		Unmarshaller unmarshaller = null;
		try {
			// The context is built from the package name, so that package must hold an
			// ObjectFactory or jaxb.index for the stub classes to be found.
			jaxbContext = JAXBContext
					.newInstance("com.cisco.insight.reporting.parser.subtopic.impl.stub.objects");
		} catch (JAXBException e1) {
			e1.printStackTrace();
			throw new SubTopicParserException(e1);
		}

		try {
			if(jaxbContext != null) {
				unmarshaller = jaxbContext.createUnmarshaller();
			}
		} catch (JAXBException e1) {
			throw new SubTopicParserException(e1);
		}

		try {
			if(unmarshaller != null) {
				// Read through a reader that resolves no external entities or DTDs
				XMLInputFactory inputFactory = XMLInputFactory.newFactory();
				inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				// try-with-resources closes the file stream even when unmarshalling fails.
				try (FileInputStream inputStream = new FileInputStream(xmlFilePath)) {
					// The cast works only when the root element maps to SubTopicDetails; another
					// root, such as NewDataSet, throws an unwrapped ClassCastException.
					subTopicDetails = (SubTopicDetails) unmarshaller
							.unmarshal(inputFactory.createXMLStreamReader(inputStream));
				}
			}
		} catch (FileNotFoundException e) {
			throw new SubTopicParserException(e);
		} catch (IOException e) {
			throw new SubTopicParserException(e);
		} catch (XMLStreamException e) {
			throw new SubTopicParserException(e);
		} catch (JAXBException e) {
			throw new SubTopicParserException(e);
		}
		return subTopicDetails;
	}
}
