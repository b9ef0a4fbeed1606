package com.cisco.insight.reporting.parser.coverpage.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}createdByLabel"/>
 *         &lt;element ref="{}logoImagePath"/>
 *         &lt;element ref="{}productName"/>
 *         &lt;element ref="{}reportParamLabel"/>
 *         &lt;element ref="{}totalPagesLabel"/>
 *         &lt;element ref="{}pageLabel"/>
 *         &lt;element ref="{}ofLabel"/>
 *         &lt;element ref="{}coverPageData" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}reportData" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "createdByLabel", "logoImagePath", "productName", "reportParamLabel",
		"totalPagesLabel", "pageLabel", "ofLabel", "coverPageData", "reportData" })
@XmlRootElement(name = "coverpage")
public class Coverpage {

	// Field access means JAXB reads and writes these fields directly, so the getters and setters
	// are bypassed during binding. Each field maps to the child element of the same name, in the
	// order the propOrder lists them.
	protected String createdByLabel;
	protected String logoImagePath;
	protected String productName;
	protected String reportParamLabel;
	protected String totalPagesLabel;
	protected String pageLabel;
	protected String ofLabel;
	// Stays null until the getter is first called, or until JAXB fills it from at least one
	// coverPageData element. With zero such elements the field may stay null, so read it through
	// the getter.
	protected List<CoverPageData> coverPageData;
	// Filled from repeated reportData elements in document order. It may be null when none are
	// present, which the getter hides.
	protected List<ReportData> reportData;

	/**
	 * Gets the value of the createdByLabel property.
	 * @return possible object is {@link String }
	 */
	public String getCreatedByLabel() {
		return createdByLabel;
	}

	/**
	 * Sets the value of the createdByLabel property.
	 * @param value allowed object is {@link String }
	 */
	public void setCreatedByLabel(String value) {
		this.createdByLabel = value;
	}

	/**
	 * Gets the value of the logoImagePath property.
	 * @return possible object is {@link String }
	 */
	public String getLogoImagePath() {
		return logoImagePath;
	}

	/**
	 * Sets the value of the logoImagePath property.
	 * @param value allowed object is {@link String }
	 */
	public void setLogoImagePath(String value) {
		this.logoImagePath = value;
	}

	/**
	 * Gets the value of the productName property.
	 * @return possible object is {@link String }
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * Sets the value of the productName property.
	 * @param value allowed object is {@link String }
	 */
	public void setProductName(String value) {
		this.productName = value;
	}

	/**
	 * Gets the value of the reportParamLabel property.
	 * @return possible object is {@link String }
	 */
	public String getReportParamLabel() {
		return reportParamLabel;
	}

	/**
	 * Sets the value of the reportParamLabel property.
	 * @param value allowed object is {@link String }
	 */
	public void setReportParamLabel(String value) {
		this.reportParamLabel = value;
	}

	/**
	 * Gets the value of the totalPagesLabel property.
	 * @return possible object is {@link String }
	 */
	public String getTotalPagesLabel() {
		return totalPagesLabel;
	}

	/**
	 * Sets the value of the totalPagesLabel property.
	 * @param value allowed object is {@link String }
	 */
	public void setTotalPagesLabel(String value) {
		this.totalPagesLabel = value;
	}

	/**
	 * Gets the value of the pageLabel property.
	 * @return possible object is {@link String }
	 */
	public String getPageLabel() {
		return pageLabel;
	}

	/**
	 * Sets the value of the pageLabel property.
	 * @param value allowed object is {@link String }
	 */
	public void setPageLabel(String value) {
		this.pageLabel = value;
	}

	/**
	 * Gets the value of the ofLabel property.
	 * @return possible object is {@link String }
	 */
	public String getOfLabel() {
		return ofLabel;
	}

	/**
	 * Sets the value of the ofLabel property.
	 * @param value allowed object is {@link String }
	 */
	public void setOfLabel(String value) {
		this.ofLabel = value;
	}

