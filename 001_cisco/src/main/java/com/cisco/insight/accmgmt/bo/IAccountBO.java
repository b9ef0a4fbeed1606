/*
 * Declares the business-layer contract for user accounts. It covers creating, editing and removing
 * accounts, and looking them up by id, name, user group or role. It also collects the profile ids
 * shared along the account creation chain. Writes report failure through account-specific checked
 * exceptions, while most lookups declare Spring's unchecked DataAccessException.
 */
package com.cisco.insight.accmgmt.bo;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.exception.CreateAccountException;
import com.cisco.insight.accmgmt.exception.EditAccountException;
import com.cisco.insight.accmgmt.exception.RemoveAccountException;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.UserDetails;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IAccountBO {

	public int createAccount(UserDetails userDetails)throws CreateAccountException;

	public int editAccount(UserDetails userDetails)throws EditAccountException;

	public boolean removeAccount(int userId)throws RemoveAccountException;

	public List<UserDetails> reteriveAccounts(int parentId)throws DataAccessException;

	/**
	 * The id lookup declares AccountNotFoundException, while the name-based overload below
	 * declares only DataAccessException.
	 */
	public UserDetails getUserDetails(int userId)throws AccountNotFoundException;

	public UserDetails getUserDetails(String userName)throws DataAccessException;

	public Profile getProfileDetails(int profileId)throws DataAccessException;

	public List<UserDetails> getAccountsForUserGroup(int userGroupId) throws AccountNotFoundException;

	public List<UserDetails> getAccountsForRole(int roleId) throws DataAccessException;

	public List<UserDetails> getUsersForNotifications()throws DataAccessException ;

	public List<UserDetails> getAllUsersOfUserGroups(List<Integer> userGroupIds) throws DataAccessException ;
	
	public List<UserDetails> reteriveAllUsers()throws DataAccessException ;
	
	/**
	 * Takes the list of profile ids to gather into and returns a list of ids.
	 */
	public List<Integer> getSharedProfileIds(int currentUserId,List<Integer> sharedProfileIds)
	throws AccountNotFoundException;
}
