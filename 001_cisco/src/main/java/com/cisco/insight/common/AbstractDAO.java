package com.cisco.insight.common;

import com.cisco.insight.common.exception.InsightDataAccessException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 
 * This is Abstract DAO class is base class for all other DA objects.
 * <code>AbstractDAO<code> Extends <code>HibernateDaoSupport<code> Spring Hibernate Support class to implement some of 
 * the common database operations like insert , update , delete etc.
 *
 */
public abstract class AbstractDAO extends HibernateDaoSupport {
	/**
	 * Sort direction keys for the getAll overload that takes an order type; only DESC is compared,
	 * and any other value sorts ascending.
	 */
	protected static String ASC = "asc";
	protected static String DESC = "desc";
	
	/**
	 * This method saves given entity object to database.
	 *  
	 * @param entityObj
	 * 		entity object which needs to be added to database.
	 * @throws DataAccessException
	 * 		This exception generates when there is exception occurs while inserting record to database
	 */
	public void save(final Object entityObj) throws DataAccessException {
		getHibernateTemplate().save(entityObj);
	}
	
	/**
	 * This method saves given entity object to database.
	 * <code>saveOrUpdate</code>
	 *  
	 * @param entityObj
	 * 		entity object which needs to be added to database.
	 * @throws DataAccessException
	 * 		This exception generates when there is exception occurs while inserting or while update record to database
	 */
	public void saveOrUpdate(final Object entityObj) throws DataAccessException {
		getHibernateTemplate().saveOrUpdate(entityObj);
	}
    
	/**
	 * This method deletes given entity object to database.
	 * <code>delete<code>
	 *  
	 * @param entityObj
	 * 		entity object which needs to be deleted from database.
	 * @throws DataAccessException
	 * 		This exception generates when there is exception occurs while deleting record from database
	 */
	public void delete(final Object entityObj) throws DataAccessException {
		getHibernateTemplate().delete(entityObj);
	}
	
	/**
	 * This method updates record to database.
	 *
	 *@param entityObj
	 * 		entity object which needs to be updated from database.
	 * @throws DataAccessException
	 * 		This exception generates when there is exception occurs while  while update record to database
	 */	
	public void update(final Object entityObj) throws DataAccessException {
		getHibernateTemplate().update(entityObj);
	}
	
	/**
	 * This method returns object. This object matches the property value and type
	 * @param clazz
	 * @param property
	 * @param filter value used to filter  the result set
	 * @return object 
	 * @throws DataAccessException
	 */
	public Object getUniqueObject(final Class<?> clazz,final String property,final Object filter) throws DataAccessException {
		// Every criteria query opens its own session and closes it in finally, so returned
		// entities are detached and lazy associations cannot be loaded after return.
		Session session = null;
		Object retObj = null;
		try{
			session = getSession();
			// uniqueResult throws when more than one row matches, and that is rethrown as
			// InsightDataAccessException; no match returns null.
			retObj = (session.createCriteria(clazz)).add(Expression.eq (property, filter)).uniqueResult();
        }catch(Exception e) {
            logger.error("Error :",e);
            // Any failure, including a null class or property, is logged and wrapped, so callers
            // see only InsightDataAccessException.
            throw new InsightDataAccessException(e.toString(),e);
        } finally {
        	// A failure while closing is only logged, so it never hides the result or the
        	// exception already being thrown.
        	try {
        		if (session != null) {
        			session.close();
        			// Clearing the local has no effect beyond this block; the close call is what
        			// releases the session.
        			session = null;
        		}
        	} catch (HibernateException e) {
        		logger.error(e);
        	}
        }
		 return retObj;
	}
	/**
	 * This method accepts class and properties and returns list of objects of that particular class
	 * matching all the given properties
	 * @param clazz
	 * @param propertiesHashMap
	 * @return list of 
	 * @throws DataAccessException
	 */
    public List<?> getAll(final Class<?> clazz,final HashMap<String, ?> propertiesHashMap) throws DataAccessException {
    	Session session = null;
    	List<?> resultList = null;
		try {
			session = getSession();
			Criteria criteria=session.createCriteria(clazz);
			 // Each map entry becomes an equality restriction, and the restrictions are combined
			 // with AND. An empty map returns every row, and a null map fails here and is wrapped.
			 Iterator<?> i = propertiesHashMap.entrySet().iterator();
		        while (i.hasNext())
		        {
		            Map.Entry me = (Map.Entry) i.next();
		            // A null value yields an eq against null, which in SQL matches no rows rather
		            // than acting as an IS NULL test.
		            criteria.add(Expression.eq(me.getKey().toString(), me.getValue()));
		        }
		     resultList = criteria.list();
        }catch(Exception e){
            logger.error("Error :",e);
            throw new InsightDataAccessException(e.toString(),e);
        } finally {
        	try {
        		if (session != null) {
        			session.close();
        			session = null;
        		}
        	} catch (HibernateException e) {
        		logger.error(e);
        	}
        }
		 return resultList;
    }   
    
