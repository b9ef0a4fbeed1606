/*
 * Converts between a stored role (Profile), which holds one boolean per module and per permission,
 * and the nested module/component tree the web layer shows, and passes role lookups, saves and
 * deletes through to the injected DAO. setParamsOfRole builds the tree as nine modules in a fixed
 * order, each labeled in the caller's locale, and calls setComponents to add the permission
 * entries under each module. setParmsForSaveOrUpdate goes the other way and copies the selected
 * flags of a submitted tree back onto a Profile by matching fixed module and component IDs.
 * setRoleDAO must be called before any data-access method. For list, create, edit and remove, a
 * DataAccessException from the DAO is rethrown as a role-specific checked exception.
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

public class RoleBOImpl implements IRoleBO{
	private static Logger logger = Logger.getLogger(AccountGroupBOImpl.class);
	/**
	 * DAO that every persistence method delegates to; it stays null until setRoleDAO is called, so
	 * a data-access call made before injection fails with a NullPointerException.
	 */
	private IRoleDAO roleDAO;

	/**
	 * @return the roleDAO
	 */
	public IRoleDAO getRoleDAO() {
		return roleDAO;
	}

	/**
	 * @param roleDAO
	 *            the roleDAO to set
	 */
	public void setRoleDAO(IRoleDAO roleDAO) {
		this.roleDAO = roleDAO;
	}
	/**
	 * Loads the roles for all given parent IDs in one DAO call; a DataAccessException is rethrown
	 * as RoleNotFoundException with the original as cause, so callers deal only with the checked
	 * role exception.
	 */
	public List<Profile> getChildRoles(List<Integer> parentIds)
			throws RoleNotFoundException {
		logger.debug("Enter ---> RoleBOImpl::getChildRoles-----");
		List<Profile> list = null;
		try {
			
			list = this.roleDAO.getRoles(parentIds);
		} catch (DataAccessException dataAccessException) {
			throw new RoleNotFoundException(dataAccessException);
		}
		return list;
	}

	/**
	 * Saves a new role and returns the integer from saveRole, which is logged as the role id; on a
	 * failed save CreateRoleException is thrown, so the initial 0 is never returned in that case.
	 */
	public int createRole(Profile profile) throws CreateRoleException {
		int roleId = 0;
		try {
			roleId = roleDAO.saveRole(profile);
			logger.debug("role id :: while saving" +roleId);
		} catch (DataAccessException dataAccessException) {
			throw new CreateRoleException(dataAccessException);
		}
		return roleId;
	}

	/**
	 * Updates an existing role and returns whatever updateRole returns; failures throw the same
	 * CreateRoleException that createRole uses, so the exception type alone does not tell a create
	 * failure from an edit failure.
	 */
	public int editRole(Profile profile) throws CreateRoleException {

		int roleId = 0;
		try {
			roleId = roleDAO.updateRole(profile);
		} catch (DataAccessException dataAccessException) {
			throw new CreateRoleException(dataAccessException);
		}
		return roleId;

	}

	/**
	 * Looks up a role by numeric id; unlike the mutating methods it does not catch
	 * DataAccessException, which is unchecked and reaches the caller unchanged.
	 */
	@Override
	public Profile getRoleDetails(int roleId) {
		Profile profile = roleDAO.getRoleDetails(roleId);
		return profile;
	}

	/**
	 * Deletes the role and returns the DAO's boolean result; a DataAccessException is rethrown as
	 * RemoveRoleException with the original as cause.
	 */
	@Override
	public boolean removeRole(Profile profile) throws RemoveRoleException {
		boolean removeFlag = false;
		try {
			removeFlag = roleDAO.deleteRole(profile);
		} catch (DataAccessException dataAccessException) {
			throw new RemoveRoleException(dataAccessException);
		}

		return removeFlag;
	}

	/**
	 * Looks up a role by name rather than id; as with the id lookup, DAO exceptions are not
	 * wrapped.
	 */
	@Override
	public Profile getRoleDetails(String roleName) {

		Profile profile = roleDAO.getRoleDetails(roleName);
		
		return profile;
	}

	/**
	 * Builds the web Role tree listing all nine modules whether or not they are enabled; each
	 * module's selected state mirrors the matching Profile flag, its children come from
	 * setComponents, and the role id, name and description are copied from the Profile. The
	 * share-role flag is not set here, unlike in the three-argument overload.
	 */
	@Override
	public com.cisco.insight.webentities.Role setParamsOfRole(Profile p,
			String locale) {
		// Must match the number of switch cases (0 to 8): a larger value adds passes that match no
		// case and add nothing, a smaller one leaves the last modules out.
		int moduleCount = 9;

		com.cisco.insight.webentities.Role r = new com.cisco.insight.webentities.Role();
		List<RoleModule> roleModules = new ArrayList<RoleModule>();
		List<RoleModuleComponent> rolecomponents = new ArrayList<RoleModuleComponent>();
		// Each label is looked up once per call for the locale, and the same string is later
		// passed to setComponents. That method finds the module by comparing the label with a
		// fresh lookup of a key, so both lookups must return the same text for the module to get
		// any components.
		String module_report = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_REPORT_WIZARD");
		String module_myfav = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_MY_FAVOURITE");
		String module_gallery = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_REPORT_GALLERY");
		String module_acc = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_ACC_MGMT");
		String module_moni = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_MONITORING");
		String module_global = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_GLOBAL_SETTINGS");
		String module_network = LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_NETWORK");
		String module_welcome= LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_WELCOME");
		String module_thematic_dashboard= LocalizedMessageUtil.getLocalizedErrorMessage(
				locale, "MODULE_THEMATIC_DASHBOARD");
		logger.debug("check :: locale:"+locale);
		// Each pass creates a new RoleModule and a new component list, so modules never share
		// children; the loop index fixes the output order, e.g. index 3 always puts account
		// management fourth.
		for (int i = 0; i < moduleCount; i++) {
			RoleModule roleModule=new RoleModule();
			rolecomponents = new ArrayList<RoleModuleComponent>();
			switch (i) {
			case 0:
				// The module ID is the untranslated key, which setParmsForSaveOrUpdate matches
				// exactly on save; the label is display text only and plays no part in saving.
				roleModule.setModuleID("MODULE_REPORT_WIZARD");
				roleModule.setLabel(module_report);
				roleModule.setSelected(p.isModuleReportwizard());
				rolecomponents = setComponents(module_report, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);

				break;
			case 1:
				roleModule.setModuleID("MODULE_MY_FAVOURITE");
				roleModule.setLabel(module_myfav);
				roleModule.setSelected(p.isModuleMyfavourite());
				rolecomponents = setComponents(module_myfav, p, locale);
				roleModule.setChildren(rolecomponents);
				roleModules.add(roleModule);

				break;
			case 2:
				roleModule.setModuleID("MODULE_REPORT_GALLERY");
				roleModule.setLabel(module_gallery);
				roleModule.setSelected(p.isModuleReportgallery());
				rolecomponents = setComponents(module_gallery, p, locale);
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
				
			}
		}
		// The role's metadata is copied after the module list is complete; the Profile itself is
		// only read, never changed.
		r.setChildren(roleModules);
		r.setDescription(p.getProfileDesc());
		r.setLabel(p.getProfileName());
		r.setRoleID(p.getId());
		return r;
	}

	 // Only modules enabled for the role or its parent role are included
	 @Override
	 public com.cisco.insight.webentities.Role setParamsOfRole(Profile p,String locale,Profile parentProfile) {
	 // Same tree as the two-argument overload, but a module appears only if the role or the parent
	 // has it enabled. Example: monitoring off in p but on in parentProfile gives a monitoring
	 // entry with selected=false; off in both leaves it out, so the list can have fewer than nine
	 // entries. parentProfile must be non-null because every case reads it.
	 int moduleCount = 9;
	 
	 com.cisco.insight.webentities.Role r= new com.cisco.insight.webentities.Role();
		List<RoleModule> roleModules= new ArrayList<RoleModule>();
		List<RoleModuleComponent> rolecomponents = new ArrayList<RoleModuleComponent>();
		String module_report=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_REPORT_WIZARD");
		String module_myfav=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_MY_FAVOURITE");
		String module_gallery=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_REPORT_GALLERY");
		String module_acc=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_ACC_MGMT");
		String module_moni=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_MONITORING");
		String module_global=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_GLOBAL_SETTINGS");
		String module_network=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_NETWORK");
		String module_welcome=LocalizedMessageUtil.getLocalizedErrorMessage(locale,"MODULE_WELCOME");
		String module_thematic_dashboard= LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_THEMATIC_DASHBOARD");
		logger.debug("check :: locale:"+locale);
	 for (int i = 0; i < moduleCount; i++) {
	 RoleModule roleModule=new RoleModule();
		 // Replaced on every pass, so a skipped module leaves nothing behind for the next index.
		 rolecomponents = new ArrayList<RoleModuleComponent>();

		 switch (i) {
		 case 0:
			 // This break leaves the switch before anything is added, so the module is skipped and
			 // the RoleModule just created is thrown away.
			 if(!p.isModuleReportwizard()&&!parentProfile.isModuleReportwizard()){
				 break;
			 }
		 roleModule.setModuleID("MODULE_REPORT_WIZARD");
		 roleModule.setLabel(module_report);
		 // Selection comes from the role alone; the parent's flag only decides whether the module
		 // is listed at all.
		 roleModule.setSelected(p.isModuleReportwizard());
		 // Component entries and their selected states come from p only, never from the parent.
		 rolecomponents= setComponents(module_report, p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
		 case 1:
			 if(!p.isModuleMyfavourite()&&!parentProfile.isModuleMyfavourite()){
				 break;
			 }
		 roleModule.setModuleID("MODULE_MY_FAVOURITE");
		 roleModule.setLabel(module_myfav);
		 roleModule.setSelected(p.isModuleMyfavourite());
		 rolecomponents= setComponents(module_myfav, p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
		 case 2:
			 if(!p.isModuleReportgallery()&&!parentProfile.isModuleReportgallery()){
				 break;
			 }
		 roleModule.setModuleID("MODULE_REPORT_GALLERY");
		 roleModule.setLabel(module_gallery);
		 roleModule.setSelected(p.isModuleReportgallery());
		 rolecomponents= setComponents(module_gallery,p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
		 case 3:
			 if(!p.isModuleAccountmgmt()&&!parentProfile.isModuleAccountmgmt()){
				 break;
			 }
		 roleModule.setModuleID("MODULE_ACC_MGMT");
		 roleModule.setLabel(module_acc);
		 roleModule.setSelected(p.isModuleAccountmgmt());
		 rolecomponents= setComponents(module_acc,p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
		 case 4:
			 if(!p.ismoduleMonitoring()&&!parentProfile.ismoduleMonitoring()){
				 break;
			 }
		 roleModule.setModuleID("MODULE_MONITORING");
		 roleModule.setLabel(module_moni);
		 roleModule.setSelected(p.ismoduleMonitoring());
		 rolecomponents= setComponents(module_moni,p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
		 case 5:
			 if(!p.isModuleGlobalsettings()&&!parentProfile.isModuleGlobalsettings()){
	        	break;
			 }
		 roleModule.setLabel(module_global);
		 roleModule.setModuleID("MODULE_GLOBAL_SETTINGS");
		 roleModule.setSelected(p.isModuleGlobalsettings());
		 rolecomponents= setComponents(module_global,p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
		 case 6:
			 if(!p.isModuleNetworkwizard()&&!parentProfile.isModuleNetworkwizard()){
	        	break;
			 }
		 roleModule.setLabel(module_network);
		 roleModule.setModuleID("MODULE_NETWORK");
		 roleModule.setSelected(p.isModuleNetworkwizard());
		 rolecomponents= setComponents(module_network,p, locale);
		 roleModule.setChildren(rolecomponents);
		 roleModules.add(roleModule);
		 
		 break;
	case 7:
		 if(!p.isModuleWelcome()&&!parentProfile.isModuleWelcome()){
	        	break;
			}
		roleModule.setLabel(module_welcome);
		roleModule.setModuleID("MODULE_WELCOME");
		roleModule.setSelected(p.isModuleWelcome());
		
		rolecomponents= setComponents(module_welcome,p, locale);
		roleModule.setChildren(rolecomponents);
		roleModules.add(roleModule);
		break;
	case 8:
		if(!p.isModuleThematicDashboard()&&!parentProfile.isModuleThematicDashboard()){
        	break;
		}
		roleModule.setLabel(module_thematic_dashboard);
		roleModule.setModuleID("MODULE_THEMATIC_DASHBOARD");
		roleModule.setSelected(p.isModuleThematicDashboard());
		
		rolecomponents= setComponents(module_thematic_dashboard,p, locale);
		roleModule.setChildren(rolecomponents);
		roleModules.add(roleModule);
		break;
	
	 	}
	 }
	 	r.setChildren(roleModules);
	 	r.setDescription(p.getProfileDesc());
	 	r.setLabel(p.getProfileName());
	 	r.setRoleID(p.getId());
	 	// Only this overload copies the share flag onto the web role.
	 	r.setShareRole(p.isShareRole());
	 	return r;
	}

	/**
	 * Returns the permission entries for one module, identified by its localized label rather than
	 * its key. The label is compared case-insensitively with the localized text of each module key
	 * in turn, and each branch that matches appends its components. A label that matches no branch
	 * gives an empty list. Each entry gets the untranslated key as ID, the localized label, and
	 * the matching Profile flag as its selected state.
	 */
	@Override
	public List<RoleModuleComponent> setComponents(String module, Profile profile,
			String locale) {
		List<RoleModuleComponent> list=new ArrayList<RoleModuleComponent>();
		// All component labels are looked up for the locale at the start, although a single call
		// uses only one module's share of them.
		String REPORT_COMP_CREATE=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_CREATE");
		String REPORT_COMP_RUN=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_RUN");
		String REPORT_COMP_EXPORT=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_EXPORT");
		String REPORT_COMP_SCHEDULE=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_SCHEDULE");
		String REPORT_COMP_EMAIL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "REPORT_COMP_EMAIL");
		String FAV_COMP_SHARE=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "FAV_COMP_SHARE");
		String GALLERY_COMP_VIEW_PUBLIC=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GALLERY_COMP_VIEW_PUBLIC");
		String GALLERY_COMP_PUBLISH=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GALLERY_COMP_PUBLISH");
		String ACC_COMP_ACCOUNT_GROUP=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_ACCOUNT_GROUP");
		String ACC_COMP_ACCOUNT=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_ACCOUNT");
		String ACC_COMP_VISIBILITY_RIGHTS=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_VISIBILITY_RIGHTS");
		String ACC_COMP_CREATE_ROLES=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_CREATE_ROLES");
		String ACC_COMP_VIEW_ROLES=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "ACC_COMP_VIEW_ROLES");
		String GLOBAL_SETTINGS_COMP_FULL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GLOBAL_SETTINGS_COMP_FULL");
		String GLOBAL_SETTINGS_COMP_LIMITED=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "GLOBAL_SETTINGS_COMP_LIMITED");
		String MONITORING_COMP_FULL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "MONITORING_COMP_FULL");
		String NETWORK_COMP_FULL=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "NETWORK_COMP_FULL");
		String WELCOME=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "WELCOME");
		String THEMATIC_DASHBOARD=LocalizedMessageUtil.getLocalizedErrorMessage(locale, "THEMATIC_DASHBOARD");
		
		// Each branch replaces this instance before filling it, so every entry added to the list
		// is a separate object.
		RoleModuleComponent roleModuleComponent = new RoleModuleComponent();
	
		// module must be non-null, because equalsIgnoreCase is called on it.
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_REPORT_WIZARD"))) {
			// Five report-wizard entries in fixed order: create, run, export, schedule and email,
			// each read from its own Profile flag.
			for (int i = 0; i < 5; i++) {
				roleModuleComponent=new RoleModuleComponent();
				switch (i) {
				case 0:
					roleModuleComponent.setComponentID("REPORT_COMP_CREATE");
					roleModuleComponent.setLabel(REPORT_COMP_CREATE);
					roleModuleComponent.setSelected(profile.isCreateReport());
					list.add(roleModuleComponent);
					break;
				case 1:
					roleModuleComponent.setComponentID("REPORT_COMP_RUN");
					roleModuleComponent.setLabel(REPORT_COMP_RUN);
					roleModuleComponent.setSelected(profile
							.isRunExistingreport());
					list.add(roleModuleComponent);
					break;
				case 2:
					roleModuleComponent.setComponentID("REPORT_COMP_EXPORT");
					roleModuleComponent.setLabel(REPORT_COMP_EXPORT);
					roleModuleComponent.setSelected(profile
							.isExportReport());
					list.add(roleModuleComponent);
					break;
				case 3:
					roleModuleComponent.setComponentID("REPORT_COMP_SCHEDULE");
					roleModuleComponent.setLabel(REPORT_COMP_SCHEDULE);
					roleModuleComponent.setSelected(profile.isScheduleReport());
					list.add(roleModuleComponent);
					break;
				case 4:
					roleModuleComponent.setComponentID("REPORT_COMP_EMAIL");
					roleModuleComponent.setLabel(REPORT_COMP_EMAIL);
					roleModuleComponent.setSelected(profile.isEmailReport());
					list.add(roleModuleComponent);
					break;
				}
			}

		}
		// These are separate if statements, not else-if, so if two module keys localized to the
		// same text, one call would append the components of both modules.
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_MY_FAVOURITE"))) {
			roleModuleComponent=new RoleModuleComponent();
			roleModuleComponent.setComponentID("FAV_COMP_SHARE");
			roleModuleComponent.setLabel(FAV_COMP_SHARE);
			roleModuleComponent.setSelected(profile.isShareFavorite());
			list.add(roleModuleComponent);
		}
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_REPORT_GALLERY"))) {
			// Two gallery entries: viewing the public gallery and publishing to it, read from
			// separate flags.
			for (int i = 0; i < 2; i++) {
				roleModuleComponent=new RoleModuleComponent();
				switch (i) {
				case 0:
					roleModuleComponent.setComponentID("GALLERY_COMP_VIEW_PUBLIC");
					roleModuleComponent.setLabel(GALLERY_COMP_VIEW_PUBLIC);
					roleModuleComponent.setSelected(profile.isViewPublicGallery());
					list.add(roleModuleComponent);
					break;
				case 1:
					roleModuleComponent
							.setComponentID("GALLERY_COMP_PUBLISH");
					roleModuleComponent.setLabel(GALLERY_COMP_PUBLISH);
					roleModuleComponent.setSelected(profile
							.isPublishtoPublicgallery());
					list.add(roleModuleComponent);
					break;
				}
			}

		}
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_ACC_MGMT"))) {
			// Five account-management entries in fixed order: account group, account, visibility
			// rights, create roles and view roles.
			for (int i = 0; i < 5; i++) {
				roleModuleComponent=new RoleModuleComponent();
				switch (i) {
				case 0:
					roleModuleComponent.
							setComponentID("ACC_COMP_ACCOUNT_GROUP");
					roleModuleComponent.setLabel(ACC_COMP_ACCOUNT_GROUP);
					roleModuleComponent.setSelected(profile.isCreateAccountgroup());
					list.add(roleModuleComponent);
					break;
				case 1:
					roleModuleComponent.
							setComponentID("ACC_COMP_ACCOUNT");
					roleModuleComponent.setLabel(ACC_COMP_ACCOUNT);
					roleModuleComponent.setSelected(profile.isCreateAccount());
					list.add(roleModuleComponent);
					break;
				case 2:
					roleModuleComponent
							.setComponentID("ACC_COMP_VISIBILITY_RIGHTS");
					roleModuleComponent.setLabel(ACC_COMP_VISIBILITY_RIGHTS);
					roleModuleComponent.setSelected(profile.isCreateVisibility());
					list.add(roleModuleComponent);
					break;
				case 3:
					roleModuleComponent.
							setComponentID("ACC_COMP_CREATE_ROLES");
					roleModuleComponent.setLabel(ACC_COMP_CREATE_ROLES);
					roleModuleComponent.setSelected(profile.isCreateRoles());
					list.add(roleModuleComponent);
					break;
				case 4:
					roleModuleComponent.
							setComponentID("ACC_COMP_VIEW_ROLES");
					roleModuleComponent.setLabel(ACC_COMP_VIEW_ROLES);
					roleModuleComponent.setSelected(profile.isViewRoles());
					list.add(roleModuleComponent);
					break;
				}
			}

		}
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_GLOBAL_SETTINGS"))) {
			// Full and limited global settings are read from two separate flags, so the tree can
			// show both, one or neither as selected.
			for (int i = 0; i < 2; i++) {
				roleModuleComponent=new RoleModuleComponent();
				switch (i) {
				case 0:
					roleModuleComponent.setComponentID("GLOBAL_SETTINGS_COMP_FULL");
					roleModuleComponent.setLabel(GLOBAL_SETTINGS_COMP_FULL);
					roleModuleComponent.setSelected(profile.isFullGlobalsettings());
					list.add(roleModuleComponent);
					break;
				case 1:
					roleModuleComponent
							.setComponentID("GLOBAL_SETTINGS_COMP_LIMITED");
					roleModuleComponent.setLabel(GLOBAL_SETTINGS_COMP_LIMITED);
					roleModuleComponent.setSelected(profile.isLimitedGlobalsettings());
					list.add(roleModuleComponent);
					break;
				}
			}

		}
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_MONITORING"))) {
			roleModuleComponent=new RoleModuleComponent();
			roleModuleComponent.setComponentID("MONITORING_COMP_FULL");
			roleModuleComponent.setLabel(MONITORING_COMP_FULL);
			roleModuleComponent.setSelected(profile.isMonitorApplication());
			list.add(roleModuleComponent);
		}

		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_NETWORK"))) {
			roleModuleComponent=new RoleModuleComponent();
			roleModuleComponent.setComponentID("NETWORK_COMP_FULL");
			roleModuleComponent.setLabel(NETWORK_COMP_FULL);
			roleModuleComponent.setSelected(profile.isDefineNetwork());
			list.add(roleModuleComponent);
		}
		// This branch compares against the localized text of the WELCOME key, not MODULE_WELCOME,
		// so a label passed in from setParamsOfRole matches only when the two keys localize to the
		// same text, ignoring case.
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "WELCOME"))) {
			roleModuleComponent=new RoleModuleComponent();
			roleModuleComponent.setComponentID("WELCOME");
			roleModuleComponent.setLabel(WELCOME);
			// The entry's selected state is the module-level welcome flag itself, so it always
			// agrees with the module's own selected state.
			roleModuleComponent.setSelected(profile.isModuleWelcome());
			list.add(roleModuleComponent);
		}
		if (module.equalsIgnoreCase(LocalizedMessageUtil
				.getLocalizedErrorMessage(locale, "MODULE_THEMATIC_DASHBOARD"))) {
			roleModuleComponent=new RoleModuleComponent();
			roleModuleComponent.setComponentID("THEMATIC_DASHBOARD");
			roleModuleComponent.setLabel(THEMATIC_DASHBOARD);
			// Like the welcome entry, this reads the module-level flag, so the single component
			// always matches its module.
			roleModuleComponent.setSelected(profile.isModuleThematicDashboard());
			list.add(roleModuleComponent);
		}
		return list;
	}

	
	/**
	 * Applies a submitted module tree to the given Profile in place and returns that same object.
	 * Only IDs present in the input are written, so flags of missing modules or components keep
	 * their old values. If an ID appears twice, the last one in iteration order wins. IDs are
	 * matched exactly and case-sensitively, and null IDs are skipped.
	 */
	@Override
	public Profile setParmsForSaveOrUpdate(List<RoleModule> roleModules,
			Profile profile) {
		
		// roleModules must be non-null, and each module's getChildren must also be non-null for
		// the inner loop below to run.
		for (RoleModule roleModule : roleModules) {
			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals("MODULE_REPORT_WIZARD")) {
				profile.setModuleReportwizard(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& (roleModule.getModuleID()).equals("MODULE_MY_FAVOURITE")) {
				profile.setModuleMyfavourite(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals("MODULE_REPORT_GALLERY")) {
				profile.setModuleReportgallery(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals("MODULE_ACC_MGMT")) {
				profile.setModuleAccountmgmt(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& (roleModule.getModuleID() != null && roleModule
							.getModuleID().equals("MODULE_MONITORING"))) {
				profile.setmoduleMonitoring(roleModule.isSelected());
			}

			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals(
							"MODULE_GLOBAL_SETTINGS")) {
				profile.setModuleGlobalsettings(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals("MODULE_NETWORK")) {
				profile.setModuleNetworkwizard(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals("MODULE_WELCOME")) {
				profile.setModuleWelcome(roleModule.isSelected());
			}
			if (roleModule.getModuleID() != null
					&& roleModule.getModuleID().equals("MODULE_THEMATIC_DASHBOARD")) {
				profile.setModuleThematicDashboard(roleModule.isSelected());
			}
			// Components are scanned for every module and matched by ID alone, whatever module
			// they sit under, so an entry placed under another module still sets its flag.
			List<RoleModuleComponent> roleModuleComponents = roleModule
					.getChildren();

			// The WELCOME and THEMATIC_DASHBOARD component IDs produced by setComponents have no
			// branch here; those two flags are written only through their module entries above.
			for (RoleModuleComponent comp : roleModuleComponents) {
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("REPORT_COMP_CREATE")) {
					profile.setCreateReport(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("REPORT_COMP_RUN")) {
					profile.setRunExistingreport(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("REPORT_COMP_EXPORT")) {
					profile.setExportReport(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("REPORT_COMP_SCHEDULE")) {
					profile.setScheduleReport(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("REPORT_COMP_EMAIL")) {
					profile.setEmailReport(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("FAV_COMP_SHARE")) {
					profile.setShareFavorite(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals(
								"GALLERY_COMP_VIEW_PUBLIC")) {
					profile.setViewPublicGallery(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("GALLERY_COMP_PUBLISH")) {
					profile.setPublishtoPublicgallery(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals(
								"ACC_COMP_ACCOUNT_GROUP")) {
					profile.setCreateAccountgroup(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("ACC_COMP_ACCOUNT")) {
					profile.setCreateAccount(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals(
								"ACC_COMP_VISIBILITY_RIGHTS")) {
					profile.setCreateVisibility(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID()
								.equals("ACC_COMP_CREATE_ROLES")) {
					profile.setCreateRoles(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("ACC_COMP_VIEW_ROLES")) {
					profile.setViewRoles(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("MONITORING_COMP_FULL")) {
					profile.setMonitorApplication(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals(
								"GLOBAL_SETTINGS_COMP_FULL")) {
					profile.setFullGlobalsettings(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals(
								"GLOBAL_SETTINGS_COMP_LIMITED")) {
					profile.setLimitedGlobalsettings(comp.isSelected());
				}
				if (comp.getComponentID() != null
						&& comp.getComponentID().equals("NETWORK_COMP_FULL")) {
					profile.setDefineNetwork(comp.isSelected());
				}
			}

		}
		return profile;
	}

	/**
	 * Returns the DAO's list as it is, with no wrapping of DataAccessException, like the two
	 * getRoleDetails lookups.
	 */
	@Override
	public List<Profile> getSharedRoles(List<Integer> profileIds) {
		List<Profile> profiles = roleDAO.getSharedRoles(profileIds);
		return profiles;
	}

	
	
}
