/*
 * Holds one boolean per permission, covering account groups, accounts, visibility rights, roles,
 * application monitoring, global settings, network definition, reports, favorites and the public
 * gallery. Each flag has a plain getter and setter, and nothing ties the flags together, so
 * callers set each one on its own. The class has no toString override, so printing it shows only
 * the class name and hash code.
 */
package com.cisco.insight.webentities;

public class Capability {
	/**
	 * All nineteen flags are primitives, so a new object grants nothing: every flag starts false
	 * until its setter is called.
	 */
	private boolean createAccountGroup;
	private boolean createAccount;
	private boolean createVisibilityRights;
	private boolean createRoles;
	private boolean viewRoles;
	private boolean monitorApplication;
	/**
	 * Full and limited global settings are separate flags, and no code here keeps them exclusive,
	 * so both can be true at once or both false.
	 */
	private boolean fullGlobalSettings;
	private boolean limitedGlobalSettings;
	private boolean defineNetwork;
	/**
	 * The five report flags are independent of one another; for example exportReport can be true
	 * while createReport and runExistingReport stay false.
	 */
	private boolean createReport;
	private boolean runExistingReport;
	private boolean exportReport;
	private boolean scheduleReport;
	private boolean emailReport;
	/**
	 * The three favorite flags are independent in the same way: shareFavorite being true does not
	 * set viewFavorite or saveToFavorite.
	 */
	private boolean viewFavorite;
	private boolean saveToFavorite;
	private boolean shareFavorite;
	/**
	 * Viewing and publishing to the public gallery are separate flags, so publishing can be
	 * granted without viewing.
	 */
	private boolean viewPublicGallery;
	private boolean publishToPublicGallery;

	public boolean isCreateAccountGroup() {
		return createAccountGroup;
	}

	public void setCreateAccountGroup(boolean createAccountGroup) {
		this.createAccountGroup = createAccountGroup;
	}

	public boolean isCreateAccount() {
		return createAccount;
	}

	public void setCreateAccount(boolean createAccount) {
		this.createAccount = createAccount;
	}

	public boolean isCreateVisibilityRights() {
		return createVisibilityRights;
	}

	public void setCreateVisibilityRights(boolean createVisibilityRights) {
		this.createVisibilityRights = createVisibilityRights;
	}

	public boolean isCreateRoles() {
		return createRoles;
	}

	public void setCreateRoles(boolean createRoles) {
		this.createRoles = createRoles;
	}

	public boolean isViewRoles() {
		return viewRoles;
	}

	public void setViewRoles(boolean viewRoles) {
		this.viewRoles = viewRoles;
	}

	public boolean isMonitorApplication() {
		return monitorApplication;
	}

	public void setMonitorApplication(boolean monitorApplication) {
		this.monitorApplication = monitorApplication;
	}

	public boolean isFullGlobalSettings() {
		return fullGlobalSettings;
	}

	public void setFullGlobalSettings(boolean fullGlobalSettings) {
		this.fullGlobalSettings = fullGlobalSettings;
	}

	public boolean isLimitedGlobalSettings() {
		return limitedGlobalSettings;
	}

	public void setLimitedGlobalSettings(boolean limitedGlobalSettings) {
		this.limitedGlobalSettings = limitedGlobalSettings;
	}

	public boolean isDefineNetwork() {
		return defineNetwork;
	}

	public void setDefineNetwork(boolean defineNetwork) {
		this.defineNetwork = defineNetwork;
	}

	public boolean isCreateReport() {
		return createReport;
	}

	public void setCreateReport(boolean createReport) {
		this.createReport = createReport;
	}

	public boolean isRunExistingReport() {
		return runExistingReport;
	}

	public void setRunExistingReport(boolean runExistingReport) {
		this.runExistingReport = runExistingReport;
	}

	public boolean isExportReport() {
		return exportReport;
	}

	public void setExportReport(boolean exportReport) {
		this.exportReport = exportReport;
	}

	public boolean isScheduleReport() {
		return scheduleReport;
	}

	public void setScheduleReport(boolean scheduleReport) {
		this.scheduleReport = scheduleReport;
	}

	public boolean isEmailReport() {
		return emailReport;
	}

	public void setEmailReport(boolean emailReport) {
		this.emailReport = emailReport;
	}

	public boolean isViewFavorite() {
		return viewFavorite;
	}

	public void setViewFavorite(boolean viewFavorite) {
		this.viewFavorite = viewFavorite;
	}

	public boolean isSaveToFavorite() {
		return saveToFavorite;
	}

	public void setSaveToFavorite(boolean saveToFavorite) {
		this.saveToFavorite = saveToFavorite;
	}

	public boolean isShareFavorite() {
		return shareFavorite;
	}

	public void setShareFavorite(boolean shareFavorite) {
		this.shareFavorite = shareFavorite;
	}

	public boolean isViewPublicGallery() {
		return viewPublicGallery;
	}

	public void setViewPublicGallery(boolean viewPublicGallery) {
		this.viewPublicGallery = viewPublicGallery;
	}

	public boolean isPublishToPublicGallery() {
		return publishToPublicGallery;
	}

	public void setPublishToPublicGallery(boolean publishToPublicGallery) {
		this.publishToPublicGallery = publishToPublicGallery;
	}
}
