/*
 * Maps the threshold configuration XML onto a tree of JAXB-bound classes: a Thresholds root holds
 * DeviceFamily elements, each DeviceFamily holds Threshold elements, and each Threshold holds one
 * child object per setting, such as Limit, Unit or Aggregation. Field access is used throughout,
 * so JAXB reads and writes the annotated fields directly, and the accessors serve only application
 * code. Every setting value arrives as a String attribute, so callers do any numeric or boolean
 * interpretation. List getters create their list on first call and return the live list, which is
 * the only way to add entries because no list setters exist.
 */
package com.cisco.insight.networktopology.threshold.stub;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type. The root element name Thresholds is what lets
 * the parser's unmarshal call return this class for a document whose root is Thresholds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "deviceFamily")
@XmlRootElement(name = "Thresholds")
public class Thresholds
{

    /**
     * Bound to the repeated DeviceFamily child elements, in document order. It stays null until
     * JAXB adds an entry or getDeviceFamily is called, so read it through the getter.
     */
    @XmlElement(name = "DeviceFamily")
    protected List<DeviceFamily> deviceFamily;

    public Thresholds()
    {
    }

    /**
     * Never returns null: a missing list is replaced with an empty ArrayList and kept, so a
     * document with no DeviceFamily elements yields an empty list, and changes to the returned
     * list change this object.
     */
    public List<DeviceFamily> getDeviceFamily()
    {
        if (deviceFamily == null)
        {
            deviceFamily = new ArrayList<>();
        }
        return deviceFamily;
    }

    /**
     * Has no XmlRootElement, so it is unmarshalled only as a child of Thresholds; its name
     * attribute is the only identifier kept for a family.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = "threshold")
    public static class DeviceFamily
    {

        @XmlElement(name = "Threshold")
        protected List<Threshold> threshold;
        /**
         * A plain XmlAttribute takes its XML name from the field, so the attribute must be spelled
         * name in lowercase; if it is absent, the field stays null.
         */
        @XmlAttribute
        protected String name;

        public DeviceFamily()
        {
        }

        /**
         * Same lazy-create rule as getDeviceFamily: an empty DeviceFamily element gives an empty
         * list rather than null.
         */
        public List<Threshold> getThreshold()
        {
            if (threshold == null)
            {
                threshold = new ArrayList<>();
            }
            return threshold;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String value)
        {
            name = value;
        }

