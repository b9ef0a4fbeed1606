package com.cisco.insight.reporting.parser.coverpage.impl.stub.objects;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.cisco.insight.reporting.parser.coverpage.impl.stub.objects package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


	/** Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
	 * com.cisco.insight.reporting.parser.coverpage.impl.stub.objects
	 */
	public ObjectFactory() { 
	}

	/**
	 * Create an instance of {@link Coverpage }
	 */
	public Coverpage createCoverpage() {
		// JAXB finds this registry when it builds a context from the package. Each nested type
		// needs a factory method here to be bound.
		return new Coverpage();
	}

	/**
	 * Create an instance of {@link Coverpage.ReportData.ReportTable.Rows.Values }
	 */
	public Coverpage.ReportData.ReportTable.Rows.Values createCoverpageReportDataReportTableRowsValues() {
		// Nested classes are reached through their outer classes, and each method name joins the
		// full nesting path.
		return new Coverpage.ReportData.ReportTable.Rows.Values();
	}

	/**
	 * Create an instance of {@link Coverpage.CoverPageData }
	 */
	public Coverpage.CoverPageData createCoverpageCoverPageData() {
		return new Coverpage.CoverPageData();
	}

	/**
	 * Create an instance of {@link Coverpage.ReportData.ReportTable.HeaderLabels }
	 */
	public Coverpage.ReportData.ReportTable.HeaderLabels createCoverpageReportDataReportTableHeaderLabels() {
		return new Coverpage.ReportData.ReportTable.HeaderLabels();
	}

	/**
	 * Create an instance of {@link Coverpage.ReportData }
	 */
	public Coverpage.ReportData createCoverpageReportData() {
		return new Coverpage.ReportData();
	}

	/**
	 * Create an instance of {@link NewDataSet }
	 */
	public NewDataSet createNewDataSet() {
		// NewDataSet is the root element of the document, so a caller reading this package
		// unmarshals to this type.
		return new NewDataSet();
	}

	/**
	 * Create an instance of {@link Coverpage.ReportData.ReportTable.Rows }
	 */
	public Coverpage.ReportData.ReportTable.Rows createCoverpageReportDataReportTableRows() {
		return new Coverpage.ReportData.ReportTable.Rows();
	}

	/**
	 * Create an instance of {@link Coverpage.ReportData.Subtitle }
	 */
	public Coverpage.ReportData.Subtitle createCoverpageReportDataSubtitle() {
		return new Coverpage.ReportData.Subtitle();
	}

	/**
	 * Create an instance of {@link Coverpage.ReportData.ReportTable }
	 */
	public Coverpage.ReportData.ReportTable createCoverpageReportDataReportTable() {
		return new Coverpage.ReportData.ReportTable();
	}

}
