/*
 * Turns an XML file rooted at dbschema into the Dbschema tree using JAXB, and returns only its
 * dbtables child. It follows the same sequence as the custom parameter parser: a new JAXBContext
 * for the stub.object package, then an Unmarshaller, then a StAX reader over the file. Each JAXB,
 * StAX and file error is wrapped in DBSchemaTableException.
 */
package com.cisco.insight.customreport.parser.dbparser;

import com.cisco.insight.customreport.exception.DBSchemaTableException;
import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class DBTablesParser {

	private static Logger logger = Logger.getLogger(DBTablesParser.class
			.toString());

	public DBTablesParser() {
		super();
	}

	@SuppressWarnings("resource")
	public static Dbschema.Dbtables getDBSchemaTables(String xmlFilePath)
			throws DBSchemaTableException {

		Dbschema dbSchema = null;

		logger.info("getDBSchemaTables:: xmlFilePath::" + xmlFilePath);

		JAXBContext jaxbContext = null;
		Unmarshaller unmarshaller = null;
		try {
			// The package name must match the stub.object package that holds Dbschema and its
			// ObjectFactory. Otherwise newInstance fails and the failure is wrapped.
			jaxbContext = JAXBContext
					.newInstance("com.cisco.insight.customreport.parser.dbparser.stub.object");
		} catch (JAXBException e) {
			e.printStackTrace();
			throw new DBSchemaTableException(e);
		}

		try {
			if (jaxbContext != null)
				unmarshaller = jaxbContext.createUnmarshaller();
		} catch (JAXBException e) {
			throw new DBSchemaTableException(e);
		}

		try {
			if (unmarshaller != null) {
				// Parse without DTDs or external entities
				XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				// A root element other than dbschema is unknown to this context, so unmarshal
				// throws a JAXBException, which is wrapped below.
				dbSchema = ((Dbschema) unmarshaller.unmarshal(
						xmlInputFactory.createXMLStreamReader(new FileInputStream(xmlFilePath))));
			}
		} catch (FileNotFoundException e) {
			throw new DBSchemaTableException(e);
		} catch (JAXBException e) {
			throw new DBSchemaTableException(e);
		} catch (XMLStreamException e) {
			throw new DBSchemaTableException(e);
		}

		// The dbschema wrapper is dropped here. Although dbtables is marked required, JAXB does
		// not check that on unmarshal by default, so a document without the element returns null.
		return dbSchema.getDbtables();
	}
}
