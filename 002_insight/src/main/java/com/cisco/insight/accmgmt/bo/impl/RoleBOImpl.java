/*
 * Maps a role between two shapes: a Profile that holds one boolean per module and per permission,
 * and a tree of Role, RoleModule and RoleModuleComponent objects whose selected flags mirror those
 * booleans. Create, edit, remove and child-role lookups go to the injected IRoleDAO, and Spring
 * DataAccessException from those calls is rethrown as the checked role exceptions. setParamsOfRole
 * builds the tree by calling setComponents once per module, passing that module's localized label,
 * which setComponents then matches to decide which permissions to add. setParmsForSaveOrUpdate
 * reverses the mapping, matching fixed module and component IDs rather than labels, so a tree
 * built here can be copied back onto a Profile. The DAO must be set through setRoleDAO before any
 * data-access method runs.
 */
package com.cisco.insight.accmgmt.bo.impl;

import com.cisco.insight.accmgmt.bo.IRoleBO;
import com.cisco.insight.accmgmt.dao.IRoleDAO;
import com.cisco.insight.accmgmt.exception.CreateRoleException;
import com.cisco.insight.accmgmt.exception.RemoveRoleException;
import com.cisco.insight.accmgmt.exception.RoleNotFoundException;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.webentities.Role;
import com.cisco.insight.webentities.RoleModule;
import com.cisco.insight.webentities.RoleModuleComponent;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Holds no per-call state beyond the DAO reference, so each tree or Profile it builds is made
 * fresh from the arguments of that call.
 */
public class RoleBOImpl implements IRoleBO {
     /** The Constant logger. */
     private static Logger logger = Logger.getLogger(AccountGroupBOImpl.class);

     /** The role dao. */
     private IRoleDAO roleDAO;
     
     /**
      * Sets how many switch cases both setParamsOfRole overloads walk through; cases 0 to 9 each
      * build one module, so a new module needs both a new case and a larger count, and a case
      * above the count is never reached.
      */
     private static int MODULE_COUNT = 10;

	/**
	 * Plain accessor for the DAO that every data-access method here calls.
	 */
	public IRoleDAO getRoleDAO() {
		return roleDAO;
	}

	/**
	 * Injection point for the DAO; until it is called, the DAO-backed methods fail with a
	 * NullPointerException.
	 */
	public void setRoleDAO(IRoleDAO roleDAO) {
		this.roleDAO = roleDAO;
	}


