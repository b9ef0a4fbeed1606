/*
 * Wraps the list of gallery reports as one property; toString prints the list through the list's
 * own toString.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class ReportGalleryContainer 
{

	private List<GalleryReport> galleryReports;

	public List<GalleryReport> getGalleryReports() 
	{
		return galleryReports;
	}

	public void setGalleryReports(List<GalleryReport> galleryReports) 
	{
		this.galleryReports = galleryReports;
	}

	@Override
	public String toString() {
		return "ReportGalleryContainer [galleryReports=" + galleryReports + "]";
	}
	
	
}
