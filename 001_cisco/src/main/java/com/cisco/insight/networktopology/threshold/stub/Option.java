package com.cisco.insight.networktopology.threshold.stub;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds one option element of a threshold setting (unit, aggregation, monitoring period unit,
 * frequency, send e-mail, logged event): its name attribute is the choice offered, for example
 * &lt;option name="Hourly"/&gt;. The element name is lower case, as the unannotated option lists in
 * Thresholds expect.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "option")
public class Option
{

    /**
     * Read from the name attribute, not element text. With FIELD access JAXB fills the field
     * directly, and there is no setter.
     */
    @XmlAttribute
    protected String name;

    /**
     * JAXB needs a no-argument constructor to create instances.
     */
    public Option()
    {
    }

    public String getName()
    {
        return name;
    }
}
