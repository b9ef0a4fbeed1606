/*
 * Business layer for visibility rights, kept in a DAO field that is set through setVisibilityDAO.
 * Except prepareTopicTwoLevelTree and the getter and setter, each method forwards to that DAO.
 * Some methods turn Spring's unchecked DataAccessException into a checked domain exception, and
 * two turn a null DAO result into a not-found exception. The rest pass results and exceptions
 * through unchanged. prepareTopicTwoLevelTree does its own work: it regroups a flat list of topic
 * entries into parents that each hold copied children.
 */
package com.cisco.insight.accmgmt.bo.impl;

import com.cisco.insight.accmgmt.bo.IVisibilityBO;
import com.cisco.insight.accmgmt.dao.IVisibilityDAO;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class VisibilityBOImpl implements IVisibilityBO{

	private static Logger logger = Logger.getLogger(AccountBOImpl.class);
	
	 
	
/**
 * Only setVisibilityDAO assigns this, so it must be set before any business method runs; otherwise
 * every delegating call throws NullPointerException.
 */
private IVisibilityDAO visibilityDAO;
	
	public IVisibilityDAO getVisibilityDAO() {
		return visibilityDAO;
	}

	public void setVisibilityDAO(IVisibilityDAO visibilityDAO) {
		this.visibilityDAO = visibilityDAO;
	}

	/**
	 * Returns the DAO's array unchanged, null included. A DataAccessException is rethrown as the
	 * checked NetworkNotFoundException, with the original as its cause.
	 */
	public int[] getListOfNetworkIds(int userId) throws NetworkNotFoundException{
		logger.debug("Enter ---> VisibilityBOImpl::getVisibilityRightDetails-----");
		int[] networkIds = null;
		try{
		networkIds = this.visibilityDAO.getListOfNetworkIds(userId);
		
		// The null check only keeps the length lookup in the log line from throwing; null still
		// reaches the caller.
		if(networkIds != null){
			logger.info("number of network ids fetched for an user::"+networkIds.length);
		}
		}catch(DataAccessException dataAccessException){
			throw new NetworkNotFoundException(dataAccessException);
		}
		return networkIds;
	}
	/**
	 * Bulk lookup over several ids. Any DataAccessException is unchecked here and propagates
	 * unwrapped.
	 */
	public List<VisibilityRightsFilter> getVisibilityRightDetails(int[] visibilityIds){
		logger.debug("Enter ---> VisibilityBOImpl::getVisibilityRightDetails-----");
		List<VisibilityRightsFilter> visibilityRightsFilters = this.visibilityDAO.getVisibilityRightDetails(visibilityIds);
		return visibilityRightsFilters;
	}
	
	public List<UserVisibilityRights> getUserVisibilityRights(int userId){
		logger.debug("Enter ---> VisibilityBOImpl::getUserVisibilityRights-----");
		List<UserVisibilityRights> list = this.visibilityDAO.getUserVisibilityRights(userId);
		
		return list;
	}
	
	/**
	 * Deletes the whole list of rights in one DAO call.
	 */
	public void removeUserVisibilityRights(List<UserVisibilityRights> list){
		logger.debug("Enter ---> AccountGroupBOImpl::removeUserVisibilityRights-----");
		this.visibilityDAO.deleteUserVisibilityRights(list);
	}

	/**
	 * Single-id overload of the array version; it returns one filter rather than a list.
	 */
	@Override
	public VisibilityRightsFilter getVisibilityRightDetails(int visibilityId) {
		VisibilityRightsFilter visibilityRightsFilter = this.visibilityDAO.getVisibilityRightDetails(visibilityId);
		return visibilityRightsFilter;
	}

	@Override
	public List<UserVisibilityRights> getAccountsForVisibility(int visibilityId) {
		logger.debug("Enter ---> VisibilityBOImpl::getAccountsForVisibility-----");
		List<UserVisibilityRights> list = this.visibilityDAO.getAccountsForVisibility(visibilityId);
		return list;
	}

	/**
	 * Wraps DataAccessException in RemoveVisibilityException, so callers must handle a failed
	 * delete as a checked exception.
	 */
	@Override
	public void removeVisibility(
			VisibilityRightsFilter visibilityRightsFilter) throws RemoveVisibilityException {
		try {
			this.visibilityDAO.deleteVisibility(visibilityRightsFilter);
		} catch (DataAccessException dataAccessException) {
			throw new RemoveVisibilityException(dataAccessException);
		}
		
	}
	
	/**
	 * Returns the id the DAO gives back on save. The starting 0 is not returned on a
	 * DataAccessException, because that is rethrown as CreateVisibilityException instead.
	 */
	@Override
	public int createVisibility(VisibilityRightsFilter visibilityRightsFilter) throws CreateVisibilityException {
		
		int visibilityID = 0;
		
		try{	
			visibilityID = this.visibilityDAO.saveVisibility(visibilityRightsFilter);
		} 
		
		catch (DataAccessException DataAccessException){
			
			throw new CreateVisibilityException(DataAccessException);
		
		}
		return visibilityID;
		
	}

	@Override
	public void saveTopics(TopicVisibilityFilter topicVisibilityFilter) {
		this.visibilityDAO.saveTopics(topicVisibilityFilter);
		
	}

	@Override
	public List<PackageDetails> getPackageList(List<Integer> ids) {
		List<PackageDetails> list = this.visibilityDAO.getPackageList(ids);
		return list;
	}

	/**
	 * Lookup by visibility name instead of id; the DAO's result, null or not, is passed back as
	 * is.
	 */
	@Override
	public VisibilityRightsFilter getVisibilityRightDetails(String visibilityName) {
		VisibilityRightsFilter obj = this.visibilityDAO.getVisibilityRightDetails(visibilityName);
		return obj;
	}

	/**
	 * Same shape as createVisibility but calls updateVisibility. A failed update is also reported
	 * as CreateVisibilityException, so create and edit failures share one exception type.
	 */
	@Override
	public int editVisibility(VisibilityRightsFilter visibilityRightsFilter)
			throws CreateVisibilityException {
		int visibilityID = 0;
		try{	
			visibilityID = this.visibilityDAO.updateVisibility(visibilityRightsFilter);
		} 
		
		catch (DataAccessException dataAccessException){
			
			throw new CreateVisibilityException(dataAccessException);
		
		}
		return visibilityID;
		
		
	}

	/**
	 * Filters are selected by the id of the user who created them.
	 */
	@Override
	public List<VisibilityRightsFilter> getVisibility(int createdById) {
		List<VisibilityRightsFilter> list = this.visibilityDAO.getVisibility(createdById);
		return list;
	}
	
	public int[] getListOfPackageIds(int userId, int networkId){
		int[] packageIds=this.visibilityDAO.getListOfPackageIds(userId,networkId);
		return packageIds;
	}
	
	public boolean getpackagevisibiltyfilter(int userId, int networkId){
		boolean networkIdexist=this.visibilityDAO.getpackageVisibiltyFilter(userId,networkId);
		return networkIdexist;
	}

	/**
	 * All five criteria go straight to the DAO, which does the actual matching.
	 */
	@Override
	public List<VisibilityRightsFilter> checkVisibilityOfUser(int userId,
			String topicId, int networkId, List<Integer> packageIds, String subscriberFilterID) {
		List<VisibilityRightsFilter> list = this.visibilityDAO.checkVisibilityOfUser(userId, topicId, networkId, packageIds, subscriberFilterID);
		return list;
	}

	@Override
	public void saveUserVisibilityRights(
			UserVisibilityRights userVisibilityRights) {
		this.visibilityDAO.saveUserVisibilityRights(userVisibilityRights);
		
	}

	@Override
	public List<TopicVisibilityFilter> getTopicsForVisibility(int visibilityID) {
		List<TopicVisibilityFilter> list = this.visibilityDAO.getTopicsForVisibility(visibilityID);
		return list;
	}

	@Override
	public void savePackagesForVisibility(
			PackageVisibilityFilter packageVisibilityFilter) {
		this.visibilityDAO.savePackagesForVisibility(packageVisibilityFilter);
		
	}

	@Override
	public void deleteTopics(int visibilityId) {
		this.visibilityDAO.deleteTopics(visibilityId);
		
	}

	/**
	 * Turns a null DAO result into VisibilityNotFoundException, so callers get either a non-null
	 * filter or an exception.
	 */
	@Override
	public VisibilityRightsFilter getUserNetworkVisibility(int userId, int networkId) throws VisibilityNotFoundException {
		VisibilityRightsFilter 
		VisibilityRightsFilter = this.visibilityDAO.getUserNetworkVisibility(userId, networkId);
		if(VisibilityRightsFilter == null){
			throw new VisibilityNotFoundException();
		}
		return VisibilityRightsFilter;
	}
	/**
	 * Only null becomes TopicNotFoundException; an empty list is returned as is.
	 */
	@Override
	public List<String> getVisibilityTopics(int visibilityId) throws TopicNotFoundException {
		List<String> topicIds = this.visibilityDAO.getVisibilityTopics(visibilityId);
		if(topicIds == null){
			throw new TopicNotFoundException();
		}
		return topicIds;
	}

/* 
 * Builds a two-level tree: one parent per new topic id, holding the first child
 * of every entry in the list that shares that id.
 */
	public List<Topic> prepareTopicTwoLevelTree(List<Topic> topicList) {
		// Example: entries [A with child x, A with child y, B with child z] give [A{x,y}, B{z}].
		// Only child 0 of each entry is read, so every entry must have a non-empty child list.
		logger.debug("inside prepareTopicTwoLevelTree()");
		Topic singleTopic = null;
		List<Topic> multipleTopic = null;
		Topic innerTopic=null;
		List<Topic> listTopics = new ArrayList<Topic>();
				
		for(int i = 0 ; i<topicList.size(); i++){
			// A parent starts only when the id differs from the previous entry's, so the input is
			// expected to be grouped by topic id. If an id appears in two separate runs, two
			// parents with the same children are produced.
			if(i==0 || topicList.get(i).getTopicID() != topicList.get(i-1).getTopicID()){
				singleTopic = new Topic();
				multipleTopic = new ArrayList<Topic>();
				singleTopic.setTopicID(topicList.get(i).getTopicID());
				singleTopic.setLabel(topicList.get(i).getLabel());
				singleTopic.setSelected(topicList.get(i).isSelected());
							
				// Scans the whole list, not just the current run, so children come from every
				// entry with this id, in input order.
				for(Topic t: topicList){
					innerTopic = new Topic();
					if(singleTopic.getTopicID() == t.getTopicID()){
						// Copies the first child's id, selected flag and label into a new Topic,
						// so the returned tree holds no Topic objects from the input.
						innerTopic.setTopicID(t.getChildren().get(0).getTopicID());
						innerTopic.setSelected(t.getChildren().get(0).isSelected());
						innerTopic.setLabel(t.getChildren().get(0).getLabel());
						multipleTopic.add(innerTopic);
				}
			}
			// Attached after the scan so the parent carries all gathered children. With an empty
			// input the loop never runs and an empty list is returned.
			singleTopic.setChildren(multipleTopic);
			listTopics.add(singleTopic);
			
		}
		}
		logger.debug("exit prepareTopicTwoLevelTree()");
		return listTopics;		
	}

	@Override
	public List<VisibilityRightsFilter> getAllVisibilities() {
		List<VisibilityRightsFilter> list = this.visibilityDAO.getAllVisibilities();
		return list;
	}
	
	/**
	 * A DataAccessException is rethrown as VisibilityNotFoundException without the original
	 * exception attached.
	 */
	public List<VisibilityRightsFilter> getChildVisibilities(List<Integer> parentIds) throws VisibilityNotFoundException{
		logger.debug("Enter ---> VisibilityBOImpl::getChildVisibilities-----");
		List<VisibilityRightsFilter> list = null;
		try {
			list = this.visibilityDAO.getChildVisibilities(parentIds);
		} catch (DataAccessException dataAccessException) {
			throw new VisibilityNotFoundException();
		}
		return list;
	}
	
}
