package com.cisco.insight.accmgmt.dao;

import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.UserDetails;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data-access contract for user accounts; every method except getChildRecord declares Spring's
 * unchecked DataAccessException.
 */
public interface IAccountDAO {
	
	
	/**
	 * To save the account details
	 * @param account
	 * @return
	 */
	public int saveAccount(UserDetails account)throws DataAccessException;
	
	/**
	 * To update the account details.
	 * @param account
	 * @return
	 */
	public int updateAccount(UserDetails account)throws DataAccessException;
	
	/**
	 * To delete a given user
	 * @param userId
	 * @return
	 */
	public boolean deleteAccount(int userId) throws DataAccessException;
	
	/**
	 * To get the account(users) related details for a given account id
	 * @param accountID
	 * @return
	 */
	public List<UserDetails> getAccounts(int accountID)throws DataAccessException;
	
	/**
	 * To get account details for an account group
	 * @param userGroupId
	 * @return
	 */
	public List<UserDetails> getAccountsForUserGroup(int userGroupId)throws DataAccessException;
	
	/**
	 * To get the profile related details of a give user 
	 * @param userId
	 * @return
	 */
	public Profile getProfileDetails(int userId)throws DataAccessException;
	
	/**
	 * To get the user details for a given user id
	 * @param userId
	 * @return
	 */
	public UserDetails getUserDetails(int userId)throws DataAccessException;
	

	/**
	 * To get the user details for a given user name
	 * @param userName
	 * @return
	 */
	public UserDetails getUserDetails(String userName)throws DataAccessException;
	
	/**
	 * To get all the account(users) that belongs to a role
	 * @param roleId
	 * @return
	 */
	public List<UserDetails> getAccountsForRole(int roleId)throws DataAccessException;

	/**
	 * To get the list of child details based on the parent id.
	 * @param id - The id(primary key) of the parent
	 * @param name - Name of the entity for which the child record needs to be get
	 * @param clazz - Used to represent the class type of the child
	 * @return List - Represents the child related details
	 */
	public List<UserDetails> getChildRecord(int id, String name, Class clazz);
	
	/**
	 * @return - return the list of users for notifications
	 */
	List<UserDetails> getUsersForNotifications()throws DataAccessException;

	
	/**
	 * Takes a list of user group ids and returns the users of all of those groups in one call.
	 */
	public List<UserDetails> getAllUsersOfUserGroups(List<Integer> userGroupIds)throws DataAccessException;
	
	/**
	 * Returns every user, without filtering by group, role or account.
	 */
	public List<UserDetails> reteriveAllUsers()throws DataAccessException;
	
	
}
