/*
 * Holds protocol settings as pairs of a list of offered options and the one option chosen. There
 * is a pair for the protocol itself and for SMTP, POP and NNTP. It also holds host name patterns
 * for HTTP and RTSP, a list of HTTP signatures and a default services node. Nothing ties a
 * selected value to its list, so a selection can be set that the list lacks, or while the list is
 * still null. Every accessor passes the stored reference straight through, so a list a caller gets
 * back can be changed in place.
 */
package com.cisco.insight.webentities;

import java.util.ArrayList;

public class ProtocolOptions {
	/**
	 * Each ArrayList field starts null, not empty, so a caller must set one before adding items to
	 * it.
	 */
	private ArrayList<String> protocols;
	private String selectedProtocol;
	private ServiceNode defaultServices;
	private ArrayList<String> smtpOptions;
	private String selectedSmtpOption;
	private ArrayList<String> popOptions;
	private String selectedPopOption;
	/**
	 * Each host name pattern goes with a boolean: rtspHostNamePattern with retreiveEmptyRtspHost,
	 * and httpHostNamePattern with retreiveEmptyHttpHost. Both booleans default to false.
	 */
	private String rtspHostNamePattern;
	private boolean retreiveEmptyRtspHost;
	/**
	 * Holds HTTPSignature objects, and like the other lists it is null until set.
	 */
	private ArrayList<HTTPSignature> httpSignatures;
	private String httpHostNamePattern;
	private boolean retreiveEmptyHttpHost;
	private ArrayList<String> nntpOptions;
	private String selectedNntpOption;
	
	
	
	public ArrayList<String> getProtocols() {
		return protocols;
	}
	public void setProtocols(ArrayList<String> protocols) {
		this.protocols = protocols;
	}
	public String getSelectedProtocol() {
		return selectedProtocol;
	}
	public void setSelectedProtocol(String selectedProtocol) {
		this.selectedProtocol = selectedProtocol;
	}
	public ServiceNode getDefaultServices() {
		return defaultServices;
	}
	public void setDefaultServices(ServiceNode defaultServices) {
		this.defaultServices = defaultServices;
	}
	public ArrayList<String> getSmtpOptions() {
		return smtpOptions;
	}
	public void setSmtpOptions(ArrayList<String> smtpOptions) {
		this.smtpOptions = smtpOptions;
	}
	public String getSelectedSmtpOption() {
		return selectedSmtpOption;
	}
	public void setSelectedSmtpOption(String selectedSmtpOption) {
		this.selectedSmtpOption = selectedSmtpOption;
	}
	public ArrayList<String> getPopOptions() {
		return popOptions;
	}
	public void setPopOptions(ArrayList<String> popOptions) {
		this.popOptions = popOptions;
	}
	public String getSelectedPopOption() {
		return selectedPopOption;
	}
	public void setSelectedPopOption(String selectedPopOption) {
		this.selectedPopOption = selectedPopOption;
	}
	public String getRtspHostNamePattern() {
		return rtspHostNamePattern;
	}
	public void setRtspHostNamePattern(String rtspHostNamePattern) {
		this.rtspHostNamePattern = rtspHostNamePattern;
	}
	public ArrayList<HTTPSignature> getHttpSignatures() {
		return httpSignatures;
	}
	public void setHttpSignatures(ArrayList<HTTPSignature> httpSignatures) {
		this.httpSignatures = httpSignatures;
	}
	public String getHttpHostNamePattern() {
		return httpHostNamePattern;
	}
	public void setHttpHostNamePattern(String httpHostNamePattern) {
		this.httpHostNamePattern = httpHostNamePattern;
	}
	public ArrayList<String> getNntpOptions() {
		return nntpOptions;
	}
	public void setNntpOptions(ArrayList<String> nntpOptions) {
		this.nntpOptions = nntpOptions;
	}
	public String getSelectedNntpOption() {
		return selectedNntpOption;
	}
	public void setSelectedNntpOption(String selectedNntpOption) {
		this.selectedNntpOption = selectedNntpOption;
	}
	public boolean isRetreiveEmptyHttpHost() {
		return retreiveEmptyHttpHost;
	}
	public void setRetreiveEmptyHttpHost(boolean retreiveEmptyHttpHost) {
		this.retreiveEmptyHttpHost = retreiveEmptyHttpHost;
	}
	public boolean isRetreiveEmptyRtspHost() {
		return retreiveEmptyRtspHost;
	}
	public void setRetreiveEmptyRtspHost(boolean retreiveEmptyRtspHost) {
		this.retreiveEmptyRtspHost = retreiveEmptyRtspHost;
	}
	/**
	 * Covers all fourteen fields. Lists print through ArrayList.toString, which calls toString on
	 * each element, and a list that was never set prints "null".
	 */
	@Override
	public String toString() {
		return "ProtocolOptions [defaultServices=" + defaultServices
				+ ", httpHostNamePattern=" + httpHostNamePattern
				+ ", httpSignatures=" + httpSignatures + ", nntpOptions="
				+ nntpOptions + ", popOptions=" + popOptions + ", protocols="
				+ protocols + ", retreiveEmptyHttpHost="
				+ retreiveEmptyHttpHost + ", retreiveEmptyRtspHost="
				+ retreiveEmptyRtspHost + ", rtspHostNamePattern="
				+ rtspHostNamePattern + ", selectedNntpOption="
				+ selectedNntpOption + ", selectedPopOption="
				+ selectedPopOption + ", selectedProtocol=" + selectedProtocol
				+ ", selectedSmtpOption=" + selectedSmtpOption
				+ ", smtpOptions=" + smtpOptions + "]";
	}
	
	
}
