/*
 * Carries one account's settings as a mutable bean: each getter returns its field and each setter
 * replaces it, with no checks, defaults or conversions, so unset ints read 0, booleans false, and
 * objects and arrays null.
 */
package com.cisco.insight.webentities;

/**
 * An account as the account pages and the own-profile page show and send it. authString carries the
 * encoded credentials, authenticationMode the id of the authentication mode the account signs in
 * with, daylightsaving_flag a DayLightSavingEnum value; visibilityIDs and accountGroupIDs are the ids
 * of the visibility rights and account groups the account is given.
 */
public class UserProfile {

	/**
	 * Stays 0 until set, so a profile built without an id reads as 0.
	 */
	private int userID;

	private String userName;

	private String fullName;

	private String emailAddress;

	private String telephone;

	private String location;

	private String locale;

	private String timezone;

	/**
	 * A plain int, so any number is accepted here; it is not checked against the enum, and reads 0
	 * until set.
	 */
	private int daylightsaving_flag;

	private String description;

	private String subscriberFilter;

	private String authString;

	/**
	 * Also a plain int with no check on its range; 0 until set.
	 */
	private int authenticationMode;

	private boolean notifyOnError;

	private boolean showHelp;

	/**
	 * Null until set; nothing here fills in a default role.
	 */
	private Role role;

	/**
	 * Null until set, which differs from an empty array of no rights.
	 */
	private int[] visibilityIDs;

	private int[] accountGroupIDs;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public int getDaylightsaving_flag() {
		return daylightsaving_flag;
	}

	public void setDaylightsaving_flag(int daylightsaving_flag) {
		this.daylightsaving_flag = daylightsaving_flag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubscriberFilter() {
		return subscriberFilter;
	}

	public void setSubscriberFilter(String subscriberFilter) {
		this.subscriberFilter = subscriberFilter;
	}

	public String getAuthString() {
		return authString;
	}

	public void setAuthString(String authString) {
		this.authString = authString;
	}

	public int getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(int authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public boolean isNotifyOnError() {
		return notifyOnError;
	}

	public void setNotifyOnError(boolean notifyOnError) {
		this.notifyOnError = notifyOnError;
	}

	/**
	 * Named get rather than is; JavaBeans accepts either prefix for a boolean, so the property is
	 * still showHelp.
	 */
	public boolean getShowHelp() {
		return showHelp;
	}

	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	/**
	 * Returns the stored array itself, not a copy, so writes into it change this profile.
	 */
	public int[] getVisibilityIDs() {
		return visibilityIDs;
	}

	/**
	 * Keeps the caller's array as given, so later changes made by the caller show up here too.
	 */
	public void setVisibilityIDs(int[] visibilityIDs) {
		this.visibilityIDs = visibilityIDs;
	}

	public int[] getAccountGroupIDs() {
		return accountGroupIDs;
	}

	public void setAccountGroupIDs(int[] accountGroupIDs) {
		this.accountGroupIDs = accountGroupIDs;
	}
}
