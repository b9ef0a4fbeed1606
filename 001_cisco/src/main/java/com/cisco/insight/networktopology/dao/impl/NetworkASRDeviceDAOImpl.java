/*
 * Keeps device interfaces and per-device application trees in the database in step with raw string
 * rows. Interface sync runs in two passes. createOrUpdateDeviceInterfaces first sets monitored=0
 * on every interface of the given devices, then batches JDBC inserts and label updates and records
 * each key it builds in newInterfaceMap. createOrUpdateMonitoredDeviceInterfaces then checks that
 * map and existingInterfaceMap to insert missing interfaces or set monitored back to 1.
 * Application tree rows from getRawApplicationTree are saved level by level (category, sub
 * category, group, application), because each lower level looks up its parent id among nodes
 * already stored, through getParentId.
 */
package com.cisco.insight.networktopology.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.INetworkASRDeviceDAO;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.webentities.ApplicationAttributeValueType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * Gets Hibernate sessions and the generic getAll lookup from AbstractDAO. Interface writes use the
 * session's raw JDBC connection with batched prepared statements, while application tree nodes are
 * saved through Session.save.
 */
public class NetworkASRDeviceDAOImpl extends AbstractDAO implements INetworkASRDeviceDAO {

	/**
	 * Value written to the direction column for outgoing interfaces; it is also the last part of
	 * the map key, for example "7_12_1".
	 */
	private final static int OUT_DIRECTION = 1;
	/**
	 * Value written to the direction column for incoming interfaces; in keys it gives endings such
	 * as "7_12_0".
	 */
	private final static int IN_DIRECTION = 0;
	private static Logger logger = Logger.getLogger(NetworkASRDeviceDAOImpl.class);

