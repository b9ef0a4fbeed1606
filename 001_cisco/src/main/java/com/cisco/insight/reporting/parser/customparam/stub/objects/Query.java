package com.cisco.insight.reporting.parser.customparam.stub.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="local" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "value")
@XmlRootElement(name = "Query")
public class Query {

	/**
	 * The text content of the element is the query string, taken without trimming.
	 */
	@XmlValue
	protected String value;
	/**
	 * The boxed type keeps an absent attribute as null, apart from false. Per xs:boolean, "1" and
	 * "true" both give true.
	 */
	@XmlAttribute
	protected Boolean local;

	/**
	 * Gets the value of the value property.
	 * @return possible object is {@link String }
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * @param value allowed object is {@link String }
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the local property.
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isLocal() {
		// May return null, so unboxing it directly risks a NullPointerException.
		return local;
	}

	/**
	 * Sets the value of the local property.
	 * @param value allowed object is {@link Boolean }
	 */
	public void setLocal(Boolean value) {
		this.local = value;
	}

}
