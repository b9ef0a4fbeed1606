package com.cisco.insight.reporting.parser.subtopic;

import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

/**
 * Parses the subtopic details XML and stores the fields in 
 * equivalent Java Objects.
 */
public interface ISubTopicParser {

	/**
	 * Gets the subtopic details from the XML file.
	 * @param topicID 
	 * 				ID of the topic.
	 * @param xmlFilePath
	 * 				path of the subtopic details XML file.
	 * @return SubTopicDetails
	 */
	SubTopicDetails getSubTopicDetails(String topicID, String xmlFilePath)
			throws SubTopicParserException;
}