   /**
    * This method will take class name and properties and return list of object 
    * @param clazz
    * @param propertiesHashMap
    * @param orderBy
    * @return
    * @throws DataAccessException
    */
    public List<?> getAll(final Class<?> clazz,final HashMap<String, ?> propertiesHashMap,final String orderBy) throws DataAccessException {
    	Session session = null;
    	List<?> resultList = null;
		try {
			session = getSession();
			Criteria criteria = session.createCriteria(clazz);
			Iterator<?> i = propertiesHashMap.entrySet().iterator();
	        while (i.hasNext())
	        {
	            Map.Entry me = (Map.Entry) i.next();
	            criteria.add(Expression.eq(me.getKey().toString(),me.getValue()));
	        }
	        // Ordering is always ascending; use the overload with an order type for descending
	        // results.
	        resultList = criteria.addOrder(Order.asc(orderBy)).list();
        }catch(Exception e){
            logger.error("Error :",e);
            throw new InsightDataAccessException(e.toString(),e);
        } finally {
        	try {
        		if (session != null) {
        			session.close();
        			session = null;
        		}
        	} catch (HibernateException e) {
        		logger.error(e);
        	}
        }
		 return resultList;
    }
    
	/**
	 * This method accepts class name and return list of object of that particular class.
	 * It uses Hibernate <code>loadall<code>
	 * @param clazz
	 * @return list of 
	 * @throws DataAccessException
	 */
    @SuppressWarnings("unchecked")
	public List<?> getAll(final Class<?> clazz) throws DataAccessException {
         List<?> retLst = null;
		 // loadAll goes through the template rather than a session opened here, so errors come
		 // back as Spring DataAccessException and are not wrapped.
		 retLst = (List<?>) getHibernateTemplate().loadAll(clazz);
		 return retLst;
    }
    
	/**
	 * This method accepts class name and return list of object of that particular class,
	 * ordered ascending by the given property.
	 * It uses Hibernate <code>criteria<code>
	 * @param clazz
	 * @param orderBy
	 * @return list of 
	 * @throws DataAccessException would be propagated to the caller
	 */    
	public List<?> getAll(final Class<?> clazz,final String orderBy) throws DataAccessException {
    	Session session = null;
    	List<?> objects = null;
		try {
			session = getSession();
			objects = session.createCriteria(clazz)
            .addOrder(Order.asc(orderBy)).list();
        }catch(Exception e){
            logger.error("Error :",e);
            throw new InsightDataAccessException(e.toString(),e);
        } finally {
        	try {
        		if (session != null) {
        			session.close();
        			session = null;
        		}
        	} catch (HibernateException e) {
        		logger.error(e);
        	}
        }
		 return objects;
    }
    
