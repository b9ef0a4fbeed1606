/*
 * Contract for loading parsed Topics trees from a directory into a map read back afterwards.
 */
package com.cisco.insight.reporting.parser.topic;

import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.util.HashMap;

public interface IDirectoryReader {
  
  void readDirectory();
  
  String getDirectoryPath();
  
  HashMap<String, Topics> getMap();
  
  String getFileName();

}
