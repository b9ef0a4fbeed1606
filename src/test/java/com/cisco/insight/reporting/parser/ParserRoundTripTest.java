package com.cisco.insight.reporting.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.customreport.common.CustomReportTopicSubTopicParser;
import com.cisco.insight.reporting.parser.subtopic.impl.SubTopicParserImpl;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.impl.XMLParser;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads a small topics file and a small sub topic file with the report-definition parsers, writes
 * them back with the custom report writer and reads the written files again.
 */
public class ParserRoundTripTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Tabs, filters and attributes of the topic tree survive read, write and read.
	 */
	@Test
	public void topicsSurviveWriteAndRead() throws Exception {
		XMLParser parser = new XMLParser();
		Topics topics = parser.parse(resource("topics.xml"));
		assertNotNull(topics);

		File written = folder.newFile("topics.xml");
		new CustomReportTopicSubTopicParser().createTopicsXML("1.1.1", written.getPath(), topics);
		Topics reread = parser.parse(written.getPath());

		assertNotNull(reread);
		assertEquals("3.7", reread.getCmversion());
		assertEquals("Duration", reread.getTab().get(0).getValue());
		Topics.MasterTopic.Topic.SubTopic subTopic = reread.getMasterTopic().get(0).getTopic().get(0)
				.getSubTopic().get(0);
		assertEquals("GlobalBandwidth.xml", subTopic.getTemplate());
		assertEquals(2, subTopic.getTab().size());
		assertEquals("Topology", subTopic.getTab().get(1).getValue());
		Filter globalTraffic = new Filter();
		globalTraffic.setValue("GLOBAL_TRAFFIC");
		assertTrue(subTopic.getFilter().contains(globalTraffic));
	}

	/**
	 * Duration, application filter values and report ids of a sub topic survive read, write and
	 * read.
	 */
	@Test
	public void subTopicSurvivesWriteAndRead() throws Exception {
		SubTopicParserImpl parser = new SubTopicParserImpl();
		SubTopicDetails details = parser.getSubTopicDetails("1.1.1", resource("subtopic.xml"));
		assertNotNull(details);

		File written = folder.newFile("subtopic.xml");
		new CustomReportTopicSubTopicParser().createSubTopicXML("1.1.1", written.getPath(), details);
		SubTopicDetails reread = parser.getSubTopicDetails("1.1.1", written.getPath());

		assertEquals("1.1.1", reread.getId());
		SubTopicDetails.Tabs tabs = reread.getTabs().get(0);
		assertEquals("24", tabs.getTimeDuration().getLastTime().getDefaultValue());
		assertEquals("Daily", tabs.getTimeDuration().getAggregationOptions().getOption().get(1).getDefaultValue());
		assertEquals(2, tabs.getApplications().getCategories().getValue().size());
		assertEquals("Mail", tabs.getApplications().getCategories().getValue().get(1).getValue());
		assertEquals("1001", tabs.getApplications().getApplicationTags().getValue().get(0).getValue());
		assertEquals("10011", reread.getReports().getReport().get(0).getId());
	}

	private String resource(String name) throws Exception {
		return new File(getClass().getResource("/parser/" + name).toURI()).getPath();
	}
}
