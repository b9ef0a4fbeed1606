/*
 * Wraps a list of VirtualLink objects in one object; the list starts null, and toString prints it,
 * showing null until it is set.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.VirtualLink;

import java.util.List;

public class VirtualLinkContainer {

	private List<VirtualLink> virtualLinks;

	public List<VirtualLink> getVirtualLinks() {
		return virtualLinks;
	}

	public void setVirtualLinks(List<VirtualLink> virtualLinks) {
		this.virtualLinks = virtualLinks;
	}

	@Override
	public String toString() {
		return "VirtualLinkContainer [virtualLinks=" + virtualLinks + "]";
	}

}
