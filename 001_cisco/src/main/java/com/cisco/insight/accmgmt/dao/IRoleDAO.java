package com.cisco.insight.accmgmt.dao;

import com.cisco.insight.entities.Profile;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data-access contract for roles; roles are represented by the Profile entity.
 */
public interface IRoleDAO {
	
	/**
	 * To get the list of roles based on the list of role ids passed over.
	 * @param roleIdList
	 * @return
	 */
	public List<Profile> getRoles(List<Integer> roleIdList)throws DataAccessException;
	
	/**
	 * To save the role details.
	 * @param role
	 * @return
	 */
	public int saveRole(Profile role)throws DataAccessException;

	/**
	 * To update the role details
	 * @param role
	 */
	public int updateRole(Profile role)throws DataAccessException;
	
	
	/**
	 * Looks up a role by id; getRoleDetails(String) does the same by role name.
	 */
	public Profile getRoleDetails(int roleId) throws DataAccessException;
	
	
	/**
	 * 
	 * @param role
	 * @return
	 * @throws DataAccessException
	 */
	boolean deleteRole(Profile role) throws DataAccessException;

	public Profile getRoleDetails(String roleName) throws DataAccessException;
	
	
	/**
	 * Unlike the other methods, this one declares no DataAccessException.
	 */
	public List<Profile> getSharedRoles(List<Integer> roleIdList);
}
