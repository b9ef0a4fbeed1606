/*
 * Implements the account-group business layer by handing each call to an injected
 * IAccountGroupDAO, set through setAccountGroupDAO. Only create, edit and remove catch Spring's
 * DataAccessException, wrapping it in the matching group exception. Every other method returns the
 * DAO result unchanged and lets data access failures propagate unchecked. No method here adds
 * validation or caching, so any such rules sit in the DAO or the callers.
 */
package com.cisco.insight.accmgmt.bo.impl;

import com.cisco.insight.accmgmt.bo.IAccountGroupBO;
import com.cisco.insight.accmgmt.dao.IAccountGroupDAO;
import com.cisco.insight.accmgmt.exception.CreateAccountGroupException;
import com.cisco.insight.accmgmt.exception.DeleteAccountGroupException;
import com.cisco.insight.accmgmt.exception.EditAccountGroupException;
import com.cisco.insight.entities.UserAccountGroupMapping;
import com.cisco.insight.entities.UserGroup;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class AccountGroupBOImpl implements IAccountGroupBO {

	private static Logger logger = Logger.getLogger(AccountGroupBOImpl.class);

	/**
	 * Called without a null check everywhere, so it must be injected before any method runs.
	 */
	private IAccountGroupDAO accountGroupDAO;

	public IAccountGroupDAO getAccountGroupDAO() {
		return accountGroupDAO;
	}

	public void setAccountGroupDAO(IAccountGroupDAO accountGroupDAO) {
		this.accountGroupDAO = accountGroupDAO;
	}

	@Override
	public int createAccountGroup(UserGroup userGroup)throws CreateAccountGroupException {
		logger.debug("Enter ---> AccountGroupBOImpl::createAccountGroup-----");
		// The 0 start value is never returned: either the DAO's id comes back or an exception is
		// thrown.
		int accountGroupId = 0;
		try {
			accountGroupId = accountGroupDAO.saveUserGroup(userGroup);			
			return accountGroupId;
		}catch(DataAccessException dataAccessException){
			throw new CreateAccountGroupException(dataAccessException);
		}
	}

	@Override
	public int editAccountGroup(UserGroup userGroup) throws EditAccountGroupException {
		logger.debug("Enter ---> AccountGroupBOImpl::editAccountGroup-----");
		int accountGroupId = 0;
		try{
			accountGroupId = accountGroupDAO.updateUserGroup(userGroup);
			return accountGroupId;
		}catch(DataAccessException dataAccessException){
			throw new EditAccountGroupException(dataAccessException);
		}
	}

	@Override
	public boolean removeUserGroup(UserGroup userGroup)throws DeleteAccountGroupException {
		logger.debug("Enter ---> AccountGroupBOImpl::removeUserGroup-----");
		boolean removeFlag = false;
		try{
			// The boolean is whatever the DAO reports; a DAO failure becomes
			// DeleteAccountGroupException instead of false.
			removeFlag = accountGroupDAO.deleteUserGroup(userGroup);
			return removeFlag;
		}catch(DataAccessException dataAccessException){
			throw new DeleteAccountGroupException(dataAccessException);
		}
	}

	@Override
	public List<UserGroup> reteriveUserGroups(List<Integer> parentIds) {
		logger.debug("Enter ---> AccountGroupBOImpl::reteriveUserGroups-----");
		List<UserGroup> userGroupList = accountGroupDAO.getUserGroups(parentIds);
		return userGroupList;
	}

	@Override
	public UserGroup getUserGroupDetails(int userGroupId) {
		logger.debug("Enter ---> AccountGroupBOImpl::getUserGroupDetails-----");
		UserGroup userGroup = accountGroupDAO.getUserGroupDetails(userGroupId);
		return userGroup;
	}

	@Override
	public UserGroup getUserGroupDetails(String userGroupName) {
		logger.debug("Enter ---> AccountGroupBOImpl::getUserGroupDetails-----");
		UserGroup userGroup = accountGroupDAO.getUserGroupDetails(userGroupName);
		return userGroup;
	}

	@Override
	public List<UserAccountGroupMapping> getUserAccountGroupMappingDetails(
			int accountGroupId) {
		logger.debug("Enter ---> AccountGroupBOImpl::getUserAccountGroupMappingDetails-----");
		List<UserAccountGroupMapping> list = accountGroupDAO.getUserAccountGroupMappingDetails(accountGroupId);
		return list;
	}

	@Override
	public void saveUserAccountGroup(List<UserAccountGroupMapping> uagList,
			boolean removeIds) {
		logger.debug("Enter ---> AccountGroupBOImpl::saveUserAccountGroup-----");
		accountGroupDAO.saveUserAccountGroup(uagList, removeIds);
	}

	@Override
	public List<UserGroup> getUserGroupDetails(int[] userGroupIds)
			{
		logger.debug("Enter ---> AccountGroupBOImpl::getUserGroupDetails-----");
		List<UserGroup> list = accountGroupDAO.getUserGroupDetails(userGroupIds);
		return list;
	}

	@Override
	public List<UserAccountGroupMapping> getUserGroupsForUser(int userId)
			{
		logger.debug("Enter ---> AccountGroupBOImpl::getUserGroupsForUser-----");
		List<UserAccountGroupMapping> list = accountGroupDAO.getUserGroupsForUser(userId);
		return list;
	}

	@Override
	public void removeUserGroupMapping(List<UserAccountGroupMapping> uaMappingList) {
		logger.debug("Enter ---> AccountGroupBOImpl::removeUserGroupMapping-----");
		accountGroupDAO.deleteUserGroupMapping(uaMappingList);
	}

	public List<UserGroup> getUserGroups(List<Integer> listOfUserGroups) {
		logger.debug("Enter ---> AccountGroupBOImpl::getUserGroupDetails-----");
		List<UserGroup> list = accountGroupDAO.getListOfUserGroups(listOfUserGroups);
		return list;
	}

	@Override
	public List<UserGroup> getUserGoupsForUser(int userId)
			throws DataAccessException {

		List<UserGroup> userGroupList = accountGroupDAO.getUserGoupsForUser(userId);
		return userGroupList;
	}
	 /**
	  * Declared without a throws clause, but DataAccessException is unchecked, so callers see the
	  * same failures as through the interface.
	  */
	 public void deleteAccountsOfAccountGroup(int userGroupId){
		 accountGroupDAO.deleteAccountsOfAccountGroup(userGroupId);
	 }

	@Override
	public void removeAccountInAccountGroup(int userGroupId, int userId) {
		accountGroupDAO.removeAccountInAccountGroup(userGroupId,userId);
		
	}

}
