package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.ApplicationAttributeValueType;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {

	private static Logger logger = Logger.getLogger(NetworkService.class);
	private INetworkBO networkBO;

	/**
	 * Builds a flat list of applications, each carrying its category, subcategory and group, then
	 * narrows it by any filters supplied. A null filter returns every application in the tree.
	 */
	@Override
	public List<Application> getApplications(int networkID, ApplicationFilter applicationFilter) throws NetworkNotFoundException,ApplicationInfoNotConsistentException,ApplicationTreeNotFoundException 
	{
		logger.debug("NetworkService.getApplications Called with networkID ::"+networkID);

		NetworkDetails 						networkDetails = null;
		int 								networkApplicationMappingID = -1;
		List<Application>					applicationList = null;
		List<NetworkApplicationDetails> 	networkApplicationDetailsList = null;

		
		List<String>						categoryFilter = null;
		List<String>						subCategoryFilter = null;
		List<String>						applicationGroupFilter = null;
		List<Long>							applicationTagFilter = null;
		List<Integer>						p2pFilter = null;
		List<Integer> 						encryptionFilter = null;
		List<Integer>						tunnelFilter = null;
		
		
		List<NetworkApplicationDetails> applicationTagFilterList = null;
		
		List<Application>					applicationGroupFilterList = null;
		List<Application>					subCategoryFilterList = null;
		List<Application>					categoryFilterList = null;
		List<Application>					p2pFilterList = null;
		List<Application>					encryptionFilterList = null;
		List<Application>					tunnelFilterList = null;
		
		List<NetworkApplicationDetails>	parentChildList = null;

		try
		{
			logger.debug("Fetching Network for network ID ::"+networkID);
			networkDetails = networkBO.retrieveNetwork(networkID);
			applicationList = new ArrayList<Application>();
			
			// The application tree is looked up through the network's default service tree ID, not
			// through the network ID itself.
			networkApplicationMappingID = networkDetails.getDefaultServiceTreeID();
			networkApplicationDetailsList = networkBO.getNetworkApplicationTree(networkApplicationMappingID);

			// A null or empty tree for the network's default service tree is treated as "no tree".
			if (networkApplicationDetailsList == null || networkApplicationDetailsList.size() == 0)
			{
				logger.debug("No Application tree exist for network with ID ::"+networkID);
				throw new ApplicationTreeNotFoundException();
			}
			else 
			{
				if(applicationFilter != null)
				{
					categoryFilter = applicationFilter.getCategoryFilter();
					subCategoryFilter = applicationFilter.getSubCategoryFilter();
					applicationGroupFilter = applicationFilter.getApplicationGroupFilter();
					applicationTagFilter = applicationFilter.getApplicationTagList();
					p2pFilter = applicationFilter.getP2pFilter();
					encryptionFilter = applicationFilter.getEncryptionFilter();
					tunnelFilter = applicationFilter.getTunnelFilter();
				}
				
				// When tag filtering is requested, only Application nodes whose tag equals one of
				// the requested tags produce entries. With no tag filter, every Application node
				// does.
				if(applicationTagFilter != null && applicationTagFilter.size() > 0)
				{
					applicationTagFilterList = new ArrayList<NetworkApplicationDetails>();
					
					for(Iterator<NetworkApplicationDetails> iterator = networkApplicationDetailsList.iterator();iterator.hasNext();)
					{
						NetworkApplicationDetails networkApplicationDetails = iterator.next();
						
						// Only leaf Application nodes become entries in the result. Category,
						// subcategory and group nodes only supply labels and ids.
						if(networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Application.getApplicationNodeId())
						{
							for(Iterator<Long> iterator2 = applicationTagFilter.iterator();iterator2.hasNext();)
							{
								Long applicationTag = iterator2.next();

								if(networkApplicationDetails.getApplicationTag() == applicationTag)
								{
									Application validApplication = new Application();
									
									validApplication.setLabel(networkApplicationDetails.getLabel());
									validApplication.setId(networkApplicationDetails.getId());
									validApplication.setTag(networkApplicationDetails.getApplicationTag());

									// A stored attribute value of -1 maps to UNASSIGNED, 0 maps to
									// N, and any other value maps to Y. For example, 1 or 2 both
									// give Y.
									if(networkApplicationDetails.getP2pTechnology() == -1)
									{
										validApplication.setP2pTechnology(ApplicationAttributeValueType.UNASSIGNED);	
									}
									else if(networkApplicationDetails.getP2pTechnology() == 0)
									{										
										validApplication.setP2pTechnology(ApplicationAttributeValueType.N);
									}
									else
									{
										validApplication.setP2pTechnology(ApplicationAttributeValueType.Y);
									}

									if(networkApplicationDetails.getEncrypted() == -1)
									{
										validApplication.setEncrypted(ApplicationAttributeValueType.UNASSIGNED);	
									}
									else if(networkApplicationDetails.getEncrypted() == 0)
									{										
										validApplication.setEncrypted(ApplicationAttributeValueType.N);
									}
									else
									{
										validApplication.setEncrypted(ApplicationAttributeValueType.Y);
									}

									if(networkApplicationDetails.getTunneled() == -1)
									{
										validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);	
									}
									else if(networkApplicationDetails.getTunneled() == 0)
									{										
										validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
									}
									else
									{
										validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
									}



									parentChildList = getCompleteApplicationInfo(networkApplicationDetailsList,networkApplicationDetails.getParentID(),ApplicationNodeEnum.Application.getApplicationNodeId());
									
									// An application is only accepted when its ancestor chain has
									// exactly three entries: category, subcategory and application
									// group. Any other count throws, and the general catch below
									// turns that into an ApplicationTreeNotFoundException.
									if(parentChildList.size() != 3)
									{
										throw new ApplicationInfoNotConsistentException();
									}
									else
									{
										applicationTagFilterList.addAll(parentChildList);

										// The category, subcategory and group fields are set from
										// the nodes found in applicationTagFilterList by node
										// type. When several nodes of one type are present, the
										// last one iterated wins.
										for(Iterator<NetworkApplicationDetails> iterator3 = applicationTagFilterList.iterator();iterator3.hasNext();)
										{
											NetworkApplicationDetails parentNetworkApplicationDetails  = iterator3.next();

											if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId())
											{
												validApplication.setCategoryId(parentNetworkApplicationDetails.getId());
												validApplication.setCategoryLabel(parentNetworkApplicationDetails.getLabel());
											}
											if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId())
											{
												validApplication.setSubCategoryId(parentNetworkApplicationDetails.getId());
												validApplication.setSubCategoryLabel(parentNetworkApplicationDetails.getLabel());
											}
											if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId())
											{
												validApplication.setApplicationGroupId(parentNetworkApplicationDetails.getId());
												validApplication.setApplicationGroupLabel(parentNetworkApplicationDetails.getLabel());
											}
										}
										applicationList.add(validApplication);
									}
								}
							}
						}
					}
				}
				else
				{
					applicationTagFilterList = new ArrayList<NetworkApplicationDetails>();
					for(Iterator<NetworkApplicationDetails> iterator = networkApplicationDetailsList.iterator();iterator.hasNext();)
					{
						NetworkApplicationDetails networkApplicationDetails = iterator.next();

						if(networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Application.getApplicationNodeId())
						{
							Application validApplication = new Application();
							
							validApplication.setLabel(networkApplicationDetails.getLabel());
							validApplication.setId(networkApplicationDetails.getId());
							validApplication.setTag(networkApplicationDetails.getApplicationTag());

							if(networkApplicationDetails.getP2pTechnology() == -1)
							{
								validApplication.setP2pTechnology(ApplicationAttributeValueType.UNASSIGNED);	
							}
							else if(networkApplicationDetails.getP2pTechnology() == 0)
							{										
								validApplication.setP2pTechnology(ApplicationAttributeValueType.N);
							}
							else
							{
								validApplication.setP2pTechnology(ApplicationAttributeValueType.Y);
							}

							if(networkApplicationDetails.getEncrypted() == -1)
							{
								validApplication.setEncrypted(ApplicationAttributeValueType.UNASSIGNED);	
							}
							else if(networkApplicationDetails.getEncrypted() == 0)
							{										
								validApplication.setEncrypted(ApplicationAttributeValueType.N);
							}
							else
							{
								validApplication.setEncrypted(ApplicationAttributeValueType.Y);
							}

							if(networkApplicationDetails.getTunneled() == -1)
							{
								validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);	
							}
							else if(networkApplicationDetails.getTunneled() == 0)
							{										
								validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
							}
							else
							{
								validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
							}

							parentChildList = getCompleteApplicationInfo(networkApplicationDetailsList,networkApplicationDetails.getParentID(),ApplicationNodeEnum.Application.getApplicationNodeId());
							
							// This is the same three-ancestor rule as in the tag-filtered branch.
							// One inconsistent application fails the whole call.
							if(parentChildList.size() != 3)
							{
								throw new ApplicationInfoNotConsistentException();
							}
							else
							{
								applicationTagFilterList.addAll(parentChildList);

								// The category, subcategory and group fields are taken from
								// applicationTagFilterList by node type, and a later node of the
								// same type overwrites an earlier one.
								for(Iterator<NetworkApplicationDetails> iterator3 = applicationTagFilterList.iterator();iterator3.hasNext();)
								{
									NetworkApplicationDetails parentNetworkApplicationDetails  = iterator3.next();

									if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId())
									{
										validApplication.setCategoryId(parentNetworkApplicationDetails.getId());
										validApplication.setCategoryLabel(parentNetworkApplicationDetails.getLabel());
									}
									if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId())
									{
										validApplication.setSubCategoryId(parentNetworkApplicationDetails.getId());
										validApplication.setSubCategoryLabel(parentNetworkApplicationDetails.getLabel());
									}
									
									if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId())
									{
										validApplication.setApplicationGroupId(parentNetworkApplicationDetails.getId());
										validApplication.setApplicationGroupLabel(parentNetworkApplicationDetails.getLabel());
									}
								}
								applicationList.add(validApplication);
							}
						}
					}
				}

				// The filters narrow applicationList one after another, in this order: group,
				// subcategory, category, p2p, encryption, tunnel. Each step clears the list and
				// refills it with the survivors of that step only.
				if(applicationGroupFilter != null && applicationGroupFilter.size() > 0)
				{
					applicationGroupFilterList = new ArrayList<Application>();
					
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
			
						for(Iterator<String> iterator2 = applicationGroupFilter.iterator();iterator2.hasNext();)
						{
							String applicationGroupName = iterator2.next();
							
							// Label matching ignores case here. The report tree's category filter
							// matches exactly instead.
							if(applicationObject.getApplicationGroupLabel().equalsIgnoreCase(applicationGroupName))
							{
								applicationGroupFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(applicationGroupFilterList);
				}
				
				if(subCategoryFilter != null && subCategoryFilter.size() > 0)
				{
					subCategoryFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<String> iterator2 = subCategoryFilter.iterator();iterator2.hasNext();)
						{
							String subCategoryName = iterator2.next();
						
							if(applicationObject.getSubCategoryLabel().equalsIgnoreCase(subCategoryName))
							{
								subCategoryFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(subCategoryFilterList);
				}
			
				if(categoryFilter != null && categoryFilter.size() > 0)
				{
					categoryFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<String> iterator2 = categoryFilter.iterator();iterator2.hasNext();)
						{
							String categoryName = iterator2.next();
						
							if(applicationObject.getCategoryLabel().equalsIgnoreCase(categoryName))
							{
								categoryFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(categoryFilterList);
				}
				
				if(p2pFilter != null && p2pFilter.size() > 0)
				{
					p2pFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<Integer> iterator2 = p2pFilter.iterator();iterator2.hasNext();)
						{
							Integer p2pValue = iterator2.next();
						
							// The attribute is compared through getIntValue against the requested
							// integer, so filter values must use the same numbering as
							// ApplicationAttributeValueType.
							if(applicationObject.getP2pTechnology().getIntValue() == p2pValue)
							{
								p2pFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(p2pFilterList);
				}

				if(encryptionFilter != null && encryptionFilter.size() > 0)
				{
					encryptionFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<Integer> iterator2 = encryptionFilter.iterator();iterator2.hasNext();)
						{
							Integer encryptionValue = iterator2.next();
						
							if(applicationObject.getEncrypted().getIntValue() == encryptionValue)
							{
								encryptionFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(encryptionFilterList);
				}
			
				if(tunnelFilter != null && tunnelFilter.size() > 0)
				{
					tunnelFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<Integer> iterator2 = tunnelFilter.iterator();iterator2.hasNext();)
						{
							Integer tunnelValue = iterator2.next();
						
							if(applicationObject.getTunneled().getIntValue() == tunnelValue)
							{
								tunnelFilterList.add(applicationObject);
							}
						}
					}
					// Unlike the other filters, the tunnel filter only replaces the list when at
					// least one application matched. A tunnel filter that matches nothing leaves
					// the list as it was.
					if(tunnelFilterList.size() > 0)
					{
						applicationList.clear();
						applicationList.addAll(tunnelFilterList);
					}
				}
			}
		}
		catch(NetworkNotFoundException networkNotFoundException)
		{
			logger.error("No Network Exists for Network ID ::"+networkID);
			throw new NetworkNotFoundException(networkNotFoundException);
		}
		catch(Exception exception)
		{
			logger.error("Exception occured during fetching application list for network ID ::"+networkID);
			throw new ApplicationTreeNotFoundException(exception);	
		}

		return applicationList;
	}

	/**
	 * Returns the report tree for the network, optionally pruned by the category, subcategory,
	 * group and tag filters. Returns null when filtering leaves nothing.
	 */
	@Override
	public SeriesNode getReportApplicationTree(int networkId, ApplicationFilter applicationFilter) throws NetworkNotFoundException, ApplicationTreeNotFoundException 
	{
		logger.debug("NetworkService.getReportApplicationTree Called with networkID ::"+networkId);
		NetworkDetails 			networkDetails = null;
		SeriesNodeContainer		parentNodeContainer = new SeriesNodeContainer();
		SeriesNode				parentNode = new SeriesNode();
		List<SeriesNode>		childSeriesNodeList = new ArrayList<SeriesNode>();
		List<SeriesNode>		categoryFilteredSeriesNodeList = new ArrayList<SeriesNode>();
		List<SeriesNode>		finalFilteredChildList = new ArrayList<>();

		try
		{
			logger.debug("Fetching Network for network ID ::"+networkId);
			networkDetails = networkBO.retrieveNetwork(networkId);

			// The tree is fetched with the network's master device ID. If no container comes back,
			// parentNode stays the fresh empty SeriesNode created above.
			parentNodeContainer = getNetworkApplicationTree(networkId, networkDetails.getMasterDeviceID());
			if (parentNodeContainer != null)
			{
				parentNode = parentNodeContainer.getApplications();	
			}

			// Filtering applies only when one of the category, subcategory, group or tag lists is
			// non-null. P2p, encryption and tunnel filters are not used for the report tree.
			if (applicationFilter != null && (applicationFilter.getCategoryFilter()!=null || applicationFilter.getSubCategoryFilter()!=null || applicationFilter.getApplicationGroupFilter()!=null|| applicationFilter.getApplicationTagList()!=null))
			{
				if (parentNode == null)
				{
					logger.error("No Application tree exist for network ID :: " + networkId);
					throw new ApplicationTreeNotFoundException();
				} 
				else 
				{	
					childSeriesNodeList = parentNode.getChildren();
					if (childSeriesNodeList !=null && childSeriesNodeList.size() > 0)
					{
						if (applicationFilter.getCategoryFilter()!=null && applicationFilter.getCategoryFilter().size()>0)
						{
							for(SeriesNode childCategoryNode: childSeriesNodeList)
							{							
								{
									// This is an exact, case-sensitive match on the category
									// node's label.
									if (applicationFilter.getCategoryFilter().contains(childCategoryNode.getLabel()))
										categoryFilteredSeriesNodeList.add(childCategoryNode);
								}
							}
						}
						else 
							categoryFilteredSeriesNodeList.addAll(parentNode.getChildren());

						// Subcategory-level filtering is handed to getFilteredList and starts from
						// the category nodes kept above.
						List<SeriesNode> filteredChildList = getFilteredList(categoryFilteredSeriesNodeList, applicationFilter, ApplicationNodeEnum.SubCategory.getApplicationNodeId());

						if (filteredChildList !=null && filteredChildList.size() > 0)
						{					
							for (SeriesNode seriesNode: filteredChildList)
							{
								// A returned node is kept only if it still has children, so
								// branches emptied by filtering are pruned.
								if (seriesNode.getChildren()!=null && seriesNode.getChildren().size()>0)
									finalFilteredChildList.add(seriesNode);
							}

							// Null means nothing survived the filters. Callers have to handle a
							// null tree as well as an exception.
							if (finalFilteredChildList ==null || finalFilteredChildList.size() <= 0)
								return null;

							// The root keeps its own data, but its children are replaced by the
							// filtered list.
							parentNode.setChildren(finalFilteredChildList);
							return parentNode;
						}
						else 
							return null;
					}
				}
			} 
			else 
			{
				return parentNode;
			}
		} 
		catch (NetworkNotFoundException networkNotFoundException) 
		{
			logger.error("No Network Exists for Network ID ::" + networkId);
			throw new NetworkNotFoundException(networkNotFoundException);
		} 
		catch (ApplicationTreeNotFoundException applicationTreeNotFoundException) 
		{
			logger.error("No Application tree exists for Network ID ::" + networkId);
			// The exception is rethrown fresh, so the original cause is not attached.
			throw new ApplicationTreeNotFoundException();
		}
		// This is reached only when filters were given but the root had no children. The root is
		// returned only when it has children, and null otherwise.
		if (parentNode.getChildren()!=null && parentNode.getChildren().size() > 0)
			return parentNode;
		return null;
	}

	/**
	 * Recursively stores a series tree, depth first. Each node is saved before its children, and
	 * the id read back from it after saving becomes the parent ID passed down to them. Every
	 * node's seriesID must resolve through getApplicationNodeInfo against
	 * completeApplicationTreeDetailsList.
	 */
	public void saveChildNetworkApplicationDetails(List<SeriesNode> childNetworkApplicationNodeList,int parentID,int networkApplicationMappingID,List<ApplicationTreeDetails> completeApplicationTreeDetailsList)
	{
		for(Iterator<SeriesNode> iterator2 = childNetworkApplicationNodeList.iterator();iterator2.hasNext();)
		{
			SeriesNode childNetworkApplicationNode = iterator2.next();

			NetworkApplicationDetails networkApplicationDetails = getApplicationNodeInfo(completeApplicationTreeDetailsList, childNetworkApplicationNode.getSeriesID());

			networkApplicationDetails.setNetworkApplicationMappingID(networkApplicationMappingID);
			networkApplicationDetails.setColorCode(childNetworkApplicationNode.getColor());
			networkApplicationDetails.setParentID(parentID);

			// The child call below reads networkApplicationDetails.getId(), so this save has to
			// come first. Moving it after the recursion would give children the id held before
			// saving.
			networkBO.addNetworkApplicationDetail(networkApplicationDetails);
			// A null child list ends the recursion for that branch. An empty list simply skips the
			// loop.
			if(childNetworkApplicationNode.getChildren() != null)
			{
				saveChildNetworkApplicationDetails(childNetworkApplicationNode.getChildren(),networkApplicationDetails.getId(),networkApplicationMappingID,completeApplicationTreeDetailsList);
			}
		}
	}
}
