package com.cisco.insight.accmgmt.dao.impl;

import com.cisco.insight.accmgmt.dao.IAccountDAO;
import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.UserDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Class to create,update,delete account.
 * 
 */
public class AccountDAOImpl extends AbstractDAO implements IAccountDAO {
	private static Logger logger = Logger.getLogger(AccountDAOImpl.class);

	/**
	 * updates an account and returns userId
	 * 
	 * @param user
	 *            an instance of UserDetails
	 * @return userId
	 */
	@Override
	public int updateAccount(final UserDetails user) {
		logger.debug("Enter ---> AccountDAOImpl::updateAccount-----");
		super.update(user);
		// The id is read back from the entity after the update call.
		int userid = user.getId();
		return userid;
	}

	/**
	 * Insert new account
	 * 
	 * @param user
	 *            an instance of UserDetails
	 * @return userId
	 */
	public int saveAccount(UserDetails user) {
		logger.debug("Enter ---> AccountDAOImpl::saveAccount-----");
		super.save(user);
		// The id is read from the entity after the save call, so it is whatever value that call
		// left on the entity.
		int userid = user.getId();
		return userid;
	}

	/**
	 * getAllChildAccounts
	 * 
	 * @param parentId
	 * @return list of user
	 */
	@Override
	public List<UserDetails> getAccounts(int parentId) {
		// Collects descendants depth-first: each child is followed at once by its own descendants.
		// Example: if 1 created 2 and 3, and 2 created 4, getAccounts(1) gives [2, 4, 3]. This
		// assumes createById links never form a cycle, or the recursion would not end.
		List<UserDetails> allChildAccountList = new ArrayList<UserDetails>();
		String fieldName = "createById";
		try {
			logger.debug("Fetching records for ::" + parentId);
			// Get all the childs of an account
			List<UserDetails> list = getChildRecord(parentId, fieldName, UserDetails.class);
			if (list.size() > 0) {
				for (UserDetails obj : list) {
					// adding a child to list
					allChildAccountList.add(obj);
					// finding childs list of child.
					List<UserDetails> tempList = getAccounts((obj.getId()));
					for (UserDetails obj1 : tempList) {
						// adding all child's to the list
						allChildAccountList.add(obj1);
					}
				}
			} else {
				// if no child found
				logger.info("No Child found ::" + parentId);
			}
		} catch (Exception e) {
			logger.error("Exception", e);
		}
		return allChildAccountList;
	}

