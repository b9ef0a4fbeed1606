/*
 * Maps a row of user_profile to a JPA entity holding a profile's name, description, creator id,
 * concurrent-session number and a long set of boolean flags, one per permission or module. Unlike
 * the other entities in this package, the mapping annotations sit on the getters, so the provider
 * uses property access. It reads each value through its getter and writes it through the setter
 * with the matching name. Every persisted property therefore needs a getter and setter pair, and
 * the fields themselves carry no mapping.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "user_profile")
public class Profile {

	/**
	 * These fields are only backing storage: with property access, a field's name never reaches
	 * the table, only the getter name and its Column annotation do.
	 */
	private int id;
	private int createdById;
	private String profileName;
	private String profileDesc;
	private int numberOfConurrentSessions;
	private boolean createRoles;
	private boolean viewRoles;
	private boolean moduleMonitoring; 
	private boolean fullGlobalsettings;
	private boolean limitedGlobalsettings;
	private boolean moduleNetworkwizard;
	private boolean createReport;
	private boolean runExistingreport;
	private boolean exportReport;
	private boolean scheduleReport;
	private boolean emailReport;
	private boolean shareFavorite;
	private boolean viewPublicGallery;
	private boolean publishtoPublicgallery;
	private boolean moduleReportwizard;
	private boolean moduleMyfavourite;
	private boolean moduleReportgallery;
	private boolean moduleAccountmgmt;
	private boolean moduleGlobalsettings;
	private boolean createAccountgroup;
	private boolean createVisibility;
	private boolean createAccount;
	private boolean monitorApplication;
	private boolean defineNetwork;
	private boolean shareRole;
	private boolean moduleWelcome;
	private boolean moduleThematicDashboard;
	private boolean moduleCustomReport;

	/**
	 * Placing Id on this getter is what selects property access for the whole entity. Moving it to
	 * the field would switch every mapping below to field access and leave the getter annotations
	 * ignored.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The creator is kept as an int id rather than a relation to another entity.
	 */
	@Column(name = "CreatedBy_ID")
	public int getCreatedById() {
		return createdById;
	}

	public void setCreatedById(int createdById) {
		this.createdById = createdById;
	}

	/**
	 * The Name and Description columns reach profileName and profileDesc through these getters, so
	 * the property names, not the column names, are what the Java side sees.
	 */
	@Column(name = "Name")
	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	@Column(name = "Description")
	public String getProfileDesc() {
		return profileDesc;
	}

	public void setProfileDesc(String profileDesc) {
		this.profileDesc = profileDesc;
	}
	
	/**
	 * The property name is taken from this getter and must match the setter's name exactly, so the
	 * two have to be renamed together.
	 */
	@Column(name = "Concurrent_Session")
	public int getNumberOfConurrentSessions() {
		return numberOfConurrentSessions;
	}

	public void setNumberOfConurrentSessions(int numberOfConurrentSessions) {
		this.numberOfConurrentSessions = numberOfConurrentSessions;
	}

	
	/**
	 * The column is created_roles while the property is createRoles, so the Column annotation, not
	 * the property name, decides where the value is stored.
	 */
	@Column(name = "created_roles")
	public boolean isCreateRoles() {
		return createRoles;
	}

	public void setCreateRoles(boolean createRoles) {
		this.createRoles = createRoles;
	}

	@Column(name = "view_roles")
	public boolean isViewRoles() {
		return viewRoles;
	}

	public void setViewRoles(boolean viewRoles) {
		this.viewRoles = viewRoles;
	}

	/**
	 * This getter and its setter both use a lower-case m after the prefix and so derive the same
	 * property name. They must keep the same spelling if either one is renamed.
	 */
	@Column(name ="module_monitoring")
	public boolean ismoduleMonitoring() {
		return moduleMonitoring;
	}

	public void setmoduleMonitoring(boolean moduleMonitoring) {
		this.moduleMonitoring = moduleMonitoring;
	}

	/**
	 * Full and limited global settings are two separate columns, and nothing in this class stops
	 * both from being true.
	 */
	@Column(name ="fullglobal_settings")
	public boolean isFullGlobalsettings() {
		return fullGlobalsettings;
	}

	public void setFullGlobalsettings(boolean fullGlobalsettings) {
		this.fullGlobalsettings = fullGlobalsettings;
	}

	@Column(name ="limitedglobal_settings")
	public boolean isLimitedGlobalsettings() {
		return limitedGlobalsettings;
	}

	public void setLimitedGlobalsettings(boolean limitedGlobalsettings) {
		this.limitedGlobalsettings = limitedGlobalsettings;
	}

	/**
	 * The property name ends in wizard while the column is module_network.
	 */
	@Column(name = "module_network")
	public boolean isModuleNetworkwizard() {
		return moduleNetworkwizard;
	}

	public void setModuleNetworkwizard(boolean moduleNetworkwizard) {
		this.moduleNetworkwizard = moduleNetworkwizard;
	}

	@Column(name = "create_report")
	public boolean isCreateReport() {
		return createReport;
	}

	public void setCreateReport(boolean createReport) {
		this.createReport = createReport;
	}

	@Column(name = "runexisting_report")
	public boolean isRunExistingreport() {
		return runExistingreport;
	}

	public void setRunExistingreport(boolean runExistingreport) {
		this.runExistingreport = runExistingreport;
	}

	@Column(name = "export_report")
	public boolean isExportReport() {
		return exportReport;
	}

	public void setExportReport(boolean exportReport) {
		this.exportReport = exportReport;
	}

	@Column(name = "schedule_report")
	public boolean isScheduleReport() {
		return scheduleReport;
	}

	public void setScheduleReport(boolean scheduleReport) {
		this.scheduleReport = scheduleReport;
	}

	@Column(name = "email_report")
	public boolean isEmailReport() {
		return emailReport;
	}

	public void setEmailReport(boolean emailReport) {
		this.emailReport = emailReport;
	}

	@Column(name = "share_favorite")
	public boolean isShareFavorite() {
		return shareFavorite;
	}

	public void setShareFavorite(boolean shareFavorite) {
		this.shareFavorite = shareFavorite;
	}

	/**
	 * Viewing and publishing to the public gallery are independent flags, and the class does not
	 * tie one to the other.
	 */
	@Column(name = "viewpublic_gallery")
	public boolean isViewPublicGallery() {
		return viewPublicGallery;
	}

	public void setViewPublicGallery(boolean viewPublicGallery) {
		this.viewPublicGallery = viewPublicGallery;
	}

	@Column(name = "publishto_publicgallery")
	public boolean isPublishtoPublicgallery() {
		return publishtoPublicgallery;
	}

	public void setPublishtoPublicgallery(boolean publishtoPublicgallery) {
		this.publishtoPublicgallery = publishtoPublicgallery;
	}

	/**
	 * These flags are primitive booleans, which cannot represent SQL NULL, so a NULL in any of
	 * these columns has no value it can map to in the entity.
	 */
	@Column(name = "module_report_wizard")
	public boolean isModuleReportwizard() {
		return moduleReportwizard;
	}

	public void setModuleReportwizard(boolean moduleReportwizard) {
		this.moduleReportwizard = moduleReportwizard;
	}
	
	@Column(name = "module_my_favourite")
	public boolean isModuleMyfavourite() {
		return moduleMyfavourite;
	}

	public void setModuleMyfavourite(boolean moduleMyfavourite) {
		this.moduleMyfavourite = moduleMyfavourite;
	}
	
	@Column(name = "module_report_gallery")
	public boolean isModuleReportgallery() {
		return moduleReportgallery;
	}

	public void setModuleReportgallery(boolean moduleReportgallery) {
		this.moduleReportgallery = moduleReportgallery;
	}
	
	@Column(name ="module_account_mgmt")
	public boolean isModuleAccountmgmt() {
		return moduleAccountmgmt;
	}

	public void setModuleAccountmgmt(boolean moduleAccountmgmt) {
		this.moduleAccountmgmt = moduleAccountmgmt;
	}
	
	@Column(name ="module_global_settings")
	public boolean isModuleGlobalsettings() {
		return moduleGlobalsettings;
	}

	public void setModuleGlobalsettings(boolean moduleGlobalsettings) {
		this.moduleGlobalsettings = moduleGlobalsettings;
	}
	
	@Column(name = "create_account_group")
	public boolean isCreateAccountgroup() {
		return createAccountgroup;
	}

	public void setCreateAccountgroup(boolean createAccountgroup) {
		this.createAccountgroup = createAccountgroup;
	}
	
	@Column(name = "create_visibility")
	public boolean isCreateVisibility() {
		return createVisibility;
	}

	public void setCreateVisibility(boolean createVisibility) {
		this.createVisibility = createVisibility;
	}
	
	@Column(name = "create_account")
	public boolean isCreateAccount() {
		return createAccount;
	}

	public void setCreateAccount(boolean createAccount) {
		this.createAccount = createAccount;
	}
	
	/**
	 * define_network and monitor_application have their accessors in the reverse of their field
	 * declaration order, and accessor order has no effect on the mapping.
	 */
	@Column(name = "define_network")
	public boolean isDefineNetwork() {
		return defineNetwork;
	}

	public void setDefineNetwork(boolean defineNetwork) {
		this.defineNetwork = defineNetwork;
	}
	
	@Column(name = "monitor_application")
	public boolean isMonitorApplication() {
		return monitorApplication;
	}

	public void setMonitorApplication(boolean monitorApplication) {
		this.monitorApplication = monitorApplication;
	}

	@Column(name = "share_role")
	public boolean isShareRole() {
		return shareRole;
	}

	public void setShareRole(boolean shareRole) {
		this.shareRole = shareRole;
	}

	@Column(name = "module_welcome")
	public boolean isModuleWelcome() {
		return moduleWelcome;
	}

	public void setModuleWelcome(boolean moduleWelcome) {
		this.moduleWelcome = moduleWelcome;
	}

	@Column(name = "module_thematic_dashboard")
	public boolean isModuleThematicDashboard() {
		return moduleThematicDashboard;
	}

	public void setModuleThematicDashboard(boolean moduleThematicDashboard) {
		this.moduleThematicDashboard = moduleThematicDashboard;
	}

	/**
	 * Adding a flag takes a field, a Column-annotated getter and a setter, because under property
	 * access the provider rejects a property that has a getter but no setter.
	 */
	@Column(name = "module_custom_report")
	public boolean isModuleCustomReport() {
		return moduleCustomReport;
	}

	public void setModuleCustomReport(boolean moduleCustomReport) {
		this.moduleCustomReport = moduleCustomReport;
	}

}
