/*
 * Carries the report wizard's view tab: zones, packages, custom parameters, two flags, a
 * defaultView flag, and a view filter kept as a plain int. ViewFilter turns that int into a
 * constant by looking up its value. The one-argument constructor builds a container with only the
 * filter preset.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Zone;

import java.util.List;

public class ReportWizardViewTabContainer {
	public enum ViewFilter{
		DEFAULT(1),
		ZONE(2),
		PACKAGE(3);
		private final int value;
		public int getValue() {
			return value;
		}
		ViewFilter(int value){
			this.value = value;
		}
		/**
		 * Scans the constants in declaration order and returns the first whose value matches, so 2
		 * gives ZONE. Any number outside 1 to 3, including 0, throws
		 * EnumConstantNotPresentException, naming the number as text.
		 */
		public static ViewFilter getViewFilter(int value)
				throws EnumConstantNotPresentException {
			for (ViewFilter viewFilter : ViewFilter.values()) {
				if (viewFilter.getValue() == value) {
					return viewFilter;
				}
			}
			throw new EnumConstantNotPresentException(ViewFilter.class, value + "");
		}
	}
	private List<Zone> zones;
	private List<com.cisco.insight.webentities.Package> packages;
	/**
	 * This is 0 in a container built with the no-argument constructor, a value that getViewFilter
	 * would reject.
	 */
	private int viewFilter;
	private List<CustomParameter> customParameters;
	/**
	 * Set explicitly to false. The other two flags are false by default as well.
	 */
	private boolean defaultView=false;
	private boolean allowMultipleZones;
	private boolean allowMultiplePackages;
	
	
	

	public ReportWizardViewTabContainer() {
		super();
	}
	public ReportWizardViewTabContainer(int viewFilter) {
		super();
		this.viewFilter = viewFilter;
	}
	public boolean isAllowMultipleZones() {
		return allowMultipleZones;
	}
	public void setAllowMultipleZones(boolean allowMultipleZones) {
		this.allowMultipleZones = allowMultipleZones;
	}
	
	public boolean isAllowMultiplePackages() {
		return allowMultiplePackages;
	}
	public void setAllowMultiplePackages(boolean allowMultiplePackages) {
		this.allowMultiplePackages = allowMultiplePackages;
	}
	
	public int getViewFilter() {
		return viewFilter;
	}
	public void setViewFilter(int viewFilter) {
		this.viewFilter = viewFilter;
	}
	public boolean isDefaultView() {
		return defaultView;
	}
	public void setDefaultView(boolean defaultView) {
		this.defaultView = defaultView;
	}

	public List<Zone> getZones() {
		return zones;
	}
	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}
	
	public List<com.cisco.insight.webentities.Package> getPackages() {
		return packages;
	}
	public void setPackages(List<com.cisco.insight.webentities.Package> packages) {
		this.packages = packages;
	}
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}
	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
}
