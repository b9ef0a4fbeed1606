package com.cisco.insight.reporting.parser.subtopic.impl.stub.objects;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.cisco.insight.reporting.parser.subtopic.impl.stub.objects package.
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
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.cisco.insight.reporting.parser.subtopic.impl.stub.objects
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue}
     * 
     */
    public SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue createSubTopicDetailsReportsReportChartingAlternativeChartTypeDefaultValue() {
        // JAXB finds this class through @XmlRegistry and may call these no-argument factory
        // methods while it unmarshals, so each must keep returning a fresh, unconfigured instance
        // and never a shared or cached one.
        return new SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.Charting.AlternativeChartType}
     * 
     */
    public SubTopicDetails.Reports.Report.Charting.AlternativeChartType createSubTopicDetailsReportsReportChartingAlternativeChartType() {
        // The parent type gets its own factory method, separate from its DefaultValue child, so
        // callers can build either level of the nesting alone.
        return new SubTopicDetails.Reports.Report.Charting.AlternativeChartType();
    }

    /**
     * Create an instance of {@link AggregationOptions }
     * 
     */
    public AggregationOptions createAggregationOptions() {
        // AggregationOptions is top-level in this package, unlike the SubTopicDetails members, so
        // its method name carries no path prefix.
        return new AggregationOptions();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Sql.Main.Convert }
     * 
     */
    public SubTopicDetails.Reports.Report.Sql.Main.Convert createSubTopicDetailsReportsReportSqlMainConvert() {
        // The method name spells out the full nesting path, which keeps it distinct from other
        // nested classes with the same simple name.
        return new SubTopicDetails.Reports.Report.Sql.Main.Convert();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Sql }
     * 
     */
    public SubTopicDetails.Reports.Report.Sql createSubTopicDetailsReportsReportSql() {
        return new SubTopicDetails.Reports.Report.Sql();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Pop }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Pop createSubTopicDetailsRuleSetsRuleSetProtocolsFilterPop() {
        // This Pop lives under RuleSets.RuleSet.ProtocolsFilter and is a different type from
        // SubTopicDetails.Tabs.Protocols.Pop, which has its own factory method below.
        return new SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Pop();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.RelatedReports.RelatedReport}
     * 
     */
    public SubTopicDetails.Reports.Report.RelatedReports.RelatedReport createSubTopicDetailsReportsReportRelatedReportsRelatedReport() {
        return new SubTopicDetails.Reports.Report.RelatedReports.RelatedReport();
    }

    /**
     * Create an instance of {@link Encryption }
     * 
     */
    public Encryption createEncryption() {
        return new Encryption();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.SeriesIdentifier }
     * 
     */
    public SubTopicDetails.Reports.Report.SeriesIdentifier createSubTopicDetailsReportsReportSeriesIdentifier() {
        return new SubTopicDetails.Reports.Report.SeriesIdentifier();
    }

    /**
     * Create an instance of {@link NewDataSet }
     * 
     */
    public NewDataSet createNewDataSet() {
        // NewDataSet is top-level, so it is built directly here and not through any
        // SubTopicDetails nesting.
        return new NewDataSet();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Sql.Before }
     * 
     */
    public SubTopicDetails.Reports.Report.Sql.Before createSubTopicDetailsReportsReportSqlBefore() {
        return new SubTopicDetails.Reports.Report.Sql.Before();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.Nntp }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.Nntp createSubTopicDetailsTabsProtocolsNntp() {
        return new SubTopicDetails.Tabs.Protocols.Nntp();
    }

    /**
     * Create an instance of {@link SubTopicDetails.TemporayTable }
     * 
     */
    public SubTopicDetails.TemporayTable createSubTopicDetailsTemporayTable() {
        // The spelling TemporayTable must match the nested class name exactly, or this file will
        // not compile.
        return new SubTopicDetails.TemporayTable();
    }

    /**
     * Create an instance of {@link LastTimeSelected }
     * 
     */
    public LastTimeSelected createLastTimeSelected() {
        return new LastTimeSelected();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.DurationFilter }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.DurationFilter createSubTopicDetailsRuleSetsRuleSetDurationFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.DurationFilter();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.ReportingColumns }
     * 
     */
    public SubTopicDetails.Reports.Report.ReportingColumns createSubTopicDetailsReportsReportReportingColumns() {
        return new SubTopicDetails.Reports.Report.ReportingColumns();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.RuleSets.RuleSet.DurationFilter.LastTimeUnit}
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.DurationFilter.LastTimeUnit createSubTopicDetailsRuleSetsRuleSetDurationFilterLastTimeUnit() {
        // LastTimeUnit nested under DurationFilter is separate from the top-level
        // LastTimeUnitOptions and LastTime types, and each has its own factory.
        return new SubTopicDetails.RuleSets.RuleSet.DurationFilter.LastTimeUnit();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Views.Package }
     * 
     */
    public SubTopicDetails.Tabs.Views.Package createSubTopicDetailsTabsViewsPackage() {
        return new SubTopicDetails.Tabs.Views.Package();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter createSubTopicDetailsRuleSetsRuleSetProtocolsFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport}
     * 
     */
    public SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport createSubTopicDetailsReportsReportDrillDownReportsDrillDownReport() {
        return new SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport();
    }

    /**
     * Create an instance of {@link Ranking }
     * 
     */
    public Ranking createRanking() {
        return new Ranking();
    }

    /**
     * Create an instance of {@link Tunnel }
     * 
     */
    public Tunnel createTunnel() {
        return new Tunnel();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option}
     * 
     */
    public SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option createSubTopicDetailsTabsParametersChartTypeOptionsOption() {
        // This Option is nested under ChartTypeOptions and is not the top-level Option class; it
        // has to be named with its full path.
        return new SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Tabs.Topology.CustomInterfaceTopology}
     * 
     */
    public SubTopicDetails.Tabs.Topology.CustomInterfaceTopology createSubTopicDetailsTabsTopologyCustomInterfaceTopology() {
        return new SubTopicDetails.Tabs.Topology.CustomInterfaceTopology();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.HttpSignatures.Query }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.HttpSignatures.Query createSubTopicDetailsTabsProtocolsHttpSignaturesQuery() {
        return new SubTopicDetails.Tabs.Protocols.HttpSignatures.Query();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost}
     * 
     */
    public SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost createSubTopicDetailsTabsProtocolsRetrieveEmptyHttpHost() {
        return new SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Views }
     * 
     */
    public SubTopicDetails.Tabs.Views createSubTopicDetailsTabsViews() {
        return new SubTopicDetails.Tabs.Views();
    }

    /**
     * Create an instance of {@link Categories }
     * 
     */
    public Categories createCategories() {
        return new Categories();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Topology.DeviceTypes }
     * 
     */
    public SubTopicDetails.Tabs.Topology.DeviceTypes createSubTopicDetailsTabsTopologyDeviceTypes() {
        return new SubTopicDetails.Tabs.Topology.DeviceTypes();
    }

    /**
     * Create an instance of {@link ApplicationGroups }
     * 
     */
    public ApplicationGroups createApplicationGroups() {
        return new ApplicationGroups();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter}
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter createSubTopicDetailsRuleSetsRuleSetLeadingInputFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Protocol}
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Protocol createSubTopicDetailsRuleSetsRuleSetProtocolsFilterProtocol() {
        return new SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Protocol();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.AxisType.XAxisType}
     * 
     */
    public SubTopicDetails.Reports.Report.AxisType.XAxisType createSubTopicDetailsReportsReportAxisTypeXAxisType() {
        return new SubTopicDetails.Reports.Report.AxisType.XAxisType();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.MultiChart }
     * 
     */
    public SubTopicDetails.Reports.Report.MultiChart createSubTopicDetailsReportsReportMultiChart() {
        return new SubTopicDetails.Reports.Report.MultiChart();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Services.DefaultHierarchy }
     * 
     */
    public SubTopicDetails.Tabs.Services.DefaultHierarchy createSubTopicDetailsTabsServicesDefaultHierarchy() {
        return new SubTopicDetails.Tabs.Services.DefaultHierarchy();
    }

    /**
     * Create an instance of {@link Query }
     * 
     */
    public Query createQuery() {
        // This returns the top-level Query, not
        // SubTopicDetails.Tabs.Protocols.HttpSignatures.Query, which has its own factory method
        // above.
        return new Query();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.ImageExport }
     * 
     */
    public SubTopicDetails.Reports.Report.ImageExport createSubTopicDetailsReportsReportImageExport() {
        return new SubTopicDetails.Reports.Report.ImageExport();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Topology }
     * 
     */
    public SubTopicDetails.Tabs.Topology createSubTopicDetailsTabsTopology() {
        return new SubTopicDetails.Tabs.Topology();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Charting.Labels }
     * 
     */
    public SubTopicDetails.Reports.Report.Charting.Labels createSubTopicDetailsReportsReportChartingLabels() {
        return new SubTopicDetails.Reports.Report.Charting.Labels();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.CsvExport }
     * 
     */
    public SubTopicDetails.Reports.Report.CsvExport createSubTopicDetailsReportsReportCsvExport() {
        return new SubTopicDetails.Reports.Report.CsvExport();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Parameters.ReportName }
     * 
     */
    public SubTopicDetails.Tabs.Parameters.ReportName createSubTopicDetailsTabsParametersReportName() {
        return new SubTopicDetails.Tabs.Parameters.ReportName();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs }
     * 
     */
    public SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs createSubTopicDetailsTabsParametersApplicableLeadingInputs() {
        return new SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost createSubTopicDetailsTabsProtocolsRetrieveEmptyRtspHost() {
        return new SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Charting.ChartType }
     * 
     */
    public SubTopicDetails.Reports.Report.Charting.ChartType createSubTopicDetailsReportsReportChartingChartType() {
        return new SubTopicDetails.Reports.Report.Charting.ChartType();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Charting }
     * 
     */
    public SubTopicDetails.Reports.Report.Charting createSubTopicDetailsReportsReportCharting() {
        return new SubTopicDetails.Reports.Report.Charting();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.RelatedReports }
     * 
     */
    public SubTopicDetails.Reports.Report.RelatedReports createSubTopicDetailsReportsReportRelatedReports() {
        return new SubTopicDetails.Reports.Report.RelatedReports();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.ViewsFilter }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ViewsFilter createSubTopicDetailsRuleSetsRuleSetViewsFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.ViewsFilter();
    }

    /**
     * Create an instance of {@link ApplicationTags }
     * 
     */
    public ApplicationTags createApplicationTags() {
        return new ApplicationTags();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Sql.Main }
     * 
     */
    public SubTopicDetails.Reports.Report.Sql.Main createSubTopicDetailsReportsReportSqlMain() {
        return new SubTopicDetails.Reports.Report.Sql.Main();
    }

    /**
     * Create an instance of {@link Type }
     * 
     */
    public Type createType() {
        // Type here means this package's top-level class, not java.lang.reflect.Type; nothing is
        // imported that would make the simple name ambiguous.
        return new Type();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.DrillDownReports }
     * 
     */
    public SubTopicDetails.Reports.Report.DrillDownReports createSubTopicDetailsReportsReportDrillDownReports() {
        return new SubTopicDetails.Reports.Report.DrillDownReports();
    }

    /**
     * Create an instance of {@link LastTimeUnitOptions }
     * 
     */
    public LastTimeUnitOptions createLastTimeUnitOptions() {
        return new LastTimeUnitOptions();
    }

    /**
     * Create an instance of {@link LastTime }
     * 
     */
    public LastTime createLastTime() {
        return new LastTime();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.Pop }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.Pop createSubTopicDetailsTabsProtocolsPop() {
        return new SubTopicDetails.Tabs.Protocols.Pop();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.PdfExport }
     * 
     */
    public SubTopicDetails.Reports.Report.PdfExport createSubTopicDetailsReportsReportPdfExport() {
        return new SubTopicDetails.Reports.Report.PdfExport();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Charting.Labels.XAxisLabel }
     * 
     */
    public SubTopicDetails.Reports.Report.Charting.Labels.XAxisLabel createSubTopicDetailsReportsReportChartingLabelsXAxisLabel() {
        return new SubTopicDetails.Reports.Report.Charting.Labels.XAxisLabel();
    }

    /**
     * Create an instance of {@link Value }
     * 
     */
    public Value createValue() {
        return new Value();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Parameters.ChartTypeOptions }
     * 
     */
    public SubTopicDetails.Tabs.Parameters.ChartTypeOptions createSubTopicDetailsTabsParametersChartTypeOptions() {
        return new SubTopicDetails.Tabs.Parameters.ChartTypeOptions();
    }

    /**
     * Create an instance of {@link P2P }
     * 
     */
    public P2P createP2P() {
        // P2P is a top-level class, so the factory name simply mirrors the class name.
        return new P2P();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput}
     * 
     */
    public SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput createSubTopicDetailsReportsReportSupportedLeadingInputLeadingInput() {
        return new SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Views.DefaultView }
     * 
     */
    public SubTopicDetails.Tabs.Views.DefaultView createSubTopicDetailsTabsViewsDefaultView() {
        return new SubTopicDetails.Tabs.Views.DefaultView();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.HttpSignatures }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.HttpSignatures createSubTopicDetailsTabsProtocolsHttpSignatures() {
        return new SubTopicDetails.Tabs.Protocols.HttpSignatures();
    }

    /**
     * Create an instance of {@link Option }
     * 
     */
    public Option createOption() {
        // This returns the top-level Option, which is bound to the root element "Option" and holds
        // only a defaultValue attribute.
        return new Option();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.TopologyFilter }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.TopologyFilter createSubTopicDetailsRuleSetsRuleSetTopologyFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.TopologyFilter();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Parameters }
     * 
     */
    public SubTopicDetails.Tabs.Parameters createSubTopicDetailsTabsParameters() {
        return new SubTopicDetails.Tabs.Parameters();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.DrillDownParameterId }
     * 
     */
    public SubTopicDetails.Reports.Report.DrillDownParameterId createSubTopicDetailsReportsReportDrillDownParameterId() {
        return new SubTopicDetails.Reports.Report.DrillDownParameterId();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport}
     * 
     */
    public SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport createSubTopicDetailsReportsReportAssociatedReportsAssociatedReport() {
        return new SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report }
     * 
     */
    public SubTopicDetails.Reports.Report createSubTopicDetailsReportsReport() {
        return new SubTopicDetails.Reports.Report();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected }
     * 
     */
    public SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected createSubTopicDetailsTabsTimeDurationDeviceTimezoneSelected() {
        return new SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.Protocol }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.Protocol createSubTopicDetailsTabsProtocolsProtocol() {
        return new SubTopicDetails.Tabs.Protocols.Protocol();
    }

    /**
     * Create an instance of {@link SubTopicDetails }
     * 
     */
    public SubTopicDetails createSubTopicDetails() {
        // This builds the root of the SubTopicDetails tree; its nested parts, such as Tabs,
        // Reports and RuleSets, are created separately by their own methods.
        return new SubTopicDetails();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Sql.Subtitle }
     * 
     */
    public SubTopicDetails.Reports.Report.Sql.Subtitle createSubTopicDetailsReportsReportSqlSubtitle() {
        return new SubTopicDetails.Reports.Report.Sql.Subtitle();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets }
     * 
     */
    public SubTopicDetails.RuleSets createSubTopicDetailsRuleSets() {
        return new SubTopicDetails.RuleSets();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Charting.Labels.YAxisLabel }
     * 
     */
    public SubTopicDetails.Reports.Report.Charting.Labels.YAxisLabel createSubTopicDetailsReportsReportChartingLabelsYAxisLabel() {
        return new SubTopicDetails.Reports.Report.Charting.Labels.YAxisLabel();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.AssociatedReports }
     * 
     */
    public SubTopicDetails.Reports.Report.AssociatedReports createSubTopicDetailsReportsReportAssociatedReports() {
        return new SubTopicDetails.Reports.Report.AssociatedReports();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.AxisType }
     * 
     */
    public SubTopicDetails.Reports.Report.AxisType createSubTopicDetailsReportsReportAxisType() {
        return new SubTopicDetails.Reports.Report.AxisType();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Sql.After }
     * 
     */
    public SubTopicDetails.Reports.Report.Sql.After createSubTopicDetailsReportsReportSqlAfter() {
        return new SubTopicDetails.Reports.Report.Sql.After();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Services }
     * 
     */
    public SubTopicDetails.Tabs.Services createSubTopicDetailsTabsServices() {
        return new SubTopicDetails.Tabs.Services();
    }

    /**
     * Create an instance of {@link Granularities }
     * 
     */
    public Granularities createGranularities() {
        return new Granularities();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Parameters.DefaultLeadingInput }
     * 
     */
    public SubTopicDetails.Tabs.Parameters.DefaultLeadingInput createSubTopicDetailsTabsParametersDefaultLeadingInput() {
        return new SubTopicDetails.Tabs.Parameters.DefaultLeadingInput();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option }
     * 
     */
    public SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option createSubTopicDetailsTabsParametersApplicableLeadingInputsOption() {
        return new SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.SupportedLeadingInput }
     * 
     */
    public SubTopicDetails.Reports.Report.SupportedLeadingInput createSubTopicDetailsReportsReportSupportedLeadingInput() {
        return new SubTopicDetails.Reports.Report.SupportedLeadingInput();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Topology.CustomTopology }
     * 
     */
    public SubTopicDetails.Tabs.Topology.CustomTopology createSubTopicDetailsTabsTopologyCustomTopology() {
        return new SubTopicDetails.Tabs.Topology.CustomTopology();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.Smtp }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.Smtp createSubTopicDetailsTabsProtocolsSmtp() {
        return new SubTopicDetails.Tabs.Protocols.Smtp();
    }

    /**
     * Create an instance of {@link SubCategories }
     * 
     */
    public SubCategories createSubCategories() {
        return new SubCategories();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Schedulable }
     * 
     */
    public SubTopicDetails.Reports.Report.Schedulable createSubTopicDetailsReportsReportSchedulable() {
        return new SubTopicDetails.Reports.Report.Schedulable();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols }
     * 
     */
    public SubTopicDetails.Tabs.Protocols createSubTopicDetailsTabsProtocols() {
        return new SubTopicDetails.Tabs.Protocols();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.TimeDuration }
     * 
     */
    public SubTopicDetails.Tabs.TimeDuration createSubTopicDetailsTabsTimeDuration() {
        return new SubTopicDetails.Tabs.TimeDuration();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.ServicesFilter }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ServicesFilter createSubTopicDetailsRuleSetsRuleSetServicesFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.ServicesFilter();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.RtspHostNamePattern }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.RtspHostNamePattern createSubTopicDetailsTabsProtocolsRtspHostNamePattern() {
        return new SubTopicDetails.Tabs.Protocols.RtspHostNamePattern();
    }

    /**
     * Create an instance of
     * {@link SubTopicDetails.RuleSets.RuleSet.DurationFilter.DeviceTimeZoneSelected}
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.DurationFilter.DeviceTimeZoneSelected createSubTopicDetailsRuleSetsRuleSetDurationFilterDeviceTimeZoneSelected() {
        // The capital Z in DeviceTimeZoneSelected must match this nested class exactly; it differs
        // from Tabs.TimeDuration.DeviceTimezoneSelected, which has a lowercase z.
        return new SubTopicDetails.RuleSets.RuleSet.DurationFilter.DeviceTimeZoneSelected();
    }

    /**
     * Create an instance of {@link CustomField }
     * 
     */
    public CustomField createCustomField() {
        return new CustomField();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs }
     * 
     */
    public SubTopicDetails.Tabs createSubTopicDetailsTabs() {
        return new SubTopicDetails.Tabs();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.CustomFieldSetFilter }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.CustomFieldSetFilter createSubTopicDetailsRuleSetsRuleSetCustomFieldSetFilter() {
        return new SubTopicDetails.RuleSets.RuleSet.CustomFieldSetFilter();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.ReportingColumns.YAxisColumn }
     * 
     */
    public SubTopicDetails.Reports.Report.ReportingColumns.YAxisColumn createSubTopicDetailsReportsReportReportingColumnsYAxisColumn() {
        return new SubTopicDetails.Reports.Report.ReportingColumns.YAxisColumn();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet createSubTopicDetailsRuleSetsRuleSet() {
        return new SubTopicDetails.RuleSets.RuleSet();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.SummaryTable }
     * 
     */
    public SubTopicDetails.Reports.Report.SummaryTable createSubTopicDetailsReportsReportSummaryTable() {
        return new SubTopicDetails.Reports.Report.SummaryTable();
    }

    /**
     * Create an instance of {@link ServiceCounter }
     * 
     */
    public ServiceCounter createServiceCounter() {
        return new ServiceCounter();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Nntp }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Nntp createSubTopicDetailsRuleSetsRuleSetProtocolsFilterNntp() {
        return new SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Nntp();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.AxisType.YAxisType }
     * 
     */
    public SubTopicDetails.Reports.Report.AxisType.YAxisType createSubTopicDetailsReportsReportAxisTypeYAxisType() {
        return new SubTopicDetails.Reports.Report.AxisType.YAxisType();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.ShowOtherCon }
     * 
     */
    public SubTopicDetails.Reports.Report.ShowOtherCon createSubTopicDetailsReportsReportShowOtherCon() {
        return new SubTopicDetails.Reports.Report.ShowOtherCon();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Services.CustomServiceTree }
     * 
     */
    public SubTopicDetails.Tabs.Services.CustomServiceTree createSubTopicDetailsTabsServicesCustomServiceTree() {
        return new SubTopicDetails.Tabs.Services.CustomServiceTree();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Protocols.HttpHostNamePattern }
     * 
     */
    public SubTopicDetails.Tabs.Protocols.HttpHostNamePattern createSubTopicDetailsTabsProtocolsHttpHostNamePattern() {
        return new SubTopicDetails.Tabs.Protocols.HttpHostNamePattern();
    }

    /**
     * Create an instance of {@link CustomFieldSet }
     * 
     */
    public CustomFieldSet createCustomFieldSet() {
        return new CustomFieldSet();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Applications }
     * 
     */
    public SubTopicDetails.Tabs.Applications createSubTopicDetailsTabsApplications() {
        return new SubTopicDetails.Tabs.Applications();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports }
     * 
     */
    public SubTopicDetails.Reports createSubTopicDetailsReports() {
        return new SubTopicDetails.Reports();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Reports.Report.Interactive }
     * 
     */
    public SubTopicDetails.Reports.Report.Interactive createSubTopicDetailsReportsReportInteractive() {
        return new SubTopicDetails.Reports.Report.Interactive();
    }

    /**
     * Create an instance of {@link SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Smtp }
     * 
     */
    public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Smtp createSubTopicDetailsRuleSetsRuleSetProtocolsFilterSmtp() {
        return new SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Smtp();
    }

    /**
     * Create an instance of {@link SubTopicDetails.Tabs.Views.Zone }
     * 
     */
    public SubTopicDetails.Tabs.Views.Zone createSubTopicDetailsTabsViewsZone() {
        return new SubTopicDetails.Tabs.Views.Zone();
    }

    /**
     * Create an instance of {@link Granularities.Granularity }
     * 
     */
    public Granularities.Granularity createGranularitiesGranularity() {
        // Granularity is a nested member of Granularities, so it is reached through its parent
        // class name even though Granularities is top-level.
        return new Granularities.Granularity();
    }

}
