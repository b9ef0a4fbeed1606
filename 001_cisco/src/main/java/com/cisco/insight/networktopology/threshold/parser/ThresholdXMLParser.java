/*
 * Reads a threshold XML file into a Thresholds object in four stages: build a JAXB context for the
 * stub package, create an unmarshaller, open the file, and unmarshal through a StAX reader. Each
 * stage has its own try block and is skipped when an earlier stage left its object null. Any
 * failure is therefore logged and the method returns null instead of throwing. The file stream is
 * closed in a finally block whether or not unmarshalling ran.
 */
package com.cisco.insight.networktopology.threshold.parser;

import com.cisco.insight.networktopology.threshold.stub.Thresholds;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

public class ThresholdXMLParser
{
    private static Logger logger = Logger.getLogger(ThresholdXMLParser.class);

    public Thresholds parse(String xmlFilePath)
    {
        logger.debug("parsing file [" + xmlFilePath + "]");
        Thresholds thresholds = null;
        JAXBContext jaxbContext = null;
        Unmarshaller unmarshaller = null;

        try
        {
            // The context path is the stub package, which JAXB resolves through the ObjectFactory
            // registry there; a failure leaves jaxbContext null, so the unmarshaller and unmarshal
            // stages are both skipped.
            jaxbContext = JAXBContext.newInstance("com.cisco.insight.networktopology.threshold.stub");
        }
        catch (JAXBException jaxbException)
        {
            logger.error("Exception occured while getting JAXBContent instance:", jaxbException);
            thresholds = null;
        }

        try
        {
            if (null != jaxbContext)
            {
                unmarshaller = jaxbContext.createUnmarshaller();
            }
        }
        catch (JAXBException jaxbException)
        {
            logger.error("Exception occured while creating unmarshaller object:", jaxbException);
            thresholds = null;
        }

        FileInputStream fileInputStream = null;
        
        try
        {
            // A missing or unreadable path is logged and leaves the stream null, which skips
            // unmarshalling and ends in the null return.
            fileInputStream = new FileInputStream(xmlFilePath);
        }
        catch (FileNotFoundException fileNotFoundException)
        {
            logger.error("No " + xmlFilePath + " file present. Exception occured:", fileNotFoundException);
            thresholds = null;
            fileInputStream = null;
        }

        try
        {
            // Runs only when both the unmarshaller and the stream exist; if any earlier stage
            // failed, this block is skipped and thresholds stays null.
            if (null != unmarshaller && null != fileInputStream)
            {
                // read through a reader that resolves no DTDs or external entities
                XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
                xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(fileInputStream);
                // The result is cast to Thresholds, so the file's root element must be Thresholds.
                thresholds = (Thresholds) unmarshaller.unmarshal(xmlStreamReader);
            }
        }
        catch (JAXBException jaxbException)
        {
            logger.error("Exception occured while unmarshalling the topic xml:", jaxbException);
            thresholds = null;
        }
        catch (XMLStreamException xmlStreamException)
        {
            logger.error("Exception occured while unmarshalling the topic xml:", xmlStreamException);
            thresholds = null;
        } finally {
            // Runs after a JAXB or stream failure too, and also when the file opened but
            // unmarshalling was skipped because the context failed; a close error is only logged
            // and does not change the returned value.
            if (fileInputStream != null)
            {
                try {
                    fileInputStream.close();
                } catch (IOException exception) {
                    logger.error("Exception occured while closing FileInputStream:", exception);
                }
            }
        }
        logger.debug("<----XMLParser::parse");
        // Null signals any failure; on success this is the fully populated tree.
        return thresholds;
    } // parse(String xmlFilePath)

} // ThresholdXMLParser
