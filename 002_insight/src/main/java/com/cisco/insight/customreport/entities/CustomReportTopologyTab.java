/*
 * Carries the topology tab choices for a custom report: an integer filter code, a list of topology
 * attribute entries and three flags. The TopologyFilters enum pairs each filter code with a label.
 * The int held in topologyFilter can be matched against getValue(), so 3 maps to INTERFACE and
 * "InterfaceType". The class itself never checks that the stored int is 1, 2 or 3.
 */
package com.cisco.insight.customreport.entities;

import java.util.List;

/**
 * @CustomReportTopologyTab class holds all information about the topololgy tab 
 *
 */
public class CustomReportTopologyTab {
	
	/**
	 * Defaults to 0, which matches none of the TopologyFilters codes until a value is set.
	 */
	private int topologyFilter;
	public enum TopologyFilters {
	        DEVICE(1, "DeviceType"), CUSTOM(2, "CustomType"), INTERFACE(3, "InterfaceType");
	        private int value;
	        private String stringValue;
	        public int getValue() {
	            return value;
	        }
	        public void setValue(int value) {
	            this.value = value;
	        }
	        public String getStringValue() {
	            return stringValue;
	        }
	        public void setStringValue(String stringValue) {
	            this.stringValue = stringValue;
	        }
	        private TopologyFilters(int value, String stringValue) {
	            this.value = value;
	            this.stringValue = stringValue;
	        }
	    }
	private List<TopologyServiceTabAttributes> topologies;
	private boolean vLink;
    private boolean cmts;
    private boolean nonevLinkcmts;
	
    public List<TopologyServiceTabAttributes> getTopologies() {
        return topologies;
    }

    /**
     * Here the parameter named topologyFilter is the list, not the int field of that name, and the
     * list is stored as given.
     */
    public void setTopologies(List<TopologyServiceTabAttributes> topologyFilter) {
        this.topologies = topologyFilter;
    }
    
	public int getTopologyFilter() {
		return topologyFilter;
	}

	public void setTopologyFilter(int topologyFilter) {
		this.topologyFilter = topologyFilter;
	}

	public boolean isvLink() {
		return vLink;
	}

	public void setvLink(boolean vLink) {
		this.vLink = vLink;
	}

	public boolean isCmts() {
		return cmts;
	}

	public void setCmts(boolean cmts) {
		this.cmts = cmts;
	}

	public boolean isNonevLinkcmts() {
		return nonevLinkcmts;
	}

	public void setNonevLinkcmts(boolean nonevLinkcmts) {
		this.nonevLinkcmts = nonevLinkcmts;
	}
	
    @Override
    public String toString() {
    	// Delegates to Object.toString, so the output is the class name and hash code rather than
    	// the field values.
    	return super.toString();
    }
	
}
