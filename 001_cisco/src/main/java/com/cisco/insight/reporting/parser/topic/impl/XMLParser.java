/*
 * Turns one XML file into a Topics tree with JAXB. It builds a context for the stub objects
 * package, creates an unmarshaller, opens the file and unmarshals it through a StAX reader; each
 * step runs only if the ones before it produced their object. Any checked failure is logged and
 * yields null, and the file stream is closed in the finally block whenever it was opened.
 */
package com.cisco.insight.reporting.parser.topic.impl;

import com.cisco.insight.reporting.parser.topic.IXMLParser;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

/**
 * <p>
 * XMLParser service. Parses the XML to create object from it
 */
public class XMLParser implements IXMLParser {

  private static Logger logger = Logger.getLogger(XMLParser.class);

  @Override
  public Topics parse(String xmlFilePath) {

    logger.debug("XMLParser::parse---->");
    Topics topics = null;
    JAXBContext jaxbContext = null;
    Unmarshaller unmarshaller = null;

    try {
      // A new context is built on every call; creating it by package name needs that package's
      // ObjectFactory.
      jaxbContext = JAXBContext.newInstance("com.cisco.insight.reporting.parser.topic.impl.stub.objects");
    } catch (JAXBException e) {
      if (logger.isDebugEnabled()) {
        logger.debug("Exception occured while getting JAXBContent instance:" + e.getMessage());
      }
      e.printStackTrace();
      topics = null;
    }

    try {
      if (jaxbContext != null) {
        unmarshaller = jaxbContext.createUnmarshaller();
      }
    } catch (JAXBException e) {
      if (logger.isDebugEnabled()) {
        logger.debug("Exception occured while creating unmarshaller object:" + e.getMessage());
      }
      e.printStackTrace();
      topics = null;
    }
    FileInputStream fileInputStream = null;
    try {
      // The file is opened even when no unmarshaller exists; the finally block below still closes
      // it.
      fileInputStream = new FileInputStream(xmlFilePath);
    } catch (FileNotFoundException e) {
      if (logger.isDebugEnabled()) {
        logger.debug("No " + xmlFilePath + " file present. Exception occured:" + e.getMessage());
      }
      e.printStackTrace();
      topics = null;
      fileInputStream = null;
    }
    try {
      if (unmarshaller != null && fileInputStream != null) {
        // External entities are not resolved while reading the template
        XMLInputFactory inputFactory = XMLInputFactory.newFactory();
        // The property applies only to readers from this factory, so unmarshalling must go through
        // the reader it creates.
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        // The root element must map to Topics; another root such as NewDataSet makes the cast
        // throw ClassCastException, which this method does not catch.
        topics = (Topics) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(fileInputStream));
      }
    } catch (JAXBException e) {
      if (logger.isDebugEnabled()) {
        logger.debug("Exception occured while unmarshalling the topic xml:" + e.getMessage());
      }
      e.printStackTrace();
      topics = null;
    } catch (XMLStreamException e) {
      if (logger.isDebugEnabled()) {
        logger.debug("Exception occured while reading the topic xml:" + e.getMessage());
      }
      e.printStackTrace();
      topics = null;
    } finally {
      if (fileInputStream != null) {
        try {
          fileInputStream.close();
        } catch (IOException e) {
          logger.debug("Exception occured while closing FileInputStream:" + e);
        }
      }
    }
    logger.debug("<----XMLParser::parse");

    // Null whenever any step failed.
    return topics;
  }

}
