package com.cisco.insight.reporting.parser.topic.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Tab" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}Filter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}ReportFilters" minOccurs="0"/>
 *         &lt;element ref="{}MasterTopic" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="cmversion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tab",
    "filter",
    "reportFilters",
    "masterTopic"
})
@XmlRootElement(name = "Topics")
public class Topics {

    // Order in propOrder fixes the order of output: Tab, Filter, ReportFilters, then MasterTopic.
    @XmlElement(name = "Tab", nillable = true)
    protected List<Tab> tab;
    // Nillable, so a nil Filter element shows up as a null entry in this list.
    @XmlElement(name = "Filter", nillable = true)
    protected List<Filter> filter;
    // Optional; null when the XML has no ReportFilters element.
    @XmlElement(name = "ReportFilters")
    protected ReportFilters reportFilters;
    // At least one MasterTopic is expected by the schema, but no such check is made when reading.
    @XmlElement(name = "MasterTopic")
    protected List<MasterTopic> masterTopic;
    // Held as text; null when the attribute is missing.
    @XmlAttribute
    protected String cmversion;

    /**
     * Gets the value of the tab property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tab property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTab().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Tab }
     * 
     * 
     */
    public List<Tab> getTab() {
        // Created on first access, so callers never get null; an empty list means no Tab elements.
        if (tab == null) {
            tab = new ArrayList<Tab>();
        }
        return this.tab;
    }

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Filter }
     * 
     * 
     */
    public List<Filter> getFilter() {
        // Created on first access; an empty list means no Filter elements.
        if (filter == null) {
            filter = new ArrayList<Filter>();
        }
        return this.filter;
    }

    /**
     * Gets the value of the reportFilters property.
     * 
     * @return
     *     possible object is
     *     {@link ReportFilters }
     *     
     */
    public ReportFilters getReportFilters() {
        return reportFilters;
    }

    /**
     * Sets the value of the reportFilters property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportFilters }
     *     
     */
    public void setReportFilters(ReportFilters value) {
        this.reportFilters = value;
    }

    /**
     * Gets the value of the masterTopic property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the masterTopic property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMasterTopic().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MasterTopic }
     * 
     * 
     */
    public List<MasterTopic> getMasterTopic() {
        // Created on first access; an empty list here goes against the schema but is not rejected.
        if (masterTopic == null) {
            masterTopic = new ArrayList<MasterTopic>();
        }
        return this.masterTopic;
    }

    /**
     * Gets the value of the cmversion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCmversion() {
        return cmversion;
    }

    /**
     * Sets the value of the cmversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCmversion(String value) {
        this.cmversion = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Filter" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{}Tab" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{}Topic" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="template" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "filter",
        "tab",
        "topic"
    })
    public static class MasterTopic {

        // Filter comes before Tab here, the reverse of the order used in Topics.
        @XmlElement(name = "Filter", nillable = true)
        protected List<Filter> filter;
        @XmlElement(name = "Tab", nillable = true)
        protected List<Tab> tab;
        // The schema asks for at least one Topic, but none is enforced when reading.
        @XmlElement(name = "Topic")
        protected List<Topic> topic;
        @XmlAttribute
        protected String id;
        @XmlAttribute
        protected String name;
        @XmlAttribute
        protected String template;

        /**
         * Gets the value of the filter property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the filter property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFilter().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Filter }
         * 
         * 
         */
        public List<Filter> getFilter() {
            // Created on first access, so callers never get null.
            if (filter == null) {
                filter = new ArrayList<Filter>();
            }
            return this.filter;
        }

        /**
         * Gets the value of the tab property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the tab property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTab().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Tab }
         * 
         * 
         */
        public List<Tab> getTab() {
            // Created on first access, so callers never get null.
            if (tab == null) {
                tab = new ArrayList<Tab>();
            }
            return this.tab;
        }

        /**
         * Gets the value of the topic property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the topic property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTopic().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Topic }
         * 
         * 
         */
        public List<Topic> getTopic() {
            // Created on first access; an empty list is returned when the XML has no Topic
            // elements.
            if (topic == null) {
                topic = new ArrayList<Topic>();
            }
            return this.topic;
        }

        /**
         * Gets the value of the id property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setId(String value) {
            this.id = value;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the template property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTemplate() {
            return template;
        }

        /**
         * Sets the value of the template property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTemplate(String value) {
            this.template = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Filter" maxOccurs="unbounded" minOccurs="0"/>
         *         &lt;element ref="{}Tab" maxOccurs="unbounded" minOccurs="0"/>
         *         &lt;element ref="{}SubTopic" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="template" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "filter",
            "tab",
            "subTopic"
        })
        public static class Topic {

            // Nillable, so a nil Filter element shows up as a null entry.
            @XmlElement(name = "Filter", nillable = true)
            protected List<Filter> filter;
            @XmlElement(name = "Tab", nillable = true)
            protected List<Tab> tab;
            // Optional: a Topic may have no SubTopic elements at all.
            @XmlElement(name = "SubTopic")
            protected List<SubTopic> subTopic;
            @XmlAttribute
            protected String id;
            @XmlAttribute
            protected String name;
            @XmlAttribute
            protected String template;

            /**
             * Gets the value of the filter property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the filter property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFilter().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Filter }
             * 
             * 
             */
            public List<Filter> getFilter() {
                // Created on first access, so callers never get null.
                if (filter == null) {
                    filter = new ArrayList<Filter>();
                }
                return this.filter;
            }

            /**
             * Gets the value of the tab property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the tab property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getTab().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Tab }
             * 
             * 
             */
            public List<Tab> getTab() {
                // Created on first access, so callers never get null.
                if (tab == null) {
                    tab = new ArrayList<Tab>();
                }
                return this.tab;
            }

            /**
             * Gets the value of the subTopic property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the subTopic property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getSubTopic().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SubTopic }
             * 
             * 
             */
            public List<SubTopic> getSubTopic() {
                // Created on first access; an empty list means this topic has no sub topics.
                if (subTopic == null) {
                    subTopic = new ArrayList<SubTopic>();
                }
                return this.subTopic;
            }

            /**
             * Gets the value of the id property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setId(String value) {
                this.id = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the template property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getTemplate() {
                return template;
            }

            /**
             * Sets the value of the template property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setTemplate(String value) {
                this.template = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}Tab" maxOccurs="unbounded" minOccurs="0"/>
             *         &lt;element ref="{}Filter" maxOccurs="unbounded" minOccurs="0"/>
             *       &lt;/sequence>
             *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
             *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
             *       &lt;attribute name="template" type="{http://www.w3.org/2001/XMLSchema}string" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "tab",
                "filter"
            })
            public static class SubTopic {

                // Tab comes before Filter here, as in Topics but not in MasterTopic or Topic.
                @XmlElement(name = "Tab", nillable = true)
                protected List<Tab> tab;
                @XmlElement(name = "Filter", nillable = true)
                protected List<Filter> filter;
                @XmlAttribute
                protected String id;
                @XmlAttribute
                protected String name;
                @XmlAttribute
                protected String template;

                /**
                 * Gets the value of the tab property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the tab property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getTab().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link Tab }
                 * 
                 * 
                 */
                public List<Tab> getTab() {
                    // Created on first access, so callers never get null.
                    if (tab == null) {
                        tab = new ArrayList<Tab>();
                    }
                    return this.tab;
                }

                /**
                 * Gets the value of the filter property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the filter property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getFilter().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link Filter }
                 * 
                 * 
                 */
                public List<Filter> getFilter() {
                    // Created on first access, so callers never get null.
                    if (filter == null) {
                        filter = new ArrayList<Filter>();
                    }
                    return this.filter;
                }

                /**
                 * Gets the value of the id property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getId() {
                    return id;
                }

                /**
                 * Sets the value of the id property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setId(String value) {
                    this.id = value;
                }

                /**
                 * Gets the value of the name property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getName() {
                    return name;
                }

                /**
                 * Sets the value of the name property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setName(String value) {
                    this.name = value;
                }

                /**
                 * Gets the value of the template property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getTemplate() {
                    return template;
                }

                /**
                 * Sets the value of the template property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setTemplate(String value) {
                    this.template = value;
                }

            }

        }

    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}DeviceFamily" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "deviceFamily"
    })
    public static class ReportFilters {

        // Optional and repeatable; an empty list means no device family filters.
        @XmlElement(name = "DeviceFamily")
        protected List<DeviceFamily> deviceFamily;

        /**
         * Gets the value of the deviceFamily property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the deviceFamily property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDeviceFamily().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DeviceFamily }
         * 
         * 
         */
        public List<DeviceFamily> getDeviceFamily() {
            // Created on first access, so callers never get null.
            if (deviceFamily == null) {
                deviceFamily = new ArrayList<DeviceFamily>();
            }
            return this.deviceFamily;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Filter" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "filter"
        })
        public static class DeviceFamily {

            // Nillable, so a nil Filter element shows up as a null entry.
            @XmlElement(name = "Filter", nillable = true)
            protected List<Filter> filter;
            @XmlAttribute
            protected String name;

            /**
             * Gets the value of the filter property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the filter property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFilter().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Filter }
             * 
             * 
             */
            public List<Filter> getFilter() {
                // Created on first access, so callers never get null.
                if (filter == null) {
                    filter = new ArrayList<Filter>();
                }
                return this.filter;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

        }

    }

}