	/**
	 * Delete an account and return true if it is deleted and false if it is not
	 * delted
	 * 
	 */
	public boolean deleteAccount(int userId) {
		logger.debug("Enter ---> AccountDAOImpl::deleteAccount-----");
		Session session = getSession();
		boolean removeFlag = false;
		try {
			// Returns true only when at least one row was removed. Zero rows or a
			// HibernateException both give false.
			String sql = new String("delete from user_details where id =" + userId);
			logger.debug(sql);
			SQLQuery query = session.createSQLQuery(sql);
			if (query.executeUpdate() > 0) {
				removeFlag = true;
			}

			return removeFlag;
		} catch (HibernateException e) {
			logger.debug("error while deleting an account ::" + e);
			return removeFlag;
		} finally {
			// The session is closed on every path, including the early returns in try and catch.
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Get the list of accounts which are part of account group
	 * 
	 * @param userGroupId
	 * @return list of accounts
	 */
	@Override
	public List<UserDetails> getAccountsForUserGroup(int userGroupId) {
		logger.debug("Enter ---> AccountDAOImpl::getAccountsForUserGroup-----");
		Session session = getSession();
		// Stays null if the query throws; a group with no members gives an empty list instead.
		List<UserDetails> list = null;
		try {
			// Joins through the mapping table, so only users mapped to this group are returned.
			SQLQuery query = session.createSQLQuery(
					"SELECT user_details.* from user_details inner join user_accountgroup_mapping on user_details.id = user_accountgroup_mapping.UserID where user_accountgroup_mapping.UserGroupID=:UserGroupID ");
			query.addEntity(UserDetails.class);
			query.setInteger("UserGroupID", userGroupId);
			list = query.list();
			logger.info("list size is ::" + list.size());
		} catch (HibernateException e) {
			logger.error(e.toString());
		} finally {
			if (session != null) {
				session.close();

			}

		}

		return list;
	}

	/**
	 * getProfileDetails
	 * 
	 * @param profileId
	 * @return profile object
	 */
	public Profile getProfileDetails(int profileId) {
		logger.debug("Enter ---> AccountDAOImpl::getProfileDetails-----");
		final Profile userProfile = (Profile) super.getUniqueObject(Profile.class, "id", profileId);
		return userProfile;
	}

	/**
	 * getting user details for give user id
	 * 
	 * @param userId
	 * @return UserDetails object
	 */
	public UserDetails getUserDetails(final int userId) {
		logger.debug("Enter ---> AccountDAOImpl::getUserDetails-----");
		final UserDetails userDetails = (UserDetails) super.getUniqueObject(UserDetails.class, "id", userId);
		return userDetails;
	}

	/**
	 * getting user details for give user name
	 * 
	 * @param userName
	 * @return UserDetails object
	 */
	public UserDetails getUserDetails(final String userName) {
		logger.debug("Enter ---> AccountDAOImpl::getUserDetails-----");
		final UserDetails userDetails = (UserDetails) super.getUniqueObject(UserDetails.class, "userName", userName);
		return userDetails;
	}

	/**
	 * getting all accounts of give role
	 * 
	 * @return list of user
	 * @throws DataAccessException
	 */
	public List<UserDetails> getAccountsForRole(int roleId) throws DataAccessException {
		Session session = getSession();
		// Stays null both when no user has this profile and when the query fails, so callers get
		// null rather than an empty list.
		List<UserDetails> list = null;
		try {
			SQLQuery query = session.createSQLQuery(
					"select * from user_details where user_details.profileid=:roleId ");
			query.addEntity(UserDetails.class);
			query.setInteger("roleId", roleId);
			if (query.list() != null && query.list().size() > 0) {
				list = query.list();
				logger.info("list size is ::" + list.size());
			}

		} catch (HibernateException e) {
			logger.error(e.toString());
		} finally {
			if (session != null) {
				session.close();

			}

		}

		return list;

	}

	/**
	 * @return all accounts which are childs of createdbyId
	 */
	public List<UserDetails> getChildRecord(final int createdByID, final String fieldName, Class clazz) {
		// Builds a single equality filter: fieldName must equal createdByID.
		HashMap<String, Integer> propertiesHashMap = new HashMap<String, Integer>();
		propertiesHashMap.put(fieldName, createdByID);
		return (List<UserDetails>) super.getAll(clazz, propertiesHashMap);
	}
	
	/** List of Users who wants to subscribe for notification email
	 * @return list of users details
	 */
	
	public List<UserDetails> getUsersForNotifications() {
		logger.debug("get users for notifications");
		// Returns only users whose notification_flag is true.
		List<UserDetails> list = (List<UserDetails>) getHibernateTemplate().find(
				"from UserDetails where notification_flag=?", true);
		return list;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.accmgmt.dao.IAccountDAO#getAllUsersOfUserGroups(java
	 * .util.List)
	 */
	public List<UserDetails> getAllUsersOfUserGroups(List<Integer> userGroupIds) {
		Session session = getSession();
		// Stays null when no rows match or the query fails.
		List<UserDetails> userDetailsList = null;
		try {
			// DISTINCT keeps a user who belongs to several of the given groups from appearing more
			// than once.
			SQLQuery query = session.createSQLQuery(
					"select distinct u.* from user_details u,user_accountgroup_mapping um where u.id=um.UserID and um.UserGroupID in(:userGroupIds)");
			query.addEntity(UserDetails.class);
			query.setParameterList("userGroupIds", userGroupIds);
			if (query.list() != null && query.list().size() > 0)
				userDetailsList = query.list();

		} catch (HibernateException e) {
			logger.debug("exception ocurred while fetching all the accounts of account groups::" + e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return userDetailsList;
	}

	/*
	 * reterive all user details
	 * 
	 * @param none
	 * 
	 * @return list of user details
	 * 
	 */
	public List<UserDetails> reteriveAllUsers() {
		// Returns every UserDetails row, with no filter.
		List<UserDetails> list = (List<UserDetails>) super.getAll(UserDetails.class);
		return list;
	}

}
