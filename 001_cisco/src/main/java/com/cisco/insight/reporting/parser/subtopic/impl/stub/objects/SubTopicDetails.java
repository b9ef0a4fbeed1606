/*
 * Maps a sub-topic definition XML document onto a tree of JAXB-bound Java objects. SubTopicDetails
 * is the only root element; every other type is a static nested class for an anonymous XML type
 * that appears only inside its parent element. Every class uses field access, so an unmarshaller
 * fills the fields directly, and the getters and setters serve only code that reads or builds the
 * tree afterwards. The root holds repeated Tabs plus a RuleSets, a Reports and a TemporayTable
 * element, and each report carries export flags, charting, axis settings, SQL query sections and
 * links to other reports. Repeated elements are exposed as lazily created live lists with no
 * setter.
 */
package com.cisco.insight.reporting.parser.subtopic.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tabs",
    "ruleSets",
    "reports",
    "temporayTable"
})
@XmlRootElement(name = "SubTopicDetails")
public class SubTopicDetails {
    // Holds every Tabs child in document order. A document with no Tabs element leaves the field
    // null until getTabs creates the list.
    @XmlElement(name = "Tabs")
    protected List<SubTopicDetails.Tabs> tabs;

    // Single-valued, so at most one RuleSets element is kept for the root.
    @XmlElement(name = "RuleSets")
    protected SubTopicDetails.RuleSets ruleSets;

    @XmlElement(name = "Reports")
    protected SubTopicDetails.Reports reports;

    // The element is matched by the exact string in the annotation, since XML names are
    // case-sensitive. Renaming the Java field alone leaves the XML name unchanged, but the
    // propOrder entry above must be renamed with it.
    @XmlElement(name = "TemporayTable")
    protected SubTopicDetails.TemporayTable temporayTable;

    // With no name given, the attribute name is taken from the field, so this reads the id
    // attribute of the SubTopicDetails element. It is null when the attribute is absent, and
    // nothing here checks its format or uniqueness.
    @XmlAttribute
    protected String id;

    // Creates the list on the first call and returns that same instance afterwards, so it never
    // returns null and callers add, remove or clear Tabs on it directly. There is no setter, and
    // whatever the list holds when the root is marshalled is what gets written.
    public List<SubTopicDetails.Tabs> getTabs() {
        if (tabs == null) {
            tabs = new ArrayList<SubTopicDetails.Tabs>();
        }
        return this.tabs;
    }

    // Returns null when the document had no RuleSets element. Unlike the list getters,
    // single-valued getters here create nothing on demand.
    public SubTopicDetails.RuleSets getRuleSets() {
        return ruleSets;
    }

    // Setting null drops the RuleSets element from marshalled output, because JAXB omits null
    // elements that are not nillable.
    public void setRuleSets(SubTopicDetails.RuleSets value) {
        this.ruleSets = value;
    }

    // Null when no Reports element was present, so check it before calling getReport on the
    // result.
    public SubTopicDetails.Reports getReports() {
        return reports;
    }

    public void setReports(SubTopicDetails.Reports value) {
        this.reports = value;
    }

    public SubTopicDetails.TemporayTable getTemporayTable() {
        return temporayTable;
    }

