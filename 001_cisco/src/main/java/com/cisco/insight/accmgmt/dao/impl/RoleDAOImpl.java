package com.cisco.insight.accmgmt.dao.impl;

import com.cisco.insight.accmgmt.dao.IRoleDAO;
import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.Profile;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.springframework.dao.DataAccessException;

/**
 * Class to create,update,delete role.
 */
public class RoleDAOImpl extends AbstractDAO implements IRoleDAO {
	private static Logger logger = Logger.getLogger(AccountGroupDAOImpl.class);

	/**
	 * Get all roles based on list of parent Id's
	 * 
	 * @param parentIds
	 * @return List<Profile>
	 * @throws DataAccessException
	 */
	public List<Profile> getRoles(List<Integer> parentIds) throws DataAccessException {
		logger.debug("Enter ---> AccountGroupDAOImpl::getRoles-----");
		// Returns the roles created by any of the given ids.
		List<Profile> list = (List<Profile>) getHibernateTemplate().findByNamedParam(
				"from Profile where createdById in (:createdById)", "createdById", parentIds);
		return list;

	}

	/**
	 * insert new role
	 * 
	 * @param profile
	 * @return roleId
	 * @throws DataAccessException
	 * 
	 */
	public int saveRole(final Profile profile) throws DataAccessException {
		super.save(profile);
		// The id is read from the entity after the save call.
		int roleId = profile.getId();
		return roleId;

	}

	/**
	 * Update role details
	 * 
	 * @param profile
	 * @return roleId
	 * @throws DataAccessException
	 * 
	 */
	public int updateRole(final Profile profile) throws DataAccessException {
		super.update(profile);
		int roleId = profile.getId();
		return roleId;
	}

	/**
	 * get the details of role by using id
	 * 
	 * @param roleId
	 * @return Profile
	 * 
	 */
	public Profile getRoleDetails(final int roleId) throws DataAccessException {
		Profile profile = (Profile) super.getUniqueObject(Profile.class, "id", roleId);
		return profile;
	}

	/**
	 * deletes an role from database
	 * 
	 * @param profile
	 *            Profile Object
	 * @return boolean
	 * 
	 */
	public boolean deleteRole(final Profile profile) {
		// Returns false only on a HibernateException; that error is logged, while other exceptions
		// propagate to the caller.
		boolean removeFlag = false;
		try {
			super.delete(profile);
			removeFlag = true;
		} catch (HibernateException e) {
			logger.error("Exception occured while deleting role ", e);
		}
		return removeFlag;
	}

	/**
	 * fetches role details based on role name
	 * 
	 * @param profileName
	 * @return Profile
	 */
	public Profile getRoleDetails(final String profileName) {
		final Profile profile = (Profile) super.getUniqueObject(Profile.class, "profileName", profileName);
		return profile;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.insight.accmgmt.dao.IRoleDAO#getSharedRoles(java.util.
	 * List)
	 */
	
	@Override
	public List<Profile> getSharedRoles(List<Integer> profileIds) {
		// Of the requested ids, only roles marked shareRole are returned; unshared ids are
		// silently left out.
		String sql = "from Profile where id in (:id) and shareRole=true";
		List<Profile> list = (List<Profile>) getHibernateTemplate().findByNamedParam(sql, "id", profileIds);
		return list;
	}
}
