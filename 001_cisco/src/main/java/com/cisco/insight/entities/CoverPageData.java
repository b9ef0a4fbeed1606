/*
 * Carries a report cover page's title, subtitle and on/off flag as XML attributes bound by JAXB.
 */
package com.cisco.insight.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//This class is used to store the coverpage data sent by client
@XmlAccessorType(XmlAccessType.FIELD)
public class CoverPageData {

	/**
	 * With FIELD access, JAXB binds the private fields directly, so these attribute names, not the
	 * getter names, define the XML form.
	 */
	@XmlAttribute(name = "coversubtitle")
	private String coverPageSubTitle;
	@XmlAttribute(name = "covertitle")
	private String coverPageTitle;
	/**
	 * A Boolean object, so a missing enabled attribute leaves it null rather than false.
	 */
	@XmlAttribute(name = "enabled")
	private Boolean coverPage;

	public Boolean getCoverPage() {
		return coverPage;
	}

	public void setCoverPage(Boolean coverPage) {
		this.coverPage = coverPage;
	}

	public String getCoverPageSubTitle() {
		return coverPageSubTitle;
	}

	public void setCoverPageSubTitle(String coverPageSubTitle) {
		this.coverPageSubTitle = coverPageSubTitle;
	}

	public String getCoverPageTitle() {
		return coverPageTitle;
	}

	public void setCoverPageTitle(String coverPageTitle) {
		this.coverPageTitle = coverPageTitle;
	}

}
