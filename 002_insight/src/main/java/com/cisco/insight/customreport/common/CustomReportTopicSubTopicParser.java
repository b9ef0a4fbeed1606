/*
 * Writes JAXB-bound topic and sub-topic objects out as indented XML files at a path the caller
 * gives. Each method builds a fresh JAXBContext for its stub package, creates a marshaller from it
 * and streams the object into a FileOutputStream, so no state is shared between calls. Every
 * checked failure is logged, printed and rethrown as a project exception with no cause attached.
 * The ID argument of each method is only logged.
 */
package com.cisco.insight.customreport.common;

import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

/**
 * To parse Custom report Topic and Subtopic related details to XML file specified location.
 * 
 */
public class CustomReportTopicSubTopicParser {
    
    private static final Logger logger = Logger.getLogger(CustomReportTopicSubTopicParser.class);
   
    /*
     * Method to create Topics xml for a particular subtopic.
     */
    public void createTopicsXML(String subTopicId, String xmlFilePath, Topics topics) throws ReportTemplateGenerationException {
    	logger.debug("CustomReportTopicSubTopicParser :: createTopicsXML --- > In");
    	logger.debug("CustomReportTopicSubTopicParser:: createTopicsXML :: subtopicID::" + subTopicId +" xmlFilePath::" + xmlFilePath);
        JAXBContext jaxbContext = null;
        Marshaller marshaller = null;
        try {
        	// The context is built from a package name, so that package must carry the
        	// ObjectFactory or jaxb.index that JAXB looks up. The context is rebuilt on every
        	// call.
        	jaxbContext = JAXBContext.newInstance("com.cisco.insight.reporting.parser.topic.impl.stub.objects");
		} catch (JAXBException e) {
			logger.debug("Exception occured while getting JAXBContent instance: " + e.getMessage());
			e.printStackTrace();
			throw new ReportTemplateGenerationException();
		}
        try {
        	if(jaxbContext !=null){
        		marshaller = jaxbContext.createMarshaller();
        	}
		} catch (JAXBException e) {
			logger.debug("Exception occured while marshalling  topics object : " + e.getMessage());
			e.printStackTrace();
			throw new ReportTemplateGenerationException();
		}
        try {
			if (marshaller != null) {
				// Makes the marshaller indent the XML with line breaks instead of writing it all
				// on one line.
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
						Boolean.TRUE);
				// An existing file at xmlFilePath is overwritten.
				FileOutputStream outputStream = new FileOutputStream(xmlFilePath);
				// The finally block closes the stream even when marshal throws, but a failed
				// marshal can leave a partly written file behind.
				try {
					marshaller.marshal(topics, outputStream);
				} finally {
					outputStream.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new ReportTemplateGenerationException();
		} catch (IOException e) {
			e.printStackTrace();
			throw new ReportTemplateGenerationException();
		} catch (JAXBException jaxExp) {
			logger.debug("Exception occured while creating topics.xml file : "
					+ jaxExp.getMessage());
			jaxExp.printStackTrace();
			throw new ReportTemplateGenerationException();
		}
        logger.debug("CustomReportTopicSubTopicParser :: createTopicsXML --- > Out");
    }
    
    /*
     * Method to create Subtopic xml for a particular report.
     */
    public void createSubTopicXML(String topicID, String xmlFilePath, SubTopicDetails subTopicDetails) throws SubTopicParserException, ReportTemplateGenerationException {
		logger.debug("CustomReportTopicSubTopicParser :: createSubTopicXML --- > In");
		logger.debug("CustomReportTopicSubTopicParser:: createSubTopicXML :: topicID::"
				+ topicID + " xmlFilePath::" + xmlFilePath);
		JAXBContext jaxbContext = null;
		Marshaller marshaller = null;
		try {
			// Uses the sub-topic stub package, so classes outside that package are not known to
			// this context and can't be marshalled by it.
			jaxbContext = JAXBContext
					.newInstance("com.cisco.insight.reporting.parser.subtopic.impl.stub.objects");
		} catch (JAXBException jaxExp) {
			logger.debug("Exception occured while getting JAXBContent instance: "
					+ jaxExp.getMessage());
			jaxExp.printStackTrace();
			// Failures here and in file I/O throw SubTopicParserException, while marshaller
			// creation and marshalling throw ReportTemplateGenerationException, so callers must
			// handle both types.
			throw new SubTopicParserException();
		}
		try {
			if (jaxbContext != null) {
				marshaller = jaxbContext.createMarshaller();
			}
		} catch (JAXBException jaxExp) {
			logger.debug("Exception occured while marshalling  Subtopic object : "
					+ jaxExp.getMessage());
			jaxExp.printStackTrace();
			throw new ReportTemplateGenerationException();
		}
		try {
			if (marshaller != null) {
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
						Boolean.TRUE);
				// Overwrites any existing file, as in createTopicsXML.
				FileOutputStream outputStream = new FileOutputStream(
						xmlFilePath);
				try {
					marshaller.marshal(subTopicDetails, outputStream);
				} finally {
					outputStream.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new SubTopicParserException();
		} catch (IOException e) {
			e.printStackTrace();
			throw new SubTopicParserException();
		} catch (JAXBException jaxExp) {
			logger.debug("Exception occured while creating  report template : "
					+ jaxExp.getMessage());
			jaxExp.printStackTrace();
			throw new ReportTemplateGenerationException();
		}
		logger.debug("CustomReportTopicSubTopicParser :: createSubTopicXML --- > Out");
	}
}
