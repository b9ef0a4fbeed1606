/*
 * Contract for turning one XML file path into a Topics object tree.
 */
package com.cisco.insight.reporting.parser.topic;

import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

public interface IXMLParser {
  
  public  Topics parse(String xmlFilePath);

}
