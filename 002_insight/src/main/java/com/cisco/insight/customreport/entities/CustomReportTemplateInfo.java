/*
 * Holds the parsed subtopic details for one report template: the time-duration, topology, service,
 * view and parameter tab objects, the rule sets, the reports, a temporary table, a list of tabs
 * and the template's topic id. Each field has a plain setter and getter that do no checks and no
 * copying, so a caller gets back the very object that was stored. Any field that has not been set
 * reads as null, except the topic id.
 */
package com.cisco.insight.customreport.entities;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Services;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.TimeDuration;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Views;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.TemporayTable;

import java.util.List;

/**
 * @CustomReportTemplateInfo class holds all the subtopicdetails information for
 *                  each template 
 */
public class CustomReportTemplateInfo {
    /**
     * The five single-tab fields below are kept apart from the whole-tab list held in Tabs, and
     * nothing in this class keeps the two in step.
     */
    private TimeDuration timeDuration;
    private Topology topologyTabContainer;
    private Services serviceTabContainer;
    private Views viewTabContainer;
    private Parameters paramTabContainer;
    private RuleSets ruleSets;
    private Reports reports;
    /**
     * Starts as an empty string rather than null, so getTemplateTopicId returns a non-null value
     * until a caller stores null.
     */
    private String templateTopicId = "";
    private TemporayTable temporayTable;
    /**
     * This field has the same name as the nested Tabs type. In List<Tabs> the name means the type,
     * while in an expression such as return Tabs it resolves to this field.
     */
    private List<Tabs> Tabs;

    public TimeDuration getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(TimeDuration timeDuration) {
        this.timeDuration = timeDuration;
    }

    public Topology getTopologyTabContainer() {
        return topologyTabContainer;
    }

    public void setTopologyTabContainer(Topology topologyTabContainer) {
        this.topologyTabContainer = topologyTabContainer;
    }

    public Services getServiceTabContainer() {
        return serviceTabContainer;
    }

    public void setServiceTabContainer(Services serviceTabContainer) {
        this.serviceTabContainer = serviceTabContainer;
    }

    public Views getViewTabContainer() {
        return viewTabContainer;
    }

    public void setViewTabContainer(Views viewTabContainer) {
        this.viewTabContainer = viewTabContainer;
    }

    public Parameters getParamTabContainer() {
        return paramTabContainer;
    }

    public void setParamTabContainer(Parameters paramTabContainer) {
        this.paramTabContainer = paramTabContainer;
    }

    public RuleSets getRuleSets() {
        return ruleSets;
    }

    public void setRuleSets(RuleSets ruleSets) {
        this.ruleSets = ruleSets;
    }

    public Reports getReports() {
        return reports;
    }

    public void setReports(Reports reports) {
        this.reports = reports;
    }

    public String getTemplateTopicId() {
        return templateTopicId;
    }

    public void setTemplateTopicId(String templateTopicId) {
        this.templateTopicId = templateTopicId;
    }

    public List<Tabs> getTabs() {
        return Tabs;
    }

    public void setTabs(List<Tabs> tabs) {
        // The parameter is the lower-case tabs, so the bare name Tabs on the left already means
        // the field and needs no this. qualifier.
        Tabs = tabs;
    }

    public TemporayTable getTemporayTable() {
        return temporayTable;
    }

    public void setTemporayTable(TemporayTable temporayTable) {
        this.temporayTable = temporayTable;
    }
}