	/**
	 * Creates or updates the in (and optionally out) interfaces of the given devices
	 * from the raw interface list and returns the number of inserted rows.
	 */
    @Override
    public int createOrUpdateDeviceInterfaces(List<String[]> interfaceRawList, Map<String, DeviceInterfaceDetails> existingInterfaceMap,
                               List<DeviceDetails> deviceDetailsList, List<String> customColorList, boolean updateFlag, boolean monitorFlag,
                               boolean outInterfaceFlag, int batchInsertLimit, Map<String, DeviceInterfaceDetails> newInterfaceMap) throws SyncDeviceInterfaceException {
        // Raw rows are read by index: [0] interface name, [1] interface id, [2] a record code
        // ("101" for a name entry, "102" for a description entry), [3] the value used to find the
        // device. Only the insert count is returned; the update count is only logged.
        logger.trace("createOrUpdateNetworkDeviceInterfaces ");
        // These totals add up the lengths of the arrays returned by executeBatch, which JDBC
        // defines as one entry per batched command, not per affected row.
        int insertInterfaceCount=0;
        int updateInterfaceCount=0;
        // Both counters start at 1, so counter minus one is the number of commands waiting in the
        // current batch; with batchInsertLimit 100 a flush happens when the counter reaches 100,
        // that is after 99 queued rows.
        int insertCounter = 1;
        int updateCounter = 1;
        DeviceInterfaceDetails deviceInInterface = null;
        DeviceInterfaceDetails tempDeviceInterface = null;
        // One Random instance serves every color pick in this call.
        Random randomGenerator = new Random();
        Connection conn = null;
        PreparedStatement pstmt = null;
        PreparedStatement updatepstmt = null;
        Session session = null;
        StringBuffer insertSQL = new StringBuffer();
        DeviceDetails deviceObj = null;
        StringBuilder key = null;
        int[] count = null;
        String interfaceDesc="";
     
        //create insert sql for device interface
        insertSQL.append("insert into ").append("device_interface");
        // The eight placeholders are bound by position below, in this column order; any change
        // here must match the setXxx indexes in both insert branches.
        insertSQL.append("(interface_id,label,direction,device_id,monitored,color_code,description,ip_address)");
        insertSQL.append(" values (?,?,?,?,?,?,?,?)");

        //create Update sql for device interface
        StringBuffer updateSQL = new StringBuffer();
        // Only label and description are rewritten for an existing row, found by its primary key;
        // monitored is left at the 0 set by markUnmonitored.
        updateSQL.append("update ").append("device_interface");
        updateSQL.append(" set label = ? , description = ? ");
        updateSQL.append("where id = ?");

        // The guard keeps the SQL strings from being built into log messages when debug output is
        // off.
        if (logger.isDebugEnabled()) {
            logger.debug("interface insert sql [" + insertSQL.toString() + "]");
            logger.debug("interface update sql [" + updateSQL.toString() + "]");
        }
        
        try {
            session = getSession();
            // The batches run directly on the session's JDBC connection, so the saved rows do not
            // pass through the Hibernate session cache.
            conn = session.connection();
            int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
            // Runs before any row is batched, so every stored interface of these devices starts as
            // unmonitored; only the second sync pass sets monitored back to 1 for existing rows.
            markUnmonitored(conn, deviceIds);
            pstmt = conn.prepareStatement(insertSQL.toString());
            updatepstmt = conn.prepareStatement(updateSQL.toString());
            logger.debug("creating/updating device interfaces");
            // Each row is processed once, but getDescription scans the whole list again for each
            // row, so the work grows with the square of the list size.
            for (String[] interfaceNameArr: interfaceRawList) {
            	//description entries are not interfaces themselves
            	if(interfaceNameArr[2].equals("102")){
            		continue;
            	}
            	
                deviceInInterface = new DeviceInterfaceDetails();
                // If the lookup finds no device and returns null, the getId call below throws, and
                // the catch wraps that in SyncDeviceInterfaceException.
                deviceObj = NetworkUtil.getDeviceDetailObject(deviceDetailsList, interfaceNameArr[3]);

                //create In interface
                if(interfaceNameArr[2].equals("101")) {
	                deviceInInterface.setDirection(IN_DIRECTION);
	                // After this trim, [0] is never null for a name row, so the checks that follow
	                // turn on its length.
	                interfaceNameArr[0] = interfaceNameArr[0] == null ? "" : interfaceNameArr[0].trim();
	                deviceInInterface.setInterfaceID(NetworkUtil.getIntValue(interfaceNameArr[1]));
	                // A blank name falls back to the id text: the row ["", "7", "101", d] gets the
	                // label "7".
	                if (interfaceNameArr[0] == null || interfaceNameArr[0].length() <= 0) {
	                    deviceInInterface.setLabel(interfaceNameArr[1]);
	                }else {
	                	deviceInInterface.setLabel(interfaceNameArr[0]);
	                }               
                }
                //get the interface description stored against an interface
                interfaceDesc = getDescription(interfaceNameArr, interfaceRawList);
                interfaceDesc = interfaceDesc == null ? "" : interfaceDesc.trim();
                // With no usable description the label is copied in, so a row labelled "7" with no
                // description entry gets the description "7".
                if(interfaceDesc.length() == 0) {
                	interfaceDesc = deviceInInterface.getLabel();
                }
                deviceInInterface.setDescription(interfaceDesc);
                deviceInInterface.setDeviceID(deviceObj.getId());
                // The same monitorFlag is used for every row in this call and is written to the
                // monitored column of inserted rows only.
                deviceInInterface.setMonitored(monitorFlag);
                // Each in interface gets a new color from the custom list; the out interface below
                // reuses this color, so both directions of one interface share it.
                deviceInInterface.setColorCode(NetworkUtil.getColorCode(customColorList, randomGenerator));

                // The key is interface id, device id and direction joined by "_", in the same order
                // as keys built elsewhere for existingInterfaceMap and newInterfaceMap.
                key = new StringBuilder();
                key.append(deviceInInterface.getInterfaceID()).append("_");
                key.append(deviceInInterface.getDeviceID()).append("_");
                key.append(deviceInInterface.getDirection());
                // A non-null result is the stored row with this key; its primary key id drives the
                // update branch.
                tempDeviceInterface = checkNetworkDeviceInterfaceExist(deviceInInterface, existingInterfaceMap, key);

                //add sql query for insertion
                if(tempDeviceInterface == null) {
                	pstmt.setInt(1, deviceInInterface.getInterfaceID());
		            pstmt.setString(2, deviceInInterface.getLabel());
		            pstmt.setInt(3, deviceInInterface.getDirection());
		            pstmt.setInt(4, deviceInInterface.getDeviceID());
		            pstmt.setBoolean(5, deviceInInterface.isMonitored());
		            pstmt.setString(6, deviceInInterface.getColorCode()); 
		            pstmt.setString(7, deviceInInterface.getDescription());
		            // ip_address comes from the matched device object, not from the raw row.
		            pstmt.setString(8, deviceObj.getIpAddress());
		            pstmt.addBatch();
                    insertCounter++;
                }else { //add sql query for update
                	updatepstmt.setString(1, deviceInInterface.getLabel());
                	updatepstmt.setString(2, deviceInInterface.getDescription());
                	updatepstmt.setInt(3, tempDeviceInterface.getId());
                	updatepstmt.addBatch();
                	updateCounter++;
                }

                // The same object is stored under the in key. When outInterfaceFlag is set, the
                // step below changes its direction, so both keys then point to one object whose
                // direction is OUT_DIRECTION.
                newInterfaceMap.put(key.toString(), deviceInInterface);

                //create out interface
                if(outInterfaceFlag) { 
	                // The in interface object is reused for the out direction, keeping its id,
	                // device, label, description and color, so the new key differs only in its
	                // last part, for example "7_12_1".
	                deviceInInterface.setDirection(OUT_DIRECTION);
	                key = new StringBuilder();
	                key.append(deviceInInterface.getInterfaceID()).append("_");
	                key.append(deviceInInterface.getDeviceID()).append("_");
	                key.append(deviceInInterface.getDirection());
	                tempDeviceInterface = checkNetworkDeviceInterfaceExist(deviceInInterface, existingInterfaceMap, key);

	                //add sql query for insertion
	                if(tempDeviceInterface == null) {
		            	// For the out insert, interface id, label, monitored flag and description
		            	// are bound from the raw row and local values rather than from the object;
		            	// the label again falls back to the id text when the name is empty.
		            	pstmt.setInt(1, NetworkUtil.getIntValue(interfaceNameArr[1]));	
		            	pstmt.setString(2, interfaceNameArr[0]);
				    	//in case interface doesn't have name then assign interface id as label name		            
		            	if (interfaceNameArr[0] != null && interfaceNameArr[0].length() > 0) {
		                    pstmt.setString(2, interfaceNameArr[0]);
		                } else {
		                	pstmt.setString(2, interfaceNameArr[1]);
		                }
		                // Direction and device id are bound from the constant and the device
		                // object, which hold the same values the key was built from.
		                pstmt.setInt(3, OUT_DIRECTION);
		                pstmt.setInt(4, deviceObj.getId());
		                pstmt.setBoolean(5, monitorFlag);
		                pstmt.setString(6, deviceInInterface.getColorCode()); 
		                pstmt.setString(7, interfaceDesc);
		                pstmt.setString(8, deviceObj.getIpAddress());
		                pstmt.addBatch();
                        insertCounter++;
	                }else { //add sql query for update
	                	// The out row's label follows the same rule: name when present, otherwise
	                	// the interface id text.
	                	if(interfaceNameArr[0] != null && interfaceNameArr[0].length() > 0) {
	                		updatepstmt.setString(1, interfaceNameArr[0]);
	                	}else {
	                		updatepstmt.setString(1, interfaceNameArr[1]);
	                	}	                	
	                	updatepstmt.setString(2, interfaceDesc);
	                	updatepstmt.setInt(3, tempDeviceInterface.getId());
	                	updatepstmt.addBatch();
	                	updateCounter++;
	                }
	
	                // Same object as the in key entry, now stored under the out key as well.
	                newInterfaceMap.put(key.toString(), deviceInInterface);

	                //execute sql batch
					if(insertCounter%batchInsertLimit == 0) {
						// A batchInsertLimit of zero would make the modulo above throw
						// ArithmeticException, which the catch wraps like any other failure.
						count = pstmt.executeBatch();
						if(count!=null) {
							insertInterfaceCount = insertInterfaceCount+count.length;
						}
						// After a flush the batch restarts on a freshly prepared insert statement
						// with the counter back at 1, so the next flush again comes after
						// batchInsertLimit minus one rows.
						pstmt = conn.prepareStatement(insertSQL.toString());				
						insertCounter = 1;						
				        logger.info("Total interface inserted so far ["+insertInterfaceCount+"]");
					}
					// Update batches are counted and flushed on their own counter, independent of
					// inserts.
					if(updateCounter%batchInsertLimit == 0) {
						count = updatepstmt.executeBatch();
						if(count!=null) {
							updateInterfaceCount = updateInterfaceCount+count.length;
						}
						// The update batch restarts on a new statement in the same way as the
						// insert batch.
						updatepstmt = conn.prepareStatement(updateSQL.toString());			
						updateCounter = 1;					
						logger.info("Total interface updated so far ["+updateInterfaceCount+"]");
					}
                }
			}
			// A counter above 1 means rows are still queued since the last flush; at exactly 1
			// there is nothing to send.
			if(insertCounter > 1) {
				count = pstmt.executeBatch();
				if(count!=null) {
					insertInterfaceCount = insertInterfaceCount+count.length;
				}
				logger.info("Total Interface inserted :"+insertInterfaceCount);
			}
			// Sends any updates still queued since the last flush.
			if(updateCounter > 1) {
				count = updatepstmt.executeBatch();
				if(count!=null) {
					updateInterfaceCount = updateInterfaceCount+count.length;
				}
	            logger.info("Total Interface updated :"+updateInterfaceCount);
			}
            logger.info("Interface sync task[First Part] has been completed , Total interface has been created and updated ["+insertInterfaceCount+"] and ["+updateInterfaceCount+"]");
        }catch (Exception e) {
            logger.error("Exception", e);
            throw new SyncDeviceInterfaceException(e);
        }finally {
        	// Resources are released in the finally block whether or not the sync failed; each
        	// DatabaseUtil close call's return value replaces the local reference.
        	pstmt = DatabaseUtil.closePreparedStatement(pstmt);
        	updatepstmt = DatabaseUtil.closePreparedStatement(updatepstmt);
        	conn = DatabaseUtil.closeConnection(conn);
        	session = DatabaseUtil.closeSession(session);
        }
        // Only inserted interfaces are counted in the result; updated ones appear only in the log.
        return insertInterfaceCount;
    }

    /**
     * Sets monitored=0 on every device_interface row whose device_id is in the list, with one
     * plain statement; the number of changed rows is logged only.
     */
    private void markUnmonitored(Connection conn, int[] deviceIds) throws SQLException {
        Statement interfaceStmt = conn.createStatement();
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("update ").append("device_interface").append(" set monitored=0 ");
        // With deviceIds {3, 8} the condition becomes "where device_id in (3,8)"; the ids are
        // ints, so they are appended without quoting.
        sqlBuilder.append(" where device_id in (").append(getDeviceIdClause(deviceIds)).append(")");
        logger.debug("marking all existing interfaces as unmoniter sql [" + sqlBuilder.toString() + "]");
        int noOfInterface = interfaceStmt.executeUpdate(sqlBuilder.toString());
        logger.info("number of interface mark as unmonitored [" + noOfInterface + "]");
        DatabaseUtil.closeStatement(interfaceStmt);
    }