	/**
	 * Fetches the roles under the given parent ids in one DAO call and returns the DAO's list as
	 * it comes back, without copying or filtering it.
	 */
	@Override
	public List<Profile> getChildRoles(List<Integer> parentIds)throws RoleNotFoundException {
		logger.debug("Enter ---> RoleBOImpl::getChildRoles-----");
		List<Profile> list = null;
		try {
			// Only DataAccessException is caught here; any other runtime exception from the DAO
			// passes to the caller unwrapped.
			list = roleDAO.getRoles(parentIds);
		} catch (final DataAccessException dataAccessException) {

			// The Spring exception is kept as the cause, so the underlying database error stays in
			// the stack trace.
			throw new RoleNotFoundException(dataAccessException);
		}
	
		return list;
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.accmgmt.bo.IRoleBO#createRole(com.cisco.insight.entities.Profile)
	 */
	@Override
	public int createRole(Profile profile) throws CreateRoleException {
	
		// Stays 0 only if saveRole throws, and then the method does not return, so callers never
		// see this initial value.
		int roleId = 0;
		try {
			
			// The id that comes back from the DAO is the one returned, so callers rely on saveRole
			// to report the new role's key.
			roleId = roleDAO.saveRole(profile);
			
			// Logged at debug level only, so the id shows up in the log only when that level is
			// switched on.
			logger.debug("role id :: while saving"+roleId);
			
		} catch (final DataAccessException dataAccessException) {
			// Save failures are reported as CreateRoleException, the same type editRole uses, so
			// callers cannot tell the two operations apart by exception type.
			throw new CreateRoleException(dataAccessException);
		}
		return roleId;
	}
	
	
	/**
	 * Updates an existing role through the DAO and returns the int that updateRole gives back; DAO
	 * failures surface as CreateRoleException.
	 */
	@Override
	public int editRole(Profile profile) throws CreateRoleException {
	
		int roleId = 0;
		try {
			// Whatever updateRole returns is passed through unchanged.
			roleId = roleDAO.updateRole(profile);
		} catch (final DataAccessException dataAccessException) {
			throw new CreateRoleException(dataAccessException);
		}
		return roleId;
	}


	/**
	 * Loads one role by numeric id. There is no try block here, so a DataAccessException, which is
	 * unchecked, reaches the caller as is, and the Profile is returned exactly as the DAO gives
	 * it.
	 */
	@Override
	public Profile getRoleDetails(int roleId) {
		Profile profile = roleDAO.getRoleDetails(roleId);
		return profile;
	}
	
	
	/* (non-Javadoc)
	 * @see com.cisco.insight.accmgmt.bo.IRoleBO#removeRole(com.cisco.insight.entities.Profile)
	 */
	@Override
	public boolean removeRole(Profile profile) throws RemoveRoleException {
	
		// Starts false; the DAO's answer replaces it, and a DAO failure throws before it is ever
		// returned.
		boolean removeFlag = false;;
		try {
			
			// The boolean from deleteRole is returned as is, so its meaning is whatever the DAO
			// reports for the removal.
			removeFlag = roleDAO.deleteRole(profile);
			
		} catch (final DataAccessException dataAccessException) {
			// Wraps the data-access failure so callers only have to handle the checked
			// RemoveRoleException.
			throw new RemoveRoleException(dataAccessException);
		}
		return removeFlag;
	}
	
	/**
	 * Looks a role up by name instead of id; like the int overload, it lets DataAccessException
	 * propagate and returns the DAO's result directly.
	 */
	@Override
	public Profile getRoleDetails(String roleName) {
		Profile profile = roleDAO.getRoleDetails(roleName);
		return profile;
	}

	
	/**
	 * Builds the full permission tree for profile p: all ten modules are always present, each
	 * module's selected flag comes from p's module boolean, and its children come from
	 * setComponents. For example, a Profile with only isModuleMonitoring true gives ten modules,
	 * with only MODULE_MONITORING selected.
	 */
	@Override
	public Role setParamsOfRole(Profile p,String locale){
		
		Role r = new Role();	
		RoleModule roleModule;
		List<RoleModule> roleModules = new ArrayList<RoleModule>();
		// This initial list is replaced on every pass through the loop, so it is never attached to
		// anything.
		List<RoleModuleComponent> rolecomponents = new ArrayList<RoleModuleComponent>();
		
		
		//constants to be fetched from properties file
		String module_report = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_REPORT_WIZARD");
		// Each label is looked up once per call and reused both as the module's display text and
		// as the key that setComponents matches on.
		String module_myfav = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_MY_FAVOURITE");
		String module_gallery = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_REPORT_GALLERY");
		String module_acc = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_ACC_MGMT");
		String module_moni = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_MONITORING");
		String module_global = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_GLOBAL_SETTINGS");
		String module_network= LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_NETWORK");
		String module_welcome=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_WELCOME");
		String module_thematic_dashboard=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_THEMATIC_DASHBOARD");
		String module_custom_report=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_CUSTOM_REPORT");


		// Logs the locale because every label and every later component match depends on it.
		logger.debug("check :: locale:"+locale);
		
		// The loop index only chooses the switch case, so modules are added in case order 0 to 9
		// and the returned list keeps that order.
		for(int i=0 ; i< RoleBOImpl.MODULE_COUNT;i++){
			roleModule = new RoleModule();
			// A fresh component list per module keeps modules from sharing one list object.
			rolecomponents = new ArrayList<RoleModuleComponent>();
			// Each case sets the fixed module ID, which setParmsForSaveOrUpdate matches later, and
			// the localized label used for display and for component lookup.
			switch(i){
			case 0:
				roleModule.setModuleID("MODULE_REPORT_WIZARD");
				roleModule.setLabel(module_report);
				// Module selection comes straight from the Profile boolean; the components are
				// filled in separately and do not affect this flag.
				roleModule.setSelected(p.isModuleReportwizard());
				rolecomponents = setComponents(module_report, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 1:
				roleModule.setModuleID("MODULE_MY_FAVOURITE");
				roleModule.setLabel(module_myfav);
				roleModule.setSelected(p.isModuleMyfavourite());
				rolecomponents = setComponents(module_myfav, p,locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 2:
				roleModule.setModuleID("MODULE_REPORT_GALLERY");
				roleModule.setLabel(module_gallery);
				roleModule.setSelected(p.isModuleReportgallery());
				rolecomponents = setComponents(module_gallery, p,locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 3:
				roleModule.setModuleID("MODULE_ACC_MGMT");
				roleModule.setLabel(module_acc);
				roleModule.setSelected(p.isModuleAccountmgmt());
				rolecomponents = setComponents(module_acc, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 4:
				roleModule.setModuleID("MODULE_MONITORING");
				roleModule.setLabel(module_moni);
				roleModule.setSelected(p.ismoduleMonitoring());
				rolecomponents = setComponents(module_moni, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 5:
				roleModule.setLabel(module_global);
				roleModule.setModuleID("MODULE_GLOBAL_SETTINGS");
				roleModule.setSelected(p.isModuleGlobalsettings());
				rolecomponents = setComponents(module_global, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 6:
				roleModule.setLabel(module_network);
				roleModule.setModuleID("MODULE_NETWORK");
				roleModule.setSelected(p.isModuleNetworkwizard());
				rolecomponents = setComponents(module_network, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;	
			case 7:
				roleModule.setLabel(module_welcome);
				roleModule.setModuleID("MODULE_WELCOME");
				roleModule.setSelected(p.isModuleWelcome());
				rolecomponents = setComponents(module_welcome, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;	
			case 8:
				roleModule.setLabel(module_thematic_dashboard);
				roleModule.setModuleID("MODULE_THEMATIC_DASHBOARD");
				roleModule.setSelected(p.isModuleThematicDashboard());
				rolecomponents = setComponents(module_thematic_dashboard, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;
			case 9:
				roleModule.setLabel(module_custom_report);
				roleModule.setModuleID("MODULE_CUSTOM_REPORT");
				roleModule.setSelected(p.isModuleCustomReport());
				rolecomponents = setComponents(module_custom_report, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				break;					
			}
		}
		// Role-level fields are copied from p after the modules are built; this overload does not
		// set the share-role flag.
		r.setChildren(roleModules);
		r.setDescription(p.getProfileDesc());
		r.setLabel(p.getProfileName());
		r.setRoleID(p.getId());
		return r;
	}
	
	
	/**
	 * Like the two-argument overload, but a module is kept only if p or parentProfile has it
	 * enabled, and its selected flag and components still come from p alone. For example, with the
	 * parent allowing monitoring and p not, the monitoring module appears unselected; if neither
	 * allows it, the module is left out entirely. parentProfile must not be null, because every
	 * case calls it.
	 */
	@Override
	public Role setParamsOfRole(Profile p,String locale,Profile parentProfile){
	
		Role r = new Role();	
		RoleModule roleModule;
		List<RoleModule> roleModules = new ArrayList<RoleModule>();
		List<RoleModuleComponent> rolecomponents = new ArrayList<RoleModuleComponent>();
		
		
		//constants to be fetched from properties file
		String module_report = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_REPORT_WIZARD");
		String module_myfav = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_MY_FAVOURITE");
		String module_gallery = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_REPORT_GALLERY");
		String module_acc = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_ACC_MGMT");
		String module_moni = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_MONITORING");
		String module_global = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_GLOBAL_SETTINGS");
		String module_network= LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_NETWORK");
		String module_welcome = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_WELCOME");
		String module_thematic_dashboard = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_THEMATIC_DASHBOARD");
		String module_custom_report = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_CUSTOM_REPORT");


		logger.debug("check :: locale:"+locale);
		
		// Same ten-case walk, but a skipped case adds nothing, so the result can hold anywhere
		// from zero to ten modules.
		for(int i=0 ; i< RoleBOImpl.MODULE_COUNT;i++){
			roleModule = new RoleModule();
			
			rolecomponents = new ArrayList<RoleModuleComponent>();
			switch(i){
			case 0:
				// The parent's flag only decides whether the module is shown; the value set as
				// selected below comes from p alone.
				if (p.isModuleReportwizard()||parentProfile.isModuleReportwizard()){
				roleModule.setModuleID("MODULE_REPORT_WIZARD");
				roleModule.setLabel(module_report);
				// The child's own flag, not the parent's, is what the user sees as checked.
				roleModule.setSelected(p.isModuleReportwizard());
				rolecomponents = setComponents(module_report, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				}
				break;
			case 1:
				if(p.isModuleMyfavourite()||parentProfile.isModuleMyfavourite())
				{
					roleModule.setModuleID("MODULE_MY_FAVOURITE");
					roleModule.setLabel(module_myfav);
					roleModule.setSelected(p.isModuleMyfavourite());
					rolecomponents = setComponents(module_myfav, p,locale);
					roleModule.setChildren(rolecomponents);
					roleModules.add(roleModule);
				}
				break;
			case 2:
				if(p.isModuleReportgallery()||parentProfile.isModuleReportgallery())
				{
					roleModule.setModuleID("MODULE_REPORT_GALLERY");
					roleModule.setLabel(module_gallery);
					roleModule.setSelected(p.isModuleReportgallery());
					rolecomponents = setComponents(module_gallery, p,locale);
					roleModule.setChildren(rolecomponents);
					roleModules.add(roleModule);
				}
				break;
			case 3:
				if (p.isModuleAccountmgmt()||parentProfile.isModuleAccountmgmt()){
					roleModule.setModuleID("MODULE_ACC_MGMT");
					roleModule.setLabel(module_acc);
					roleModule.setSelected(p.isModuleAccountmgmt());
					rolecomponents = setComponents(module_acc, p, locale);
					roleModule.setChildren(rolecomponents);
					roleModules.add(roleModule);
				}
				break;
			case 4:
				if (p.ismoduleMonitoring()||parentProfile.ismoduleMonitoring())
				{
					roleModule.setModuleID("MODULE_MONITORING");
					roleModule.setLabel(module_moni);
					roleModule.setSelected(p.ismoduleMonitoring());
					rolecomponents = setComponents(module_moni, p, locale);
					roleModule.setChildren(rolecomponents);
					roleModules.add(roleModule);
				}
				break;
			case 5:
				if(p.isModuleGlobalsettings()||parentProfile.isModuleGlobalsettings())
				{
					roleModule.setLabel(module_global);
					roleModule.setModuleID("MODULE_GLOBAL_SETTINGS");
					roleModule.setSelected(p.isModuleGlobalsettings());
					rolecomponents = setComponents(module_global, p, locale);
					roleModule.setChildren(rolecomponents);
					roleModules.add(roleModule);
				}
				break;
			case 6:
				if(p.isModuleNetworkwizard()||parentProfile.isModuleNetworkwizard())
				{
				roleModule.setLabel(module_network);
				roleModule.setModuleID("MODULE_NETWORK");
				roleModule.setSelected(p.isModuleNetworkwizard());
				rolecomponents = setComponents(module_network, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				}
				break;	
			case 7:
				if (p.isModuleWelcome()||parentProfile.isModuleWelcome())
				{
				roleModule.setLabel(module_welcome);
				roleModule.setModuleID("MODULE_WELCOME");
				roleModule.setSelected(p.isModuleWelcome());
				rolecomponents = setComponents(module_welcome, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				}
				break;	
			case 8:
				if (p.isModuleThematicDashboard()||parentProfile.isModuleThematicDashboard())
				{
				roleModule.setLabel(module_thematic_dashboard);
				roleModule.setModuleID("MODULE_THEMATIC_DASHBOARD");
				roleModule.setSelected(p.isModuleThematicDashboard());
				rolecomponents = setComponents(module_thematic_dashboard, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				}
				break;	
			case 9:
				if (p.isModuleCustomReport()||parentProfile.isModuleCustomReport())
				{
				roleModule.setLabel(module_custom_report);
				roleModule.setModuleID("MODULE_CUSTOM_REPORT");
				roleModule.setSelected(p.isModuleCustomReport());
				rolecomponents = setComponents(module_custom_report, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);
				}
				break;					
			}
		}
		r.setChildren(roleModules);
		r.setDescription(p.getProfileDesc());
		r.setLabel(p.getProfileName());
		r.setRoleID(p.getId());
		// Only this overload copies the share flag onto the Role.
		r.setShareRole(p.isShareRole());
		return r;
	}
	
	
	
	/**
	 * Returns the permission entries for one module. The module argument is a localized label, and
	 * it is compared case-insensitively with the localized text of each module key, so the caller
	 * must pass a label produced with the same locale. Each matching block appends to one shared
	 * list, so a label that matches more than one key collects the components of every block it
	 * matches, and a label that matches none gives an empty list.
	 */
	@Override
	public List<RoleModuleComponent> setComponents(String module,Profile profile,String locale){
		
		List<RoleModuleComponent> list = new ArrayList<RoleModuleComponent>();
		RoleModuleComponent roleModuleComponent;
		// component label names to be loaded from properties file
		String REPORT_COMP_CREATE = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_CREATE");
		String REPORT_COMP_RUN = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_RUN");
		String REPORT_COMP_EXPORT = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_EXPORT");
		String REPORT_COMP_SCHEDULE = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_SCHEDULE");
		String REPORT_COMP_EMAIL = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_EMAIL");
		String FAV_COMP_SHARE = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "FAV_COMP_SHARE");
		String GALLERY_COMP_VIEW_PUBLIC = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GALLERY_COMP_VIEW_PUBLIC");
		String GALLERY_COMP_PUBLISH=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GALLERY_COMP_PUBLISH");
		String ACC_COMP_ACCOUNT_GROUP= LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_ACCOUNT_GROUP");
		String ACC_COMP_ACCOUNT = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_ACCOUNT");
		String ACC_COMP_VISIBILITY_RIGHTS=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_VISIBILITY_RIGHTS");
		String ACC_COMP_CREATE_ROLES=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_CREATE_ROLES");
		String ACC_COMP_VIEW_ROLES=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_VIEW_ROLES");
		String GLOBAL_SETTINGS_COMP_FULL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GLOBAL_SETTINGS_COMP_FULL");
		String GLOBAL_SETTINGS_COMP_LIMITED=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GLOBAL_SETTINGS_COMP_LIMITED");
		String MONITORING_COMP_FULL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MONITORING_COMP_FULL");
		String NETWORK_COMP_FULL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "NETWORK_COMP_FULL");
		String WELCOME=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "WELCOME");
		String THEMATIC_DASHBOARD=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "THEMATIC_DASHBOARD");
		String MODULE_CUSTOM_REPORT = LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_CUSTOM_REPORT");
		
		// This object is replaced inside each block before use, so it is never added to the list
		// itself.
		roleModuleComponent = new RoleModuleComponent();
		// Lookups here use the same locale as the label, so a caller's label built for another
		// locale may fail to match and give no components.
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_REPORT_WIZARD"))){
			
			// Five fixed report permissions, each checked according to its matching Profile
			// boolean; the order of the cases is the order in the returned list.
			for(int i=0 ;i < 5 ;i++){
				
				roleModuleComponent = new RoleModuleComponent();
				switch(i){
				case 0:
					roleModuleComponent.setComponentID("REPORT_COMP_CREATE");
					roleModuleComponent.setLabel(REPORT_COMP_CREATE);
					roleModuleComponent.setSelected(profile.isCreateReport());
					list.add(roleModuleComponent);
					break;
				case 1 : 
					roleModuleComponent.setComponentID("REPORT_COMP_RUN");
					roleModuleComponent.setLabel(REPORT_COMP_RUN);
					roleModuleComponent.setSelected(profile.isRunExistingreport());
					list.add(roleModuleComponent);
					break;
				case 2 : 
					roleModuleComponent.setComponentID("REPORT_COMP_EXPORT");
					roleModuleComponent.setLabel(REPORT_COMP_EXPORT);
					roleModuleComponent.setSelected(profile.isExportReport());
					list.add(roleModuleComponent);
					break;
				case 3 : 
					roleModuleComponent.setComponentID("REPORT_COMP_SCHEDULE");
					roleModuleComponent.setLabel(REPORT_COMP_SCHEDULE);
					roleModuleComponent.setSelected(profile.isScheduleReport());
					list.add(roleModuleComponent);
					break;
				case 4 : 
					roleModuleComponent.setComponentID("REPORT_COMP_EMAIL");
					roleModuleComponent.setLabel(REPORT_COMP_EMAIL);
					roleModuleComponent.setSelected(profile.isEmailReport());
					list.add(roleModuleComponent);
					break;					
				}
			}
			
		}
		
		// A single share permission for the favourites module.
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_MY_FAVOURITE"))){
				roleModuleComponent = new RoleModuleComponent();
			
				roleModuleComponent.setComponentID("FAV_COMP_SHARE");
				roleModuleComponent.setLabel(FAV_COMP_SHARE);
				roleModuleComponent.setSelected(profile.isShareFavorite());
				list.add(roleModuleComponent);
			
		}
		
		// Two gallery permissions: viewing the public gallery and publishing to it.
		if(module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_REPORT_GALLERY"))){
			
			for(int i=0 ; i <2 ;i++){
				
				roleModuleComponent = new RoleModuleComponent();
				switch(i){
				case 0:
					roleModuleComponent.setComponentID("GALLERY_COMP_VIEW_PUBLIC");
					roleModuleComponent.setLabel(GALLERY_COMP_VIEW_PUBLIC);
					roleModuleComponent.setSelected(profile.isViewPublicGallery());
					list.add(roleModuleComponent);
					break;
				case 1:
					roleModuleComponent.setComponentID("GALLERY_COMP_PUBLISH");
					roleModuleComponent.setLabel(GALLERY_COMP_PUBLISH);
					roleModuleComponent.setSelected(profile.isPublishtoPublicgallery());
					list.add(roleModuleComponent);
					break;					
				}
				
			}
		}
		
		// Five account-management permissions, each taken from its own Profile boolean.
		if(module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_ACC_MGMT"))){
			
			for(int i=0 ;i<5;i++){
				
				roleModuleComponent = new RoleModuleComponent();
				switch(i){
				
				case 0: 
					roleModuleComponent.setComponentID("ACC_COMP_ACCOUNT_GROUP");
					roleModuleComponent.setLabel(ACC_COMP_ACCOUNT_GROUP);
					roleModuleComponent.setSelected(profile.isCreateAccountgroup());
					list.add(roleModuleComponent);
					break;
				case 1 :
					roleModuleComponent.setComponentID("ACC_COMP_ACCOUNT");
					roleModuleComponent.setLabel(ACC_COMP_ACCOUNT);
					roleModuleComponent.setSelected(profile.isCreateAccount());
					list.add(roleModuleComponent);
					break;
				case 2: 
					roleModuleComponent.setComponentID("ACC_COMP_VISIBILITY_RIGHTS");
					roleModuleComponent.setLabel(ACC_COMP_VISIBILITY_RIGHTS);
					roleModuleComponent.setSelected(profile.isCreateVisibility());
					list.add(roleModuleComponent);
					break;
				case 3: 
					roleModuleComponent.setComponentID("ACC_COMP_CREATE_ROLES");
					roleModuleComponent.setLabel(ACC_COMP_CREATE_ROLES);
					roleModuleComponent.setSelected(profile.isCreateRoles());
					list.add(roleModuleComponent);
					break;
				case 4: 
					roleModuleComponent.setComponentID("ACC_COMP_VIEW_ROLES");
					roleModuleComponent.setLabel(ACC_COMP_VIEW_ROLES);
					roleModuleComponent.setSelected(profile.isViewRoles());
					list.add(roleModuleComponent);
					break;
				}
				
			}
			
		}
		
		// Global settings come as separate full and limited entries, each with its own Profile
		// boolean; nothing here links the two.
		if(module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_GLOBAL_SETTINGS"))){
			
			for(int i=0;i<2;i++){
				
				roleModuleComponent = new RoleModuleComponent();
				
				switch(i){
				case 0: 
					roleModuleComponent.setComponentID("GLOBAL_SETTINGS_COMP_FULL");
					roleModuleComponent.setLabel(GLOBAL_SETTINGS_COMP_FULL);
					roleModuleComponent.setSelected(profile.isFullGlobalsettings());
					list.add(roleModuleComponent);
					break;
				
				case 1:
					roleModuleComponent.setComponentID("GLOBAL_SETTINGS_COMP_LIMITED");
					roleModuleComponent.setLabel(GLOBAL_SETTINGS_COMP_LIMITED);
					roleModuleComponent.setSelected(profile.isLimitedGlobalsettings());
					list.add(roleModuleComponent);
					break;
				}
				
			}
			
		}
		
		// Monitoring, network, thematic-dashboard and custom-report each add one entry whose
		// selection mirrors a single Profile boolean.
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_MONITORING"))){
			
			roleModuleComponent = new RoleModuleComponent();
			roleModuleComponent.setComponentID("MONITORING_COMP_FULL");
			roleModuleComponent.setLabel(MONITORING_COMP_FULL);
			roleModuleComponent.setSelected(profile.isMonitorApplication());
			list.add(roleModuleComponent);
		}
		
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_NETWORK"))){
			
			roleModuleComponent = new RoleModuleComponent();
			roleModuleComponent.setComponentID("NETWORK_COMP_FULL");
			roleModuleComponent.setLabel(NETWORK_COMP_FULL);
			roleModuleComponent.setSelected(profile.isDefineNetwork());
			list.add(roleModuleComponent);
		}
		
		// This block is compared with the localized text of the key WELCOME rather than
		// MODULE_WELCOME, so it adds its entry only when the label passed in equals that text.
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "WELCOME"))){
			
			roleModuleComponent = new RoleModuleComponent();
			roleModuleComponent.setComponentID("WELCOME");
			roleModuleComponent.setLabel(WELCOME);
			roleModuleComponent.setSelected(profile.isModuleWelcome());
			list.add(roleModuleComponent);
		}
		
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_THEMATIC_DASHBOARD"))){
			
			roleModuleComponent = new RoleModuleComponent();
			roleModuleComponent.setComponentID("THEMATIC_DASHBOARD");
			roleModuleComponent.setLabel(THEMATIC_DASHBOARD);
			roleModuleComponent.setSelected(profile.isModuleThematicDashboard());
			list.add(roleModuleComponent);
		}
		
		if (module.equalsIgnoreCase(LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MODULE_CUSTOM_REPORT"))){
			
			roleModuleComponent = new RoleModuleComponent();
			roleModuleComponent.setComponentID("MODULE_CUSTOM_REPORT");
			roleModuleComponent.setLabel(MODULE_CUSTOM_REPORT);
			roleModuleComponent.setSelected(profile.isModuleCustomReport());
			list.add(roleModuleComponent);
		}
		// Returned even when empty; callers attach it as the module's children either way.
		return list;

	}
	
	/*copy the module and component selections onto the profile*/
	
	@Override
	public Profile setParmsForSaveOrUpdate(List<RoleModule> roleModules, Profile profile){
		// Copies the selected flags from a module tree back onto the given Profile and returns
		// that same instance, changed in place. Modules and components are matched by exact,
		// case-sensitive ID, not by label, so the locale plays no part here. Any ID that is null
		// or not listed leaves the Profile unchanged, and a flag whose ID is absent keeps its old
		// value.
		List<RoleModuleComponent> roleModuleComponents;
		// Modules may arrive in any order, and if an ID shows up twice, the last occurrence sets
		// the flag.
		for(RoleModule roleModule :roleModules){
			if (roleModule.getModuleID()!=null && roleModule.getModuleID().equals("MODULE_REPORT_WIZARD"))
				profile.setModuleReportwizard(roleModule.isSelected());
			if (roleModule.getModuleID()!=null &&roleModule.getModuleID().equals("MODULE_MY_FAVOURITE"))
				profile.setModuleMyfavourite(roleModule.isSelected());
			if(roleModule.getModuleID()!=null &&roleModule.getModuleID().equals("MODULE_REPORT_GALLERY"))
				profile.setModuleReportgallery(roleModule.isSelected());
			if(roleModule.getModuleID()!=null && roleModule.getModuleID().equals("MODULE_ACC_MGMT"))
				profile.setModuleAccountmgmt(roleModule.isSelected());
			// The repeated null test gives the same result as the single checks used on the other
			// lines.
			if (roleModule.getModuleID()!=null && (roleModule.getModuleID() != null && roleModule.getModuleID().equals("MODULE_MONITORING")))
				profile.setmoduleMonitoring(roleModule.isSelected());
			if(roleModule.getModuleID()!=null && roleModule.getModuleID().equals("MODULE_GLOBAL_SETTINGS"))
				profile.setModuleGlobalsettings(roleModule.isSelected());
			if(roleModule.getModuleID()!=null &&roleModule.getModuleID().equals("MODULE_NETWORK"))
				profile.setModuleNetworkwizard(roleModule.isSelected());
			if(roleModule.getModuleID()!=null && roleModule.getModuleID().equals("MODULE_WELCOME"))
				profile.setModuleWelcome(roleModule.isSelected());
			if(roleModule.getModuleID()!=null && roleModule.getModuleID().equals("MODULE_CUSTOM_REPORT"))
				profile.setModuleCustomReport(roleModule.isSelected());
			if(roleModule.getModuleID()!=null && roleModule.getModuleID().equals("MODULE_THEMATIC_DASHBOARD"))
				profile.setModuleThematicDashboard(roleModule.isSelected());
				
			
			// Children are read for every module whatever its ID, so components are matched even
			// under an unknown module; each module's children list must not be null, since it is
			// iterated directly.
			roleModuleComponents = roleModule.getChildren();
			
			// Component IDs are matched across all modules alike, so a component placed under the
			// wrong module still sets its Profile field. The WELCOME, THEMATIC_DASHBOARD and
			// MODULE_CUSTOM_REPORT component IDs that setComponents produces have no branch here,
			// so those three are carried only by their module flags.
			for(RoleModuleComponent comp : roleModuleComponents){
				if (comp.getComponentID()!=null &&comp.getComponentID().equals("REPORT_COMP_CREATE"))
					profile.setCreateReport(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("REPORT_COMP_RUN"))
					profile.setRunExistingreport(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("REPORT_COMP_EXPORT"))
					profile.setExportReport(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("REPORT_COMP_SCHEDULE"))
					profile.setScheduleReport(comp.isSelected());
				if (comp.getComponentID()!=null && comp.getComponentID().equals("REPORT_COMP_EMAIL"))
					profile.setEmailReport(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("FAV_COMP_SHARE"))
					profile.setShareFavorite(comp.isSelected());
				if (comp.getComponentID()!=null &&comp.getComponentID().equals("GALLERY_COMP_VIEW_PUBLIC"))
					profile.setViewPublicGallery(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("GALLERY_COMP_PUBLISH"))
					profile.setPublishtoPublicgallery(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("ACC_COMP_ACCOUNT_GROUP"))
					profile.setCreateAccountgroup(comp.isSelected());
				if (comp.getComponentID()!=null &&comp.getComponentID().equals("ACC_COMP_ACCOUNT"))
					profile.setCreateAccount(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("ACC_COMP_VISIBILITY_RIGHTS"))
					profile.setCreateVisibility(comp.isSelected());
				if (comp.getComponentID()!=null &&comp.getComponentID().equals("ACC_COMP_CREATE_ROLES"))
					profile.setCreateRoles(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("ACC_COMP_VIEW_ROLES"))
					profile.setViewRoles(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("MONITORING_COMP_FULL"))
					profile.setMonitorApplication(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("GLOBAL_SETTINGS_COMP_FULL"))
					profile.setFullGlobalsettings(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("GLOBAL_SETTINGS_COMP_LIMITED"))
					profile.setLimitedGlobalsettings(comp.isSelected());
				if(comp.getComponentID()!=null && comp.getComponentID().equals("NETWORK_COMP_FULL"))
					profile.setDefineNetwork(comp.isSelected());
				
			
			}

		}
		// Same object as the argument, now holding the copied flags; saving it is left to
		// createRole or editRole.
		return profile;
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.accmgmt.bo.IRoleBO#getSharedRoles(java.util.List)
	 */
	@Override
	public List<Profile> getSharedRoles(List<Integer> profileIds) {
		
		// Passes the id list to the DAO and returns its result directly, with no exception
		// wrapping, so DataAccessException reaches the caller unchanged.
		List<Profile> profiles = roleDAO.getSharedRoles(profileIds);
		return profiles;
	}

}
