package com.cisco.insight.reporting.parser.coverpage.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}coverpage" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "coverpage" })
@XmlRootElement(name = "NewDataSet")
public class NewDataSet {

	// Holds every coverpage element under the NewDataSet root, in document order. The field may be
	// null when there are none.
	protected List<Coverpage> coverpage;

	/**
	 * Gets the value of the coverpage property.
	 * <p/>
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * coverpage property.
	 * <p/>
	 * <p>For example, to add a new item, do as follows:
	 * <p/>
	 * <pre>getCoverpage().add(newItem);</pre>
	 * <p/>
	 * <p>Objects of the following type(s) are allowed in the list {@link Coverpage }
	 */
	public List<Coverpage> getCoverpage() {
		// Lazy creation means an empty data set gives an empty list, never null.
		if (coverpage == null) {
			coverpage = new ArrayList<Coverpage>();
		}
		return this.coverpage;
	}

}
