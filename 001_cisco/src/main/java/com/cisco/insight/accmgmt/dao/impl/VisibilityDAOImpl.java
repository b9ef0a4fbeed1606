package com.cisco.insight.accmgmt.dao.impl;

import com.cisco.insight.accmgmt.dao.IVisibilityDAO;
import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PackageVisibilityFilter;
import com.cisco.insight.entities.TopicVisibilityFilter;
import com.cisco.insight.entities.UserVisibilityRights;
import com.cisco.insight.entities.VisibilityRightsFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * Data access for visibility rights filters and their linked user, topic and package rows. Some
 * methods open a raw Hibernate Session for native SQL and close it themselves; the others go
 * through the inherited HibernateTemplate or base-class helpers.
 */
public class VisibilityDAOImpl extends AbstractDAO implements
		IVisibilityDAO {

	private static Logger logger = Logger.getLogger(VisibilityDAOImpl.class);

	/**
	 * Joins each filter to the user's rights rows and returns the network id of every matched
	 * filter, one entry per row, so duplicates stay (filters on networks 5, 5 and 7 give [5, 5,
	 * 7]). No rows give an empty array. Any exception is logged and swallowed, and the method then
	 * returns null. The session is closed in finally on every path.
	 */
	@Override
	public int[] getListOfNetworkIds(int userId) {
			Session session = getSession();
			int[] networkIds = null;
	        try
	        {	     
	        	String sql = "SELECT visibility_rights_filter.* from "
	        	+ "visibility_rights_filter inner join "
	        	+ "user_visibility_rights on "
	        	+ "visibility_rights_filter.id = "
	        	+ "user_visibility_rights.VisibilityID "
	        	+ "where user_visibility_rights.UserId=:UserId ";
	        SQLQuery query = session.createSQLQuery(sql);
	        logger.debug("getListOfNetworkIds()sql::"+sql);
	        // Mapping the result to the entity lets the rows come back as VisibilityRightsFilter
	        // objects, so the network id is read through its getter rather than by column
	        // position.
	        query.addEntity(VisibilityRightsFilter.class);
	        query.setInteger("UserId",userId);
	        List<VisibilityRightsFilter> list = query.list();
	        if(list!=null)
	        {
	        	List<Integer> idList = new ArrayList<Integer>();
	        	for(int i=0;i<list.size();i++)
	        	{
	        		int networkId = list.get(i).getNetworkId();
	        		idList.add(networkId);
	        	}
	        	// The ids are first gathered in a list and then copied into a primitive array of
	        	// the same size, because the method returns int[].
	        	networkIds = new int[idList.size()];
	        	for(int i=0;i<networkIds.length;i++)
	        	{
	        		networkIds[i] = idList.get(i);
	        	}
	        	logger.info("list size is ::"+list.size());
	        }
	        }catch(Exception e)
	        {
	        	logger.error("Exception",e);
	        }finally
	        {
	        	if(session!=null)
	        	{
	        	session.close();
	        	}
	        }
	        return networkIds;
	}
	
	/**
	 * The ids are boxed into a List so they can be bound as a named collection parameter in the IN
	 * clause, which matches the filters whose id is any of them.
	 */
	@Override
	public List<VisibilityRightsFilter> getVisibilityRightDetails(
			int[] visibilityIds) {
		List<Integer> list = new ArrayList<Integer>();
		for(int visibilityId:visibilityIds)
		{
			list.add(visibilityId);
		}
		String sql="from VisibilityRightsFilter where id in (:id)";
		List<VisibilityRightsFilter> visibilityRightsFilters=getHibernateTemplate().findByNamedParam(sql, "id",list);
		return visibilityRightsFilters;
	}

	/**
	 * Returns every rights row for the user, bound through the positional parameter, with no
	 * filtering by network.
	 */
	@Override
	public List<UserVisibilityRights> getUserVisibilityRights(int userId) {
		logger.debug("Enter ---> AccountDAOImpl::getUserVisibilityRights-----");
		@SuppressWarnings("unchecked")
		List<UserVisibilityRights> list =getHibernateTemplate().find("from UserVisibilityRights where userId=?",
				userId);		
		return list;
	}

	@Override
	public void deleteUserVisibilityRights(List<UserVisibilityRights> list) {
		getHibernateTemplate().deleteAll(list);

	}

	/**
	 * Looks up a single filter by its id property through the base-class helper; there is a
	 * same-named overload that looks it up by name.
	 */
	@Override
	public VisibilityRightsFilter getVisibilityRightDetails(int visibilityId) {
		VisibilityRightsFilter visibilityRightsFilter=(VisibilityRightsFilter)super.getUniqueObject(VisibilityRightsFilter.class, "id", visibilityId);
		return visibilityRightsFilter;
	}

	/**
	 * The rights rows returned are those whose visibilityPackageId equals the given id, that is,
	 * the records that tie accounts to this visibility.
	 */
	@Override
	public List<UserVisibilityRights> getAccountsForVisibility(int visibilityId) {
		logger.debug("Enter ---> AccountDAOImpl::getUserVisibilityRights-----");
				
		List<UserVisibilityRights> list =(List<UserVisibilityRights>)getHibernateTemplate().find("from UserVisibilityRights where visibilityPackageId=?",
				visibilityId);		
		return list;
	}
	
	/**
	 * Only the filter's id is read, and it is concatenated into a native delete on
	 * visibility_rights_filter. Topic, package and user-rights rows are not touched here. A
	 * HibernateException is logged and rethrown, and finally still closes the session.
	 */
	@Override
	public void deleteVisibility(VisibilityRightsFilter visibilityRightsFilter) {
		Session session = getSession();
		String sql="";

		if(visibilityRightsFilter!=null){
			int visibilityId=visibilityRightsFilter.getId();

		try {
			sql = "delete from visibility_rights_filter where ID ="+visibilityId;
			logger.debug(sql);
			SQLQuery query = session.createSQLQuery(sql);
			query.executeUpdate();
			logger.debug("visibility deleted");
			
		} catch (HibernateException e) {

			logger.error("error while deleting a visibility ::"+e);
			throw e;
		}finally{
			 if(session!=null)
			 {
			 session.close();
			 }
		}
		}
		

	}

	/**
	 * The id is read from the entity after super.save, so the value returned is the one the entity
	 * holds once the save has run.
	 */
	@Override
	public int saveVisibility(VisibilityRightsFilter visibilityRightsFilter) {

		super.save(visibilityRightsFilter);
		int visibilityID = visibilityRightsFilter.getId();
		return visibilityID;
		
	}

	@Override
	public void saveTopics(TopicVisibilityFilter topicVisibilityFilter) {
		getHibernateTemplate().save(topicVisibilityFilter);
	}

	@Override
	public List<PackageDetails> getPackageList(List<Integer> ids) {
		
		@SuppressWarnings("unchecked")
		List<PackageDetails> packageList=getHibernateTemplate().findByNamedParam("from PackageDetails where id in (:id)","id", ids);
		return packageList;
	}
	
	/**
	 * Same lookup as the id overload, but matched on the visibilityName property.
	 */
	@Override
	public VisibilityRightsFilter getVisibilityRightDetails(
			String visibilityName) {
		VisibilityRightsFilter visibilityRightsFilter=(VisibilityRightsFilter)super.getUniqueObject(VisibilityRightsFilter.class, "visibilityName", visibilityName);
		return visibilityRightsFilter;
	}

	/**
	 * Returns the entity's own id after the update; the update does not change which row that id
	 * refers to.
	 */
	@Override
	public int updateVisibility(VisibilityRightsFilter visibilityRightsFilter) {
		super.update(visibilityRightsFilter);
		int visibilityID = visibilityRightsFilter.getId();
		return visibilityID;
	}
	
	/**
	 * Lists the filters whose createdById matches, that is, the visibilities made by that creator.
	 */
	@Override
	public List<VisibilityRightsFilter> getVisibility(int createdById)	{
		@SuppressWarnings("unchecked")
		List<VisibilityRightsFilter> list =(List<VisibilityRightsFilter>)getHibernateTemplate().find("from VisibilityRightsFilter where createdById=?",
				createdById);	
		return list;
	}
	/**
	 * Returns true when the user has at least one filter on the network with
	 * packageFilterEnable=0, meaning one that does not restrict by package. No rows, or any
	 * exception, give false. A return inside the try still runs finally, so the session is closed
	 * on each path.
	 */
	@Override
	public boolean getpackageVisibiltyFilter(int userId,int networkId) {
		logger.debug("get list of visibility ids for user :"+ userId+" and network :" + networkId);
		List<VisibilityRightsFilter> visiList = null;
		int[] packageIds = null;
		Session session = null;
		List<VisibilityRightsFilter> list = new ArrayList<VisibilityRightsFilter>();
        try
        {	     
        	session = getSession();
        		String sql = "SELECT visibility_rights_filter.* from "
	        	+ "visibility_rights_filter inner join "
	        	+ "user_visibility_rights on "
	        	+ "visibility_rights_filter.id = "
	        	+ "user_visibility_rights.VisibilityID "
	        	+ "where user_visibility_rights.UserId=:UserId and visibility_rights_filter.NetworkID=:networkId and visibility_rights_filter.packageFilterEnable=0";
	        SQLQuery query = session.createSQLQuery(sql);
	        query.addEntity(VisibilityRightsFilter.class);
	        query.setInteger("UserId",userId);
	        query.setInteger("networkId",networkId);
	        visiList = query.list();
	        if(visiList.size()> 0){
	        	return true;
	        }
			return false;
	        }catch(Exception e)
	        {
	        	logger.error("Exception",e);
	        }finally
	        {
	        	 if(session!=null)
	        	 {
	        	 session.close();
	        	 }
	        }
	        return false;
	}
	/**
	 * The counterpart of getpackageVisibiltyFilter for filters with packageFilterEnable=1. It
	 * collects those filters' ids and then resolves them to package ids through getPackageIds.
	 */
	@Override
	public int[] getListOfPackageIds(int userId, int networkId)
	{
		logger.debug("get list of visibility ids for user :"+ userId+" and network :" + networkId);
		List<VisibilityRightsFilter> visiList = null;
		int[] packageIds = null;
		Session session = null;
        try
        {	     
        	session = getSession();
        		String sql = "SELECT visibility_rights_filter.* from "
	        	+ "visibility_rights_filter inner join "
	        	+ "user_visibility_rights on "
	        	+ "visibility_rights_filter.id = "
	        	+ "user_visibility_rights.VisibilityID "
	        	+ "where user_visibility_rights.UserId=:UserId and visibility_rights_filter.NetworkID=:networkId and visibility_rights_filter.packageFilterEnable=1";
	        	SQLQuery query = session.createSQLQuery(sql);
	        	query.addEntity(VisibilityRightsFilter.class);
	        	query.setInteger("UserId",userId);
	        	query.setInteger("networkId",networkId);
	        	visiList = query.list();

	        // The result stays null when the user has no package-enabled filter on the network. It
	        // is also null when getPackageIds finds no packages or when any step throws.
	        if(visiList != null && visiList.size() > 0)
	        {
	        	logger.debug("number of visibilities :"+visiList.size());
	        	List<Integer> visibilityIds = new ArrayList<Integer>();
	        	for(int i=0;i<visiList.size();i++)
	        	{
	        		int visibilityId = visiList.get(i).getId();
	        		visibilityIds.add(visibilityId);
	        	}
	        	// getPackageIds runs through the HibernateTemplate, not through the session opened
	        	// here.
	        	packageIds = getPackageIds(visibilityIds);
	        }
	        }catch(Exception e)
	        {
	        	logger.error("Exception",e);
	        }finally
	        {
	        	 if(session!=null)
	        	 {
	        	 session.close();
	        	 }
	        }
	        return packageIds;
	}
	/**
	 * Returns one entry per linked package row, so repeats across visibilities are kept. For
	 * example, visibility ids [4, 9] with two and one package rows give an array of length 3. No
	 * rows give null rather than an empty array.
	 */
	@Override
	public int[] getPackageIds(List<Integer> visibilityIds)
	{
		logger.debug("get package ids");
		int[] packageIds = null;
		
        String sql = "from PackageVisibilityFilter where visibilityPackageId in (:visibilityPackageId)";
        List<PackageVisibilityFilter> list = getHibernateTemplate().findByNamedParam(sql, "visibilityPackageId", visibilityIds);
        if(list != null && list.size() > 0){
        	logger.debug("number of packages ::"+ list.size());
        	packageIds = new int[list.size()];
        	for(int i=0;i<list.size();i++){
            	packageIds[i] = list.get(i).getPackageId();
            }
        }
        return packageIds;
	}
	/**
	 * Finds the distinct filters that grant the user the given topic on the network, optionally
	 * narrowed by packages and by subscriber filter. It returns null for no match, a subscriber
	 * mismatch or any exception, so callers need to test only for null.
	 */
	@Override
	public List<VisibilityRightsFilter> checkVisibilityOfUser(int userId, String topicId, int networkId, List<Integer> packageIds,String subscriberFilterID) {
		List<VisibilityRightsFilter> visiList = null;
		Session session = null;
		int flag = 0;
        try
        {	     
        	session = getSession();
        	logger.debug("subscriberFilterID::"+subscriberFilterID);
        	logger.debug("topicId::"+topicId);
        	
        	// only the first two dot-separated parts of the topic id are matched
        	if(topicId!= null && topicId.length()>=3) {
        		String[] topics = topicId.split("\\.");
        		topicId = topics[0]+"."+topics[1];
        		
        	}
        	logger.debug("topic id in visibility daoimpl is ::"+topicId);
        	String packageWhereClause = "";
        	// The package join condition is added unless packageIds is a non-null empty list. It
        	// is only used in the package branch below, which is taken only when packageIds has
        	// entries; an empty list is matched like null, without packages.
        	if((packageIds != null && packageIds.size() == 0)==false){
        		packageWhereClause = " v.ID=p.VisibilityID and  ";
        	}
        	StringBuilder sql = null;
        	// The packageIds values are compared with packages.package_usage_counter, not with
        	// package ids. The subquery turns them into package Ids, which are then matched
        	// against package_visibility_filter.PackageID.
        	if(packageIds!=null && packageIds.size() > 0){
        		sql = new StringBuilder("SELECT distinct v.* from visibility_rights_filter v,user_visibility_rights u,topic_visibility_filter t,package_visibility_filter p where ")
        		.append("v.ID=u.VisibilityID and ")
        		.append("v.ID=t.VisibilityID and ")
        		.append(packageWhereClause)
        		.append("u.UserID" +"=:").append("UserId and ")
        		.append("v.NetworkID" + "=:").append("networkId and " )
        		.append("t.TopicID" + "=:").append("topicId ");
        		sql.append("and p.PackageID ")
        		.append("in(select Id from packages where package_usage_counter in (:")
                .append("packageIds))");
        	}else{
        		logger.debug("packages ids is coming as null");
        		sql = new StringBuilder("SELECT distinct v.* from visibility_rights_filter v,user_visibility_rights u,topic_visibility_filter t  where ")
        		.append("v.ID=u.VisibilityID and ")
        		.append("v.ID=t.VisibilityID and ")        		
        		.append("u.UserID" +"=:").append("UserId and ")
        		.append("v.NetworkID" + "=:").append("networkId and " )
        		.append("t.TopicID" + "=:").append("topicId ");
        		
        	}
        	SQLQuery query = session.createSQLQuery(sql.toString());
        	query.addEntity(VisibilityRightsFilter.class);
        	query.setInteger("networkId",networkId);
        	query.setString("topicId",topicId);
        	// :packageIds is bound only when the package branch built it into the SQL. Binding a
        	// name the query does not declare would fail.
        	if(packageIds!=null && packageIds.size() > 0){
                query.setParameterList("packageIds", packageIds);
        	}
        	query.setInteger("UserId",userId);
	        visiList = query.list();
	        
	       

	        // A subscriberFilterID of "-1" skips the subscriber check. Any other value keeps the
	        // whole list if at least one row's subscriberFilter equals it, and otherwise sets the
	        // list to null. A null subscriberFilterID with rows present throws here, which the
	        // catch turns into a null result.
	        if(visiList != null && visiList.size() > 0)
	        {
	        	if(!subscriberFilterID.equals("-1"))
	        	{
	        		for(VisibilityRightsFilter v : visiList)
	        		{
	        			if(v.getSubscriberFilter().equals(subscriberFilterID))
				        {
				        	flag = 1;
				        	break;
				        }
	        		}
	        		if(flag ==0)
	        			visiList = null;
	        			
	        	}
	        }
	        // An empty result is turned into null, so it matches the other no-access outcomes.
	        if(visiList !=null && visiList.size()==0)
	        {
	        	visiList = null;
	        }
	    
		} catch (Exception e) {
			
			logger.error("Exception", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}

		return visiList;

	}
	
	@Override
	public void saveUserVisibilityRights(
			UserVisibilityRights userVisibilityRights) {
		
		 super.save(userVisibilityRights);
		
	}

	/**
	 * Lists the topic rows linked to the visibility through their visibilityPackageId property.
	 */
	@Override
	public List<TopicVisibilityFilter> getTopicsForVisibility(int visibilityID) {
       
		List<TopicVisibilityFilter> list =(List<TopicVisibilityFilter>)getHibernateTemplate().find("from TopicVisibilityFilter where visibilityPackageId=?",
    			visibilityID);		
    	return list;
       
	}

	@Override
	public void savePackagesForVisibility(
			PackageVisibilityFilter packageVisibilityFilter) {
        super.save(packageVisibilityFilter);		
	}

	/**
	 * deleteAll runs only when topic rows exist; with none, nothing is issued.
	 */
	@Override
	public void deleteTopics(int visibilityId) {
		List<TopicVisibilityFilter> list =(List<TopicVisibilityFilter>)getHibernateTemplate().find("from TopicVisibilityFilter where visibilityPackageId=?", visibilityId);
		if(list != null && list.size()>0){
			
		
		getHibernateTemplate().deleteAll(list);
		}
	}

	/**
	 * Returns only the first filter the user holds on the network, or null if there is none. The
	 * SQL has no ORDER BY, so when several filters match, which one comes first is left to the
	 * database. Each query.list() call runs the query again.
	 */
	@Override
	public VisibilityRightsFilter getUserNetworkVisibility(int userId,
			int networkId) {
		logger.debug("getUserNetworkVisibility :"+ userId+" and network :" + networkId);
		List<VisibilityRightsFilter> visiList = null;
		VisibilityRightsFilter v = null;
		Session session = null;
        try
        {	    
	       session = getSession();
	        SQLQuery query =session.createSQLQuery("SELECT distinct "
	        		+ "visibility_rights_filter.* from visibility_rights_filter"
                    +",user_visibility_rights "
	        		+" where visibility_rights_filter.ID"
	        		+"=user_visibility_rights.VisibilityID and "
	        		+"user_visibility_rights.UserID=:userId and "
	        		+"visibility_rights_filter.NetworkID=:networkId");
	        		
	        query.addEntity(VisibilityRightsFilter.class);
	        query.setInteger("userId",userId);
	        query.setInteger("networkId",networkId);
	        if(query.list()!=null && query.list().size()>0){
	        visiList = query.list();
	        v = visiList.get(0);
	        }
	    
		} catch (HibernateException e) {
			logger.debug("Exception ", e);
		}finally{
			 if(session!=null)
			 {
			 session.close();
			 }
		}
		return v;
	}
	/**
	 * Reads the topic ids linked to one visibility through a native query. No topics, or an
	 * exception, give null instead of an empty list.
	 */
	@Override
	public List<String> getVisibilityTopics(int visibilityId) {
		logger.debug("getVisibilityTopics for visibilityid :"+ visibilityId);
		List<String> topicIds = null;
		List<TopicVisibilityFilter> topicList = null;
		Session session = null;
        try
        {	    
	        session = getSession();
	        	
	        String sql = "SELECT distinct t.* from "
	        		   + "topic_visibility_filter t "
	        		   + "where t.VisibilityID=:visibilityId";
	        SQLQuery query = session.createSQLQuery(sql);
	        query.addEntity(TopicVisibilityFilter.class);
	        query.setInteger("visibilityId",visibilityId);
	        topicList = query.list();
	        if(topicList !=null && topicList.size()>0){
	        	topicIds = new ArrayList<String>();
	        	for(TopicVisibilityFilter topicVisibilityFilter:topicList){
	        		topicIds.add(topicVisibilityFilter.getTopicId());
	        	}
	        }
	    
		} catch (Exception e) {
			logger.error("Exception",e);
		}finally{
			 if(session!=null)
			 {
			 session.close();
			 }
		}
		return topicIds;
	
	}

	@Override
	public List<VisibilityRightsFilter> getAllVisibilities() {
		List<VisibilityRightsFilter> list = null;
	  	
				list=(List<VisibilityRightsFilter>)super.getAll(VisibilityRightsFilter.class);
				
				return list;
		
	}

	/**
	 * The "children" are the filters whose createdById is in parentIds, so the given ids are
	 * matched as creator ids, not as filter ids.
	 */
	@Override
	public List<VisibilityRightsFilter> getChildVisibilities(
			List<Integer> parentIds) throws VisibilityNotFoundException {
		logger.debug("Enter ---> VisibilityDAOImpl::getChildVisibilities-----");
		@SuppressWarnings("unchecked")
		List<VisibilityRightsFilter> list=getHibernateTemplate().findByNamedParam("from VisibilityRightsFilter where createdById in (:createdById)","createdById", parentIds);
	
     		return list;
	}

	
}
