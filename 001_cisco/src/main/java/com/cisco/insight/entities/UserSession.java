/*
 * Plain holder for a user's session data: user and role ids, a status string, a locale, a count of
 * reports run and a timeOfGen value. It has no persistence mapping and no logic; callers fill it
 * through the setters.
 */
package com.cisco.insight.entities;

public class UserSession{
	
	
	private int userID;
	/**
	 * A boxed Long, so it is null until set, while the int fields start at 0.
	 */
	private Long timeOfGen;
	private String status;
	private String locale;
	private int numberOfReportsRun;
	private int roleID;
	
	
	public int getUserID() {
		return userID;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}
	public Long getTimeOfGen() {
		return timeOfGen;
	}
	public void setTimeOfGen(Long timeOfGen) {
		this.timeOfGen = timeOfGen;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
	public int getNumberOfReportsRun() {
		return numberOfReportsRun;
	}
	public void setNumberOfReportsRun(int numberOfReportsRun) {
		this.numberOfReportsRun = numberOfReportsRun;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public int getRoleID() {
		return roleID;
	}
	public void setRoleID(int roleID) {
		this.roleID = roleID;
	}

}