    /**
     * Joins the device ids into a comma separated list for an SQL in clause.
     *
     * @param deviceIds
     * @return
     */
    private String getDeviceIdClause(int[] deviceIds) {
        StringBuilder sqlBuilder = new StringBuilder();
        // A comma goes after every element except the last, so {3, 8} gives "3,8", one id gives
        // "3", and an empty array gives "".
        for (int i = 0; i < deviceIds.length; i++) {
            sqlBuilder.append(deviceIds[i]);
            if (i != deviceIds.length - 1) sqlBuilder.append(",");
        }
        return sqlBuilder.toString();
    }

    /**
	 * this method search interface raw list to check out is there any
	 * interface description entry available for an interface, if available get
	 * interface description for an interface.
	 * 
	 * @param interfaceNameArr
	 * @param interfaceRawList
	 * @return
	 */
    private String getDescription(String[] interfaceNameArr, List<String[]> interfaceRawList) {
        // Stays "" when no description row matches.
        String desc = "";
        for(String[] interfaceDescArr: interfaceRawList) {
        	// A description row matches when its code is "102" and its interface id [1] and device
        	// value [3] equal those of the given row; the first match wins because of the break.
        	if(interfaceDescArr[2].equals("102") && interfaceDescArr[1].equals(interfaceNameArr[1]) && interfaceDescArr[3].equals(interfaceNameArr[3])) {
        		desc = interfaceDescArr[0];
        		break;
        	}
        }
        return desc;
    }

    /**
     * Removes all application tree nodes of the given device service tree.
     */
    @Override
    public boolean removeApplicationTree(int deviceServiceTreeId) {
        // Deletes every node of the given tree in one statement. It returns true only if at least
        // one row was deleted, and false both when the tree was already empty and when an
        // exception occurred.
        logger.debug("Removing Application Tree ID [" + deviceServiceTreeId + "]");
        boolean isRemovedFlag = false;
        Session session = null;
        try {
            session = getSession();
            // The id is an int, so concatenating it into the delete statement adds only digits.
            String sql = "delete from application_tree where device_application_tree_id =" + deviceServiceTreeId;
            logger.debug(sql);
            SQLQuery query = session.createSQLQuery(sql);
            // The Boolean constants are unboxed to the primitive result: more than zero deleted
            // rows gives true, zero gives false.
            isRemovedFlag = query.executeUpdate() > 0 ? Boolean.TRUE : Boolean.FALSE;
            logger.debug("Application successfully removed [" + isRemovedFlag + "]");

        } catch (Exception e) {
            logger.error("Exception", e);
            return isRemovedFlag;
        } finally {
            // The session is closed on every path, including the early return inside the catch.
            if (null != session) {
                session.close();
                session = null;
            }
        }
        return isRemovedFlag;
    }

