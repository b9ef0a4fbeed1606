/*
 * Declares the business-layer contract for user groups (account groups) and their membership. It
 * covers creating, editing and removing groups, and looking them up by id, name, id array or id
 * list. It also reads, saves and removes the user-to-group mapping rows. Create, edit and remove
 * report failure through group-specific checked exceptions; the other methods declare Spring's
 * DataAccessException.
 */
package com.cisco.insight.accmgmt.bo;

import com.cisco.insight.accmgmt.exception.CreateAccountGroupException;
import com.cisco.insight.accmgmt.exception.DeleteAccountGroupException;
import com.cisco.insight.accmgmt.exception.EditAccountGroupException;
import com.cisco.insight.entities.UserAccountGroupMapping;
import com.cisco.insight.entities.UserGroup;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IAccountGroupBO {

	public int createAccountGroup(UserGroup userGroup)throws CreateAccountGroupException;

	public int editAccountGroup(UserGroup userGroup)throws EditAccountGroupException;

	public boolean removeUserGroup(UserGroup userGroup)throws DeleteAccountGroupException;

	public List<UserGroup> reteriveUserGroups(List<Integer> idList) throws DataAccessException;

	public UserGroup getUserGroupDetails(int userGroupId) throws DataAccessException;

	public UserGroup getUserGroupDetails(String userGroupName) throws DataAccessException;

	public List<UserAccountGroupMapping> getUserAccountGroupMappingDetails(
			int accountGroupId)throws DataAccessException;

	/**
	 * The removeIds flag travels with the mapping list to the data layer, which decides what
	 * existing mappings it affects.
	 */
	public void saveUserAccountGroup(List<UserAccountGroupMapping> uagList, boolean removeIds) throws DataAccessException;

	/**
	 * Array overload of getUserGroupDetails; getUserGroups below takes the ids as a List instead.
	 */
	public List<UserGroup> getUserGroupDetails(int[] userGroupIds)throws DataAccessException;

	/**
	 * Returns the mapping rows for a user, not the groups themselves.
	 */
	public List<UserAccountGroupMapping> getUserGroupsForUser(int userId)throws DataAccessException;
	
	public void removeUserGroupMapping(List<UserAccountGroupMapping> uaMappingList) throws DataAccessException;
	
	public List<UserGroup> getUserGroups(List<Integer> listOfUserGroups) throws DataAccessException;
	

/**
 * Unlike getUserGroupsForUser above, this returns the UserGroup entities for the user rather than
 * mapping rows.
 */
public List<UserGroup> getUserGoupsForUser(int userId)throws DataAccessException;
	 public void deleteAccountsOfAccountGroup(int accountGroupId)throws DataAccessException;

	 /**
	  * Takes the group id first, then the user id.
	  */
	 public void removeAccountInAccountGroup(int accountGroupId,int userId)throws DataAccessException;

}
