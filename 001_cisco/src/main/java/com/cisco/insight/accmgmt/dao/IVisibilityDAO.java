/*
 * Persistence operations behind VisibilityBOImpl for visibility filters, their topic and package
 * links, and the users they are assigned to. Most methods declare Spring's unchecked
 * DataAccessException, which the business layer wraps into domain exceptions for a few calls. The
 * last four methods do not declare it.
 */
package com.cisco.insight.accmgmt.dao;

import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PackageVisibilityFilter;
import com.cisco.insight.entities.TopicVisibilityFilter;
import com.cisco.insight.entities.UserVisibilityRights;
import com.cisco.insight.entities.VisibilityRightsFilter;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IVisibilityDAO {
	
	public int[] getListOfNetworkIds(int userId)throws DataAccessException;
		
	/**
	 * Array overload that returns a list; the int overload returns a single filter.
	 */
	public List<VisibilityRightsFilter> getVisibilityRightDetails(int visibilityId[])throws DataAccessException;
	
	public List<UserVisibilityRights> getUserVisibilityRights(int userId)throws DataAccessException;
	
	public void deleteUserVisibilityRights(List<UserVisibilityRights> list)throws DataAccessException;
	
	public VisibilityRightsFilter getVisibilityRightDetails(int visibilityId)throws DataAccessException;

	public List<UserVisibilityRights> getAccountsForVisibility(int visibilityId)throws DataAccessException;
	
	public void deleteVisibility(VisibilityRightsFilter visibilityRightsFilter)throws DataAccessException;
	
	/**
	 * To save visibility details
	 * @param visibilityRightsFilter
	 * @throws DataAccessException
	 * */
	public int saveVisibility(VisibilityRightsFilter visibilityRightsFilter)throws DataAccessException;
	
	public void saveTopics(TopicVisibilityFilter topicVisibilityFilter)throws DataAccessException;
	
	public List<PackageDetails> getPackageList(List<Integer> networkIDs) throws DataAccessException;

	public VisibilityRightsFilter getVisibilityRightDetails(
			String visibilityName)throws DataAccessException;
	
	/**
	 * The returned int is passed back unchanged as the result of VisibilityBOImpl.editVisibility.
	 */
	public int updateVisibility(VisibilityRightsFilter visibilityRightsFilter) throws DataAccessException;

	public List<VisibilityRightsFilter> getVisibility(int createdID)throws DataAccessException;
	
	public int[] getListOfPackageIds(int userId, int networkId)throws DataAccessException;
	
	public boolean getpackageVisibiltyFilter(int userId, int networkId)throws DataAccessException;
	
	public int[] getPackageIds(List<Integer> packegeID)throws DataAccessException;

	/**
	 * Topic and subscriber filter are passed as strings, and the network and package ids as
	 * numbers.
	 */
	public List<VisibilityRightsFilter> checkVisibilityOfUser(int userId, String selectedTopic, int networkId, List<Integer> packageIds, String subscriberFilterId) throws DataAccessException;

	public void saveUserVisibilityRights(
			UserVisibilityRights userVisibilityRights) throws DataAccessException;

	public List<TopicVisibilityFilter> getTopicsForVisibility(int visibilityID) throws DataAccessException;

	public void savePackagesForVisibility(PackageVisibilityFilter packageVisibilityFilter) throws DataAccessException;

	public void deleteTopics(int visibilityId) throws DataAccessException;

	/**
	 * No exception is declared. VisibilityBOImpl treats a null return as meaning that no filter
	 * exists for the user and network.
	 */
	public VisibilityRightsFilter getUserNetworkVisibility(int userId, int networkId);
	/**
	 * A null return is turned into TopicNotFoundException by the business layer.
	 */
	public List<String> getVisibilityTopics(int visibilityId);	
	public List<VisibilityRightsFilter> getAllVisibilities();
	
	/**
	 * Declares a checked not-found exception rather than DataAccessException. The business layer
	 * catches only DataAccessException, so this one reaches its callers directly.
	 */
	public List<VisibilityRightsFilter> getChildVisibilities(List<Integer> parentIds) throws VisibilityNotFoundException;
}
