/*
 * JAXB binding for a Query element: its text content becomes value and its optional local
 * attribute becomes a Boolean; it serves both as a document root and as a child of each Threshold.
 */
package com.cisco.insight.networktopology.threshold.stub;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "value")
@XmlRootElement(name = "Query")
public class Query
{

    @XmlValue
    protected String value;
    @XmlAttribute
    protected Boolean local;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Returns null when the local attribute is absent.
     */
    public Boolean isLocal()
    {
        return local;
    }

    public void setLocal(Boolean value)
    {
        local = value;
    }
}
