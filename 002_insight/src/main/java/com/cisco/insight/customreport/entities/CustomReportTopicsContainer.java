/*
 * Pairs a parsed Topics object with the template id it belongs to. Both fields start null and are
 * stored and returned as given, with no check that they match.
 */
package com.cisco.insight.customreport.entities;

import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

/**
 * @CustomReportTopicsContainer class holds all the topicdetails information for
 *                  each template  
 */
public class CustomReportTopicsContainer {
    private Topics topics;
    private String templateId;

    public Topics getTopics() {
        return topics;
    }

    public void setTopics(Topics topics) {
        this.topics = topics;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
