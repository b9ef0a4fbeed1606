package com.cisco.insight.accmgmt.dao.impl;

import com.cisco.insight.accmgmt.dao.IAccountGroupDAO;
import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.UserAccountGroupMapping;
import com.cisco.insight.entities.UserGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Class for CRUD on Account group.
 * 
 */
public class AccountGroupDAOImpl extends AbstractDAO implements IAccountGroupDAO {
	private static Logger logger = Logger.getLogger(AccountGroupDAOImpl.class);

	/**
	 * saving accounts to account group
	 * 
	 * @param list
	 * @param deletePreviousMapping
	 */
	public void saveUserAccountGroup(List<UserAccountGroupMapping> list, boolean deletePreviousMapping)
			throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::saveUserAccountGroup-----");
		// If the list is null or empty, nothing is saved and nothing is deleted.
		boolean save = true;
		if (list != null && list.size() > 0) {
			// All entries are taken to belong to the group of the first entry. Both the lookup and
			// the bulk delete use only this id.
			int userGroupId = list.get(0).getUserGroupId();
			List<UserAccountGroupMapping> toSave = new ArrayList<UserAccountGroupMapping>(list);
			if (!deletePreviousMapping) {
				List<UserAccountGroupMapping> groupMapping = getUserAccountGroupMappingDetails(userGroupId);
				// Each entry is checked against the existing mappings. Entries whose user is
				// already in the group are not saved again; the new ones are saved.
				for (UserAccountGroupMapping userAccountGroupMapping : groupMapping) {
					for (Iterator<UserAccountGroupMapping> it = toSave.iterator(); it.hasNext();) {
						UserAccountGroupMapping entry = it.next();
						if (entry.getUserGroupId() == userAccountGroupMapping.getUserGroupId()
								&& entry.getUserId() == userAccountGroupMapping.getUserId()) {
							logger.debug("user already added to group, saving not required");
							it.remove();
						}
					}

				}

			} else {
				// Replace mode removes every mapping of the group before inserting. That delete
				// runs in its own session and only logs its errors, so the inserts below go ahead
				// even if it fails.
				deleteAccountsOfAccountGroup(userGroupId);
				logger.debug("after deleteing all the accounts from account group");

			}
			if (save) {
				// Each mapping is saved one at a time; there is no duplicate check in replace
				// mode.
				for (UserAccountGroupMapping usermapping : toSave)
					getHibernateTemplate().save(usermapping);
			}
			logger.debug("after insreting the accounts for an account group");

		}
	}

	/**
	 * updateAccountGroup
	 * 
	 * @param userGroup
	 * @throws DataAccessException
	 * 
	 */
	public int updateUserGroup(final UserGroup userGroup) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::UpdateUserGroup-----");
		super.update(userGroup);
		int accountGroupId = userGroup.getId();
		return accountGroupId;
	}

	/**
	 * insert new user group
	 * 
	 * @param userGroup
	 * @return userGroupId
	 * @throws DataAccessException
	 * 
	 */
	public int saveUserGroup(final UserGroup userGroup) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::saveUserGroup-----");
		super.save(userGroup);
		int accountGroupId = userGroup.getId();
		return accountGroupId;

	}

	/**
	 * Get all userGroups based on list of parent Id's
	 * 
	 * @param parentIds
	 * @return list of user groups
	 * @throws DataAccessException
	 */
	public List<UserGroup> getUserGroups(List<Integer> parentIds) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getUserGroups-----");
		List<UserGroup> userGroupList;
		userGroupList = (List<UserGroup>) getHibernateTemplate().findByNamedParam(
				"from UserGroup where createdById in (:createdById)", "createdById", parentIds);
		return userGroupList;

	}

	/**
	 * delete the user group
	 * 
	 * @param userGroup
	 * @return removeFlag
	 * @throws DataAccessException
	 */
	public boolean deleteUserGroup(final UserGroup userGroup) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::deleteUserGroup-----");
		// Returns true once the delete call returns. Only a HibernateException turns the result
		// into false; other exceptions propagate.
		boolean removeFlag = false;
		try {
			getHibernateTemplate().delete(userGroup);
			removeFlag = true;

			return removeFlag;
		} catch (HibernateException e) {
			return removeFlag;
		}
	}

	/**
	 * getting user group details for give user group id
	 * 
	 * @param userGroupId
	 * @return UserGroup object
	 */
	public UserGroup getUserGroupDetails(final int userGroupId) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getUserGroupDetails-----");
		final UserGroup userGroup = (UserGroup) super.getUniqueObject(UserGroup.class, "id", userGroupId);
		return userGroup;
	}

	/**
	 * getting user group details for give user group name
	 * 
	 * @param userGroupName
	 * @return UserGroup object
	 */
	public UserGroup getUserGroupDetails(final String userGroupName) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getUserGroupDetails-----");
		final UserGroup userGroup = (UserGroup) super.getUniqueObject(UserGroup.class, "userGroupName", userGroupName);
		return userGroup;
	}

	/**
	 * Fetch recode from the table UserAccountGroupMapping based on user group id
	 * 
	 * @param userGroupId
	 * @return List<UserAccountGroupMapping>
	 * @throws DataAccessException
	 */
	public List<UserAccountGroupMapping> getUserAccountGroupMappingDetails(int userGroupId)
			throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getUserAccountGroupMappingDetails-----");
		List<UserAccountGroupMapping> list = (List<UserAccountGroupMapping>) getHibernateTemplate()
				.find("from UserAccountGroupMapping where userGroupId=?", userGroupId);
		return list;

	}

	/**
	 * getting user group details for give user group ids
	 * 
	 * @param userGroupIds
	 * @return list of UserGroup objects
	 * @throws DataAccessException
	 */
	public List<UserGroup> getUserGroupDetails(final int[] userGroupIds) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getUserGroupDetails-----");
		// The int array is boxed into a list because the named IN parameter takes a collection. An
		// empty array gives an empty list.
		List<Integer> list = new ArrayList<Integer>();
		for (int userGroupId : userGroupIds) {
			list.add(userGroupId);
		}
		List<UserGroup> userGroups = (List<UserGroup>) getHibernateTemplate().findByNamedParam(
				"from UserGroup where id in (:id)", "id", list);
		return userGroups;
	}

	/**
	 * Returns mapping rows, not UserGroup entities; each row links this user to one group.
	 */
	@Override
	public List<UserAccountGroupMapping> getUserGroupsForUser(int userId) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getUserGroupsForUser-----");
		List<UserAccountGroupMapping> userAccountGroupMappingList = (List<UserAccountGroupMapping>) getHibernateTemplate()
				.find("from UserAccountGroupMapping where userId=?", userId);
		return userAccountGroupMappingList;
	}

	/**
	 * Delete UserAccountGroupMapping entries
	 *
	 * @param list UserAccountGroupMapping list
	 */
	@Override
	public void deleteUserGroupMapping(List<UserAccountGroupMapping> list) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::deleteUserGroupMapping-----");
		// Removes the given mapping entities; the groups and users themselves are left in place.
		getHibernateTemplate().deleteAll(list);

	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.accmgmt.dao.IAccountGroupDAO#getListOfUserGroups(java.util.List)
	 */
	public List<UserGroup> getListOfUserGroups(List<Integer> userGroupIds) {
		// Same query as getUserGroupDetails(int[]), but it takes the ids already as a list.
		List<UserGroup> userGroups = (List<UserGroup>) getHibernateTemplate().findByNamedParam(
				"from UserGroup where id in (:id)", "id", userGroupIds);
		return userGroups;
	}

	/**
	 * Get the account groups of an account that allow report sharing
	 * 
	 * @param userId
	 * @return list of account groups
	 */
	@Override
	public List<UserGroup> getUserGoupsForUser(int userId) {
		Session session = getSession();
		// Stays null when the user is in no sharing-enabled group or the query fails.
		List<UserGroup> userGroupList = null;
		try {
			// Keeps only groups with isReportSharingAllowed set. DISTINCT removes repeats if a
			// user has several mapping rows for the same group.
			SQLQuery query = session.createSQLQuery(
					"select distinct u.* from user_group u,user_accountgroup_mapping um where u.ID=um.UserGroupID and um.UserID=:userId and u.isReportSharingAllowed=true");
			query.addEntity(UserGroup.class);
			query.setInteger("userId", userId);
			if (query.list() != null && query.list().size() > 0)
				userGroupList = query.list();
		} catch (HibernateException e) {
			logger.debug("exception ocurred while fetching account groups for an account::", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return userGroupList;
	}

	@Override
	public void deleteAccountsOfAccountGroup(int userGroupId) {
		logger.debug("Enter ---> AccountGroupDAOImpl::deleteAccountsOfAccountGroup-----");
		Session session = getSession();
		try {
			// Removes every user from the group but leaves the group row itself. Errors are logged
			// and not rethrown, so callers cannot tell whether it worked.
			String sql = new String("delete from user_accountgroup_mapping where UserGroupID =" + userGroupId);
			logger.debug(sql);
			SQLQuery query = session.createSQLQuery(sql);
			query.executeUpdate();
			logger.debug("mappig of user and user group deleted");
		} catch (HibernateException e) {
			logger.debug("error while deleting accounts of account group ::", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}

	}

	/**
	 * Remove an account from an account group
	 * 
	 */
	public void removeAccountInAccountGroup(int userGroupId,int userId) {
		logger.debug("Enter ---> AccountGroupDAOImpl::removeAccountInAccountGroup-----");
		Session session = getSession();
		try {
			// Removes only the one user/group pair. The call does nothing if that pair is absent,
			// and errors are logged only.
			String sql = new String("delete from user_accountgroup_mapping where UserGroupID =" + userGroupId +" and UserID ="+userId);
			logger.debug(sql);
			SQLQuery query = session.createSQLQuery(sql);
			query.executeUpdate();
			logger.debug("mappig of user and user group deleted");
		} catch (HibernateException e) {
			logger.debug("error while deleting accounts of account group ::", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}

	}
}
