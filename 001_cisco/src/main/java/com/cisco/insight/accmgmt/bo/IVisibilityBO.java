/*
 * Declares the business-layer contract for visibility rights, the VisibilityRightsFilter records
 * tied to networks, packages and topics. It covers creating, editing and removing those records
 * and linking them to users through UserVisibilityRights. It also attaches topic and package
 * filters and queries which visibilities apply to a user, profile, network or package. Several
 * methods declare checked exceptions for missing visibilities, networks or topics, and editing
 * reuses CreateVisibilityException. Most others declare Spring's DataAccessException, and a few
 * declare nothing.
 */
package com.cisco.insight.accmgmt.bo;

import com.cisco.insight.accmgmt.exception.CreateVisibilityException;
import com.cisco.insight.accmgmt.exception.RemoveVisibilityException;
import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PackageVisibilityFilter;
import com.cisco.insight.entities.TopicVisibilityFilter;
import com.cisco.insight.entities.UserVisibilityRights;
import com.cisco.insight.entities.VisibilityRightsFilter;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.webentities.Topic;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IVisibilityBO {

	/**
	 * Returns network ids for a profile as a primitive int array, with a checked exception when
	 * none is found.
	 */
	public int[] getListOfNetworkIds(int profileId) throws NetworkNotFoundException;

	/**
	 * One of three getVisibilityRightDetails overloads: this one takes an array of ids and returns
	 * a list, while the others fetch one filter by id or by name.
	 */
	public List<VisibilityRightsFilter> getVisibilityRightDetails(int[] visibilityIds)
	throws DataAccessException;

	public List<UserVisibilityRights> getUserVisibilityRights(int userId)
	throws DataAccessException;

	public void removeUserVisibilityRights(List<UserVisibilityRights> uaMappingList)
			throws DataAccessException;

	public VisibilityRightsFilter getVisibilityRightDetails(int visibilityId)
	throws DataAccessException;

	public List<UserVisibilityRights> getAccountsForVisibility(int visibilityId)
	throws DataAccessException;

	public void removeVisibility(VisibilityRightsFilter vrf) throws RemoveVisibilityException;

	public int createVisibility(VisibilityRightsFilter visibility) throws CreateVisibilityException;

	public void saveTopics(TopicVisibilityFilter topicFilter)throws DataAccessException;

	public List<PackageDetails> getPackageList(List<Integer> listOfPackageIds)
	throws DataAccessException;

	public VisibilityRightsFilter getVisibilityRightDetails(String visibilityName)
	throws DataAccessException;

	public int editVisibility(VisibilityRightsFilter visibility) throws CreateVisibilityException;

	public List<VisibilityRightsFilter> getVisibility(int visibilityId)
	throws DataAccessException;

	/**
	 * Needs both a topic filter id and a package visibility filter id, and returns package ids as
	 * an int array.
	 */
	public int[] getListOfPackageIds(int topicFilterId,int packageVisibilityFilterId)
	throws DataAccessException;

	/**
	 * Despite its get-style name, it answers a yes-or-no question for one network and visibility
	 * pair.
	 */
	public boolean getpackagevisibiltyfilter(int networkId,int visibilityId)
	throws DataAccessException;
	
	/**
	 * Takes both an operationtype and an operation String, next to a single packageId and a list
	 * of ids.
	 */
	public List<VisibilityRightsFilter> checkVisibilityOfUser(int userId,
			String operationtype, int packageId,List<Integer> posResIds,String operation) throws DataAccessException;

	public void saveUserVisibilityRights(UserVisibilityRights uvr)throws DataAccessException;
	
	public List<TopicVisibilityFilter> getTopicsForVisibility(int visibilityFilterId)
	throws DataAccessException;
	
	public void savePackagesForVisibility(PackageVisibilityFilter visibilityPkg)
	throws DataAccessException;
	
	/**
	 * Deletes topics selected by an int type value, not by filter id.
	 */
	public void deleteTopics(int type)throws DataAccessException;
	
	public VisibilityRightsFilter getUserNetworkVisibility(int userId,int networkId) throws VisibilityNotFoundException;
	
	public List<String> getVisibilityTopics(int visibilityId) throws TopicNotFoundException;

	public List<Topic> prepareTopicTwoLevelTree(List<Topic> topicList);

	public List<VisibilityRightsFilter> getAllVisibilities();
	
	/**
	 * Takes a list of profile ids and reports an empty match through VisibilityNotFoundException.
	 */
	public List<VisibilityRightsFilter> getChildVisibilities(List<Integer> listOfProfileIds) throws VisibilityNotFoundException;
	
	
}
