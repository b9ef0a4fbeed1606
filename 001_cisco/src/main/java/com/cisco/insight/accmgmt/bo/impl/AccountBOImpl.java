/*
 * Implements the account business layer as a thin delegate over an injected IAccountDAO, which
 * must be set through setAccountDAO before any call. Create, edit, remove and the user-group
 * lookup catch Spring's DataAccessException and rethrow it wrapped in a matching checked
 * exception; other lookups let it propagate unchecked. getUserDetails(int) turns a null DAO result
 * into AccountNotFoundException, while the name overload passes null through. getSharedProfileIds
 * walks up the createById chain recursively, appending profile ids to the caller's list.
 */
package com.cisco.insight.accmgmt.bo.impl;

import com.cisco.insight.accmgmt.bo.IAccountBO;
import com.cisco.insight.accmgmt.dao.IAccountDAO;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.exception.CreateAccountException;
import com.cisco.insight.accmgmt.exception.EditAccountException;
import com.cisco.insight.accmgmt.exception.RemoveAccountException;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.UserDetails;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class AccountBOImpl implements IAccountBO {

	private static Logger logger = Logger.getLogger(AccountBOImpl.class);

	/**
	 * Every method dereferences this without a null check, so a missing setter call surfaces as a
	 * NullPointerException.
	 */
	private IAccountDAO accountDAO;

	public IAccountDAO getAccountDAO() {
		return accountDAO;
	}

	public void setAccountDAO(IAccountDAO accountDAO) {
		this.accountDAO = accountDAO;
	}

	@Override
	public int createAccount(UserDetails userDetails) throws CreateAccountException {
		// userDetails is dereferenced for logging before the try, so a null argument fails with
		// NullPointerException rather than CreateAccountException.
		logger.debug("CreateAccount userName::"+userDetails.getUserName());
		try {
			int userid = accountDAO.saveAccount(userDetails);
			return userid;
		}catch(DataAccessException dataAccessException){
			// Only DataAccessException is wrapped; any other runtime exception from the DAO
			// escapes as is.
			throw new CreateAccountException(dataAccessException);
		}		
	}

	@Override
	public int editAccount(UserDetails userDetails) throws EditAccountException {
		logger.debug("EditAccount userName::"+userDetails.getUserName());
		int id=0;
		try {
			id= accountDAO.updateAccount(userDetails);
			return id;
		}catch(DataAccessException dataAccessException){
			throw new EditAccountException(dataAccessException);
		}
	}

	@Override
	public boolean removeAccount(int userId)throws RemoveAccountException {
		boolean removeFlag = false;
		try {
			removeFlag = accountDAO.deleteAccount(userId);
			return removeFlag;
		}catch(DataAccessException dataAccessException){
			throw new RemoveAccountException(dataAccessException);
		}
	}

	@Override
	public List<UserDetails> reteriveAccounts(int parentId) {
		List<UserDetails> userDetailsList = accountDAO.getAccounts(parentId);
		logger.trace("Exit ---> AccountBOImpl::reteriveAccounts-----");
		return userDetailsList;
	}

	@Override
	public UserDetails getUserDetails(int userId) throws AccountNotFoundException {
		logger.trace("Enter ---> AccountBOImpl::getUserDetails-----");
		UserDetails userDetails = null;
		userDetails = accountDAO.getUserDetails(userId);
		// This check is why the id overload never returns null.
		if(userDetails == null){
			throw new AccountNotFoundException();
		}
		return userDetails;
	}

	@Override
	public UserDetails getUserDetails(String userName) {
		logger.trace("Enter ---> AccountBOImpl::getUserDetails-----");
		UserDetails userDetails = null;
		userDetails = accountDAO.getUserDetails(userName);
		// Unlike the id overload, there is no null check, so a null from the DAO reaches the
		// caller.
		return userDetails;
	}

	@Override
	public Profile getProfileDetails(int profileId) {
		logger.trace("Enter ---> AccountBOImpl::getProfileDetails-----");
		Profile userProfile = accountDAO.getProfileDetails(profileId);
		return userProfile;
	}

	@Override
	public List<UserDetails> getAccountsForUserGroup(int userGroupId)
			throws AccountNotFoundException {
		logger.trace("Enter ---> AccountBOImpl::getAccountsForUserGroup-----");
		List<UserDetails> list = null;
		try {
			list = accountDAO.getAccountsForUserGroup(userGroupId);
			return list;
		}catch(DataAccessException dataAccessException){
			// A data access failure is reported as AccountNotFoundException; only the wrapped
			// cause tells it apart.
			throw new AccountNotFoundException(dataAccessException);
		}
	}

	public List<UserDetails> getAccountsForRole(int roleId) {
		List<UserDetails> list = accountDAO.getAccountsForRole(roleId);
		return list;
	}

	public List<UserDetails> getUsersForNotifications()
			throws DataAccessException {
		List<UserDetails> list = accountDAO.getUsersForNotifications();
		return list;
	}

	public List<UserDetails> getAllUsersOfUserGroups(List<Integer> userGroupIds)
			throws DataAccessException {
		List<UserDetails> list = accountDAO.getAllUsersOfUserGroups(userGroupIds);
		return list;
	}

	@Override
	public List<UserDetails> reteriveAllUsers() {
		List<UserDetails> userDetailsList = accountDAO.reteriveAllUsers();
		return userDetailsList;
	}

	@Override
	public List<Integer> getSharedProfileIds(int userId,List<Integer> profileIds)
			throws AccountNotFoundException {
		// User id 1 is a stop value: the list comes back unchanged and the recursion ends.
		if(userId!=1){
		UserDetails ud=getUserDetails(userId);
		int parentId=ud.getCreateById();
		// A creator id of -1 also ends the walk without adding anything.
		if(parentId==-1){
			return profileIds;
		}else{
			// Loads the creator; if it is missing, AccountNotFoundException aborts the whole walk.
			ud=getUserDetails(parentId);
			if(parentId!=1){
			// The creator's own profile is added unless the creator is user 1. profileIds must be
			// a modifiable list, since ids are appended in place.
			profileIds.add(ud.getUserProfile().getId());
			}
			// Loads every account created by the same creator, which includes the current user, so
			// the current user's own profile id is added too.
			List<UserDetails> accounts=accountDAO.getChildRecord(parentId, "createById", UserDetails.class);
			for(UserDetails user:accounts){
				profileIds.add(user.getUserProfile().getId());
			}
			// The return value is ignored because the recursion appends to the same list. For user
			// 5 created by 3, and 3 created by 1, this adds profile(3) and all profiles created by
			// 3. The call for 3 then adds all profiles created by 1, including profile(3) again,
			// and the call for 1 stops. Duplicates are kept.
			getSharedProfileIds(ud.getId(), profileIds);
			return profileIds;
		}
		}else
			return profileIds;
	}
}
