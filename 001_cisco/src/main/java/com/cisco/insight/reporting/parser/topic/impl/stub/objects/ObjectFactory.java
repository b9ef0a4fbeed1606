package com.cisco.insight.reporting.parser.topic.impl.stub.objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the stub.objects package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Empty namespace, matching the unqualified element names in the XML.
   */
  private final static QName _Filter_QNAME = new QName("", "Filter");
  private final static QName _Tab_QNAME = new QName("", "Tab");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: com.cisco.insight.reporting.parser.topic.impl.stub.objects
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link Topics.ReportFilters.DeviceFamily }
   * 
   */
  public Topics.ReportFilters.DeviceFamily createTopicsReportFiltersDeviceFamily() {
    // Nested types need their own factory method so the package-wide JAXB context can build them.
    return new Topics.ReportFilters.DeviceFamily();
  }

  /**
   * Create an instance of {@link NewDataSet }
   * 
   */
  public NewDataSet createNewDataSet() {
    return new NewDataSet();
  }

  /**
   * Create an instance of {@link Filter }
   * 
   */
  public Filter createFilter() {
    return new Filter();
  }

  /**
   * Create an instance of {@link Tab }
   * 
   */
  public Tab createTab() {
    return new Tab();
  }

  /**
   * Create an instance of {@link Topics.ReportFilters }
   * 
   */
  public Topics.ReportFilters createTopicsReportFilters() {
    return new Topics.ReportFilters();
  }

  /**
   * Create an instance of {@link Topics.MasterTopic.Topic }
   * 
   */
  public Topics.MasterTopic.Topic createTopicsMasterTopicTopic() {
    return new Topics.MasterTopic.Topic();
  }

  /**
   * Create an instance of {@link Topics.MasterTopic }
   * 
   */
  public Topics.MasterTopic createTopicsMasterTopic() {
    return new Topics.MasterTopic();
  }

  /**
   * Create an instance of {@link Topics }
   * 
   */
  public Topics createTopics() {
    return new Topics();
  }

  /**
   * Create an instance of {@link Topics.MasterTopic.Topic.SubTopic }
   * 
   */
  public Topics.MasterTopic.Topic.SubTopic createTopicsMasterTopicTopicSubTopic() {
    return new Topics.MasterTopic.Topic.SubTopic();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Filter }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Filter")
  public JAXBElement<Filter> createFilter(Filter value) {
    // Wraps a Filter as a Filter element with no namespace; the null scope makes it a global
    // element.
    return new JAXBElement<Filter>(_Filter_QNAME, Filter.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Tab }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Tab")
  public JAXBElement<Tab> createTab(Tab value) {
    // Wraps a Tab as a Tab element with no namespace; the null scope makes it a global element.
    return new JAXBElement<Tab>(_Tab_QNAME, Tab.class, null, value);
  }

}