    public void setTemporayTable(SubTopicDetails.TemporayTable value) {
        this.temporayTable = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // Wraps the repeated Report elements in one Reports container element. A document with several
    // reports has one Reports element holding several Report children.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "report"
    })
    public static class Reports {
        @XmlElement(name = "Report")
        protected List<SubTopicDetails.Reports.Report> report;

        // Lazily created live list. Report objects added here are marshalled inside Reports in
        // list order, and a Reports element with no Report children gives an empty list rather
        // than null.
        public List<SubTopicDetails.Reports.Report> getReport() {
            if (report == null) {
                report = new ArrayList<SubTopicDetails.Reports.Report>();
            }
            return this.report;
        }

        // Describes one report. propOrder lists its eighteen child elements in the order
        // marshalling writes them, while id and name are attributes and so stay out of the list. A
        // missing child element leaves its field null, so callers must null-check before drilling
        // into a chain such as getCharting().getChartType().getDefaultValue().
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "interactive",
            "pdfExport",
            "csvExport",
            "imageExport",
            "multiChart",
            "schedulable",
            "supportedLeadingInput",
            "axisType",
            "charting",
            "sql",
            "showOtherCon",
            "summaryTable",
            "seriesIdentifier",
            "reportingColumns",
            "drillDownParameterId",
            "associatedReports",
            "relatedReports",
            "drillDownReports"
        })
        public static class Report {
            // Interactive and the export and schedule flags after it are each a small element
            // carrying a single String attribute rather than a Java boolean. A caller must compare
            // or parse the text itself and decide what an absent element means.
            @XmlElement(name = "Interactive")
            protected SubTopicDetails.Reports.Report.Interactive interactive;

            @XmlElement(name = "PdfExport")
            protected SubTopicDetails.Reports.Report.PdfExport pdfExport;

            @XmlElement(name = "CsvExport")
            protected SubTopicDetails.Reports.Report.CsvExport csvExport;

            @XmlElement(name = "ImageExport")
            protected SubTopicDetails.Reports.Report.ImageExport imageExport;

            @XmlElement(name = "MultiChart")
            protected SubTopicDetails.Reports.Report.MultiChart multiChart;

            @XmlElement(name = "Schedulable")
            protected SubTopicDetails.Reports.Report.Schedulable schedulable;

            @XmlElement(name = "SupportedLeadingInput")
            protected SubTopicDetails.Reports.Report.SupportedLeadingInput supportedLeadingInput;

            @XmlElement(name = "AxisType")
            protected SubTopicDetails.Reports.Report.AxisType axisType;

            @XmlElement(name = "Charting")
            protected SubTopicDetails.Reports.Report.Charting charting;

            // Holds the report's query sections. The type is the nested Report.Sql class, not the
            // String-valued Sql element that TemporayTable carries under the same element name.
            @XmlElement(name = "Sql")
            protected SubTopicDetails.Reports.Report.Sql sql;

            @XmlElement(name = "ShowOtherCon")
            protected SubTopicDetails.Reports.Report.ShowOtherCon showOtherCon;

            @XmlElement(name = "SummaryTable")
            protected SubTopicDetails.Reports.Report.SummaryTable summaryTable;

            @XmlElement(name = "SeriesIdentifier")
            protected SubTopicDetails.Reports.Report.SeriesIdentifier seriesIdentifier;

            @XmlElement(name = "ReportingColumns")
            protected SubTopicDetails.Reports.Report.ReportingColumns reportingColumns;

            @XmlElement(name = "DrillDownParameterId")
            protected SubTopicDetails.Reports.Report.DrillDownParameterId drillDownParameterId;

            @XmlElement(name = "AssociatedReports")
            protected SubTopicDetails.Reports.Report.AssociatedReports associatedReports;

            @XmlElement(name = "RelatedReports")
            protected SubTopicDetails.Reports.Report.RelatedReports relatedReports;

            @XmlElement(name = "DrillDownReports")
            protected SubTopicDetails.Reports.Report.DrillDownReports drillDownReports;

            // Both id and name are attributes on the Report element. Nothing in this class ties id
            // to a RuleSet's reportID or to the reportId values in associated, related or
            // drill-down entries, so any matching happens in calling code.
            @XmlAttribute
            protected String id;

            @XmlAttribute
            protected String name;

            // Plain accessors like this one return whatever JAXB stored, or null. Because of field
            // access, logic added to these methods does not run when JAXB unmarshals or marshals a
            // Report.
            public SubTopicDetails.Reports.Report.Interactive getInteractive() {
                return interactive;
            }

            public void setInteractive(SubTopicDetails.Reports.Report.Interactive value) {
                this.interactive = value;
            }

            public SubTopicDetails.Reports.Report.PdfExport getPdfExport() {
                return pdfExport;
            }

            public void setPdfExport(SubTopicDetails.Reports.Report.PdfExport value) {
                this.pdfExport = value;
            }

            public SubTopicDetails.Reports.Report.CsvExport getCsvExport() {
                return csvExport;
            }

            public void setCsvExport(SubTopicDetails.Reports.Report.CsvExport value) {
                this.csvExport = value;
            }

            public SubTopicDetails.Reports.Report.ImageExport getImageExport() {
                return imageExport;
            }

            public void setImageExport(SubTopicDetails.Reports.Report.ImageExport value) {
                this.imageExport = value;
            }

            public SubTopicDetails.Reports.Report.MultiChart getMultiChart() {
                return multiChart;
            }

            public void setMultiChart(SubTopicDetails.Reports.Report.MultiChart value) {
                this.multiChart = value;
            }

            public SubTopicDetails.Reports.Report.Schedulable getSchedulable() {
                return schedulable;
            }

            public void setSchedulable(SubTopicDetails.Reports.Report.Schedulable value) {
                this.schedulable = value;
            }

            public SubTopicDetails.Reports.Report.SupportedLeadingInput getSupportedLeadingInput() {
                return supportedLeadingInput;
            }

            public void setSupportedLeadingInput(SubTopicDetails.Reports.Report.SupportedLeadingInput value) {
                this.supportedLeadingInput = value;
            }

            public SubTopicDetails.Reports.Report.AxisType getAxisType() {
                return axisType;
            }

            public void setAxisType(SubTopicDetails.Reports.Report.AxisType value) {
                this.axisType = value;
            }

            public SubTopicDetails.Reports.Report.Charting getCharting() {
                return charting;
            }

            public void setCharting(SubTopicDetails.Reports.Report.Charting value) {
                this.charting = value;
            }

            public SubTopicDetails.Reports.Report.Sql getSql() {
                return sql;
            }

            public void setSql(SubTopicDetails.Reports.Report.Sql value) {
                this.sql = value;
            }

            public SubTopicDetails.Reports.Report.ShowOtherCon getShowOtherCon() {
                return showOtherCon;
            }

            public void setShowOtherCon(SubTopicDetails.Reports.Report.ShowOtherCon value) {
                this.showOtherCon = value;
            }

            public SubTopicDetails.Reports.Report.SummaryTable getSummaryTable() {
                return summaryTable;
            }

            public void setSummaryTable(SubTopicDetails.Reports.Report.SummaryTable value) {
                this.summaryTable = value;
            }

            public SubTopicDetails.Reports.Report.SeriesIdentifier getSeriesIdentifier() {
                return seriesIdentifier;
            }

            public void setSeriesIdentifier(SubTopicDetails.Reports.Report.SeriesIdentifier value) {
                this.seriesIdentifier = value;
            }

            public SubTopicDetails.Reports.Report.ReportingColumns getReportingColumns() {
                return reportingColumns;
            }

            public void setReportingColumns(SubTopicDetails.Reports.Report.ReportingColumns value) {
                this.reportingColumns = value;
            }

            public SubTopicDetails.Reports.Report.DrillDownParameterId getDrillDownParameterId() {
                return drillDownParameterId;
            }

            public void setDrillDownParameterId(SubTopicDetails.Reports.Report.DrillDownParameterId value) {
                this.drillDownParameterId = value;
            }

            public SubTopicDetails.Reports.Report.AssociatedReports getAssociatedReports() {
                return associatedReports;
            }

            public void setAssociatedReports(SubTopicDetails.Reports.Report.AssociatedReports value) {
                this.associatedReports = value;
            }

            public SubTopicDetails.Reports.Report.RelatedReports getRelatedReports() {
                return relatedReports;
            }

            public void setRelatedReports(SubTopicDetails.Reports.Report.RelatedReports value) {
                this.relatedReports = value;
            }

            public SubTopicDetails.Reports.Report.DrillDownReports getDrillDownReports() {
                return drillDownReports;
            }

            public void setDrillDownReports(SubTopicDetails.Reports.Report.DrillDownReports value) {
                this.drillDownReports = value;
            }

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            // Container for AssociatedReport entries. Each entry names another report by id and a
            // leading input, both kept as raw attribute strings.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "associatedReport"
            })
            public static class AssociatedReports {
                @XmlElement(name = "AssociatedReport")
                protected List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReport;

                // Follows the same lazy live-list contract as getTabs: it never returns null, and
                // edits to the returned list change what this element marshals.
                public List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> getAssociatedReport() {
                    if (associatedReport == null) {
                        associatedReport = new ArrayList<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport>();
                    }
                    return this.associatedReport;
                }

                // Empty element whose data lies in two attributes named after the fields, reportId
                // and leadingInput. Either is null when absent.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class AssociatedReport {
                    @XmlAttribute
                    protected String reportId;

                    @XmlAttribute
                    protected String leadingInput;

                    public String getReportId() {
                        return reportId;
                    }

                    public void setReportId(String value) {
                        this.reportId = value;
                    }

                    public String getLeadingInput() {
                        return leadingInput;
                    }

                    public void setLeadingInput(String value) {
                        this.leadingInput = value;
                    }
                }
            }

            // Groups the two axis descriptions. Its fields carry no @XmlElement, so under field
            // access their element names come straight from the field names, xAxisType and
            // yAxisType, in lower camel case unlike most elements in this file.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "xAxisType",
                "yAxisType"
            })
            public static class AxisType {
                // Bound to the element xAxisType. Renaming this field changes the XML name it
                // reads and writes, and the propOrder entry must be renamed with it.
                protected SubTopicDetails.Reports.Report.AxisType.XAxisType xAxisType;

                protected SubTopicDetails.Reports.Report.AxisType.YAxisType yAxisType;

                // The method capitalises the X differently from the field. That is harmless
                // because JAXB binds the field, not this method.
                public SubTopicDetails.Reports.Report.AxisType.XAxisType getXAxisType() {
                    return xAxisType;
                }

                public void setXAxisType(SubTopicDetails.Reports.Report.AxisType.XAxisType value) {
                    this.xAxisType = value;
                }

                public SubTopicDetails.Reports.Report.AxisType.YAxisType getYAxisType() {
                    return yAxisType;
                }

                public void setYAxisType(SubTopicDetails.Reports.Report.AxisType.YAxisType value) {
                    this.yAxisType = value;
                }

                // Empty element whose value, inverted and function attributes are all optional.
                // inverted is a Boolean wrapper, so an absent attribute stays distinguishable from
                // false.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class XAxisType {
                    @XmlAttribute
                    protected String value;

                    @XmlAttribute
                    protected Boolean inverted;

                    @XmlAttribute
                    protected String function;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    /**
                     * Returns the Boolean wrapper, which is null when the attribute was absent. An
                     * expression such as if (x.isInverted()) auto-unboxes and throws
                     * NullPointerException in that case; Boolean.TRUE.equals(x.isInverted())
                     * treats absence as false.
                     */
                    public Boolean isInverted() {
                        return inverted;
                    }

                    public void setInverted(Boolean value) {
                        this.inverted = value;
                    }

                    public String getFunction() {
                        return function;
                    }

                    public void setFunction(String value) {
                        this.function = value;
                    }
                }

                // Same shape as XAxisType but a separate class, so a value of one cannot be
                // assigned to the other. A change to one axis's attributes must be repeated here
                // by hand.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class YAxisType {
                    @XmlAttribute
                    protected String value;

                    @XmlAttribute
                    protected Boolean inverted;

                    @XmlAttribute
                    protected String function;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public Boolean isInverted() {
                        return inverted;
                    }

                    public void setInverted(Boolean value) {
                        this.inverted = value;
                    }

                    public String getFunction() {
                        return function;
                    }

                    public void setFunction(String value) {
                        this.function = value;
                    }
                }
            }

            // Chart settings for a report: a default chart type, alternative chart types and axis
            // labels, written in that order when marshalled.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "chartType",
                "alternativeChartType",
                "labels"
            })
            public static class Charting {
                @XmlElement(name = "ChartType")
                protected SubTopicDetails.Reports.Report.Charting.ChartType chartType;

                @XmlElement(name = "AlternativeChartType")
                protected SubTopicDetails.Reports.Report.Charting.AlternativeChartType alternativeChartType;

                @XmlElement(name = "Labels")
                protected SubTopicDetails.Reports.Report.Charting.Labels labels;

                public SubTopicDetails.Reports.Report.Charting.ChartType getChartType() {
                    return chartType;
                }

                public void setChartType(SubTopicDetails.Reports.Report.Charting.ChartType value) {
                    this.chartType = value;
                }

                public SubTopicDetails.Reports.Report.Charting.AlternativeChartType getAlternativeChartType() {
                    return alternativeChartType;
                }

                public void setAlternativeChartType(SubTopicDetails.Reports.Report.Charting.AlternativeChartType value) {
                    this.alternativeChartType = value;
                }

                public SubTopicDetails.Reports.Report.Charting.Labels getLabels() {
                    return labels;
                }

                public void setLabels(SubTopicDetails.Reports.Report.Charting.Labels value) {
                    this.labels = value;
                }

                // Holds zero or more defaultValue child elements, each carrying one alternative as
                // text.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "defaultValue"
                })
                public static class AlternativeChartType {
                    // nillable lets a null list entry be written as an element marked xsi:nil
                    // instead of being omitted. The explicit name keeps the element as
                    // defaultValue in lower case.
                    @XmlElement(name = "defaultValue", nillable = true)
                    protected List<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> defaultValue;

                    public List<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> getDefaultValue() {
                        if (defaultValue == null) {
                            defaultValue = new ArrayList<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue>();
                        }
                        return this.defaultValue;
                    }

                    // @XmlValue maps the element's text content to value, so
                    // <defaultValue>bar</defaultValue> unmarshals to an entry whose getValue
                    // returns bar. A class with an @XmlValue field may also carry attributes but
                    // no child elements.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "value"
                    })
                    public static class DefaultValue {
                        @XmlValue
                        protected String value;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }
                    }
                }

                // Unlike the alternatives above, the default chart type is a single child element,
                // not an attribute. The unannotated field binds to an element named defaultValue
                // whose text becomes the String.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "defaultValue"
                })
                public static class ChartType {
                    protected String defaultValue;

                    public String getDefaultValue() {
                        return defaultValue;
                    }

                    public void setDefaultValue(String value) {
                        this.defaultValue = value;
                    }
                }

                // Axis labels for the chart. As in AxisType, the unannotated fields bind to
                // elements named xAxisLabel and yAxisLabel after the field names.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "xAxisLabel",
                    "yAxisLabel"
                })
                public static class Labels {
                    protected SubTopicDetails.Reports.Report.Charting.Labels.XAxisLabel xAxisLabel;

                    protected SubTopicDetails.Reports.Report.Charting.Labels.YAxisLabel yAxisLabel;

                    public SubTopicDetails.Reports.Report.Charting.Labels.XAxisLabel getXAxisLabel() {
                        return xAxisLabel;
                    }

                    public void setXAxisLabel(SubTopicDetails.Reports.Report.Charting.Labels.XAxisLabel value) {
                        this.xAxisLabel = value;
                    }

                    public SubTopicDetails.Reports.Report.Charting.Labels.YAxisLabel getYAxisLabel() {
                        return yAxisLabel;
                    }

                    public void setYAxisLabel(SubTopicDetails.Reports.Report.Charting.Labels.YAxisLabel value) {
                        this.yAxisLabel = value;
                    }

                    // The label text sits in a defaultValue attribute here, whereas ChartType
                    // keeps its defaultValue as a child element. The identical getter name hides
                    // that difference in the XML.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class XAxisLabel {
                        @XmlAttribute
                        protected String defaultValue;

                        public String getDefaultValue() {
                            return defaultValue;
                        }

                        public void setDefaultValue(String value) {
                            this.defaultValue = value;
                        }
                    }

                    // Mirrors XAxisLabel as an independent class for the y axis.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class YAxisLabel {
                        @XmlAttribute
                        protected String defaultValue;

                        public String getDefaultValue() {
                            return defaultValue;
                        }

                        public void setDefaultValue(String value) {
                            this.defaultValue = value;
                        }
                    }
                }
            }

            // CsvExport, ImageExport, MultiChart, PdfExport and Schedulable share this shape: one
            // optional defaultValue attribute held as a String, which is null when the attribute
            // was absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CsvExport {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            // Carries a single paramId attribute, which is null when absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DrillDownParameterId {
                @XmlAttribute
                protected String paramId;

                public String getParamId() {
                    return paramId;
                }

                public void setParamId(String value) {
                    this.paramId = value;
                }
            }

            // Container for DrillDownReport entries, exposed through a lazy live list like the
            // other repeated elements.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "drillDownReport"
            })
            public static class DrillDownReports {
                @XmlElement(name = "DrillDownReport")
                protected List<SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport> drillDownReport;

                public List<SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport> getDrillDownReport() {
                    if (drillDownReport == null) {
                        drillDownReport = new ArrayList<SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport>();
                    }
                    return this.drillDownReport;
                }

                // Identifies a target report by reportId and reportName attributes. RelatedReport
                // has the same two attributes in a separate class, so code handling both needs
                // either two branches or its own mapping step.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class DrillDownReport {
                    @XmlAttribute
                    protected String reportId;

                    @XmlAttribute
                    protected String reportName;

                    public String getReportId() {
                        return reportId;
                    }

                    public void setReportId(String value) {
                        this.reportId = value;
                    }

                    public String getReportName() {
                        return reportName;
                    }

                    public void setReportName(String value) {
                        this.reportName = value;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ImageExport {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            // Stores its flag in an attribute named value, not defaultValue as the export flags
            // do. Code that treats the flag elements uniformly must handle this one separately.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Interactive {
                @XmlAttribute
                protected String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class MultiChart {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PdfExport {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            // Container for RelatedReport entries, read and written through the lazy list below.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "relatedReport"
            })
            public static class RelatedReports {
                @XmlElement(name = "RelatedReport")
                protected List<SubTopicDetails.Reports.Report.RelatedReports.RelatedReport> relatedReport;

                public List<SubTopicDetails.Reports.Report.RelatedReports.RelatedReport> getRelatedReport() {
                    if (relatedReport == null) {
                        relatedReport = new ArrayList<SubTopicDetails.Reports.Report.RelatedReports.RelatedReport>();
                    }
                    return this.relatedReport;
                }

                // Same two attributes as DrillDownReport, but bound independently.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class RelatedReport {
                    @XmlAttribute
                    protected String reportId;

                    @XmlAttribute
                    protected String reportName;

                    public String getReportId() {
                        return reportId;
                    }

                    public void setReportId(String value) {
                        this.reportId = value;
                    }

                    public String getReportName() {
                        return reportName;
                    }

                    public void setReportName(String value) {
                        this.reportName = value;
                    }
                }
            }

            // Columns for the report. propOrder writes yAxisColumn before xAxisColumn, the reverse
            // of the order AxisType and Labels use, so keep this order if marshalled output must
            // match existing documents.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "yAxisColumn",
                "xAxisColumn"
            })
            public static class ReportingColumns {
                // Bound to the element yAxisColumn. That element carries text plus a typeof
                // attribute, so it needs the nested class rather than a String.
                protected SubTopicDetails.Reports.Report.ReportingColumns.YAxisColumn yAxisColumn;

                // Bound to the plain-text element xAxisColumn. As a String it cannot carry any
                // attribute.
                protected String xAxisColumn;

                public SubTopicDetails.Reports.Report.ReportingColumns.YAxisColumn getYAxisColumn() {
                    return yAxisColumn;
                }

                public void setYAxisColumn(SubTopicDetails.Reports.Report.ReportingColumns.YAxisColumn value) {
                    this.yAxisColumn = value;
                }

                public String getXAxisColumn() {
                    return xAxisColumn;
                }

                public void setXAxisColumn(String value) {
                    this.xAxisColumn = value;
                }

                // Text content goes to content through @XmlValue, and the typeof attribute goes to
                // typeof. For example, <yAxisColumn typeof='t'>c</yAxisColumn> yields content c
                // and typeof t.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "content"
                })
                public static class YAxisColumn {
                    @XmlValue
                    protected String content;

                    @XmlAttribute
                    protected String typeof;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String value) {
                        this.content = value;
                    }

                    public String getTypeof() {
                        return typeof;
                    }

                    public void setTypeof(String value) {
                        this.typeof = value;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Schedulable {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            // Optional Query child, optional SingleSeriesLabel text child and a seriesType
            // attribute. Query is written before SingleSeriesLabel.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "query",
                "singleSeriesLabel"
            })
            public static class SeriesIdentifier {
                // Uses the package-level Query type, written fully qualified. It is a single
                // element here, whereas the Sql sections, ShowOtherCon and SummaryTable hold lists
                // of the same type.
                @XmlElement(name = "Query")
                protected com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query query;

                @XmlElement(name = "SingleSeriesLabel")
                protected String singleSeriesLabel;

                @XmlAttribute
                protected String seriesType;

                public com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query getQuery() {
                    return query;
                }

                public void setQuery(com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query value) {
                    this.query = value;
                }

                public String getSingleSeriesLabel() {
                    return singleSeriesLabel;
                }

                public void setSingleSeriesLabel(String value) {
                    this.singleSeriesLabel = value;
                }

                public String getSeriesType() {
                    return seriesType;
                }

                public void setSeriesType(String value) {
                    this.seriesType = value;
                }
            }

            // Holds a list of package-level Query elements, each bound to an element named Query.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "query"
            })
            public static class ShowOtherCon {
                @XmlElement(name = "Query")
                protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> query;

                // Report contains no nested Query class, so the short name in new
                // ArrayList<Query>() resolves to the same package-level Query as the declared
                // element type.
                public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> getQuery() {
                    if (query == null) {
                        query = new ArrayList<Query>();
                    }
                    return this.query;
                }
            }

            // Splits the Sql element into Subtitle, Before, Main and After sections. Each section
            // is an optional element holding Query children, and marshalling writes the sections
            // in that order.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "subtitle",
                "before",
                "main",
                "after"
            })
            public static class Sql {
                @XmlElement(name = "Subtitle")
                protected SubTopicDetails.Reports.Report.Sql.Subtitle subtitle;

                @XmlElement(name = "Before")
                protected SubTopicDetails.Reports.Report.Sql.Before before;

                @XmlElement(name = "Main")
                protected SubTopicDetails.Reports.Report.Sql.Main main;

                @XmlElement(name = "After")
                protected SubTopicDetails.Reports.Report.Sql.After after;

                public SubTopicDetails.Reports.Report.Sql.Subtitle getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(SubTopicDetails.Reports.Report.Sql.Subtitle value) {
                    this.subtitle = value;
                }

                public SubTopicDetails.Reports.Report.Sql.Before getBefore() {
                    return before;
                }

                public void setBefore(SubTopicDetails.Reports.Report.Sql.Before value) {
                    this.before = value;
                }

                public SubTopicDetails.Reports.Report.Sql.Main getMain() {
                    return main;
                }

                public void setMain(SubTopicDetails.Reports.Report.Sql.Main value) {
                    this.main = value;
                }

                public SubTopicDetails.Reports.Report.Sql.After getAfter() {
                    return after;
                }

                public void setAfter(SubTopicDetails.Reports.Report.Sql.After value) {
                    this.after = value;
                }

                // After, Before and Subtitle each hold only a lazily created list of Query
                // elements and have no attributes.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "query"
                })
                public static class After {
                    @XmlElement(name = "Query")
                    protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> query;

                    public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> getQuery() {
                        if (query == null) {
                            query = new ArrayList<Query>();
                        }
                        return this.query;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "query"
                })
                public static class Before {
                    @XmlElement(name = "Query")
                    protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> query;

                    // Never returns null. A Before element with no Query children still gives an
                    // empty list, so iterating the result needs no null check.
                    public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> getQuery() {
                        if (query == null) {
                            query = new ArrayList<Query>();
                        }
                        return this.query;
                    }
                }

                // The main section adds an optional Convert element, which propOrder writes before
                // the Query list.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "convert",
                    "query"
                })
                public static class Main {
                    @XmlElement(name = "Convert")
                    protected SubTopicDetails.Reports.Report.Sql.Main.Convert convert;

                    @XmlElement(name = "Query")
                    protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> query;

                    // Null when the Main section has no Convert element.
                    public SubTopicDetails.Reports.Report.Sql.Main.Convert getConvert() {
                        return convert;
                    }

                    public void setConvert(SubTopicDetails.Reports.Report.Sql.Main.Convert value) {
                        this.convert = value;
                    }

                    // Main's Query list is independent of the Before, After and Subtitle lists;
                    // each lazy getter creates its own empty list.
                    public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> getQuery() {
                        if (query == null) {
                            query = new ArrayList<Query>();
                        }
                        return this.query;
                    }

                    // Carries text content through @XmlValue plus two optional Boolean attributes,
                    // mainquery and summaryquery. Absent attributes leave those wrappers null.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "value"
                    })
                    public static class Convert {
                        @XmlValue
                        protected String value;

                        @XmlAttribute
                        protected Boolean mainquery;

                        @XmlAttribute
                        protected Boolean summaryquery;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        // Returns a Boolean that may be null, so unboxing it directly throws
                        // NullPointerException when the attribute was missing.
                        public Boolean isMainquery() {
                            return mainquery;
                        }

                        public void setMainquery(Boolean value) {
                            this.mainquery = value;
                        }

                        public Boolean isSummaryquery() {
                            return summaryquery;
                        }

                        public void setSummaryquery(Boolean value) {
                            this.summaryquery = value;
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "query"
                })
                public static class Subtitle {
                    @XmlElement(name = "Query")
                    protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> query;

                    public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> getQuery() {
                        if (query == null) {
                            query = new ArrayList<Query>();
                        }
                        return this.query;
                    }
                }
            }

            // Holds a list of Query elements plus two Boolean attributes, default and round. Both
            // wrappers are null when their attribute is absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "query"
            })
            public static class SummaryTable {
                @XmlElement(name = "Query")
                protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> query;

                // default is a Java keyword, so the field is named _default and the annotation
                // restores the XML attribute name default. Without the explicit name, the
                // attribute would be bound as _default.
                @XmlAttribute(name = "default")
                protected Boolean _default;

                @XmlAttribute
                protected Boolean round;

                public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query> getQuery() {
                    if (query == null) {
                        query = new ArrayList<Query>();
                    }
                    return this.query;
                }

                // Named isDefault but returns a Boolean wrapper, so it yields null rather than
                // false when the attribute was absent.
                public Boolean isDefault() {
                    return _default;
                }

                public void setDefault(Boolean value) {
                    this._default = value;
                }

                public Boolean isRound() {
                    return round;
                }

                public void setRound(Boolean value) {
                    this.round = value;
                }
            }

            // Lists the supported leading inputs as repeated LeadingInput elements, each with a
            // value attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "leadingInput"
            })
            public static class SupportedLeadingInput {
                @XmlElement(name = "LeadingInput")
                protected List<SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput> leadingInput;

                public List<SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput> getLeadingInput() {
                    if (leadingInput == null) {
                        leadingInput = new ArrayList<SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput>();
                    }
                    return this.leadingInput;
                }

                // Single value attribute. The list holding these entries accepts duplicates, and
                // nothing here filters them.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class LeadingInput {
                    @XmlAttribute
                    protected String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }

    // Wraps repeated RuleSet elements in one RuleSets container.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ruleSet"
    })
    public static class RuleSets {
        @XmlElement(name = "RuleSet")
        protected List<SubTopicDetails.RuleSets.RuleSet> ruleSet;

        // Lazy live list with the same contract as getTabs.
        public List<SubTopicDetails.RuleSets.RuleSet> getRuleSet() {
            if (ruleSet == null) {
                ruleSet = new ArrayList<SubTopicDetails.RuleSets.RuleSet>();
            }
            return this.ruleSet;
        }

        // One set of filters keyed by the reportID attribute. Its seven filter elements are each
        // optional and are written in propOrder order.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "durationFilter",
            "topologyFilter",
            "servicesFilter",
            "protocolsFilter",
            "viewsFilter",
            "leadingInputFilter",
            "customFieldSetFilter"
        })
        public static class RuleSet {
            @XmlElement(name = "DurationFilter")
            protected SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilter;

            @XmlElement(name = "TopologyFilter")
            protected SubTopicDetails.RuleSets.RuleSet.TopologyFilter topologyFilter;

            @XmlElement(name = "ServicesFilter")
            protected SubTopicDetails.RuleSets.RuleSet.ServicesFilter servicesFilter;

            @XmlElement(name = "ProtocolsFilter")
            protected SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter protocolsFilter;

            @XmlElement(name = "ViewsFilter")
            protected SubTopicDetails.RuleSets.RuleSet.ViewsFilter viewsFilter;

            @XmlElement(name = "LeadingInputFilter")
            protected SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter leadingInputFilter;

            @XmlElement(name = "CustomFieldSetFilter")
            protected SubTopicDetails.RuleSets.RuleSet.CustomFieldSetFilter customFieldSetFilter;

            // The attribute name is reportID with a capital ID, taken from the field name, unlike
            // reportId in the report-link classes. XML attribute names are case-sensitive, so the
            // two spellings are distinct.
            @XmlAttribute
            protected String reportID;

            public SubTopicDetails.RuleSets.RuleSet.DurationFilter getDurationFilter() {
                return durationFilter;
            }

            public void setDurationFilter(SubTopicDetails.RuleSets.RuleSet.DurationFilter value) {
                this.durationFilter = value;
            }

            public SubTopicDetails.RuleSets.RuleSet.TopologyFilter getTopologyFilter() {
                return topologyFilter;
            }

            public void setTopologyFilter(SubTopicDetails.RuleSets.RuleSet.TopologyFilter value) {
                this.topologyFilter = value;
            }

            public SubTopicDetails.RuleSets.RuleSet.ServicesFilter getServicesFilter() {
                return servicesFilter;
            }

            public void setServicesFilter(SubTopicDetails.RuleSets.RuleSet.ServicesFilter value) {
                this.servicesFilter = value;
            }

            public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter getProtocolsFilter() {
                return protocolsFilter;
            }

            public void setProtocolsFilter(SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter value) {
                this.protocolsFilter = value;
            }

            public SubTopicDetails.RuleSets.RuleSet.ViewsFilter getViewsFilter() {
                return viewsFilter;
            }

            public void setViewsFilter(SubTopicDetails.RuleSets.RuleSet.ViewsFilter value) {
                this.viewsFilter = value;
            }

            public SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter getLeadingInputFilter() {
                return leadingInputFilter;
            }

            public void setLeadingInputFilter(SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter value) {
                this.leadingInputFilter = value;
            }

            public SubTopicDetails.RuleSets.RuleSet.CustomFieldSetFilter getCustomFieldSetFilter() {
                return customFieldSetFilter;
            }

            public void setCustomFieldSetFilter(SubTopicDetails.RuleSets.RuleSet.CustomFieldSetFilter value) {
                this.customFieldSetFilter = value;
            }

            public String getReportID() {
                return reportID;
            }

            public void setReportID(String value) {
                this.reportID = value;
            }

            // Holds repeated CustomField elements of the package-level CustomField type.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "customField"
            })
            public static class CustomFieldSetFilter {
                @XmlElement(name = "CustomField")
                protected List<CustomField> customField;

                public List<CustomField> getCustomField() {
                    if (customField == null) {
                        customField = new ArrayList<CustomField>();
                    }
                    return this.customField;
                }
            }

            // Time filter for a rule set. Type, LastTimeSelected, LastTime and LastTimeUnitOptions
            // resolve to package-level types also used by Tabs.TimeDuration, while LastTimeUnit
            // and DeviceTimeZoneSelected are nested classes specific to this filter.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "type",
                "lastTimeSelected",
                "lastTime",
                "lastTimeUnitOptions",
                "lastTimeUnit",
                "aggregationOptions",
                "deviceTimeZoneSelected"
            })
            public static class DurationFilter {
                @XmlElement(name = "Type")
                protected Type type;

                @XmlElement(name = "LastTimeSelected")
                protected LastTimeSelected lastTimeSelected;

                @XmlElement(name = "LastTime")
                protected LastTime lastTime;

                @XmlElement(name = "LastTimeUnitOptions")
                protected LastTimeUnitOptions lastTimeUnitOptions;

                @XmlElement(name = "LastTimeUnit")
                protected SubTopicDetails.RuleSets.RuleSet.DurationFilter.LastTimeUnit lastTimeUnit;

                // Here AggregationOptions is a list of repeated elements, whereas
                // Tabs.TimeDuration holds a single AggregationOptions element of the same type.
                // Code copying between the two must map one value to many.
                @XmlElement(name = "AggregationOptions")
                protected List<AggregationOptions> aggregationOptions;

                // Element DeviceTimeZoneSelected with a capital Z is distinct from
                // DeviceTimezoneSelected under Tabs.TimeDuration. It also stores its value in a
                // selectedValue attribute rather than defaultValue.
                @XmlElement(name = "DeviceTimeZoneSelected")
                protected SubTopicDetails.RuleSets.RuleSet.DurationFilter.DeviceTimeZoneSelected deviceTimeZoneSelected;

                public Type getType() {
                    return type;
                }

                public void setType(Type value) {
                    this.type = value;
                }

                public LastTimeSelected getLastTimeSelected() {
                    return lastTimeSelected;
                }

                public void setLastTimeSelected(LastTimeSelected value) {
                    this.lastTimeSelected = value;
                }

                public LastTime getLastTime() {
                    return lastTime;
                }

                public void setLastTime(LastTime value) {
                    this.lastTime = value;
                }

                public LastTimeUnitOptions getLastTimeUnitOptions() {
                    return lastTimeUnitOptions;
                }

                public void setLastTimeUnitOptions(LastTimeUnitOptions value) {
                    this.lastTimeUnitOptions = value;
                }

                public SubTopicDetails.RuleSets.RuleSet.DurationFilter.LastTimeUnit getLastTimeUnit() {
                    return lastTimeUnit;
                }

                public void setLastTimeUnit(SubTopicDetails.RuleSets.RuleSet.DurationFilter.LastTimeUnit value) {
                    this.lastTimeUnit = value;
                }

                // Lazy live list that never returns null. There is no setter, so replace the
                // contents with clear and addAll.
                public List<AggregationOptions> getAggregationOptions() {
                    if (aggregationOptions == null) {
                        aggregationOptions = new ArrayList<AggregationOptions>();
                    }
                    return this.aggregationOptions;
                }

                public SubTopicDetails.RuleSets.RuleSet.DurationFilter.DeviceTimeZoneSelected getDeviceTimeZoneSelected() {
                    return deviceTimeZoneSelected;
                }

                public void setDeviceTimeZoneSelected(SubTopicDetails.RuleSets.RuleSet.DurationFilter.DeviceTimeZoneSelected value) {
                    this.deviceTimeZoneSelected = value;
                }

                // Single selectedValue attribute, null when absent.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class DeviceTimeZoneSelected {
                    @XmlAttribute
                    protected String selectedValue;

                    public String getSelectedValue() {
                        return selectedValue;
                    }

                    public void setSelectedValue(String value) {
                        this.selectedValue = value;
                    }
                }

                // Same one-attribute shape as DeviceTimeZoneSelected. Only DurationFilter has a
                // LastTimeUnit element; Tabs.TimeDuration has none.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class LastTimeUnit {
                    @XmlAttribute
                    protected String selectedValue;

                    public String getSelectedValue() {
                        return selectedValue;
                    }

                    public void setSelectedValue(String value) {
                        this.selectedValue = value;
                    }
                }
            }

            // Five optional text elements held as plain Strings. Any interpretation of the text is
            // left to callers.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "services",
                "topology",
                "packages",
                "zones",
                "applications"
            })
            public static class LeadingInputFilter {
                @XmlElement(name = "Services")
                protected String services;

                @XmlElement(name = "Topology")
                protected String topology;

                @XmlElement(name = "Packages")
                protected String packages;

                @XmlElement(name = "Zones")
                protected String zones;

                @XmlElement(name = "Applications")
                protected String applications;

                public String getServices() {
                    return services;
                }

                public void setServices(String value) {
                    this.services = value;
                }

                public String getTopology() {
                    return topology;
                }

                public void setTopology(String value) {
                    this.topology = value;
                }

                public String getPackages() {
                    return packages;
                }

                public void setPackages(String value) {
                    this.packages = value;
                }

                public String getZones() {
                    return zones;
                }

                public void setZones(String value) {
                    this.zones = value;
                }

                public String getApplications() {
                    return applications;
                }

                public void setApplications(String value) {
                    this.applications = value;
                }
            }

            // Protocol selections for a rule set, each an element with a single selectedValue
            // attribute. These nested classes are distinct from the same-named Protocol, Pop, Smtp
            // and Nntp classes under Tabs.Protocols, which carry Option lists and defaultValue
            // instead.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "protocol",
                "pop",
                "smtp",
                "nntp"
            })
            public static class ProtocolsFilter {
                @XmlElement(name = "Protocol")
                protected SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Protocol protocol;

                @XmlElement(name = "Pop")
                protected SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Pop pop;

                @XmlElement(name = "Smtp")
                protected SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Smtp smtp;

                @XmlElement(name = "Nntp")
                protected SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Nntp nntp;

                public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Protocol getProtocol() {
                    return protocol;
                }

                public void setProtocol(SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Protocol value) {
                    this.protocol = value;
                }

                public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Pop getPop() {
                    return pop;
                }

                public void setPop(SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Pop value) {
                    this.pop = value;
                }

                public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Smtp getSmtp() {
                    return smtp;
                }

                public void setSmtp(SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Smtp value) {
                    this.smtp = value;
                }

                public SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Nntp getNntp() {
                    return nntp;
                }

                public void setNntp(SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter.Nntp value) {
                    this.nntp = value;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Nntp {
                    /**
                     * Declares the attribute's schema type as anySimpleType. The value is still
                     * held and returned as the raw attribute String.
                     */
                    @XmlAttribute
                    @XmlSchemaType(name = "anySimpleType")
                    protected String selectedValue;

                    public String getSelectedValue() {
                        return selectedValue;
                    }

                    public void setSelectedValue(String value) {
                        this.selectedValue = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Pop {
                    @XmlAttribute
                    @XmlSchemaType(name = "anySimpleType")
                    protected String selectedValue;

                    public String getSelectedValue() {
                        return selectedValue;
                    }

                    public void setSelectedValue(String value) {
                        this.selectedValue = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Protocol {
                    @XmlAttribute
                    @XmlSchemaType(name = "anySimpleType")
                    protected String selectedValue;

                    public String getSelectedValue() {
                        return selectedValue;
                    }

                    public void setSelectedValue(String value) {
                        this.selectedValue = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Smtp {
                    @XmlAttribute
                    @XmlSchemaType(name = "anySimpleType")
                    protected String selectedValue;

                    public String getSelectedValue() {
                        return selectedValue;
                    }

                    public void setSelectedValue(String value) {
                        this.selectedValue = value;
                    }
                }
            }

            // Rule-set form of the service filter. DefaultHierarchy and CustomServiceTree are
            // plain text elements here, whereas Tabs.Services binds the same element names to
            // objects with id, allowMultiple and selected attributes, so one cannot be copied into
            // the other directly.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "defaultHierarchy",
                "customServiceTree",
                "serviceCounter"
            })
            public static class ServicesFilter {
                @XmlElement(name = "DefaultHierarchy")
                protected String defaultHierarchy;

                @XmlElement(name = "CustomServiceTree")
                protected String customServiceTree;

                // ServiceCounter is the package-level type also used by Tabs.Services.
                @XmlElement(name = "ServiceCounter")
                protected ServiceCounter serviceCounter;

                public String getDefaultHierarchy() {
                    return defaultHierarchy;
                }

                public void setDefaultHierarchy(String value) {
                    this.defaultHierarchy = value;
                }

                public String getCustomServiceTree() {
                    return customServiceTree;
                }

                public void setCustomServiceTree(String value) {
                    this.customServiceTree = value;
                }

                public ServiceCounter getServiceCounter() {
                    return serviceCounter;
                }

                public void setServiceCounter(ServiceCounter value) {
                    this.serviceCounter = value;
                }
            }

            // Topology filter with three plain text elements. Tabs.Topology binds the same element
            // names to attribute-carrying objects instead.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "deviceTypes",
                "customTopology",
                "customInterfaceTopology"
            })
            public static class TopologyFilter {
                @XmlElement(name = "DeviceTypes")
                protected String deviceTypes;

                @XmlElement(name = "CustomTopology")
                protected String customTopology;

                @XmlElement(name = "CustomInterfaceTopology")
                protected String customInterfaceTopology;

                public String getDeviceTypes() {
                    return deviceTypes;
                }

                public void setDeviceTypes(String value) {
                    this.deviceTypes = value;
                }

                public String getCustomTopology() {
                    return customTopology;
                }

                public void setCustomTopology(String value) {
                    this.customTopology = value;
                }

                public String getCustomInterfaceTopology() {
                    return customInterfaceTopology;
                }

                public void setCustomInterfaceTopology(String value) {
                    this.customInterfaceTopology = value;
                }
            }

            // Views filter with Zone, Package and DefaultView as text elements. Tabs.Views binds
            // those names to objects instead.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "zone",
                "_package",
                "defaultView"
            })
            public static class ViewsFilter {
                @XmlElement(name = "Zone")
                protected String zone;

                // package is a Java keyword, so the field is _package, and the explicit element
                // name keeps the XML name Package. propOrder must list the field name _package,
                // not Package.
                @XmlElement(name = "Package")
                protected String _package;

                @XmlElement(name = "DefaultView")
                protected String defaultView;

                public String getZone() {
                    return zone;
                }

                public void setZone(String value) {
                    this.zone = value;
                }

                public String getPackage() {
                    return _package;
                }

                public void setPackage(String value) {
                    this._package = value;
                }

                public String getDefaultView() {
                    return defaultView;
                }

                public void setDefaultView(String value) {
                    this.defaultView = value;
                }
            }
        }
    }

    // One tab of input options. The root may hold several tabs, and each has up to seven optional
    // sections written in propOrder order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "timeDuration",
        "topology",
        "services",
        "applications",
        "protocols",
        "views",
        "parameters"
    })
    public static class Tabs {
        @XmlElement(name = "TimeDuration")
        protected SubTopicDetails.Tabs.TimeDuration timeDuration;

        @XmlElement(name = "Topology")
        protected SubTopicDetails.Tabs.Topology topology;

        @XmlElement(name = "Services")
        protected SubTopicDetails.Tabs.Services services;

        @XmlElement(name = "Applications")
        protected SubTopicDetails.Tabs.Applications applications;

        @XmlElement(name = "Protocols")
        protected SubTopicDetails.Tabs.Protocols protocols;

        @XmlElement(name = "Views")
        protected SubTopicDetails.Tabs.Views views;

        @XmlElement(name = "Parameters")
        protected SubTopicDetails.Tabs.Parameters parameters;

        public SubTopicDetails.Tabs.TimeDuration getTimeDuration() {
            return timeDuration;
        }

        public void setTimeDuration(SubTopicDetails.Tabs.TimeDuration value) {
            this.timeDuration = value;
        }

        public SubTopicDetails.Tabs.Topology getTopology() {
            return topology;
        }

        public void setTopology(SubTopicDetails.Tabs.Topology value) {
            this.topology = value;
        }

        public SubTopicDetails.Tabs.Services getServices() {
            return services;
        }

        public void setServices(SubTopicDetails.Tabs.Services value) {
            this.services = value;
        }

        public SubTopicDetails.Tabs.Applications getApplications() {
            return applications;
        }

        public void setApplications(SubTopicDetails.Tabs.Applications value) {
            this.applications = value;
        }

        public SubTopicDetails.Tabs.Protocols getProtocols() {
            return protocols;
        }

        public void setProtocols(SubTopicDetails.Tabs.Protocols value) {
            this.protocols = value;
        }

        public SubTopicDetails.Tabs.Views getViews() {
            return views;
        }

        public void setViews(SubTopicDetails.Tabs.Views value) {
            this.views = value;
        }

        public SubTopicDetails.Tabs.Parameters getParameters() {
            return parameters;
        }

        public void setParameters(SubTopicDetails.Tabs.Parameters value) {
            this.parameters = value;
        }

        // Application options. Every child uses a package-level type written unqualified, and each
        // field is null when its element is absent.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "categories",
            "subCategories",
            "applicationGroups",
            "p2P",
            "tunnel",
            "encryption",
            "applicationTags",
            "granularities"
        })
        public static class Applications {
            @XmlElement(name = "Categories")
            protected Categories categories;

            @XmlElement(name = "SubCategories")
            protected SubCategories subCategories;

            @XmlElement(name = "ApplicationGroups")
            protected ApplicationGroups applicationGroups;

            @XmlElement(name = "P2P")
            protected P2P p2P;

            @XmlElement(name = "Tunnel")
            protected Tunnel tunnel;

            @XmlElement(name = "Encryption")
            protected Encryption encryption;

            @XmlElement(name = "ApplicationTags")
            protected ApplicationTags applicationTags;

            @XmlElement(name = "Granularities")
            protected Granularities granularities;

            public Categories getCategories() {
                return categories;
            }

            public void setCategories(Categories value) {
                this.categories = value;
            }

            public SubCategories getSubCategories() {
                return subCategories;
            }

            public void setSubCategories(SubCategories value) {
                this.subCategories = value;
            }

            public ApplicationGroups getApplicationGroups() {
                return applicationGroups;
            }

            public void setApplicationGroups(ApplicationGroups value) {
                this.applicationGroups = value;
            }

            public P2P getP2P() {
                return p2P;
            }

            public void setP2P(P2P value) {
                this.p2P = value;
            }

            public Tunnel getTunnel() {
                return tunnel;
            }

            public void setTunnel(Tunnel value) {
                this.tunnel = value;
            }

            public Encryption getEncryption() {
                return encryption;
            }

            public void setEncryption(Encryption value) {
                this.encryption = value;
            }

            public ApplicationTags getApplicationTags() {
                return applicationTags;
            }

            public void setApplicationTags(ApplicationTags value) {
                this.applicationTags = value;
            }

            public Granularities getGranularities() {
                return granularities;
            }

            public void setGranularities(Granularities value) {
                this.granularities = value;
            }
        }

        // Parameter settings for a tab: default leading input, report name, chart type options,
        // applicable leading inputs and a CustomFieldSet.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "defaultLeadingInput",
            "reportName",
            "chartTypeOptions",
            "applicableLeadingInputs",
            "customFieldSet"
        })
        public static class Parameters {
            @XmlElement(name = "DefaultLeadingInput")
            protected SubTopicDetails.Tabs.Parameters.DefaultLeadingInput defaultLeadingInput;

            @XmlElement(name = "ReportName")
            protected SubTopicDetails.Tabs.Parameters.ReportName reportName;

            @XmlElement(name = "ChartTypeOptions")
            protected SubTopicDetails.Tabs.Parameters.ChartTypeOptions chartTypeOptions;

            @XmlElement(name = "ApplicableLeadingInputs")
            protected SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs applicableLeadingInputs;

            // CustomFieldSet is the package-level type shared by Parameters and by every Tabs
            // section except Applications.
            @XmlElement(name = "CustomFieldSet")
            protected CustomFieldSet customFieldSet;

            public SubTopicDetails.Tabs.Parameters.DefaultLeadingInput getDefaultLeadingInput() {
                return defaultLeadingInput;
            }

            public void setDefaultLeadingInput(SubTopicDetails.Tabs.Parameters.DefaultLeadingInput value) {
                this.defaultLeadingInput = value;
            }

            public SubTopicDetails.Tabs.Parameters.ReportName getReportName() {
                return reportName;
            }

            public void setReportName(SubTopicDetails.Tabs.Parameters.ReportName value) {
                this.reportName = value;
            }

            public SubTopicDetails.Tabs.Parameters.ChartTypeOptions getChartTypeOptions() {
                return chartTypeOptions;
            }

            public void setChartTypeOptions(SubTopicDetails.Tabs.Parameters.ChartTypeOptions value) {
                this.chartTypeOptions = value;
            }

            public SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs getApplicableLeadingInputs() {
                return applicableLeadingInputs;
            }

            public void setApplicableLeadingInputs(SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs value) {
                this.applicableLeadingInputs = value;
            }

            public CustomFieldSet getCustomFieldSet() {
                return customFieldSet;
            }

            public void setCustomFieldSet(CustomFieldSet value) {
                this.customFieldSet = value;
            }

            // Holds option elements, each with one applicable leading input as text, plus an id
            // attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "option"
            })
            public static class ApplicableLeadingInputs {
                // No element name is given, so entries bind to elements named option in lower
                // case, unlike the Option elements under Tabs.Protocols. nillable allows a null
                // entry to be written as an xsi:nil element.
                @XmlElement(nillable = true)
                protected List<SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option> option;

                @XmlAttribute
                protected String id;

                public List<SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option> getOption() {
                    if (option == null) {
                        option = new ArrayList<SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option>();
                    }
                    return this.option;
                }

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                // Text-only element: @XmlValue maps <option>x</option> to value x.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "value"
                })
                public static class Option {
                    @XmlValue
                    protected String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            // Same shape as ApplicableLeadingInputs plus a defaultValue attribute. Its Option
            // class is separate from ApplicableLeadingInputs.Option, so lists of the two cannot be
            // mixed.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "option"
            })
            public static class ChartTypeOptions {
                @XmlElement(nillable = true)
                protected List<SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option> option;

                @XmlAttribute
                protected String id;

                // A separate String attribute. Nothing here checks that it equals the text of one
                // of the option entries.
                @XmlAttribute
                protected String defaultValue;

                public List<SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option> getOption() {
                    if (option == null) {
                        option = new ArrayList<SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option>();
                    }
                    return this.option;
                }

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "value"
                })
                public static class Option {
                    @XmlValue
                    protected String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            // Empty element with id and defaultValue attributes, both Strings and both null when
            // absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DefaultLeadingInput {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String defaultValue;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            // Same id and defaultValue shape as DefaultLeadingInput, kept as its own class.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ReportName {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String defaultValue;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }
        }

        // Protocol-related options for a tab. Its eleven optional child elements are written in
        // the order shown and mix Option-list elements, single-attribute elements, and the
        // package-level Ranking and CustomFieldSet types.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "protocol",
            "ranking",
            "smtp",
            "pop",
            "rtspHostNamePattern",
            "retrieveEmptyRtspHost",
            "httpSignatures",
            "httpHostNamePattern",
            "retrieveEmptyHttpHost",
            "nntp",
            "customFieldSet"
        })
        public static class Protocols {
            @XmlElement(name = "Protocol")
            protected SubTopicDetails.Tabs.Protocols.Protocol protocol;

            // Ranking is the package-level type; no nested Ranking class exists to shadow it.
            @XmlElement(name = "Ranking")
            protected Ranking ranking;

            @XmlElement(name = "Smtp")
            protected SubTopicDetails.Tabs.Protocols.Smtp smtp;

            @XmlElement(name = "Pop")
            protected SubTopicDetails.Tabs.Protocols.Pop pop;

            @XmlElement(name = "RtspHostNamePattern")
            protected SubTopicDetails.Tabs.Protocols.RtspHostNamePattern rtspHostNamePattern;

            @XmlElement(name = "RetrieveEmptyRtspHost")
            protected SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost retrieveEmptyRtspHost;

            @XmlElement(name = "HttpSignatures")
            protected SubTopicDetails.Tabs.Protocols.HttpSignatures httpSignatures;

            @XmlElement(name = "HttpHostNamePattern")
            protected SubTopicDetails.Tabs.Protocols.HttpHostNamePattern httpHostNamePattern;

            @XmlElement(name = "RetrieveEmptyHttpHost")
            protected SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost retrieveEmptyHttpHost;

            @XmlElement(name = "Nntp")
            protected SubTopicDetails.Tabs.Protocols.Nntp nntp;

            @XmlElement(name = "CustomFieldSet")
            protected CustomFieldSet customFieldSet;

            public SubTopicDetails.Tabs.Protocols.Protocol getProtocol() {
                return protocol;
            }

            public void setProtocol(SubTopicDetails.Tabs.Protocols.Protocol value) {
                this.protocol = value;
            }

            public Ranking getRanking() {
                return ranking;
            }

            public void setRanking(Ranking value) {
                this.ranking = value;
            }

            public SubTopicDetails.Tabs.Protocols.Smtp getSmtp() {
                return smtp;
            }

            public void setSmtp(SubTopicDetails.Tabs.Protocols.Smtp value) {
                this.smtp = value;
            }

            public SubTopicDetails.Tabs.Protocols.Pop getPop() {
                return pop;
            }

            public void setPop(SubTopicDetails.Tabs.Protocols.Pop value) {
                this.pop = value;
            }

            public SubTopicDetails.Tabs.Protocols.RtspHostNamePattern getRtspHostNamePattern() {
                return rtspHostNamePattern;
            }

            public void setRtspHostNamePattern(SubTopicDetails.Tabs.Protocols.RtspHostNamePattern value) {
                this.rtspHostNamePattern = value;
            }

            public SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost getRetrieveEmptyRtspHost() {
                return retrieveEmptyRtspHost;
            }

            public void setRetrieveEmptyRtspHost(SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost value) {
                this.retrieveEmptyRtspHost = value;
            }

            public SubTopicDetails.Tabs.Protocols.HttpSignatures getHttpSignatures() {
                return httpSignatures;
            }

            public void setHttpSignatures(SubTopicDetails.Tabs.Protocols.HttpSignatures value) {
                this.httpSignatures = value;
            }

            public SubTopicDetails.Tabs.Protocols.HttpHostNamePattern getHttpHostNamePattern() {
                return httpHostNamePattern;
            }

            public void setHttpHostNamePattern(SubTopicDetails.Tabs.Protocols.HttpHostNamePattern value) {
                this.httpHostNamePattern = value;
            }

            public SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost getRetrieveEmptyHttpHost() {
                return retrieveEmptyHttpHost;
            }

            public void setRetrieveEmptyHttpHost(SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost value) {
                this.retrieveEmptyHttpHost = value;
            }

            public SubTopicDetails.Tabs.Protocols.Nntp getNntp() {
                return nntp;
            }

            public void setNntp(SubTopicDetails.Tabs.Protocols.Nntp value) {
                this.nntp = value;
            }

            public CustomFieldSet getCustomFieldSet() {
                return customFieldSet;
            }

            public void setCustomFieldSet(CustomFieldSet value) {
                this.customFieldSet = value;
            }

            // HttpHostNamePattern, RetrieveEmptyHttpHost, RetrieveEmptyRtspHost and
            // RtspHostNamePattern each hold only a defaultValue String attribute. Any conversion
            // of that text is left to callers.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class HttpHostNamePattern {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            // Wraps one Query element of the nested HttpSignatures.Query class below, not the
            // package-level Query used by reports.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "query"
            })
            public static class HttpSignatures {
                @XmlElement(name = "Query")
                protected SubTopicDetails.Tabs.Protocols.HttpSignatures.Query query;

                public SubTopicDetails.Tabs.Protocols.HttpSignatures.Query getQuery() {
                    return query;
                }

                public void setQuery(SubTopicDetails.Tabs.Protocols.HttpSignatures.Query value) {
                    this.query = value;
                }

                // Inside HttpSignatures the simple name Query refers to this nested class, which
                // shadows the package-level Query. It has only a defaultValue attribute, and a
                // package-level Query cannot be assigned here.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Query {
                    @XmlAttribute
                    protected String defaultValue;

                    public String getDefaultValue() {
                        return defaultValue;
                    }

                    public void setDefaultValue(String value) {
                        this.defaultValue = value;
                    }
                }
            }

            // Nntp, Pop, Protocol and Smtp under this tab share one shape: a lazy list of
            // package-level Option elements named Option, plus a defaultValue attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "option"
            })
            public static class Nntp {
                // Fully qualified to name the package-level Option. The short Option in the getter
                // resolves to the same type because no nested Option class is in scope inside
                // Tabs.Protocols.
                @XmlElement(name = "Option")
                protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> option;

                @XmlAttribute
                protected String defaultValue;

                public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> getOption() {
                    if (option == null) {
                        option = new ArrayList<Option>();
                    }
                    return this.option;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "option"
            })
            public static class Pop {
                @XmlElement(name = "Option")
                protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> option;

                @XmlAttribute
                protected String defaultValue;

                public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> getOption() {
                    if (option == null) {
                        option = new ArrayList<Option>();
                    }
                    return this.option;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "option"
            })
            public static class Protocol {
                @XmlElement(name = "Option")
                protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> option;

                @XmlAttribute
                protected String defaultValue;

                public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> getOption() {
                    if (option == null) {
                        option = new ArrayList<Option>();
                    }
                    return this.option;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class RetrieveEmptyHttpHost {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class RetrieveEmptyRtspHost {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class RtspHostNamePattern {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "option"
            })
            public static class Smtp {
                @XmlElement(name = "Option")
                protected List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> option;

                @XmlAttribute
                protected String defaultValue;

                public List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option> getOption() {
                    if (option == null) {
                        option = new ArrayList<Option>();
                    }
                    return this.option;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }
        }

        // Service options for a tab. Its elements are two selectable trees, a ServiceCounter and a
        // CustomFieldSet, and it also has counterType and defaultTreeSelection attributes.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "defaultHierarchy",
            "customServiceTree",
            "serviceCounter",
            "customFieldSet"
        })
        public static class Services {
            @XmlElement(name = "DefaultHierarchy")
            protected SubTopicDetails.Tabs.Services.DefaultHierarchy defaultHierarchy;

            @XmlElement(name = "CustomServiceTree")
            protected SubTopicDetails.Tabs.Services.CustomServiceTree customServiceTree;

            @XmlElement(name = "ServiceCounter")
            protected ServiceCounter serviceCounter;

            @XmlElement(name = "CustomFieldSet")
            protected CustomFieldSet customFieldSet;

            @XmlAttribute
            protected String counterType;

            // Boolean wrapper, so isDefaultTreeSelection returns null when the attribute is
            // absent, and unboxing it directly then throws.
            @XmlAttribute
            protected Boolean defaultTreeSelection;

            public SubTopicDetails.Tabs.Services.DefaultHierarchy getDefaultHierarchy() {
                return defaultHierarchy;
            }

            public void setDefaultHierarchy(SubTopicDetails.Tabs.Services.DefaultHierarchy value) {
                this.defaultHierarchy = value;
            }

            public SubTopicDetails.Tabs.Services.CustomServiceTree getCustomServiceTree() {
                return customServiceTree;
            }

            public void setCustomServiceTree(SubTopicDetails.Tabs.Services.CustomServiceTree value) {
                this.customServiceTree = value;
            }

            public ServiceCounter getServiceCounter() {
                return serviceCounter;
            }

            public void setServiceCounter(ServiceCounter value) {
                this.serviceCounter = value;
            }

            public CustomFieldSet getCustomFieldSet() {
                return customFieldSet;
            }

            public void setCustomFieldSet(CustomFieldSet value) {
                this.customFieldSet = value;
            }

            public String getCounterType() {
                return counterType;
            }

            public void setCounterType(String value) {
                this.counterType = value;
            }

            public Boolean isDefaultTreeSelection() {
                return defaultTreeSelection;
            }

            public void setDefaultTreeSelection(Boolean value) {
                this.defaultTreeSelection = value;
            }

            // CustomServiceTree, DefaultHierarchy and the topology and view selectors below share
            // three String attributes: id, allowMultiple and selected.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CustomServiceTree {
                @XmlAttribute
                protected String id;

                /**
                 * Kept as a String, not a Boolean, so callers must parse it, and an absent
                 * attribute gives null rather than false.
                 */
                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }

            // Same id, allowMultiple and selected attributes as CustomServiceTree, declared as a
            // separate class.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DefaultHierarchy {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }
        }

        // Time options for a tab. Compared with RuleSet.DurationFilter, it has no LastTimeUnit
        // element, holds a single AggregationOptions instead of a list, and adds a CustomFieldSet.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "type",
            "lastTimeSelected",
            "lastTime",
            "lastTimeUnitOptions",
            "aggregationOptions",
            "deviceTimezoneSelected",
            "customFieldSet"
        })
        public static class TimeDuration {
            @XmlElement(name = "Type")
            protected Type type;

            @XmlElement(name = "LastTimeSelected")
            protected LastTimeSelected lastTimeSelected;

            @XmlElement(name = "LastTime")
            protected LastTime lastTime;

            @XmlElement(name = "LastTimeUnitOptions")
            protected LastTimeUnitOptions lastTimeUnitOptions;

            @XmlElement(name = "AggregationOptions")
            protected AggregationOptions aggregationOptions;

            // Element name DeviceTimezoneSelected with a lower-case z, distinct from
            // DeviceTimeZoneSelected under DurationFilter. A document using the other spelling
            // leaves this field null.
            @XmlElement(name = "DeviceTimezoneSelected")
            protected SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected deviceTimezoneSelected;

            @XmlElement(name = "CustomFieldSet")
            protected CustomFieldSet customFieldSet;

            public Type getType() {
                return type;
            }

            public void setType(Type value) {
                this.type = value;
            }

            public LastTimeSelected getLastTimeSelected() {
                return lastTimeSelected;
            }

            public void setLastTimeSelected(LastTimeSelected value) {
                this.lastTimeSelected = value;
            }

            public LastTime getLastTime() {
                return lastTime;
            }

            public void setLastTime(LastTime value) {
                this.lastTime = value;
            }

            public LastTimeUnitOptions getLastTimeUnitOptions() {
                return lastTimeUnitOptions;
            }

            public void setLastTimeUnitOptions(LastTimeUnitOptions value) {
                this.lastTimeUnitOptions = value;
            }

            public AggregationOptions getAggregationOptions() {
                return aggregationOptions;
            }

            public void setAggregationOptions(AggregationOptions value) {
                this.aggregationOptions = value;
            }

            public SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected getDeviceTimezoneSelected() {
                return deviceTimezoneSelected;
            }

            public void setDeviceTimezoneSelected(SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected value) {
                this.deviceTimezoneSelected = value;
            }

            public CustomFieldSet getCustomFieldSet() {
                return customFieldSet;
            }

            public void setCustomFieldSet(CustomFieldSet value) {
                this.customFieldSet = value;
            }

            // Holds its value in a defaultValue attribute, not the selectedValue attribute used by
            // DurationFilter.DeviceTimeZoneSelected.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DeviceTimezoneSelected {
                @XmlAttribute
                protected String defaultValue;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String value) {
                    this.defaultValue = value;
                }
            }
        }

        // Topology options for a tab: three selector elements and a CustomFieldSet, plus
        // cmtsRequired and linksRequired Boolean attributes.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "deviceTypes",
            "customTopology",
            "customInterfaceTopology",
            "customFieldSet"
        })
        public static class Topology {
            @XmlElement(name = "DeviceTypes")
            protected SubTopicDetails.Tabs.Topology.DeviceTypes deviceTypes;

            @XmlElement(name = "CustomTopology")
            protected SubTopicDetails.Tabs.Topology.CustomTopology customTopology;

            @XmlElement(name = "CustomInterfaceTopology")
            protected SubTopicDetails.Tabs.Topology.CustomInterfaceTopology customInterfaceTopology;

            @XmlElement(name = "CustomFieldSet")
            protected CustomFieldSet customFieldSet;

            // cmtsRequired and linksRequired are Boolean wrappers that are null when absent, so
            // isCmtsRequired and isLinksRequired can return null.
            @XmlAttribute
            protected Boolean cmtsRequired;

            @XmlAttribute
            protected Boolean linksRequired;

            public SubTopicDetails.Tabs.Topology.DeviceTypes getDeviceTypes() {
                return deviceTypes;
            }

            public void setDeviceTypes(SubTopicDetails.Tabs.Topology.DeviceTypes value) {
                this.deviceTypes = value;
            }

            public SubTopicDetails.Tabs.Topology.CustomTopology getCustomTopology() {
                return customTopology;
            }

            public void setCustomTopology(SubTopicDetails.Tabs.Topology.CustomTopology value) {
                this.customTopology = value;
            }

            public SubTopicDetails.Tabs.Topology.CustomInterfaceTopology getCustomInterfaceTopology() {
                return customInterfaceTopology;
            }

            public void setCustomInterfaceTopology(SubTopicDetails.Tabs.Topology.CustomInterfaceTopology value) {
                this.customInterfaceTopology = value;
            }

            public CustomFieldSet getCustomFieldSet() {
                return customFieldSet;
            }

            public void setCustomFieldSet(CustomFieldSet value) {
                this.customFieldSet = value;
            }

            public Boolean isCmtsRequired() {
                return cmtsRequired;
            }

            public void setCmtsRequired(Boolean value) {
                this.cmtsRequired = value;
            }

            public Boolean isLinksRequired() {
                return linksRequired;
            }

            public void setLinksRequired(Boolean value) {
                this.linksRequired = value;
            }

            // CustomInterfaceTopology, CustomTopology and DeviceTypes each carry id, allowMultiple
            // and selected String attributes and nothing else.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CustomInterfaceTopology {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CustomTopology {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DeviceTypes {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }
        }

        // View options for a tab: Zone, Package and DefaultView selectors plus a CustomFieldSet.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "zone",
            "_package",
            "defaultView",
            "customFieldSet"
        })
        public static class Views {
            @XmlElement(name = "Zone")
            protected SubTopicDetails.Tabs.Views.Zone zone;

            // Inside Views the simple name Package means the nested Views.Package class, not
            // java.lang.Package. The field is _package because package is a keyword, and the
            // explicit element name keeps the XML name Package.
            @XmlElement(name = "Package")
            protected SubTopicDetails.Tabs.Views.Package _package;

            @XmlElement(name = "DefaultView")
            protected SubTopicDetails.Tabs.Views.DefaultView defaultView;

            @XmlElement(name = "CustomFieldSet")
            protected CustomFieldSet customFieldSet;

            public SubTopicDetails.Tabs.Views.Zone getZone() {
                return zone;
            }

            public void setZone(SubTopicDetails.Tabs.Views.Zone value) {
                this.zone = value;
            }

            public SubTopicDetails.Tabs.Views.Package getPackage() {
                return _package;
            }

            public void setPackage(SubTopicDetails.Tabs.Views.Package value) {
                this._package = value;
            }

            public SubTopicDetails.Tabs.Views.DefaultView getDefaultView() {
                return defaultView;
            }

            public void setDefaultView(SubTopicDetails.Tabs.Views.DefaultView value) {
                this.defaultView = value;
            }

            public CustomFieldSet getCustomFieldSet() {
                return customFieldSet;
            }

            public void setCustomFieldSet(CustomFieldSet value) {
                this.customFieldSet = value;
            }

            // Unlike Zone and Package, it has no allowMultiple attribute, only id and selected.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DefaultView {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }

            // Same three String attributes as Zone.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Package {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }

            // Zone selector with id, allowMultiple and selected String attributes, each null when
            // absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Zone {
                @XmlAttribute
                protected String id;

                @XmlAttribute
                protected String allowMultiple;

                @XmlAttribute
                protected String selected;

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getAllowMultiple() {
                    return allowMultiple;
                }

                public void setAllowMultiple(String value) {
                    this.allowMultiple = value;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String value) {
                    this.selected = value;
                }
            }
        }
    }

    // Root-level TemporayTable element with two optional text children, Sql and Operations,
    // written in that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sql",
        "operations"
    })
    public static class TemporayTable {
        // Plain text of the Sql element. At this level Sql is a String, unlike Report.Sql, which
        // has structured sections of Query elements.
        @XmlElement(name = "Sql")
        protected String sql;

        @XmlElement(name = "Operations")
        protected String operations;

        public String getSql() {
            return sql;
        }

        public void setSql(String value) {
            this.sql = value;
        }

        public String getOperations() {
            return operations;
        }

        public void setOperations(String value) {
            this.operations = value;
        }
    }
}
