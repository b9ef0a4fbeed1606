/*
 * Persistence contract for user groups and the mapping rows that link users to groups. Every
 * method declares Spring's unchecked DataAccessException.
 */
package com.cisco.insight.accmgmt.dao;

import com.cisco.insight.entities.UserAccountGroupMapping;
import com.cisco.insight.entities.UserGroup;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IAccountGroupDAO {
	
	public int saveUserGroup(UserGroup accountGroup) throws DataAccessException;
	
	public int updateUserGroup(UserGroup accountGroup) throws DataAccessException;
	
	public boolean deleteUserGroup(UserGroup accountGroup) throws DataAccessException;
	
	public List<UserGroup> getUserGroups(List<Integer> userGroupIds) throws DataAccessException;
	
	public UserGroup getUserGroupDetails(int userGroupId) throws DataAccessException;
	
	/**
	 * Saves a batch of user-to-group mapping rows in one call.
	 */
	public void saveUserAccountGroup(List<UserAccountGroupMapping> listOfMap,boolean markExists) throws DataAccessException;
	
	public List<UserAccountGroupMapping> getUserAccountGroupMappingDetails(int userId) throws DataAccessException;

	public UserGroup getUserGroupDetails(String groupName) throws DataAccessException;

	/**
	 * Array overload that returns a list, unlike the int and String overloads, which each return a
	 * single group.
	 */
	public List<UserGroup> getUserGroupDetails(int[] accountGroupIDs) throws DataAccessException;

	/**
	 * Returns mapping rows for the user, while getUserGoupsForUser returns the groups themselves.
	 */
	public List<UserAccountGroupMapping> getUserGroupsForUser(int userId)
			throws DataAccessException;

	public void deleteUserGroupMapping(List<UserAccountGroupMapping> listOfMap)
			throws DataAccessException;

	public List<UserGroup> getListOfUserGroups(List<Integer> userGroupIds)
			throws DataAccessException;

	public List<UserGroup> getUserGoupsForUser(int userId)
			throws DataAccessException;
	
	/**
	 * Acts on a whole group by id, while removeAccountInAccountGroup removes a single user from
	 * one group.
	 */
	public void deleteAccountsOfAccountGroup(int groupID)throws DataAccessException;

	public void removeAccountInAccountGroup(int userID, int groupID)throws DataAccessException;
	
}
