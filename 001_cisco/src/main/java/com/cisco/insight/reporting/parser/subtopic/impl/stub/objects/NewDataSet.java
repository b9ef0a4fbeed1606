package com.cisco.insight.reporting.parser.subtopic.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *         &lt;element ref="{}Option"/&gt;
 *         &lt;element ref="{}CustomFieldSet"/&gt;
 *         &lt;element ref="{}SubTopicDetails"/&gt;
 *         &lt;element ref="{}AggregationOptions"/&gt;
 *         &lt;element ref="{}LastTime"/&gt;
 *         &lt;element ref="{}Type"/&gt;
 *         &lt;element ref="{}CustomField"/&gt;
 *         &lt;element ref="{}ServiceCounter"/&gt;
 *         &lt;element ref="{}LastTimeUnitOptions"/&gt;
 *         &lt;element ref="{}LastTimeSelected"/&gt;
 *       &lt;/choice&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "typeOrLastTimeSelectedOrLastTime" })
@XmlRootElement(name = "NewDataSet")
public class NewDataSet {

	// Each child element name selects the Java class it is unmarshalled into. Elements of
	// different kinds are mixed in one list in document order, so callers must check each item's
	// type.
	@XmlElements({ @XmlElement(name = "Option", type = Option.class),
			@XmlElement(name = "CustomFieldSet", type = CustomFieldSet.class),
			@XmlElement(name = "SubTopicDetails", type = SubTopicDetails.class),
			@XmlElement(name = "AggregationOptions", type = AggregationOptions.class),
			@XmlElement(name = "LastTime", type = LastTime.class), @XmlElement(name = "Type", type = Type.class),
			@XmlElement(name = "CustomField", type = CustomField.class),
			@XmlElement(name = "ServiceCounter", type = ServiceCounter.class),
			@XmlElement(name = "LastTimeUnitOptions", type = LastTimeUnitOptions.class),
			@XmlElement(name = "LastTimeSelected", type = LastTimeSelected.class) })
	protected List<Object> typeOrLastTimeSelectedOrLastTime;

	/**
	 * Gets the value of the typeOrLastTimeSelectedOrLastTime property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the typeOrLastTimeSelectedOrLastTime
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTypeOrLastTimeSelectedOrLastTime().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Option } {@link CustomFieldSet } {@link SubTopicDetails }
	 * {@link AggregationOptions } {@link LastTime } {@link Type }
	 * {@link CustomField } {@link ServiceCounter } {@link LastTimeUnitOptions }
	 * {@link LastTimeSelected }
	 * 
	 * 
	 */
	public List<Object> getTypeOrLastTimeSelectedOrLastTime() {
		// The list is created lazily, so an empty NewDataSet gives an empty list. The returned
		// list is the live one.
		if (typeOrLastTimeSelectedOrLastTime == null) {
			typeOrLastTimeSelectedOrLastTime = new ArrayList<Object>();
		}
		return this.typeOrLastTimeSelectedOrLastTime;
	}

}
