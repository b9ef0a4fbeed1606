/*
 * Declares the business-layer contract for roles, which are held as Profile entities. It covers
 * looking up child and shared roles, and creating, editing, fetching and removing roles. It also
 * converts between Profile and the web-layer Role, RoleModule and RoleModuleComponent objects.
 * Editing reuses CreateRoleException, and the conversion methods and getSharedRoles declare no
 * exceptions.
 */
package com.cisco.insight.accmgmt.bo;

import com.cisco.insight.accmgmt.exception.CreateRoleException;
import com.cisco.insight.accmgmt.exception.RemoveRoleException;
import com.cisco.insight.accmgmt.exception.RoleNotFoundException;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.webentities.Role;
import com.cisco.insight.webentities.RoleModule;
import com.cisco.insight.webentities.RoleModuleComponent;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IRoleBO {

	public List<Profile> getChildRoles(List<Integer> list) throws RoleNotFoundException;

	public int createRole(Profile profile) throws CreateRoleException;

	public int editRole(Profile profile) throws CreateRoleException;

	public Profile getRoleDetails(int profileId) throws DataAccessException;

	public boolean removeRole(Profile profile) throws RemoveRoleException;

	public Profile getRoleDetails(String roleName) throws DataAccessException;

	/**
	 * The two setParamsOfRole overloads differ only in that the second also takes a parent
	 * Profile.
	 */
	public Role setParamsOfRole(Profile profile, String parentModules);



	/**
	 * Module components arrive as a single String of names, together with the role and the
	 * creator's name.
	 */
	public List<RoleModuleComponent> setComponents(String componentNames, Profile role, String createdBy) ;

	public Profile setParmsForSaveOrUpdate(List<RoleModule> rmList1, Profile role);


	public Role setParamsOfRole(Profile profile, String modules,
			Profile parent) ;


	public List<Profile> getSharedRoles(List<Integer> list) ;
}