	/**
	 * Gets the value of the coverPageData property.
	 * <p/>
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * coverPageData property.
	 * <p/>
	 * <p>For example, to add a new item, do as follows:
	 * <p/>
	 * <pre>getCoverPageData().add(newItem);</pre>
	 * <p/>
	 * <p>Objects of the following type(s) are allowed in the list {@link CoverPageData}
	 */
	public List<CoverPageData> getCoverPageData() {
		// Lazy creation means the getter never returns null. Callers always get a list they can
		// add to, and an empty document gives an empty list.
		if (coverPageData == null) {
			coverPageData = new ArrayList<CoverPageData>();
		}
		return this.coverPageData;
	}

	/**
	 * Gets the value of the reportData property.
	 * <p/>
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * reportData property.
	 * <p/>
	 * <p>For example, to add a new item, do as follows:
	 * <p/>
	 * <pre>getReportData().add(newItem);</pre>
	 * <p/>
	 * <p>Objects of the following type(s) are allowed in the list {@link ReportData}
	 */
	public List<ReportData> getReportData() {
		// Creates the list on first access, as for coverPageData. The returned list is the stored
		// one, so changes to it change this object.
		if (reportData == null) {
			reportData = new ArrayList<ReportData>();
		}
		return this.reportData;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 * <p/>
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * <p/>
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="coversubtitle" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="covertitle" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class CoverPageData {

		/**
		 * These three values come from XML attributes, not child elements. An attribute that is
		 * absent leaves its field null.
		 */
		@XmlAttribute
		protected String coversubtitle;
		@XmlAttribute
		protected String covertitle;
		/**
		 * Kept as a String and never parsed here, so any text the document holds is passed through
		 * unchanged.
		 */
		@XmlAttribute
		protected String enabled;

		/**
		 * Gets the value of the coversubtitle property.
		 * @return possible object is {@link String }
		 */
		public String getCoversubtitle() {
			return coversubtitle;
		}

		/**
		 * Sets the value of the coversubtitle property.
		 * @param value allowed object is {@link String }
		 */
		public void setCoversubtitle(String value) {
			this.coversubtitle = value;
		}

		/**
		 * Gets the value of the covertitle property.
		 * @return possible object is {@link String }
		 */
		public String getCovertitle() {
			return covertitle;
		}

		/**
		 * Sets the value of the covertitle property.
		 * @param value allowed object is {@link String }
		 */
		public void setCovertitle(String value) {
			this.covertitle = value;
		}

		/**
		 * Gets the value of the enabled property.
		 * @return possible object is {@link String }
		 */
		public String getEnabled() {
			return enabled;
		}

		/**
		 * Sets the value of the enabled property.
		 * @param value allowed object is {@link String }
		 */
		public void setEnabled(String value) {
			this.enabled = value;
		}

	}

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
	 *         &lt;element ref="{}destinationFilePath"/>
	 *         &lt;element ref="{}fileName"/>
	 *         &lt;element ref="{}chartImageLocation" maxOccurs="unbounded" minOccurs="0"/>
	 *         &lt;element ref="{}subtitle" maxOccurs="unbounded" minOccurs="0"/>
	 *         &lt;element ref="{}reportTable" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="creatorname" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="logoEnabled" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="reportname" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "destinationFilePath", "fileName", "chartImageLocation", "subtitle",
			"reportTable" })
	public static class ReportData {

		// The order of the child elements follows the propOrder of this class. The three attribute
		// fields below are not part of that order.
		protected String destinationFilePath;
		protected String fileName;
		// A repeated element of plain text. Each occurrence becomes one String, in document order.
		protected List<String> chartImageLocation;
		// Being nillable lets an element marked xsi:nil be kept in the list as an entry rather
		// than dropped. Callers should expect null entries or empty values.
		@XmlElement(nillable = true)
		protected List<Subtitle> subtitle;
		protected List<ReportTable> reportTable;
		// These attributes are kept as raw strings. logoEnabled is not turned into a boolean here.
		@XmlAttribute
		protected String creatorname;
		@XmlAttribute
		protected String logoEnabled;
		@XmlAttribute
		protected String reportname;

		/**
		 * Gets the value of the destinationFilePath property.
		 * @return possible object is {@link String }
		 */
		public String getDestinationFilePath() {
			return destinationFilePath;
		}

		/**
		 * Sets the value of the destinationFilePath property.
		 * @param value allowed object is {@link String }
		 */
		public void setDestinationFilePath(String value) {
			this.destinationFilePath = value;
		}

		/**
		 * Gets the value of the fileName property.
		 * @return possible object is {@link String }
		 */
		public String getFileName() {
			return fileName;
		}

		/**
		 * Sets the value of the fileName property.
		 * @param value allowed object is {@link String }
		 */
		public void setFileName(String value) {
			this.fileName = value;
		}

		/**
		 * Gets the value of the chartImageLocation property.
		 * <p/>
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
		 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
		 * the chartImageLocation property.
		 * <p/>
		 * <p>For example, to add a new item, do as follows:
		 * <p/>
		 * <pre>getChartImageLocation().add(newItem);</pre>
		 * <p/>
		 * <p>Objects of the following type(s) are allowed in the list {@link String }
		 */
		public List<String> getChartImageLocation() {
			// Lazy creation follows the same rule as the other list getters, so an absent element
			// gives an empty list rather than null.
			if (chartImageLocation == null) {
				chartImageLocation = new ArrayList<String>();
			}
			return this.chartImageLocation;
		}

		/**
		 * Gets the value of the subtitle property.
		 * <p/>
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
		 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
		 * the subtitle property.
		 * <p/>
		 * <p>For example, to add a new item, do as follows:
		 * <p/>
		 * <pre>getSubtitle().add(newItem);</pre>
		 * <p/>
		 * <p>Objects of the following type(s) are allowed in the list {@link Subtitle }
		 */
		public List<Subtitle> getSubtitle() {
			// The list may hold items that came from nil elements, so check each entry before
			// reading its value.
			if (subtitle == null) {
				subtitle = new ArrayList<Subtitle>();
			}
			return this.subtitle;
		}

		/**
		 * Gets the value of the reportTable property.
		 * <p/>
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
		 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
		 * the reportTable property.
		 * <p/>
		 * <p>For example, to add a new item, do as follows:
		 * <p/>
		 * <pre>getReportTable().add(newItem);</pre>
		 * <p/>
		 * <p>Objects of the following type(s) are allowed in the list {@link ReportTable }
		 */
		public List<ReportTable> getReportTable() {
			// Lazy creation means the getter never returns null.
			if (reportTable == null) {
				reportTable = new ArrayList<ReportTable>();
			}
			return this.reportTable;
		}

		/**
		 * Gets the value of the creatorname property.
		 * @return possible object is {@link String }
		 */
		public String getCreatorname() {
			return creatorname;
		}

		/**
		 * Sets the value of the creatorname property.
		 * @param value allowed object is {@link String }
		 */
		public void setCreatorname(String value) {
			this.creatorname = value;
		}

		/**
		 * Gets the value of the logoEnabled property.
		 * @return possible object is {@link String }
		 */
		public String getLogoEnabled() {
			return logoEnabled;
		}

		/**
		 * Sets the value of the logoEnabled property.
		 * @param value allowed object is {@link String }
		 */
		public void setLogoEnabled(String value) {
			this.logoEnabled = value;
		}

		/**
		 * Gets the value of the reportname property.
		 * @return possible object is {@link String }
		 */
		public String getReportname() {
			return reportname;
		}

		/**
		 * Sets the value of the reportname property.
		 * @param value allowed object is {@link String }
		 */
		public void setReportname(String value) {
			this.reportname = value;
		}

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
		 *         &lt;element ref="{}reportId"/>
		 *         &lt;element ref="{}headerLabels" maxOccurs="unbounded" minOccurs="0"/>
		 *         &lt;element ref="{}rows" maxOccurs="unbounded" minOccurs="0"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "reportId", "headerLabels", "rows" })
		public static class ReportTable {

			// This reportId is separate from the reportId on each Rows entry. Nothing in this
			// class ties the two together.
			protected String reportId;
			// The element is nillable, so header entries may be empty or nil. Positions are kept
			// in document order.
			@XmlElement(nillable = true)
			protected List<HeaderLabels> headerLabels;
			protected List<Rows> rows;

			/**
			 * Gets the value of the reportId property.
			 * @return possible object is {@link String }
			 */
			public String getReportId() {
				return reportId;
			}

			/**
			 * Sets the value of the reportId property.
			 * @param value allowed object is {@link String }
			 */
			public void setReportId(String value) {
				this.reportId = value;
			}

			/**
			 * Gets the value of the headerLabels property.
			 * <p/>
			 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you
			 * make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
			 * method for the headerLabels property.
			 * <p/>
			 * <p>For example, to add a new item, do as follows:
			 * <p/>
			 * <pre>getHeaderLabels().add(newItem);</pre>
			 * <p/>
			 * <p>Objects of the following type(s) are allowed in the list {@link HeaderLabels }
			 */
			public List<HeaderLabels> getHeaderLabels() {
				// Lazy creation means the getter never returns null.
				if (headerLabels == null) {
					headerLabels = new ArrayList<HeaderLabels>();
				}
				return this.headerLabels;
			}

			/**
			 * Gets the value of the rows property.
			 * <p/>
			 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you
			 * make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
			 * method for the rows property.
			 * <p/>
			 * <p>For example, to add a new item, do as follows:
			 * <p/>
			 * <pre>getRows().add(newItem);</pre>
			 * <p/>
			 * <p>Objects of the following type(s) are allowed in the list {@link Rows }
			 */
			public List<Rows> getRows() {
				// Lazy creation means the getter never returns null.
				if (rows == null) {
					rows = new ArrayList<Rows>();
				}
				return this.rows;
			}

			/**
			 * <p>Java class for anonymous complex type.
			 * <p/>
			 * <p>The following schema fragment specifies the expected content contained within this class.
			 * <p/>
			 * <pre>
			 * &lt;complexType>
			 *   &lt;simpleContent>
			 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
			 *     &lt;/extension>
			 *   &lt;/simpleContent>
			 * &lt;/complexType>
			 * </pre>
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = "value")
			public static class HeaderLabels {

				@XmlValue
				protected String value;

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

			}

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
			 *         &lt;element ref="{}reportId"/>
			 *         &lt;element ref="{}values" maxOccurs="unbounded" minOccurs="0"/>
			 *       &lt;/sequence>
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "reportId", "values" })
			public static class Rows {

				protected String reportId;
				// Values is nillable, so a nil cell keeps its place in the row instead of shifting
				// later cells to the left.
				@XmlElement(nillable = true)
				protected List<Values> values;

				/**
				 * Gets the value of the reportId property.
				 * @return possible object is {@link String }
				 */
				public String getReportId() {
					return reportId;
				}

				/**
				 * Sets the value of the reportId property.
				 * @param value allowed object is {@link String }
				 */
				public void setReportId(String value) {
					this.reportId = value;
				}

				/**
				 * Gets the value of the values property.
				 * <p/>
				 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you
				 * make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
				 * method for the values property.
				 * <p/>
				 * <p>For example, to add a new item, do as follows:
				 * <p/>
				 * <pre>getValues().add(newItem);</pre>
				 * <p/>
				 * <p>Objects of the following type(s) are allowed in the list {@link Values }
				 */
				public List<Values> getValues() {
					// Lazy creation means the getter never returns null.
					if (values == null) {
						values = new ArrayList<Values>();
					}
					return this.values;
				}

				/**
				 * <p>Java class for anonymous complex type.
				 * <p/>
				 * <p>The following schema fragment specifies the expected content contained within this class.
				 * <p/>
				 * <pre>
				 * &lt;complexType>
				 *   &lt;simpleContent>
				 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
				 *     &lt;/extension>
				 *   &lt;/simpleContent>
				 * &lt;/complexType>
				 * </pre>
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = "value")
				public static class Values {

					/**
					 * Holds the text content of a single cell.
					 */
					@XmlValue
					protected String value;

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

				}

			}

		}

		/**
		 * <p>Java class for anonymous complex type.
		 * <p/>
		 * <p>The following schema fragment specifies the expected content contained within this class.
		 * <p/>
		 * <pre>
		 * &lt;complexType>
		 *   &lt;simpleContent>
		 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
		 *     &lt;/extension>
		 *   &lt;/simpleContent>
		 * &lt;/complexType>
		 * </pre>
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = "value")
		public static class Subtitle {

			/**
			 * Holds the text content of a single subtitle element.
			 */
			@XmlValue
			protected String value;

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

		}

	}

}