        /**
         * propOrder fixes the order in which these child elements are written when marshalling. It
         * lists every element field, so adding an element field without adding it to propOrder
         * makes JAXB reject the class when the context is built.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "services", "devices", "limit", "unit", "aggregation", "monitoringPeriod", "monitoringPeriodUnit",
                "frequecny", "sendEmail", "loggedEvent", "query"
        })
        public static class Threshold
        {

            // Services and Devices carry no required flag, so they are optional in the mapping;
            // like every element field here, each is null when its element is absent.
            @XmlElement(name = "Services")
            protected Services services;
            @XmlElement(name = "Devices")
            protected Devices devices;
            // required = true only describes the schema. The parser gives the unmarshaller no
            // schema, so a Threshold missing Limit or any later required element still unmarshals
            // with that field left null, and callers should check for null.
            @XmlElement(name = "Limit", required = true)
            protected Limit limit;
            @XmlElement(name = "Unit", required = true)
            protected Unit unit;
            @XmlElement(name = "Aggregation", required = true)
            protected Aggregation aggregation;
            @XmlElement(name = "MonitoringPeriod", required = true)
            protected MonitoringPeriod monitoringPeriod;
            @XmlElement(name = "MonitoringPeriodUnit", required = true)
            protected MonitoringPeriodUnit monitoringPeriodUnit;
            @XmlElement(name = "Frequecny", required = true)
            protected Frequecny frequecny;
            @XmlElement(name = "SendEmail", required = true)
            protected SendEmail sendEmail;
            @XmlElement(name = "LoggedEvent", required = true)
            protected LoggedEvent loggedEvent;
            @XmlElement(name = "Query", required = true)
            protected Query query;
            // id and name take lowercase attribute names from their fields, while description is
            // mapped explicitly to the capitalised attribute Description. A file that writes
            // description in lowercase leaves the field null, because unknown attributes are
            // ignored.
            @XmlAttribute
            protected String id;
            @XmlAttribute
            protected String name;
            @XmlAttribute(name = "Description")
            protected String description;

            public Threshold()
            {
            }

            // These accessors only read or replace a field; none copies, validates or null-checks,
            // so passing null to a setter clears that setting.
            public Services getServices()
            {
                return services;
            }

            public void setServices(Services value)
            {
                services = value;
            }

            public Devices getDevices()
            {
                return devices;
            }

            public void setDevices(Devices value)
            {
                devices = value;
            }

            public Limit getLimit()
            {
                return limit;
            }

            public void setLimit(Limit value)
            {
                limit = value;
            }

            public Unit getUnit()
            {
                return unit;
            }

            public void setUnit(Unit value)
            {
                unit = value;
            }

            public Aggregation getAggregation()
            {
                return aggregation;
            }

            public void setAggregation(Aggregation value)
            {
                aggregation = value;
            }

            public MonitoringPeriod getMonitoringPeriod()
            {
                return monitoringPeriod;
            }

            public void setMonitoringPeriod(MonitoringPeriod value)
            {
                monitoringPeriod = value;
            }

            public MonitoringPeriodUnit getMonitoringPeriodUnit()
            {
                return monitoringPeriodUnit;
            }

            public void setMonitoringPeriodUnit(MonitoringPeriodUnit value)
            {
                monitoringPeriodUnit = value;
            }

            public Frequecny getFrequecny()
            {
                return frequecny;
            }

            public void setFrequecny(Frequecny value)
            {
                frequecny = value;
            }

            public SendEmail getSendEmail()
            {
                return sendEmail;
            }

            public void setSendEmail(SendEmail value)
            {
                sendEmail = value;
            }

            public LoggedEvent getLoggedEvent()
            {
                return loggedEvent;
            }

            public void setLoggedEvent(LoggedEvent value)
            {
                loggedEvent = value;
            }

            // Returns the top-level Query type, the same class registered in ObjectFactory, so its
            // text and local flag are read through Query's own accessors.
            public Query getQuery()
            {
                return query;
            }

            public void setQuery(Query value)
            {
                query = value;
            }

            public String getId()
            {
                return id;
            }

            public void setId(String value)
            {
                id = value;
            }

            public String getName()
            {
                return name;
            }

            public void setName(String value)
            {
                name = value;
            }

            public String getDescription()
            {
                return description;
            }

            public void setDescription(String value)
            {
                description = value;
            }

            // Holds a list of options plus the type and selected attributes. The option field has
            // no XmlElement, so its child elements are matched by the field name option in
            // lowercase, unlike the capitalised element names used elsewhere in this file.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = "option")
            public static class Aggregation
            {

                protected List<Option> option;
                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String selected;

                public Aggregation()
                {
                }

                /**
                 * Lazy-creates the list like the other list getters; an Aggregation with no option
                 * children returns an empty list.
                 */
                public List<Option> getOption()
                {
                    if (option == null)
                    {
                        option = new ArrayList<>();
                    }
                    return option;
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                /**
                 * selected is kept as the raw attribute text; nothing here checks that it matches
                 * any entry in the option list.
                 */
                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }
            }

            // An attribute-only element with no child content, so propOrder is omitted; only type
            // and visible are read.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Devices
            {

                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String visible;

                public Devices()
                {
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                /**
                 * visible stays a String; an absent attribute gives null, and any true or false
                 * reading is left to the caller.
                 */
                public String getVisible()
                {
                    return visible;
                }

                public void setVisible(String value)
                {
                    visible = value;
                }
            }

            // Same shape as Aggregation, with lowercase option children and type and selected
            // attributes. The attributes are declared in the other order, which has no effect
            // because XML attribute order is not significant.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = "option")
            public static class Frequecny
            {

                protected List<Option> option;
                @XmlAttribute
                protected String selected;
                @XmlAttribute
                protected String type;

                public Frequecny()
                {
                }

                public List<Option> getOption()
                {
                    if (option == null)
                    {
                        option = new ArrayList<>();
                    }
                    return option;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }
            }

            // Attribute-only, like Devices: Limit carries its setting only in type and selected,
            // with no option list.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Limit
            {

                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String selected;

                public Limit()
                {
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }
            }

            // Same option-list layout as Aggregation, and its list getter follows the same
            // lazy-create rule.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = "option")
            public static class LoggedEvent
            {

                protected List<Option> option;
                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String selected;

                public LoggedEvent()
                {
                }

                public List<Option> getOption()
                {
                    if (option == null)
                    {
                        option = new ArrayList<>();
                    }
                    return option;
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }
            }

            // Attribute-only, unlike its sibling MonitoringPeriodUnit, which also carries an
            // option list.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class MonitoringPeriod
            {

                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String selected;

                public MonitoringPeriod()
                {
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }

			
            }

            // An option-list element laid out like Aggregation, including the lowercase option
            // children.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = "option")
            public static class MonitoringPeriodUnit
            {

                protected List<Option> option;
                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String selected;

                public MonitoringPeriodUnit()
                {
                }

                public List<Option> getOption()
                {
                    if (option == null)
                    {
                        option = new ArrayList<>();
                    }
                    return option;
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }
            }

            // Same option-list layout as Aggregation; selected is kept as text, as in every other
            // setting class.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = "option")
            public static class SendEmail
            {

                protected List<Option> option;
                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String selected;

                public SendEmail()
                {
                }

                public List<Option> getOption()
                {
                    if (option == null)
                    {
                        option = new ArrayList<>();
                    }
                    return option;
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }
            }

            // Mirrors Devices: an attribute-only element with type and visible, and optional
            // within Threshold.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Services
            {

                @XmlAttribute
                protected String type;
                @XmlAttribute
                protected String visible;

                public Services()
                {
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }

                public String getVisible()
                {
                    return visible;
                }

                public void setVisible(String value)
                {
                    visible = value;
                }
            }

            // An option-list element whose attributes are declared selected first, as in
            // Frequecny; like every setting class, its fields are filled only from the XML and
            // never defaulted.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = "option")
            public static class Unit
            {

                protected List<Option> option;
                @XmlAttribute
                protected String selected;
                @XmlAttribute
                protected String type;

                public Unit()
                {
                }

                /**
                 * Never returns null, by the same lazy-create rule as the other list getters.
                 */
                public List<Option> getOption()
                {
                    if (option == null)
                    {
                        option = new ArrayList<>();
                    }
                    return option;
                }

                public String getSelected()
                {
                    return selected;
                }

                public void setSelected(String value)
                {
                    selected = value;
                }

                public String getType()
                {
                    return type;
                }

                public void setType(String value)
                {
                    type = value;
                }
            }
        }
    }
}
