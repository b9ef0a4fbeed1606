/*
 * Carries the report wizard's services tab. It holds default, custom and counter service lists,
 * custom parameters, three flags, and the active filter. The filter is stored as a ServiceFilter
 * enum but travels in JSON as a number, through the int-based accessor pair at the end, while the
 * enum-typed accessors are hidden from Jackson. A reader that sets the number fills
 * servicesFilter, and a writer gets that number back as the same property.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ServiceNode;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReportWizardServiceTabContainer {
	
	/**
	 * Shows servicesFilter by its constant name, not by the number that the JSON form uses.
	 */
	@Override
	public String toString() {
		return "ReportWizardServiceTabContainer [allowMultipleCustomServices="
				+ allowMultipleCustomServices
				+ ", allowMultipleDefaultServices="
				+ allowMultipleDefaultServices
				+ ", allowMultipleServicesCounters="
				+ allowMultipleServicesCounters + ", customParameters="
				+ customParameters + ", customServices=" + customServices
				+ ", defaultServices=" + defaultServices + ", serviceCounters="
				+ serviceCounters + ", servicesFilter=" + servicesFilter + "]";
	}

	/**
	 * Every list stays null until its setter runs, and each setter stores the list object it is
	 * given.
	 */
	private List<ServiceNode> defaultServices;
	private List<CustomParameter> customParameters;
	private List<ServiceNode> customServices;
	private List<ServiceNode> serviceCounters;
	private ServiceFilter servicesFilter;
	/**
	 * The three flags are false until their setters run.
	 */
	private boolean allowMultipleDefaultServices;
	private boolean allowMultipleCustomServices;
	private boolean allowMultipleServicesCounters;
	
	
	/**
	 * Each constant's value equals its position plus one. The JSON accessors below use ordinal(),
	 * not value, so reordering or inserting constants changes the numbers exchanged while value
	 * stays the same.
	 */
	public enum ServiceFilter{
		DEFAULT(1),
		CUSTOM(2),
		POPULARITY(3),
		;
		int value;
		
		
		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

		ServiceFilter(int value){
			this.value = value;
		}
		
	}
	
	/**
	 * Hidden from Jackson so that the property name servicesFilter is bound only to the int-based
	 * pair below, which gives a number rather than the enum name.
	 */
	@JsonIgnore
	public ServiceFilter getServicesFilter() {
		return servicesFilter;
	}
	@JsonIgnore
	public void setServicesFilter(ServiceFilter servicesFilter) {
		
		this.servicesFilter = servicesFilter;
	}
	public void setCustomServices(List<ServiceNode> customServices) {
		this.customServices = customServices;
	}
	
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}
	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
	
	public List<ServiceNode> getCustomServices() {
		return customServices;
	}
	
	public List<ServiceNode> getDefaultServices() {
		return defaultServices;
	}
	public void setDefaultServices(List<ServiceNode> defaultServices) {
		this.defaultServices = defaultServices;
	}
	public List<ServiceNode> getServiceCounters() {
		return serviceCounters;
	}
	public void setServiceCounters(List<ServiceNode> serviceCounters) {
		this.serviceCounters = serviceCounters;
		
	}

	public boolean isAllowMultipleDefaultServices() {
		return allowMultipleDefaultServices;
	}

	public void setAllowMultipleDefaultServices(boolean allowMultipleDefaultServices) {
		this.allowMultipleDefaultServices = allowMultipleDefaultServices;
	}

	public boolean isAllowMultipleCustomServices() {
		return allowMultipleCustomServices;
	}

	public void setAllowMultipleCustomServices(boolean allowMultipleCustomServices) {
		this.allowMultipleCustomServices = allowMultipleCustomServices;
	}

	public boolean isAllowMultipleServicesCounters() {
		return allowMultipleServicesCounters;
	}

	public void setAllowMultipleServicesCounters(boolean allowMultipleServicesCounters) {
		this.allowMultipleServicesCounters = allowMultipleServicesCounters;
	}
	
	/**
	 * Maps a 1-based number to a constant by position, e.g. 2 -> values()[1] = CUSTOM; 0 leaves
	 * the filter unset, anything above 3 throws ArrayIndexOutOfBoundsException.
	 */
	@JsonProperty("servicesFilter")
	public void setServiceFilterForUI(int intPosition){
		
		this.servicesFilter = intPosition == 0 ? null : ServiceFilter.values()[intPosition - 1] ;
		
	}
	/**
	 * Returns ordinal + 1, e.g. POPULARITY -> 3; 0 when no filter has been set (the empty container
	 * of an error answer or of a topic without services tab), as the topology tab's empty
	 * container gives topologyFilter 0.
	 */
	@JsonProperty("servicesFilter")
	public int getServiceFilterFromUI(){
		return this.servicesFilter == null ? 0 : this.servicesFilter.ordinal() + 1;
		
	}
	

}