    /**
     * Create Application Category Nodes
     */
    @Override
    public List<ApplicationTreeDetails> createApplicationCategoryNode(List<String[]> rawApplicationList, DeviceServiceTreeDetails deviceServiceTree,
            IConfigService configService, List<ApplicationTreeDetails> existingApplicationTreeList) throws SyncDeviceApplicationException {

        // Opens a session, saves the category nodes through generateApplicationCategoryNode and
        // returns only the nodes created in this call. Every checked failure is reported as a new
        // SyncDeviceApplicationException without its cause; unchecked exceptions such as
        // NumberFormatException from parsing pass through unchanged.
        logger.trace("createApplicationCatagoryNode()");

        List<ApplicationTreeDetails> applicationTreeDetailsList = null;
        Session session = null;

        try {
            session = getSession();

            // The session is already open when the null check fails; the finally block still
            // closes it.
            if (null == rawApplicationList) {
                logger.warn("No Application category Found Application Tree Cann't be created");
                // This exception is caught by the first catch below, logged, and replaced by a new
                // SyncDeviceApplicationException.
                throw new SyncDeviceApplicationException();
            }

            // generate tree for category node
            applicationTreeDetailsList = generateApplicationCategoryNode(rawApplicationList, session, deviceServiceTree, configService,
                    existingApplicationTreeList);

        } catch (SyncDeviceApplicationException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (MissingConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (ConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        }

        finally {
            if (null != session)
                session.close();
        }
        return applicationTreeDetailsList;
    }
    
    
    /**
     * Private method to generate Application Catagory Nodes for Trees
     * 
     * @param rawCatagoryList
     * @param session
     * @param deviceApplicationMappingTreeObj
     * @return
     * @throws MissingConfigException
     * @throws ConfigException
     * @Method : generateApplicationCategoryNode
     */
    private ArrayList<ApplicationTreeDetails> generateApplicationCategoryNode(List<String[]> rawCatagoryList, Session session,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService, List<ApplicationTreeDetails> existingApplicationTree)
                    throws MissingConfigException, ConfigException {

        // Creates one root node for each distinct category row. Each level-1 node gets parent id
        // 0, this tree's id and the category node type, and is saved in the caller's session.
        logger.trace("generateApplicationCatagoryNode()");
        int deviceAppTreeId = deviceApplicationMappingTreeObj.getId();

        // Use to store new created ApplicationTree objects
        ArrayList<ApplicationTreeDetails> newAppTreeList = new ArrayList<ApplicationTreeDetails>();

        String nodeLabel = "";

        // Category nodes are roots, so their parent id is always 0.
        int parentID = 0;
        String colorCode = "";
        ApplicationTreeDetails appTreeDetail = null;

        // The numeric node type that marks category rows in column [2] of the raw rows.
        int categoryNodeType = ApplicationNodeEnum.Category.getApplicationNodeId();
        // The ranked custom colors and the per-label category colors are read once from config and
        // reused for every node in this call.
        List<String> customColorList = configService.getRankedCustomColors();
        Map<String, String> categoryColorMap = configService.getApplicationColors(categoryNodeType);

        int valueType = -1;
        boolean isExist = false;
        // One Random instance is shared by every generated color in this call.
        Random randomGenerator = new Random();

        for (Iterator<String[]> it = rawCatagoryList.iterator(); it.hasNext();) {
            String[] tempObj = it.next();

            // Column [2] holds the node type as text; non-numeric text throws
            // NumberFormatException, which the callers do not catch.
            valueType = Integer.valueOf(tempObj[2]);
            if (valueType == categoryNodeType) {
                nodeLabel = tempObj[0];
                // A null label becomes "", and other labels are trimmed before comparison and
                // storage.
                nodeLabel = nodeLabel == null ? "" : nodeLabel.trim();
                appTreeDetail = new ApplicationTreeDetails();
                appTreeDetail.setLabel(nodeLabel);
                appTreeDetail.setParentId(parentID);
                appTreeDetail.setDeviceApplicationTreeId(deviceAppTreeId);
                appTreeDetail.setNodeType(valueType);

                // Will Pass the new created object and ArrayList to checkExist
                // function to check if
                // Object exist in New Tree cretaing Process
                isExist = NetworkUtil.checkNodeExist(appTreeDetail, newAppTreeList);

                if (!isExist) {
                    logger.debug("category Name {" + nodeLabel + "}");
                    // Color priority: the color already stored for this label and node type in the
                    // existing tree, then the config color for the label, then a generated color.
                    // Example: a label missing from both gets a color from
                    // getApplicationNodeColor.
                    if(null!=existingApplicationTree && existingApplicationTree.size() > 0) {
                        colorCode = NetworkUtil.checkExistingColorCode(nodeLabel, categoryNodeType, existingApplicationTree);
                    }                   

                    if (null == colorCode || colorCode.length() == 0) {
                        if(null != categoryColorMap && categoryColorMap.size() > 0){
                            colorCode = categoryColorMap.get(nodeLabel); 
                        }

                        if(null == colorCode || colorCode.length() == 0) {
                            colorCode = NetworkUtil.getApplicationNodeColor(customColorList, newAppTreeList, ApplicationNodeEnum.Category, null,
                                    randomGenerator);
                        }
                    }

                    appTreeDetail.setColorCode(colorCode);
                    // colorCode is shared across loop passes, and the existing-tree lookup runs
                    // only when that tree is non-empty; resetting it stops the next node from
                    // inheriting this node's color.
                    colorCode = "";
                    // Saved right away in the session passed in from
                    // createApplicationCategoryNode; that session is closed when the call returns.
                    session.save(appTreeDetail);
                    newAppTreeList.add(appTreeDetail);
                }
            }
        }
        // Holds only nodes created and saved in this call, not nodes already in the database.
        return newAppTreeList;
    }

    /**
     * Create Application Sub Category Nodes
     */
    @Override
    public List<ApplicationTreeDetails> createApplicationSubCategoryNode(List<String[]> rawSubCatagoryList,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService,
            List<ApplicationTreeDetails> existingApplicationTree) throws SyncDeviceApplicationException {

        // Same flow as createApplicationCategoryNode, for sub category rows. Category nodes must
        // already be stored, because the generator resolves parents from the stored tree.
        logger.trace("createApplicationSubCatagoryNode()");

        List<ApplicationTreeDetails> applicationTreeDetailsList = null;
        Session session = null;

        try {
            session = getSession();
            // The session is already open here and is closed in the finally block.
            if (null == rawSubCatagoryList) {
                logger.warn("No Application Sub category Found Application Tree Cann't be created");
                throw new SyncDeviceApplicationException();
            }
            // Generate Sub Category Node
            applicationTreeDetailsList = generateApplicationSubCategoryNode(rawSubCatagoryList, session, deviceApplicationMappingTreeObj,
                    configService, existingApplicationTree);

        } catch (SyncDeviceApplicationException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (MissingConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (ConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } finally {
            if (null != session)
                session.close();
        }
        return applicationTreeDetailsList;
    }

    /**
     * Private method to generate Application Sub Catagory Nodes for Trees
     * 
     * @param rawCatagoryList
     * @param session
     * @param deviceApplicationMappingTreeObj
     * @return
     * @throws MissingConfigException
     * @throws ConfigException
     * @Method : generateApplicationSubCategoryNode
     */
    private List<ApplicationTreeDetails> generateApplicationSubCategoryNode(List<String[]> rawCatagoryList, Session session,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService, List<ApplicationTreeDetails> existingApplicationTree)
                    throws MissingConfigException, ConfigException {

        // Creates sub category nodes under stored category nodes. Parents are found by matching
        // the application tag [1] of the raw rows against category rows, then by label against the
        // stored tree.
        logger.trace("generateApplicationSubCategoryNode()");
        int deviceAppTreeId = deviceApplicationMappingTreeObj.getId();

        // Use to store new created ApplicationTree objects
        ArrayList<ApplicationTreeDetails> newAppTreeList = new ArrayList<ApplicationTreeDetails>();

        String nodeLabel = "";
        String colorCode = "";
        long appTag = 0;
        ApplicationTreeDetails appTreeDetail = null;
        int subCategoryNodeType = ApplicationNodeEnum.SubCategory.getApplicationNodeId();
        List<String> customColorList = configService.getRankedCustomColors();
        Map<String, String> subCategoryColorMap = configService.getApplicationColors(subCategoryNodeType);
        // Loaded once before the loop; holds every stored node of this device tree, and
        // getParentId searches it for the category parent.
        List<ApplicationTreeDetails> applicationTree = getPartialApplicationTree(deviceAppTreeId);
        int valueType = -1;
        boolean isSubCategoryExist = false;
        // Stays -1 when no parent is found, and the node is then skipped.
        int parentId = -1;

        Random randomGenerator = new Random();
        for (Iterator<String[]> it = rawCatagoryList.iterator(); it.hasNext();) {
            String[] tempArr = it.next();
            valueType = Integer.valueOf(tempArr[2]);
            if (valueType == subCategoryNodeType) {
                nodeLabel = tempArr[0];
                nodeLabel = nodeLabel == null ? "" : nodeLabel.trim();
                logger.debug("Creating new category :" + nodeLabel);
                // Column [1] is the application tag, parsed as an int and widened to long; it
                // links this row to the parent row with the same tag.
                appTag = Integer.valueOf(tempArr[1]).intValue();
                appTreeDetail = new ApplicationTreeDetails();
                appTreeDetail.setLabel(nodeLabel);
                // Searches the raw rows for the category row with the same tag, then the stored
                // tree for a category node with that label, ignoring case.
                parentId = getParentId(nodeLabel, appTag, rawCatagoryList, applicationTree, ApplicationNodeEnum.SubCategory);
                // A sub category whose category is not stored is logged and skipped, not saved
                // with an invalid parent.
                if (parentId == -1) {
                    logger.info("No valid parent id found for Sub Category {" + nodeLabel + "} : -Not Sync ");
                    continue;
                }
                appTreeDetail.setParentId(parentId);
                appTreeDetail.setDeviceApplicationTreeId(deviceAppTreeId);
                appTreeDetail.setNodeType(ApplicationNodeEnum.SubCategory.getApplicationNodeId());

                // Will Pass the new created object and ArrayList to checkExist
                // function to check if
                // Object exist in New Tree cretaing Process
                isSubCategoryExist = NetworkUtil.checkNodeExist(appTreeDetail, newAppTreeList);
                if (!isSubCategoryExist) {
                   
                    // Same color priority as for categories: stored color, then config color for
                    // the label, then a generated color.
                    if(null!=existingApplicationTree && existingApplicationTree.size() > 0) {
                        colorCode = NetworkUtil.checkExistingColorCode(nodeLabel, subCategoryNodeType, existingApplicationTree);
                    }                   

                    if (null == colorCode || colorCode.length() == 0) {
                        if(null != subCategoryColorMap && subCategoryColorMap.size() > 0){
                            colorCode = subCategoryColorMap.get(nodeLabel); 
                        }
                        
                        if(null == colorCode || colorCode.length() == 0) {
                            colorCode = NetworkUtil.getApplicationNodeColor(customColorList, newAppTreeList, ApplicationNodeEnum.SubCategory, null,
                                    randomGenerator);
                        }
                    }

                    appTreeDetail.setColorCode(colorCode);
                    // Reset so the next sub category does not keep this color.
                    colorCode = "";
                    logger.debug("creating new ::SubCategory " + nodeLabel);
                    // Saved in the session from createApplicationSubCategoryNode.
                    session.save(appTreeDetail);
                    newAppTreeList.add(appTreeDetail);
                }
            }
        }
        return newAppTreeList;
    }

    /**
     * Create Application Group Nodes
     */
    @Override
    public List<ApplicationTreeDetails> createApplicationGroupNode(List<String[]> rawApplicationList,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService,
            List<ApplicationTreeDetails> existingApplicationTree) throws SyncDeviceApplicationException {

        // Same flow as the other create methods, for application group rows. Both sub category and
        // category nodes must already be stored for parents to resolve.
        logger.trace("createApplicationGroupNode()");

        List<ApplicationTreeDetails> applicationTreeDetailsList = null;
        Session session = null;

        try {
            session = getSession();
            // The session is already open when this check fails and is closed in the finally
            // block.
            if (null == rawApplicationList) {
                logger.warn("No Application Group Found Application Tree Cann't be created");
                throw new SyncDeviceApplicationException();
            }
            // Generate Application Group Node
            applicationTreeDetailsList = generateApplicationGroupNode(rawApplicationList, session, deviceApplicationMappingTreeObj, configService,
                    existingApplicationTree);

        } catch (SyncDeviceApplicationException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (MissingConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (ConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } finally {
            if (null != session)
                session.close();
        }
        return applicationTreeDetailsList;
    }

    /**
     * Private method to generate Application Group Nodes for Trees
     * 
     * @param rawApplicationList
     * @param session
     * @param deviceApplicationMappingTreeObj
     * @return
     * @throws MissingConfigException
     * @throws ConfigException
     * @Method : generateApplicationGroupNode
     */
    private List<ApplicationTreeDetails> generateApplicationGroupNode(List<String[]> rawApplicationList, Session session,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService, List<ApplicationTreeDetails> existingApplicationTree)
                    throws MissingConfigException, ConfigException {

        // Creates application group nodes under stored sub category nodes; the parent sub category
        // must also sit under the category named for the same tag.
        logger.trace("generateApplicationGroupNode()");
        int deviceAppTreeId = deviceApplicationMappingTreeObj.getId();
        ArrayList<ApplicationTreeDetails> newAppTreeList = new ArrayList<ApplicationTreeDetails>();
        String nodeLabel = "";
        String colorCode = "";
        long appTag = 0;
        ApplicationTreeDetails appTreeDetail = null;
        int applicationGroupNodeType = ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId();
        List<String> customColorList = configService.getRankedCustomColors();
        Map<String, String> applicationGroupColorMap = configService.getApplicationColors(applicationGroupNodeType);
        // Read once, so parents saved in this same call are not visible to getParentId.
        List<ApplicationTreeDetails> applicationTree = getPartialApplicationTree(deviceAppTreeId);
        int valueType = -1;
        boolean isAppGroupExist = false;
        int parentId = -1;
        Random randomGenerator = new Random();
        for (Iterator<String[]> it = rawApplicationList.iterator(); it.hasNext();) {
            String[] tempArr = it.next();
            valueType = Integer.valueOf(tempArr[2]);
            if (valueType == applicationGroupNodeType) {
                nodeLabel = tempArr[0];
                nodeLabel = nodeLabel == null ? "" : nodeLabel.trim();
                logger.debug("Creating new Application Group :" + nodeLabel);
                // The tag of this group row; getParentId uses it to find the sub category and
                // category rows with the same tag.
                appTag = Integer.valueOf(tempArr[1]).intValue();
                appTreeDetail = new ApplicationTreeDetails();
                appTreeDetail.setLabel(nodeLabel);
                // Resolves the sub category row with this tag, resolves that sub category's own
                // category id, and accepts only a stored sub category with the matching label and
                // that category as its parent.
                parentId = getParentId(nodeLabel, appTag, rawApplicationList, applicationTree, ApplicationNodeEnum.ApplicationGroup);
                // Groups without a stored parent are logged and skipped.
                if (parentId == -1) {
                    logger.info("No valid parent id found for Application Group {" + nodeLabel + "} : -Not Sync ");
                    continue;
                }
                appTreeDetail.setParentId(parentId);
                appTreeDetail.setDeviceApplicationTreeId(deviceAppTreeId);
                appTreeDetail.setNodeType(applicationGroupNodeType);

                // Will Pass the new created object and ArrayList to checkExist
                // function to check if Object exist in New Tree creating Process
                isAppGroupExist = NetworkUtil.checkNodeExist(appTreeDetail, newAppTreeList);
                if (!isAppGroupExist) {
                    // Same color priority as the other levels: stored, then config, then
                    // generated.
                    if(null!=existingApplicationTree && existingApplicationTree.size() > 0) {
                        colorCode = NetworkUtil.checkExistingColorCode(nodeLabel, applicationGroupNodeType, existingApplicationTree);
                    }                   

                    if (null == colorCode || colorCode.length() == 0) {
                        if(null != applicationGroupColorMap && applicationGroupColorMap.size() > 0){
                            colorCode = applicationGroupColorMap.get(nodeLabel); 
                        }
                        
                        if(null == colorCode || colorCode.length() == 0) {
                            colorCode = NetworkUtil.getApplicationNodeColor(customColorList, newAppTreeList, ApplicationNodeEnum.ApplicationGroup,
                                    null, randomGenerator);
                        }
                    }

                    appTreeDetail.setColorCode(colorCode);
                    // Reset so the next node starts without a color.
                    colorCode = "";
                    logger.debug("creating new ::Application Group " + nodeLabel);
                    session.save(appTreeDetail);
                    newAppTreeList.add(appTreeDetail);
                }
            }
        }
        return newAppTreeList;
    }

    /**
     * Create Application Nodes
     */
    @Override
    public List<ApplicationTreeDetails> createApplicationNode(List<String[]> rawApplicationList,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService,
            List<ApplicationTreeDetails> existingApplicationTree) throws SyncDeviceApplicationException {

        // Same flow as the other create methods, for application rows. The application group level
        // must already be stored, since each application's parent is a stored group node.
        logger.trace("createApplicationNode()");

        List<ApplicationTreeDetails> applicationTreeDetailsList = null;
        Session session = null;

        try {
            session = getSession();
            // The session is closed in the finally block even when this check fails.
            if (null == rawApplicationList) {
                logger.warn("No Application Found Application Tree Cann't be created");
                throw new SyncDeviceApplicationException();
            }
            // Generate Application Node
            applicationTreeDetailsList = generateApplicationNode(rawApplicationList, session, deviceApplicationMappingTreeObj, configService,
                    existingApplicationTree);

        } catch (SyncDeviceApplicationException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (MissingConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } catch (ConfigException e) {
            logger.error("Exception", e);
            throw new SyncDeviceApplicationException();
        } finally {
            if (null != session)
                session.close();
        }
        return applicationTreeDetailsList;
    }

    /**
     * Private method to generate Application Nodes for Trees
     * 
     * @param rawApplicationList
     * @param session
     * @param deviceApplicationMappingTreeObj
     * @return
     * @throws MissingConfigException
     * @throws ConfigException
     * @Method : generateApplicationNode
     */
    private List<ApplicationTreeDetails> generateApplicationNode(List<String[]> rawApplicationList, Session session,
            DeviceServiceTreeDetails deviceApplicationMappingTreeObj, IConfigService configService, List<ApplicationTreeDetails> existingApplicationTree)
                    throws MissingConfigException, ConfigException {

        // Creates application leaf nodes under stored group nodes. Each node also stores its tag
        // and three yes/no attributes read from the attribute rows that carry the same tag.
        logger.trace("generateApplicationNode()");
        int deviceAppTreeId = deviceApplicationMappingTreeObj.getId();
        ArrayList<ApplicationTreeDetails> newAppTreeList = new ArrayList<ApplicationTreeDetails>();
        String nodeLabel = "";
        String colorCode = "";
        long appTag = 0;
        ApplicationTreeDetails appTreeDetail = null;
        int applicationNodeType = ApplicationNodeEnum.Application.getApplicationNodeId();
        List<String> customColorList = configService.getRankedCustomColors();
        Map<String, String> applicationColorMap = configService.getApplicationColors(applicationNodeType);
        // Stored nodes of this tree, searched by getParentId for the group, sub category and
        // category chain.
        List<ApplicationTreeDetails> applicationTree = getPartialApplicationTree(deviceAppTreeId);
        int valueType = -1;
        boolean isAppExist = false;
        int parentId = -1;

        Random randomGenerator = new Random();
        for (Iterator<String[]> it = rawApplicationList.iterator(); it.hasNext();) {
            String[] tempArr = it.next();
            valueType = Integer.valueOf(tempArr[2]);
            if (valueType == applicationNodeType) {
                nodeLabel = tempArr[0];
                nodeLabel = nodeLabel == null ? "" : nodeLabel.trim();
                logger.debug("Creating new Application {" + nodeLabel + "}");
                appTag = Integer.valueOf(tempArr[1]).intValue();
                appTreeDetail = new ApplicationTreeDetails();
                appTreeDetail.setLabel(nodeLabel);
                // Only application nodes store their tag; the other levels use it only to find
                // their parents.
                appTreeDetail.setApplicationTag(appTag);
                // Walks three levels up: group row with this tag, its sub category, its category,
                // each matched against stored nodes with the right parent.
                parentId = getParentId(nodeLabel, appTag, rawApplicationList, applicationTree, ApplicationNodeEnum.Application);
                // Applications whose group chain is not fully stored are logged and skipped.
                if (parentId == -1) {
                    logger.info("No valid parent id found for Application {" + nodeLabel + "} : -Not Sync ");
                    continue;
                }
                appTreeDetail.setParentId(parentId);
                appTreeDetail.setDeviceApplicationTreeId(deviceAppTreeId);
                appTreeDetail.setNodeType(applicationNodeType);

                // Will Pass the new created object and ArrayList to checkExist
                // function to check if
                // Object exist in New Tree creating Process
                isAppExist = NetworkUtil.checkNodeExist(appTreeDetail, newAppTreeList);
                if (!isAppExist) {
                    // The attributes are looked up only for nodes that will be saved; each scan
                    // covers the whole raw list.
                    appTreeDetail.setEncrypted(getAttributeValue(appTag, rawApplicationList, ApplicationNodeEnum.Encrypted));
                    appTreeDetail.setP2p(getAttributeValue(appTag, rawApplicationList, ApplicationNodeEnum.P2p));
                    appTreeDetail.setTunnel(getAttributeValue(appTag, rawApplicationList, ApplicationNodeEnum.Tunnel));

                    if(null!=existingApplicationTree && existingApplicationTree.size() > 0) {
                        colorCode = NetworkUtil.checkExistingColorCode(nodeLabel, applicationNodeType, existingApplicationTree);
                    }                   

                    if (null == colorCode || colorCode.length() == 0) {
                        // Unlike the other levels, an empty config map is still queried here; get
                        // then returns null and falls through to the generated color.
                        if(null != applicationColorMap){
                            colorCode = applicationColorMap.get(nodeLabel); 
                        }
                        
                        if(null == colorCode || colorCode.length() == 0) {      
                            logger.info("Application::" + nodeLabel + " has no default color assigned.");

                            if(null == colorCode || colorCode.length() == 0) {
                                // This level passes the node itself to the color generator, while
                                // the other levels pass null.
                                colorCode = NetworkUtil.getApplicationNodeColor(customColorList, newAppTreeList, ApplicationNodeEnum.Application,
                                        appTreeDetail, randomGenerator);

                            }
                        }
                    }

                    appTreeDetail.setColorCode(colorCode);
                    // Reset so the next application does not keep this color.
                    colorCode = "";
                    logger.debug("creating new ::Application {" + nodeLabel + "}");
                    session.save(appTreeDetail);
                    newAppTreeList.add(appTreeDetail);
                }
            }
        }
        return newAppTreeList;
    }

    /**
     * private method to fetch all entity row from Application tree table for
     * specific Branch
     * 
     * @param device_application_tree_id
     * @return
     */
    private List<ApplicationTreeDetails> getPartialApplicationTree(int device_application_tree_id) {
        // Returns every stored node of the given device tree, of any node type, through the
        // generic getAll lookup with property deviceApplicationTreeId; the cast is unchecked.
        logger.debug("getPartialApplicationTree deviceApplicationTreeId {" + device_application_tree_id + "}");
        HashMap<String, Integer> param = new HashMap<String, Integer>();
        param.put("deviceApplicationTreeId", device_application_tree_id);
        return (List<ApplicationTreeDetails>) super.getAll(ApplicationTreeDetails.class, param);
    }

    /**
     * method to fetch all raw Application tree rows of a device from the local
     * INI values table
     * 
     * @return list of value_key, value and value_type rows
     * @throws SQLException
     */
    @Override
    public List<String[]> getRawApplicationTree(String ipAddress, int remoteDBID, String localINITableName) throws SQLException {
        // The result rows are [value_key, value, value_type], matching how the tree code reads
        // them: [0] label or attribute text, [1] application tag, [2] node type.
        logger.trace("getRawApplicationTree()");
        StringBuffer sqlBuffer = new StringBuffer("select value_key,value,value_type from ");
        // The table name is concatenated into the SQL text, while the device IP and remote
        // database id are bound as parameters.
        sqlBuffer.append(localINITableName).append(" where ");
        sqlBuffer.append("VALUE_TYPE").append(" in(");
        // The seven node and attribute types are joined into one in list, so a single query
        // returns both the tree rows and the P2p, Tunnel and Encrypted attribute rows.
        sqlBuffer.append(ApplicationNodeEnum.Application.getApplicationNodeId()).append(" ,");
        sqlBuffer.append(ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()).append(" ,");
        sqlBuffer.append(ApplicationNodeEnum.SubCategory.getApplicationNodeId()).append(" ,");
        sqlBuffer.append(ApplicationNodeEnum.Category.getApplicationNodeId()).append(" ,");
        sqlBuffer.append(ApplicationNodeEnum.P2p.getApplicationNodeId()).append(" ,");
        sqlBuffer.append(ApplicationNodeEnum.Tunnel.getApplicationNodeId()).append(" ,");
        sqlBuffer.append(ApplicationNodeEnum.Encrypted.getApplicationNodeId()).append(" )");
        sqlBuffer.append(" and ");
        sqlBuffer.append("SE_IP").append("=?");
        sqlBuffer.append(" and ");
        sqlBuffer.append("remote_db_id").append("=?");
        List<String[]> rawApplicationList = null;
        Session session = null;
        try {
            session = getSession();
            // remoteDBID is bound as a string, because fetchData binds every parameter with
            // setString.
            rawApplicationList = fetchData(sqlBuffer.toString(), session, ipAddress, String.valueOf(remoteDBID));
        } catch (SQLException e) {
            logger.error("Exception", e);
            // The original SQLException is wrapped as the cause of a new one.
            throw new SQLException(e);
        } finally {
            if (null != session)
                session.close();
        }
        return rawApplicationList;
    }

    /**
     * Looks up an already stored interface by its key, returning null when the
     * interface does not exist yet.
     * 
     * @param existingInterfaceMap
     * @param key 
     * @Method : checkNetworkDeviceInterfaceExist
     */
    private DeviceInterfaceDetails checkNetworkDeviceInterfaceExist(DeviceInterfaceDetails networkDeviceInterface,
            Map<String, DeviceInterfaceDetails> existingInterfaceMap, StringBuilder key) {

        // Plain map lookup on the key text, for example "7_12_0"; null means no stored row has
        // that key.
        return existingInterfaceMap.get(key.toString());
    }

    /**
     * Method to fetch data from the database according to the required SQL
     * query.
     * 
     * @param sql
     * @param params values bound in order to the query placeholders
     * @return list of object
     * @throws SQLException
     */
    private List<String[]> fetchData(String sql, Session session, String... params) throws SQLException {
        // Binds each parameter with setString at its 1-based position, reads every row into a
        // String array with one entry per column, and returns an empty list, not null, when no row
        // matches.
        logger.debug("fetchData SQL {" + sql + "}");
        ArrayList<String[]> stringObjectArrList = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        int columnCount = 0;
        logger.info(sql);
        Connection conn = null;
        try {
            // The connection comes from the caller's session and is closed in the finally block,
            // before the caller closes the session.
            conn = session.connection();
            stmt = conn.prepareStatement(sql);
            for (int p = 0; p < params.length; p++) {
                stmt.setString(p + 1, params[p]);
            }
            rs = stmt.executeQuery();
            rsmd = rs.getMetaData();
            columnCount = rsmd.getColumnCount();
            stringObjectArrList = new ArrayList<String[]>();
            String[] temp = null;
            while (rs.next()) {
                temp = new String[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    // getString returns null for SQL NULL, so array entries can be null; callers
                    // trim labels, or default them to "", before using them.
                    temp[i] = rs.getString(i + 1);

                }
                stringObjectArrList.add(temp);
            }
            // closing ResultSet
            rs.close();

        } catch (SQLException e) {
            // The original SQLException becomes the cause of the rethrown one.
            throw new SQLException(e);
        } finally {

            // closing Statement
            try {
                if (null != stmt) {
                    stmt.close();
                }
            } catch (SQLException e) {
                logger.error(e);
            }

            try {
                if (null != conn) {
                    conn.close();
                }
            } catch (SQLException e) {
                logger.error(e);
            }

        }
        return stringObjectArrList;
    }

    /**
     * P2P , Encrypted , tunnel are the attributes of String Type whose values
     * are yes/no style flags, so this method converts the value of the given
     * attribute for an application tag to its integer type
     * 
     * @param rawApplicationList
     * @param applicationNodeEnum
     * @param appTag
     * @return
     * @Method : getAttributeValue
     */
    private int getAttributeValue(long appTag, List<String[]> rawApplicationList, ApplicationNodeEnum applicationNodeEnum) {
        // Starts as UNASSIGNED and stays so when no attribute row of the given type carries this
        // tag.
        int value = ApplicationAttributeValueType.UNASSIGNED.getIntValue();
        String[] tempArr = null;
        // There is no break, so when several attribute rows share the tag, the last recognized
        // value wins.
        for (Iterator<String[]> iterator = rawApplicationList.iterator(); iterator.hasNext();) {
            tempArr = iterator.next();

            int valueType = Integer.valueOf(tempArr[2]);
            if (valueType == applicationNodeEnum.getApplicationNodeId()) {
                int tempAppTag = Integer.valueOf(tempArr[1]);
                // The long tag is compared with the int parsed from the row, so tag 5 matches the
                // text "5".
                if (appTag == tempAppTag) {
                    String valueKey = tempArr[0];
                    // Matching ignores case: "no" or "N" gives N's int value, "Yes" or "y" gives
                    // Y's, the UNASSIGNED text resets to UNASSIGNED, and any other text leaves the
                    // value unchanged.
                    if (valueKey.equalsIgnoreCase(ApplicationAttributeValueType.N.getStringValue())
                            || valueKey.equalsIgnoreCase(ApplicationAttributeValueType.NO.getStringValue())) {
                        value = ApplicationAttributeValueType.N.getIntValue();
                    } else if (valueKey.equalsIgnoreCase(ApplicationAttributeValueType.Y.getStringValue())
                            || valueKey.equalsIgnoreCase(ApplicationAttributeValueType.YES.getStringValue())) {
                        value = ApplicationAttributeValueType.Y.getIntValue();
                    } else if (valueKey.equalsIgnoreCase(ApplicationAttributeValueType.UNASSIGNED.getStringValue())) {
                        value = ApplicationAttributeValueType.UNASSIGNED.getIntValue();
                    }
                }
            }
        }

        return value;
    }

    /**
     * This Method is used to find out Node's Parent Id
     * 
     * @param nodeLabel: label of node to whom parent has to be find 
     * @param childAppTag: tag of app
     * @param rawCatagoryList
     * @param applicationTree 
     * @param appNodeEnum: node type enum
     * @return 
     * @Method : getParentId
     */
	private int getParentId(String nodeLabel, long childAppTag, List<String[]> rawCatagoryList, List<ApplicationTreeDetails> applicationTree, ApplicationNodeEnum appNodeEnum) {
        // Matching uses only childAppTag; nodeLabel appears only in the trace log. The first raw
        // row of the parent type with the same tag decides the result, and -1 means no such row or
        // no matching stored node. Example with tag 42 and raw rows category "A", sub category "B"
        // and group "C": an application goes to group "C", whose sub category "B" resolves to
        // category "A" stored as id 10. That leads to stored "B" with parent 10 and id 20, then
        // stored "C" with parent 20 and id 30, so 30 is returned.
        logger.trace("getParentId() nodeLabel {" + nodeLabel + "}");
        int parentNodeId = -1;
        String[] appNode = null;
        String parentLabel = "";
        int valueType = -1;
        int appTag = -1;
        for (Iterator<String[]> iterator = rawCatagoryList.iterator(); iterator.hasNext();) {
            appNode = iterator.next();
            valueType = Integer.valueOf(appNode[2]);
            if (appNodeEnum == ApplicationNodeEnum.SubCategory) {
                // For a sub category, the parent is the category row with the same tag, looked up
                // among stored category nodes by label, ignoring case.
                if (valueType == ApplicationNodeEnum.Category.getApplicationNodeId()) {
                    appTag = Integer.valueOf(appNode[1]);
                    if (appTag == childAppTag) {
                        parentLabel = appNode[0];
                        for (Iterator<ApplicationTreeDetails> iterator2 = applicationTree.iterator(); iterator2.hasNext();) {
                            ApplicationTreeDetails applicationTreeDetails = iterator2.next();
                            if (applicationTreeDetails.getLabel().equalsIgnoreCase(parentLabel)
                                    && applicationTreeDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId()) {
                                parentNodeId = applicationTreeDetails.getId();
                                return parentNodeId;
                            }
                        }
                        // parent label not present in the stored tree
                        return parentNodeId;
                    }
                }
            } else if (appNodeEnum == ApplicationNodeEnum.ApplicationGroup) {
                if (valueType == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
                    appTag = Integer.valueOf(appNode[1]);
                    if (appTag == childAppTag) {
                        parentLabel = appNode[0];

                        // Resolves the category of the parent sub category first, so equal sub
                        // category labels under different categories are told apart by their
                        // stored parent id.
                        int categoryId = getParentId(parentLabel, childAppTag, rawCatagoryList, applicationTree, ApplicationNodeEnum.SubCategory);

                        for (Iterator<ApplicationTreeDetails> iterator2 = applicationTree.iterator(); iterator2.hasNext();) {
                            ApplicationTreeDetails applicationTreeDetails = iterator2.next();
                            // The stored sub category must match the label ignoring case, have the
                            // sub category type and hang under the category id just found.
                            if (applicationTreeDetails.getLabel().equalsIgnoreCase(parentLabel)
                                    && applicationTreeDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId()
                                    && applicationTreeDetails.getParentId() == categoryId) {
                                parentNodeId = applicationTreeDetails.getId();
                                return parentNodeId;
                            }
                        }
                        // parent label not present in the stored tree
                        return parentNodeId;
                    }
                }
            } else if (appNodeEnum == ApplicationNodeEnum.Application) {
                if (valueType == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
                    appTag = Integer.valueOf(appNode[1]);
                    if (appTag == childAppTag) {
                        parentLabel = appNode[0];

                        // Recursion resolves the group's parent sub category, which in turn
                        // resolves its category, so all three ancestors must be stored.
                        int subCategoryId = getParentId(parentLabel, childAppTag, rawCatagoryList, applicationTree, ApplicationNodeEnum.ApplicationGroup);

                        for (Iterator<ApplicationTreeDetails> iterator2 = applicationTree.iterator(); iterator2.hasNext();) {
                            ApplicationTreeDetails applicationTreeDetails = iterator2.next();
                            // The stored group must match the label, have the group type and hang
                            // under the resolved sub category id.
                            if (applicationTreeDetails.getLabel().equalsIgnoreCase(parentLabel)
                                    && applicationTreeDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()
                                    && applicationTreeDetails.getParentId() == subCategoryId) {
                                parentNodeId = applicationTreeDetails.getId();
                                return parentNodeId;
                            }
                        }
                        // parent label not present in the stored tree
                        return parentNodeId;
                    }
                }
            }
        }

        // Reached when no raw row of the parent type carries the tag, and also for any node type
        // other than the three handled above.
        return parentNodeId;
    }

    /**
     * Marks existing interfaces as monitored and creates the interfaces whose
     * details are not available in the raw interface data.
     */
    @Override
    public void createOrUpdateMonitoredDeviceInterfaces(List<String[]> interfaceRawList, Map<String, DeviceInterfaceDetails> existingInterfaceMap,
                                                        List<DeviceDetails> deviceDetailsList, List<String> customColors, int batchInsertLimit,
                                                        Map<String, DeviceInterfaceDetails> newInterfaceMap) throws SyncMonitoredDeviceInterfaceException{
        // This pass reads a different row layout: [0] in interface id, [1] out interface id, [2]
        // direction 0 or 1, [3] device IPv4 address as a decimal number. It relies on
        // newInterfaceMap as filled by createOrUpdateDeviceInterfaces to avoid inserting
        // interfaces that pass already created.
        logger.debug("Marking interface as monitored and createing interfaces " +
                "\nwhose details are not available in NF_INI_VALUES table");
        int insertInterfaceCount = 0;
        int updateInterfaceCount = 0;
        // Same counting as the first pass: counters start at 1, so a flush happens after
        // batchInsertLimit minus one queued commands.
        int insertCounter = 1;
        int updateCounter = 1;
        DeviceInterfaceDetails deviceInterface = null;
        DeviceInterfaceDetails tempDeviceInterface = null;
        Random randomGenerator = new Random();
        Connection conn = null;
        PreparedStatement pstmt = null;
        PreparedStatement updateStmt = null;
        Session session = null;
        StringBuffer insertSQL = new StringBuffer();
        StringBuffer updateSQL = new StringBuffer();
        int[] count = null;

        int direction = -1;
        int interfaceId = -1;
        long longIPAddress = 0L;
        StringBuilder key = null;
        DeviceDetails deviceObj = null;

        //create insert sql for device interface
        insertSQL.append("insert into ").append("device_interface");
        insertSQL.append("(interface_id,label,direction,device_id,monitored,color_code,description,ip_address)");
        insertSQL.append(" values (?,?,?,?,?,?,?,?)");

        //create Update sql for device interface
        updateSQL.append("update ").append("device_interface");
        // This pass changes only the monitored flag of an existing row, selected by its primary
        // key.
        updateSQL.append(" set monitored = ? ");
        updateSQL.append("where id = ?");

        try {
            session = getSession();
            conn = session.connection();

            updateStmt = conn.prepareStatement(updateSQL.toString());
            pstmt = conn.prepareStatement(insertSQL.toString());
            // Set to true and never changed, so the update branch and update flushes below always
            // run.
            boolean updateFlag = true;

            for(int i = 0; i < interfaceRawList.size(); i++) {
                deviceInterface = new DeviceInterfaceDetails();
                String[] interfaceNameArr = interfaceRawList.get(i);
                // Direction 0 takes the interface id from column [0], and direction 1 takes it
                // from column [1].
                direction = NetworkUtil.getIntValue(interfaceNameArr[2]);
                longIPAddress = Long.parseLong(interfaceNameArr[3]);
                // The numeric address is turned into dotted form with Util.ipToQuad before the
                // device lookup; non-numeric text makes parseLong throw, which is wrapped below.
                deviceObj = NetworkUtil.getDeviceDetailObject(deviceDetailsList, Util.ipToQuad(longIPAddress));
                if(direction == 0){
                    interfaceId = NetworkUtil.getIntValue(interfaceNameArr[0]);
                    deviceInterface.setInterfaceID(interfaceId);
                    deviceInterface.setDirection(IN_DIRECTION);
                }else if(direction == 1) {
                    interfaceId = NetworkUtil.getIntValue(interfaceNameArr[1]);
                    deviceInterface.setInterfaceID(interfaceId);
                    deviceInterface.setDirection(OUT_DIRECTION);
                }
                // If the lookup found no device and returned null, this call throws and the pass
                // fails with SyncMonitoredDeviceInterfaceException.
                deviceInterface.setDeviceID(deviceObj.getId());
                deviceInterface.setMonitored(true);
                // With no name available, label and description are both the interface id text,
                // for example "7".
                deviceInterface.setLabel(interfaceId+"");
                deviceInterface.setDescription(interfaceId+"");
                deviceInterface.setColorCode(NetworkUtil.getColorCode(customColors, randomGenerator));

                key = new StringBuilder();
                key.append(deviceInterface.getInterfaceID()).append("_");
                key.append(deviceInterface.getDeviceID()).append("_");
                key.append(deviceInterface.getDirection());
                tempDeviceInterface = checkNetworkDeviceInterfaceExist(deviceInterface, existingInterfaceMap, key);
                // An insert happens only when neither the stored interfaces nor the first pass
                // know the key. A key known only from the first pass was already inserted there
                // with its own monitored flag, so it is neither inserted nor updated here.
                if(tempDeviceInterface == null && newInterfaceMap.get(key.toString())==null) {
                    pstmt.setInt(1, deviceInterface.getInterfaceID());
                    pstmt.setString(2, deviceInterface.getLabel());
                    pstmt.setInt(3, deviceInterface.getDirection());
                    pstmt.setInt(4, deviceInterface.getDeviceID());
                    pstmt.setBoolean(5, deviceInterface.isMonitored());
                    pstmt.setString(6, deviceInterface.getColorCode());
                    pstmt.setString(7, deviceInterface.getDescription());
                    pstmt.setString(8, deviceObj.getIpAddress());
                    pstmt.addBatch();
                    insertCounter++;
                }else if(updateFlag){
                    // Only interfaces that existed before this sync are set back to monitored=1,
                    // undoing the reset done by markUnmonitored.
                    if(tempDeviceInterface != null) {
                        updateStmt.setBoolean(1, true);
                        updateStmt.setInt(2, tempDeviceInterface.getId());
                        updateStmt.addBatch();
                        updateCounter++;
                    }
                }
                // Replaces any entry the first pass stored under the same key with this pass's
                // object.
                newInterfaceMap.put(key.toString(), deviceInterface);

                // Unlike the first pass, flush checks run for every row. A batchInsertLimit of
                // zero makes the modulo throw ArithmeticException, which is wrapped below.
                if(insertCounter%batchInsertLimit == 0) {
                    count = pstmt.executeBatch();
                    if(count!=null) {
                        insertInterfaceCount = insertInterfaceCount+count.length;
                    }
                    // The batch restarts on a freshly prepared insert statement after each flush.
                    pstmt = conn.prepareStatement(insertSQL.toString());
                    logger.info("total interfaces created [not found in nf_ini_values] so far ["+insertInterfaceCount+"]");
                    insertCounter = 1;
                }
                if(updateFlag && updateCounter%batchInsertLimit == 0) {
                    count = updateStmt.executeBatch();
                    if(count!=null) {
                        updateInterfaceCount = updateInterfaceCount+count.length;
                    }
                    // Update batching restarts the same way on a new statement.
                    updateStmt = conn.prepareStatement(updateSQL.toString());
                    logger.info("total interfaces updated [not found in nf_ini_values] so far ["+updateInterfaceCount+"]");
                    updateCounter = 1;
                }
            }

            // Sends any queued inserts; the else branch only logs that nothing was inserted.
            if(insertCounter > 1) {
                count = pstmt.executeBatch();
                if(count!=null) {
                    insertInterfaceCount = insertInterfaceCount+count.length;
                }
                logger.info("Total interfaces created [not found in nf_ini_values] ["+insertInterfaceCount+"]");
            }else {
                logger.info("No such interfaces is found whose details is not  found in nf_ini_values.");
            }

            // Sends any remaining monitored-flag updates.
            if(updateFlag && updateCounter > 1) {
                count = updateStmt.executeBatch();
                if(count != null) {
                    updateInterfaceCount = updateInterfaceCount+count.length;
                }
                logger.info("Total existing Interface marked as Monitored :"+updateInterfaceCount);
            }

        }catch(Exception e){
            // Every failure is logged and rethrown as SyncMonitoredDeviceInterfaceException with
            // its cause; batches already executed stay as they are.
            logger.error("Exception", e);
            throw new SyncMonitoredDeviceInterfaceException(e);
        }finally {
            // Statements, connection and session are released whether or not the pass failed.
            pstmt = DatabaseUtil.closePreparedStatement(pstmt);
            updateStmt = DatabaseUtil.closePreparedStatement(updateStmt);
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }
        // Reached only on success, since every failure leaves the method through the rethrow in
        // the catch block.
        logger.info("Interface sync task[Second Part] has been completed");
    }
}