	/**
	 * 
	 * @param <i>Class<?></i>.
	 * @param <i>Criterion translates into a valid WHERE clause in SQL.</i>.
	 * @return <i>List<?></i> .
	 */
	public List<?> getAllByCriteria(final Class<?> clazz,final Criterion... criterion) throws DataAccessException{
		List<?> objects = null;
		Session session = null;
		try {
			session = getSession();
			Criteria crit = session.createCriteria(clazz);
			// With no criteria passed, the varargs array is empty and every row of the class is
			// returned.
			for(Criterion c : criterion){
				crit.add(c);
			}
			objects = crit.list();
		}catch(Exception e){
            logger.error("Error :",e);
            throw new InsightDataAccessException(e.toString(),e);
        } finally {
        	try {
        		if (session != null) {
        			session.close();
        			session = null;
        		}
        	} catch (HibernateException e) {
        		logger.error(e);
        	}
        }
		return objects;
	}
    
	/**
	 * This method returns object as per the given property.
	 * It uses hibernate criteria to return object.
	 * 
	 * @param clazz
	 * 		It is <code>Hibernate Class Object</code> . Through this we will get access to the real class which is mapped by Hibernate.
	 *
	 * @param propertiesHashMap
	 * 		It is <code>HashMap</code> . In Hash Map we will pass <code>key value pair</code> which are used by criteria for 
	 * 		selecting particular row from table.
	 * @throws DataAccessException
	 * 		It generates while there is Exception generates related to information retrieval.	
	 */
	public Object getUniqueObjectByEqualsExpression(final Class<?> clazz,final HashMap<?, ?> propertiesHashMap) throws DataAccessException {
        Object retObj = null;
        Session session = null;
    	try{
    		session = getSession();
        	Criteria criteria = session.createCriteria(clazz);
        	Iterator<?> i = propertiesHashMap.entrySet().iterator();
        	while (i.hasNext())
        	{
        		Map.Entry me = (Map.Entry) i.next();
        		criteria.add(Expression.eq(me.getKey().toString(),me.getValue()));
        	}
        	// With an empty map this is unique only if the table has exactly one row; more than
        	// one match throws and is wrapped.
        	retObj =  criteria.uniqueResult();   
	   }catch(Exception e){
	       logger.error("Error :",e);
	       throw new InsightDataAccessException(e.toString(),e);
        } finally {
        	try {
        		if (session != null) {
        			session.close();
        			session = null;
        		}
        	} catch (HibernateException e) {
        		logger.error(e);
        	}
        }
		return retObj;
	}
	/**
	 * This method will return object related to PK
	 * @param clazz
	 * @param primaryKey
	 * @return
	 * @throws DataAccessException
	 */
	public Object getObject(final Class<?> clazz,final String primaryKey) throws DataAccessException {
		// get returns null when no row has this key; the key type must match the mapped identifier
		// type, which is why there are String and int overloads.
		Object obj =  getHibernateTemplate().get(clazz, primaryKey);
		return obj;
	}
	 /**
	  * This method will return object related to PK
	  * @param clazz
	  * @param primaryKey
	  * @return
	  * @throws DataAccessException
	  */
	 public Object getObject(final Class<?> clazz,final int primaryKey) throws DataAccessException {
		Object obj =  getHibernateTemplate().get(clazz, primaryKey);
		return obj;
	 }
	   /**
	    * 
	    * @param clazz
	    * @param orderBy
	    * @param orderType
	    * @return
	    * @throws DataAccessException
	    */
	    public List<?> getAll(final Class<?> clazz,final String orderBy,String orderType) throws DataAccessException {
	         Session session = null;
	         List<?> resultList = null;
			 try {
				 session = getSession();
				 Criteria criteria=session.createCriteria(clazz);
				 // A null orderType throws here and is wrapped. Matching is case-insensitive, so
				 // "DESC" and "Desc" both sort descending.
				 if(orderType.equalsIgnoreCase(DESC))
				 	resultList = criteria.addOrder(Order.desc(orderBy)).list();
				 else
					 resultList = criteria.addOrder(Order.asc(orderBy)).list();
		     }catch(Exception e){
		        logger.error("Error :",e);
		        throw new InsightDataAccessException(e.toString(),e);
		     } finally {
		        	try {
		        		if (session != null) {
		        			session.close();
		        			session = null;
		        		}
		        	} catch (HibernateException e) {
		        		logger.error(e);
		        	}
		     }
			return resultList;
	    }   
}
