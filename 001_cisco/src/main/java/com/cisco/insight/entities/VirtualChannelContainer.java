/*
 * Wraps a list of VirtualChannel objects in one object; the list is null until
 * setVirtualChannelList is called.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.VirtualChannel;

import java.util.List;

public class VirtualChannelContainer {
	
	private List<VirtualChannel> virtualChannelList;

	public List<VirtualChannel> getVirtualChannelList() {
		return virtualChannelList;
	}

	public void setVirtualChannelList(List<VirtualChannel> virtualChannelList) {
		this.virtualChannelList = virtualChannelList;
	}

}
