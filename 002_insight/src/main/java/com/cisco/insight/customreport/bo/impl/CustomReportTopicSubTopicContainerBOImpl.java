/*
 * Builds edited copies of the cached report topics tree for one schema version and saves them. A
 * custom report can be added or updated under the master topic named "CustomReports", removed, or
 * merged in from an imported tree, and custom entries can be listed or exported. Each change
 * starts from the Topics map held by the directory reader, loaded lazily through getMap, and
 * builds a new Topics root and master topic list rather than editing the cached root. Results are
 * written through CustomReportTopicSubTopicParser to the topics file or to a per-report template
 * XML, after which the reader's topics cache or the sub topic container's cache is updated. New
 * custom topics are numbered "100.n" and their sub topics "100.n.m". Besides the two injected
 * collaborators, the only mutable state is importedIdsMap, which updateCustomTopics resets and
 * addUpdateImportTopic fills.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICustomReportTopicSubTopicContainerBO;
import com.cisco.insight.customreport.common.CustomReportTopicSubTopicParser;
import com.cisco.insight.customreport.common.util.CustomParamUtil;
import com.cisco.insight.customreport.entities.CustomReportTemplateInfo;
import com.cisco.insight.customreport.entities.CustomReportTopicsContainer;
import com.cisco.insight.customreport.exception.CustomReportDeletionException;
import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportImportException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.customreport.exception.SubTopicDetailsNotFoundException;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.IDirectoryReader;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Tab;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Maintains the custom report entries of the topics xml and their sub topic templates.
 *
 */
public class CustomReportTopicSubTopicContainerBOImpl implements ICustomReportTopicSubTopicContainerBO {

	/**
	 * Logger logger instance.
	 */

	private final static Logger logger = Logger
			.getLogger(CustomReportTopicSubTopicContainerBOImpl.class);

	/**
	 * Source of the Topics map keyed by schema version, the topics directory path and the topics
	 * file name. It must be set before the public methods run, because getMap, getDirectoryPath
	 * and getFileName call it without a null check. Each of these asks it to readDirectory when
	 * the value it needs is missing.
	 */
	private IDirectoryReader directoryReader;

	/**
	 * Receives updateCustomReportsinCache when a report template is written, with its
	 * SubTopicDetails, or deleted, with null details.
	 */
	private ISubTopicContainer subTopicContainer;
	/**
	 * Maps sub topic ids from an imported tree to the ids they end up with once merged.
	 * updateCustomTopics replaces it with a new map on each call and addUpdateImportTopic adds to
	 * it.
	 */
	private Map<String,String> importedIdsMap = new HashMap<String,String>();

	public IDirectoryReader getDirectoryReader() {
		return directoryReader;
	}

	public void setDirectoryReader(IDirectoryReader directoryReader) {
		this.directoryReader = directoryReader;
	}

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	/**
	 * Builds a new Topics tree for the schema version. It copies every master topic, topic and sub
	 * topic of the cached tree and adds or updates one report under the master topic named
	 * "CustomReports" (case ignored). A topicID of "0.0.0" asks for a new report, and any other
	 * value names the sub topic to update. The returned container carries the new tree and, as
	 * templateId, the id of the sub topic that was added or updated. Nothing is written here
	 * except the copy made by CustomParamUtil.createFileCopy.
	 */
	@Override
	public CustomReportTopicsContainer getTopics(String cmSchemaVersion,
			String topicID, String topicName, String reportName,
			List<Tab> inputTabs, List<Filter> inputFilters)
			throws ReportTopicEntityNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getTopics --- > In");
		Topics root = null;
		// getMap may call readDirectory first, when the reader's map is still null or empty.
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		// A missing schema version, missing report filters and a tree with no master topics all
		// throw ReportTopicEntityNotFoundException.
		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} else {
			Topics rootTopics= null;
			Topics.ReportFilters reportFilters = null;
			List<Topics.MasterTopic> masterTopics = null;
			List<Topics.MasterTopic.Topic> topics = null;
			List<Topics.MasterTopic.Topic.SubTopic> subTopics = null;
			Topics.MasterTopic.Topic.SubTopic templSubTopic = null;
			Topics.MasterTopic.Topic templTopic = null;
			String subTopicId=null;
			CustomReportTopicsContainer topicsConatiner = new CustomReportTopicsContainer();
			Topics.MasterTopic.Topic.SubTopic customReportSubTopic = null;
			// The new root shares the cached ReportFilters object rather than a copy of it.
			rootTopics = new Topics();
			rootTopics.setCmversion(cmSchemaVersion);
			reportFilters = root.getReportFilters();
			if(null ==reportFilters){
				throw new ReportTopicEntityNotFoundException();
			}
			rootTopics.setReportFilters(reportFilters);
			List<Topics.MasterTopic> masterTopicList = root.getMasterTopic();
			if(null!=masterTopicList && !masterTopicList.isEmpty()){
				Topics.MasterTopic templMastertopic = null;
				List<Topics.MasterTopic.Topic> topicList = null;
				masterTopics = new ArrayList<Topics.MasterTopic>();
				// Each master topic is rebuilt as a new MasterTopic with the same id and name.
				// Only its topic list is assembled below.
				for(Topics.MasterTopic mastertopic : masterTopicList){
					templMastertopic = new Topics.MasterTopic();
					templMastertopic.setId(mastertopic.getId());
					templMastertopic.setName(mastertopic.getName());
					topicList = mastertopic.getTopic();
					// An empty CustomReports master topic gets its first topic only when topicName
					// is given. With topicName null, it is kept with no topics. Master topics with
					// other names always take the else branch, even when they are empty.
					if(topicList.isEmpty() && mastertopic.getName().equalsIgnoreCase("CustomReports")){
						logger.debug("Topic for Master topic : ["+mastertopic.getName()+"] not found");
						topics = new ArrayList<Topics.MasterTopic.Topic>();
						if(mastertopic.getName().equalsIgnoreCase("CustomReports") && null !=topicName){
							logger.debug("creating topic entry under master topic : "+mastertopic.getName());
							String copyPath = null;
							if(null != directoryReader){
								// The topics file path is the directory path, the schema version,
								// a separator and the file name. The directory path is joined
								// without a separator, so it has to end with one.
								copyPath = cmSchemaVersion + File.separator+getFileName() ;
								copyPath =getDirectoryPath() + copyPath;
								CustomParamUtil.createFileCopy(copyPath);
							}
							topics = new ArrayList<Topics.MasterTopic.Topic>();

							// maxId 0 numbers the first custom topic "100.1" and its only sub
							// topic "100.1.1", which becomes the template id.
							templTopic = addUpdateTopic(topicName,reportName,inputFilters,inputTabs,0);
							subTopicId=templTopic.getSubTopic().get(0).getId();

							topics.add(templTopic);
						}
					}else{
						topics = new ArrayList<Topics.MasterTopic.Topic>();
						List<Topics.MasterTopic.Topic.SubTopic> subTopicList = null;
						// This is the highest last id segment among the existing topics, compared
						// as numbers. For example, "100.1" and "100.3" give 3, so a new topic
						// becomes "100.4".
						int maxTopicId = topicList.isEmpty() ? 0 : getMaxTopicId(topicList);
						boolean isTopicExist =false;
						for(Topics.MasterTopic.Topic topic : topicList){
							templTopic = new Topics.MasterTopic.Topic();
							templTopic.setId(topic.getId());
							templTopic.setName(topic.getName());
							// Names compare ignoring case. A match under CustomReports means no
							// new topic is created after the loop.
							if(topic.getName().equalsIgnoreCase(topicName) && mastertopic.getName().equalsIgnoreCase("CustomReports")){
								isTopicExist = true;

							}
							subTopicList = topic.getSubTopic();
							if(!subTopicList.isEmpty()){

								subTopics = new ArrayList<Topics.MasterTopic.Topic.SubTopic>();
								List<Tab> templTabs = null;
								List<Filter> templFilter = null;
								// This is the highest third segment among this topic's sub topics;
								// for example, "100.2.1" and "100.2.3" give 3. It is used to
								// number a new report in this topic.
								int maxSubTopicId =getMaxSubTopicId(subTopicList);
								for(Topics.MasterTopic.Topic.SubTopic subTopic : subTopicList){
									// templTabs and templFilter take the current sub topic's
									// entries, or empty lists when it has none.
									if(subTopic.getTab().size()>0){
										templTabs = subTopic.getTab();
									}else{
										templTabs = new ArrayList<Tab>();
									}

									if( subTopic.getFilter().size()>0){
										templFilter = subTopic.getFilter();
									}else{
										templFilter = new ArrayList<Filter>();
									}
									// Only the sub topics of the requested custom topic can be
									// added to or updated. All other sub topics are plain copies.
									if(mastertopic.getName().equalsIgnoreCase("CustomReports") && topic.getName().equalsIgnoreCase(topicName)){
										templSubTopic = new Topics.MasterTopic.Topic.SubTopic();
										templSubTopic.setId(subTopic.getId());
										templSubTopic.setName(subTopic.getName());
										templSubTopic.getTab().addAll(templTabs);
										templSubTopic.getFilter().addAll(templFilter);
										templSubTopic.setTemplate(subTopic.getTemplate());
										// For a new report, the call is made for every sub topic,
										// but addUpdateSubTopic returns one only when the current
										// id has three segments and its last equals maxSubTopicId.
										// With "100.2.1" and "100.2.3", only the second yields
										// "100.2.4", which is then placed right after it.
										if(topicID.equalsIgnoreCase("0.0.0")){
											customReportSubTopic = addUpdateSubTopic(templSubTopic, inputFilters, inputTabs, reportName,maxSubTopicId);	
										}
										// In the update case, only a sub topic that already has
										// tabs or filters is passed on with maxId 0. That call
										// keeps the copy when its tabs and filters equal the
										// input, and otherwise replaces them while keeping the id,
										// name and template.
										if(subTopic.getId().equals(topicID) && (templTabs.size()>0 || templFilter.size()>0 )){
											templSubTopic = addUpdateSubTopic(templSubTopic, inputFilters, inputTabs, reportName,0);
											subTopicId=templSubTopic.getId();
										}
									}else{
										templSubTopic = new Topics.MasterTopic.Topic.SubTopic();
										templSubTopic.setId(subTopic.getId());
										templSubTopic.setName(subTopic.getName());
										templSubTopic.getTab().addAll(templTabs);
										templSubTopic.getFilter().addAll(templFilter);
										templSubTopic.setTemplate(subTopic.getTemplate());
									}

									subTopics.add(templSubTopic);
									// The new report is placed right after the sub topic that
									// produced it, and its id becomes the template id. The
									// variable is then cleared so the report is added only once.
									if(null != customReportSubTopic){
										subTopics.add(customReportSubTopic);
										subTopicId=customReportSubTopic.getId();
										customReportSubTopic = null;
									}
								}
								templTopic.getSubTopic().addAll(subTopics);
							}else if(topic.getName().equalsIgnoreCase(topicName) && topicID.equals("0.0.0")){
								logger.debug("Adding new sub topic under topic : "+topicName);
								subTopicId=topic.getId()+".1";
								Topics.MasterTopic.Topic.SubTopic newSubTopic = new Topics.MasterTopic.Topic.SubTopic();
								newSubTopic.setId(subTopicId);
								// Spaces are removed from the report name for both the name and
								// the template, so "Sales Report" gives "SalesReport" and
								// "SalesReport.xml".
								newSubTopic.setName(reportName.replaceAll(" ", ""));
								newSubTopic.getFilter().addAll(inputFilters);
								newSubTopic.getTab().addAll(inputTabs);
								newSubTopic.setTemplate(reportName.replaceAll(" ", "")+".xml");
								templTopic.getSubTopic().add(newSubTopic);
							}else{
								logger.debug("Sub topic for  topic : ["+topic.getName()+"] not found");
							}

							if(null != templTopic){
								topics.add(templTopic);
							}
						}
						// A topicName not found under CustomReports gets a new topic after the
						// existing ones, numbered from maxTopicId. With "100.1" and "100.2" it
						// becomes "100.3", holding sub topic "100.3.1".
						if(!isTopicExist && mastertopic.getName().equalsIgnoreCase("CustomReports")){
							Topics.MasterTopic.Topic newTopic = addUpdateTopic(topicName,reportName,inputFilters,inputTabs,maxTopicId);
							subTopicId=newTopic.getSubTopic().get(0).getId();
							topics.add(newTopic);
						}
					}

					// Each master topic is kept even when it ends up with no topics.
					if(!topics.isEmpty()){
						templMastertopic.getTopic().addAll(topics);
					}
					if(null != templMastertopic){
						masterTopics.add(templMastertopic);
					}
				}
				rootTopics.getMasterTopic().addAll(masterTopics);		
				// templateId is whichever subTopicId was assigned last during the walk. It stays
				// null when nothing was added or updated.
				topicsConatiner.setTemplateId(subTopicId);
				topicsConatiner.setTopics(rootTopics);
				logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getTopics --- > Out");
				return topicsConatiner;
			}else{
				if (logger.isDebugEnabled()) {
					logger.debug("Topics for schema version :[" + cmSchemaVersion
							+ "] not found");
				}

				throw new ReportTopicEntityNotFoundException();
			}
		}

	}


	/**
	 * Searches the topics of every CustomReports master topic (case ignored) for one named
	 * topicName, also ignoring case. When several match, the last one's id is returned, and when
	 * none match, null is returned. A missing schema version throws.
	 */
	@Override
	public String getCustomTopicId(String topicName, String cmSchemaVersion)
			throws ReportTopicEntityNotFoundException {
		String topicId = null;
		Topics root = null;
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} 

		if(null !=root){
			List<Topics.MasterTopic> masterTopicList = root.getMasterTopic();
			if(null!=masterTopicList && !masterTopicList.isEmpty()){
				List<Topics.MasterTopic.Topic> topicList = null;
				for(Topics.MasterTopic masterTopic : masterTopicList){
					if(masterTopic.getName().equalsIgnoreCase("CustomReports")){
						topicList = masterTopic.getTopic();
						if(null != topicList && !topicList.isEmpty()){
							for(Topics.MasterTopic.Topic topic :topicList){
								if(topic.getName().equalsIgnoreCase(topicName)){
									topicId =topic.getId();
								}
							}
						}
					}
				}
			}
		}
		return topicId;
	}

	/**
	 * Parses the text after the last dot of each id as an int, sorts the numbers and returns the
	 * largest, so "100.2.10" beats "100.2.9". An id with no dot is parsed whole. An empty list
	 * makes getLast throw NoSuchElementException, and a non-numeric segment throws
	 * NumberFormatException.
	 */
	public int getMaxSubTopicId(List<Topics.MasterTopic.Topic.SubTopic> subTopicList){
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getMaxSubTopicId --- > Out");
		LinkedList<Integer> subTopicIds = new LinkedList<Integer>();

		for(Topics.MasterTopic.Topic.SubTopic subTopic : subTopicList){
			subTopicIds.add(Integer.parseInt(subTopic.getId().substring(subTopic.getId().lastIndexOf(".") + 1, subTopic.getId().length())));

		}
		Collections.sort(subTopicIds);	
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getMaxSubTopicId --- > Out");
		return subTopicIds.getLast();
	}

	/**
	 * Makes or updates one sub topic, choosing among three modes by its inputs. With subTopic
	 * null, it builds a new one from the given name, filters and tabs. With maxId above zero, it
	 * builds the next sibling of subTopic or returns null. With maxId zero or less, it returns
	 * subTopic itself or a copy carrying the new tabs and filters.
	 */
	public Topics.MasterTopic.Topic.SubTopic addUpdateSubTopic(Topics.MasterTopic.Topic.SubTopic subTopic,List<Filter> filters,List<Tab> tabs,String subTopicName,int maxId){
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: addUpdateSubTopic --- > In");
		Topics.MasterTopic.Topic.SubTopic customReportSubTopic = null;
		if(null == subTopic){
			// The new id always starts with 100 and ends with 1, so it sits inside the topic
			// "100.(maxId+1)" that addUpdateTopic builds.
			customReportSubTopic = new Topics.MasterTopic.Topic.SubTopic();
			// Example: maxId 4 gives id "100.5.1". Spaces are stripped from the name and from
			// the template file name.
			customReportSubTopic.setId(("100")+"."+(maxId+1)+"."+(1));
			customReportSubTopic.setName(subTopicName.replaceAll(" ", ""));
			customReportSubTopic.getFilter().addAll(filters);
			customReportSubTopic.getTab().addAll(tabs);		
			customReportSubTopic.setTemplate(subTopicName.replaceAll(" ", "") + ".xml");

		}else{
			if(maxId > 0){
				// A sibling is made only when subTopic's id has exactly three dot-separated parts
				// and the third equals maxId. It keeps the first two parts and uses maxId+1, so
				// "100.2.3" with maxId 3 gives "100.2.4". Every other case returns null.
				String[] ids = subTopic.getId().split("\\.");
				if(ids.length == 3){
					if(maxId == Integer.parseInt(ids[2])){
						customReportSubTopic = new Topics.MasterTopic.Topic.SubTopic();
						customReportSubTopic.setId(ids[0] + "." + ids[1]+ "." + ((maxId+1)));
						customReportSubTopic.setName(subTopicName.replaceAll(" ", ""));
						customReportSubTopic.getTab().addAll(tabs);
						customReportSubTopic.getFilter().addAll(filters);
						// A name that already contains ".xml" is used unchanged as the template
						// file name, spaces included. Otherwise spaces are removed and ".xml" is
						// appended.
						if (!subTopicName.contains(".xml")) {
							customReportSubTopic.setTemplate(subTopicName.replaceAll(" ", "") + ".xml");
						}else{
							customReportSubTopic.setTemplate(subTopicName);
						}

					}
				}
			}else{
				// The existing sub topic is kept only when its tabs and filters equal the new ones.
				if(subTopic.getTab().equals(tabs) && subTopic.getFilter().equals(filters)){
					customReportSubTopic=subTopic;
				}else{
					// Otherwise, a new sub topic keeps the id, name and template but takes the
					// input tabs and filters.
					customReportSubTopic = new Topics.MasterTopic.Topic.SubTopic();
					customReportSubTopic.setId(subTopic.getId());
					customReportSubTopic.setName(subTopic.getName());
					customReportSubTopic.setTemplate(subTopic.getTemplate());
					customReportSubTopic.getTab().addAll(tabs);
					customReportSubTopic.getFilter().addAll(filters);
				}
			}
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: addUpdateSubTopic --- > Out");
		return customReportSubTopic;
	}

	/**
	 * Finds the same numeric maximum as getMaxSubTopicId, but over topic ids; for example,
	 * "100.12" gives 12. It also throws on an empty list, and getTopics skips the call in that
	 * case.
	 */
	public int getMaxTopicId(List<Topics.MasterTopic.Topic> topicList){
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getMaxSubTopicId --- > Out");
		LinkedList<Integer> topicIds = new LinkedList<Integer>();

		for(Topics.MasterTopic.Topic topic : topicList){
			topicIds.add(Integer.parseInt(topic.getId().substring(topic.getId().lastIndexOf(".") + 1, topic.getId().length())));
		}
		Collections.sort(topicIds);		
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getMaxSubTopicId --- > Out");
		return topicIds.getLast();
	}

	/**
	 * Builds a new custom topic "100.(maxId+1)" named topicName, holding one sub topic made by
	 * addUpdateSubTopic with subTopic null. For maxId of zero or more, the sub topic is numbered
	 * "100.(maxId+1).1", so the two ids line up. Both names must be non-null for this. When
	 * exactly one of them is null, the method returns null.
	 */
	public Topics.MasterTopic.Topic addUpdateTopic(String topicName,String subTopicName,List<Filter> filters,List<Tab> tabs,int maxId){
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: addUpdateTopic --- > In");
		Topics.MasterTopic.Topic customReportTopic = null;
		Topics.MasterTopic.Topic.SubTopic subTopic = null;

		if(null !=topicName && null !=subTopicName ){
			customReportTopic = new Topics.MasterTopic.Topic();

			customReportTopic.setId("100"+(".")+ (maxId+1));
			customReportTopic.setName(topicName);
			List<Topics.MasterTopic.Topic.SubTopic> subTopicList = new ArrayList<Topics.MasterTopic.Topic.SubTopic>();
			if(maxId > 0){
				subTopic = addUpdateSubTopic(null, filters, tabs, subTopicName,maxId);
				subTopicList.add(subTopic);
				customReportTopic.getSubTopic().addAll(subTopicList); 

			}else{
				subTopic = addUpdateSubTopic(null, filters, tabs, subTopicName,0);
				subTopicList.add(subTopic);
				customReportTopic.getSubTopic().addAll(subTopicList);
			}	
		}else if(null ==topicName && null ==subTopicName ){

			List<Topics.MasterTopic.Topic.SubTopic> subTopicList = new ArrayList<Topics.MasterTopic.Topic.SubTopic>();

			subTopic = addUpdateSubTopic(null, filters, tabs, subTopicName,0);
			subTopicList.add(subTopic);
			customReportTopic.getSubTopic().addAll(subTopicList);
		}

		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: addUpdateTopic --- > Out");
		return customReportTopic;

	}

	/**
	 * Returns the reader's map, asking it to read the directory once when the map is null or
	 * empty. The result can still be null, and callers check for that.
	 */
	private HashMap<String, Topics> getMap(){
		HashMap<String, Topics> map = directoryReader.getMap();

		if(null == map || map.size() == 0){
			directoryReader.readDirectory();
			map = directoryReader.getMap();
		}
		return map;
	}

	/**
	 * Writes the template XML for one report and registers its details in the sub topic cache. The
	 * file is "<directory path><schema version><separator><report name without spaces>.xml", and
	 * the sub topic id is the info's templateTopicId. A null info does nothing. Empty tabs, or
	 * null rule sets or reports, throw SubTopicDetailsNotFoundException before any file is
	 * written.
	 */
	@Override
	public void setCustomReportTemplateInfo(String reportName, String cmSchemaVersion,
			CustomReportTemplateInfo customReportTemplateInfo) throws ReportTemplateGenerationException, SubTopicDetailsNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: setCustomReportTemplateInfo --- > In");
		logger.debug("Report Name : "+reportName+" CmSchema version : "+cmSchemaVersion);
		String xmlFilePath = null;
		SubTopicDetails subTopicDetails = null;
		CustomReportTopicSubTopicParser customReportTopicSubTopicParser = null;
		String templateTopicId = null;
		if(null != customReportTemplateInfo){
			subTopicDetails = new SubTopicDetails();
			if(null != directoryReader){
				xmlFilePath = cmSchemaVersion + File.separator+reportName.replaceAll(" ", "")+".xml" ;
				xmlFilePath =getDirectoryPath() + xmlFilePath;
				// The resolved path must stay inside the topics directory. A report name that
				// resolves outside it, such as one with ".." segments, is rejected before any file
				// is written.
				if(!isWithinDirectoryPath(xmlFilePath)){
					logger.debug("Template path is outside the topics directory : "+xmlFilePath);
					throw new ReportTemplateGenerationException();
				}
			}

			// Tabs are rejected when empty, whereas rule sets and reports are rejected only when
			// null.
			if(customReportTemplateInfo.getTabs().isEmpty()){
				logger.debug("Tabs details not found while creating the template");
				throw new  SubTopicDetailsNotFoundException();
			}
			subTopicDetails.getTabs().addAll(customReportTemplateInfo.getTabs());


			if(null == customReportTemplateInfo.getRuleSets()){
				logger.debug("Rule Set details not found while creating the template");
				throw new  SubTopicDetailsNotFoundException();
			}
			subTopicDetails.setRuleSets(customReportTemplateInfo.getRuleSets());


			if(null == customReportTemplateInfo.getReports()){
				logger.debug("Reports  details not found while creating the template");
				throw new  SubTopicDetailsNotFoundException();
			}
			subTopicDetails.setReports(customReportTemplateInfo.getReports());
			templateTopicId = customReportTemplateInfo.getTemplateTopicId();
			subTopicDetails.setId(templateTopicId);
			customReportTopicSubTopicParser = new CustomReportTopicSubTopicParser();
			// The parser's exception becomes ReportTemplateGenerationException. The cache is
			// updated only after the file has been written without error.
			try {
				customReportTopicSubTopicParser.createSubTopicXML(templateTopicId, xmlFilePath, subTopicDetails);
			} catch (SubTopicParserException e) {
				throw new ReportTemplateGenerationException();
			}
			subTopicContainer.updateCustomReportsinCache(templateTopicId,subTopicDetails,cmSchemaVersion);
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: setCustomReportTemplateInfo --- > Out");

	}


	/**
	 * Returns the reader's directory path, reading the directory once when the path is null.
	 * Callers prepend it to relative paths without adding a separator.
	 */
	private String getDirectoryPath(){
		String directoryPath = directoryReader.getDirectoryPath();
		if(null == directoryPath){
			directoryReader.readDirectory();
			directoryPath =  directoryReader.getDirectoryPath();
		}
		return directoryPath;
	}
	/**
	 * Makes both paths canonical, resolving "." and ".." segments, and checks that the file path
	 * starts with the directory path. A separator is appended to the base only when the raw
	 * directory path is empty or already ends with File.separator or "/". For example, with base
	 * "/data/topics/", the target "/data/topics/v1/../v2/a.xml" becomes "/data/topics/v2/a.xml"
	 * and gives true, while "/data/topics/../a.xml" becomes "/data/a.xml" and gives false. A null
	 * directory path counts as empty, and any IOException gives false.
	 */
	private boolean isWithinDirectoryPath(String filePath){
		String directoryPath = getDirectoryPath();
		if(null == directoryPath){
			directoryPath = "";
		}
		try {
			String basePath = new File(directoryPath).getCanonicalPath();
			String targetPath = new File(filePath).getCanonicalPath();
			if(directoryPath.isEmpty() || directoryPath.endsWith(File.separator) || directoryPath.endsWith("/")){
				basePath = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			}
			return targetPath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Returns the reader's topics file name, reading the directory once when the name is null.
	 */
	private String getFileName(){
		String fileName = directoryReader.getFileName();
		if(null == fileName){
			directoryReader.readDirectory();
			fileName =  directoryReader.getFileName();
		}
		return fileName;
	}


	/**
	 * Writes the container's tree to the topics file for the schema version, passing the
	 * container's templateId to createTopicsXML. It then pushes the same tree into the reader's
	 * cache. The cache is updated only after the write, and a false result from that update throws
	 * ReportTemplateGenerationException.
	 */
	@Override
	public void setTopicsXmlInfo(CustomReportTopicsContainer customReportTopicsContainer, String cmSchemaVersion)
			throws ReportTemplateGenerationException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: setTopicsXmlInfo --- > In");
		logger.debug(" Template Id  : "+customReportTopicsContainer.getTemplateId()+" CmSchema version : "+cmSchemaVersion);
		String xmlFilePath = null;
		CustomReportTopicSubTopicParser customReportTopicSubTopicParser = null;
		if(null != customReportTopicsContainer){
			if(null != directoryReader){
				xmlFilePath = cmSchemaVersion + File.separator+getFileName()  ;
				xmlFilePath =getDirectoryPath() + xmlFilePath;
			}
			customReportTopicSubTopicParser = new CustomReportTopicSubTopicParser();
			try {
				customReportTopicSubTopicParser.createTopicsXML(customReportTopicsContainer.getTemplateId(), xmlFilePath, customReportTopicsContainer.getTopics());
				if(!directoryReader.updateTopicsDetailsInCache(cmSchemaVersion,customReportTopicsContainer.getTopics())){
					logger.debug("Unable to update Topics.xml cache : new changes will not reflect");
					throw new ReportTemplateGenerationException();
				}
			}catch (ReportTemplateGenerationException e) {
				e.printStackTrace();
				throw new ReportTemplateGenerationException();
			}
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: setTopicsXmlInfo --- > Out");
	}


	/**
	 * Removes one report in this order: rebuild the tree without its sub topic, write it to the
	 * topics file, update the reader's topics cache, check the template path, delete the template
	 * file, then clear the sub topic cache entry. A missing schema version, a failed cache update
	 * or a template path outside the directory throws and skips the steps after it. The cache
	 * entry is cleared only when deleteTemplate returns true.
	 */
	@Override
	public void deleteCustomReportInfo(String topicId, String reportName,String topicName,String cmSchemaVersion) throws CustomReportDeletionException, ReportTemplateGenerationException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: deleteCustomReportInfo --- > In");
		logger.debug("Report Name : "+reportName+" CmSchema version : "+cmSchemaVersion+" topicId : ");
		String xmlFilePath = "";
		Topics topics = null;
		CustomReportTopicSubTopicParser customReportTopicSubTopicParser = null;
		try {
			topics =  deleteSubTopic(topicId,topicName,cmSchemaVersion);
		} catch (ReportTopicEntityNotFoundException e) {
			logger.debug("Not able to delete report entry from topics details for topic id : "+topicId);
			throw new CustomReportDeletionException();
		}
		if(null != topics){
			customReportTopicSubTopicParser = new CustomReportTopicSubTopicParser();
			if(null != directoryReader){
				xmlFilePath = cmSchemaVersion + File.separator+getFileName()  ;
				xmlFilePath =getDirectoryPath() + xmlFilePath;
			}
			customReportTopicSubTopicParser.createTopicsXML(topicId, xmlFilePath, topics);
			if(!directoryReader.updateTopicsDetailsInCache(cmSchemaVersion,topics)){
				logger.debug("Unable to update Topics.xml cache : new changes will not reflect");
				throw new ReportTemplateGenerationException();
			} 
		}
		if(null != directoryReader){
			xmlFilePath = cmSchemaVersion + File.separator+reportName.replaceAll(" ", "")+".xml" ;
			xmlFilePath =getDirectoryPath() + xmlFilePath;
			if(!isWithinDirectoryPath(xmlFilePath)){
				logger.debug("Template path is outside the topics directory : "+xmlFilePath);
				throw new CustomReportDeletionException();
			}
		}

		if(deleteTemplate(xmlFilePath,topicId,cmSchemaVersion)){
			subTopicContainer.updateCustomReportsinCache(topicId,null,cmSchemaVersion);
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: deleteCustomReportInfo --- > Out");
	}	

	/**
	 * Builds a copy of the cached tree without any sub topic whose id equals topicId, in any topic
	 * of any master topic. A CustomReports topic named topicName that has exactly one sub topic is
	 * left out entirely. A topic whose sub topics are all removed stays with an empty list, and
	 * every master topic is kept even with no topics. Throws when the schema version, its report
	 * filters or its master topics are missing.
	 */
	public Topics deleteSubTopic(String topicId, String topicName,
			String cmSchemaVersion) throws ReportTopicEntityNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: deleteSubTopic --- > In");
		Topics root = null;
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} 

		Topics rootTopics = null;
		Topics.ReportFilters reportFilters = null;
		List<Topics.MasterTopic> masterTopics = null;
		List<Topics.MasterTopic.Topic> topics = null;
		List<Topics.MasterTopic.Topic.SubTopic> subTopics = null;
		rootTopics = new Topics();
		rootTopics.setCmversion(cmSchemaVersion);
		reportFilters = root.getReportFilters();
		if(null ==reportFilters){
			throw new ReportTopicEntityNotFoundException();
		}
		rootTopics.setReportFilters(reportFilters);
		List<Topics.MasterTopic> masterTopicList = root.getMasterTopic();
		if(null!=masterTopicList && !masterTopicList.isEmpty()){
			Topics.MasterTopic templMastertopic = null;
			List<Topics.MasterTopic.Topic> topicList = null;
			masterTopics = new ArrayList<Topics.MasterTopic>();
			for(Topics.MasterTopic mastertopic : masterTopicList){
				templMastertopic = new Topics.MasterTopic();
				templMastertopic.setId(mastertopic.getId());
				templMastertopic.setName(mastertopic.getName());
				topicList = mastertopic.getTopic();
				topics = new ArrayList<Topics.MasterTopic.Topic>();

				Topics.MasterTopic.Topic templTopic = null;
				List<Topics.MasterTopic.Topic.SubTopic> subTopicList = null;
				for(Topics.MasterTopic.Topic topic : topicList){
					templTopic = new Topics.MasterTopic.Topic();
					templTopic.setId(topic.getId());
					templTopic.setName(topic.getName());
					subTopicList = topic.getSubTopic();
					if(!subTopicList.isEmpty()){
						// Drop the whole topic when the deleted report is its only sub topic
						if(topic.getName().equalsIgnoreCase(topicName) && subTopicList.size()==1 && mastertopic.getName().equalsIgnoreCase("CustomReports")){
							// This skip depends only on the topic name and the sub topic count,
							// not on topicId.
							continue;
						}
						subTopics = new ArrayList<Topics.MasterTopic.Topic.SubTopic>();
						Topics.MasterTopic.Topic.SubTopic templSubTopic = null;
						List<Tab> templTabs = null;
						List<Filter> templFilter = null;
						for(Topics.MasterTopic.Topic.SubTopic subTopic : subTopicList){
							// Ids compare exactly, case included, and the master topic name is not
							// checked.
							if(subTopic.getId().equals(topicId)){
								continue;
							}
							if(subTopic.getTab().size()>0){
								templTabs = subTopic.getTab();
							}else{
								templTabs = new ArrayList<Tab>();
							}

							if( subTopic.getFilter().size()>0){
								templFilter = subTopic.getFilter();
							}else{
								templFilter = new ArrayList<Filter>();
							}
							templSubTopic = new Topics.MasterTopic.Topic.SubTopic();
							templSubTopic.setId(subTopic.getId());
							templSubTopic.setName(subTopic.getName());
							templSubTopic.getTab().addAll(templTabs);
							templSubTopic.getFilter().addAll(templFilter);
							templSubTopic.setTemplate(subTopic.getTemplate());
							subTopics.add(templSubTopic);

						}
						if(!subTopics.isEmpty()){
							templTopic.getSubTopic().addAll(subTopics);
						}	
					}else{
						logger.debug("Sub topic for  topic : ["+topic.getName()+"] not found");
					}

					if(null != templTopic){
						topics.add(templTopic);
					}
				}

				if(!topics.isEmpty()){
					templMastertopic.getTopic().addAll(topics);
				}
				if(null != templMastertopic){
					masterTopics.add(templMastertopic);
				}
			}

			rootTopics.getMasterTopic().addAll(masterTopics);

			logger.debug("CustomReportTopicSubTopicContainerBOImpl :: deleteSubTopic --- > Out");
			return rootTopics;
		}else{
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}

			throw new ReportTopicEntityNotFoundException();
		}


	}

	/**
	 * Returns false when the file does not exist or is not writable, and true otherwise.
	 * deleteCustomReportInfo clears the sub topic cache only on true.
	 */
	public boolean deleteTemplate(String xmlFilePath,String topicId,String cmSchemaVersion){
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: deleteTemplate --- > In");
		logger.debug("Deleting template for schema version : "+cmSchemaVersion+" and file path is : "+xmlFilePath);
		File file = new File(xmlFilePath);
		if(file.exists()){
			if (file.canWrite()){
				if(file.delete()){
					return true;
				}
			}else{
				logger.debug("Can't delete the file it is write protected ");	
				return false;
			}
		}else{
			logger.debug("File not exist for path : "+xmlFilePath);
			return false;
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: deleteTemplate --- > Out");
		return true;
	}


	/**
	 * Maps each sub topic id under a CustomReports master topic to a File at "<directory
	 * path><schema version><separator><template>". Returns null when no master topic is named
	 * CustomReports, and an empty map when that master topic has no topics. If several are named
	 * so, each replaces the map, leaving only the last one's entries. A missing schema version
	 * throws.
	 */
	@Override
	public Map<String, File> getCustomReports(String cmSchemaVersion) throws  ReportTopicEntityNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getCustomReports --- > In");
		logger.debug("Listing custom reports for schema version : "+cmSchemaVersion);
		Map<String, File> customFileMap = null;
		File file = null;
		String xmlFilePath = null;
		if(null != directoryReader){
			// No separator is placed between the directory path and the version, matching the
			// other path joins in this class.
			xmlFilePath = getDirectoryPath()+ cmSchemaVersion;
		}
		Topics root = null;
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} 

		if(null != root){
			List<Topics.MasterTopic> masterTopicList = root.getMasterTopic();
			if(null!=masterTopicList && !masterTopicList.isEmpty()){
				List<Topics.MasterTopic.Topic> topicList = null;
				List<Topics.MasterTopic.Topic.SubTopic> subTopicList = null;
				for(Topics.MasterTopic masterTopic : masterTopicList){
					if(masterTopic.getName().equalsIgnoreCase("CustomReports")){
						customFileMap = new HashMap<String, File>();
						topicList = masterTopic.getTopic();
						if(null != topicList && !topicList.isEmpty()){
							for(Topics.MasterTopic.Topic topic :topicList){
								subTopicList = topic.getSubTopic();
								if(null != subTopicList && !subTopicList.isEmpty()){
									for(Topics.MasterTopic.Topic.SubTopic subTopic :subTopicList){
										file = new File(xmlFilePath+File.separator+subTopic.getTemplate());
										customFileMap.put(subTopic.getId(), file);
									}
								}
							}
						}
					}
				}
			}
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getCustomReports --- > Out");
		return customFileMap;
	}

	/**
	 * Exports the custom part of the tree, built by getCustomTopics(cmSchemaVersion), to
	 * "custom_topics.xml" inside filepath with a null template id, and returns that File. Returns
	 * null when either argument is null or there are no custom topics. Lookup and write failures
	 * become CustomReportExportException.
	 */
	@Override
	public File getCustomTopics(String filepath, String cmSchemaVersion)
			throws CustomReportExportException {
		logger.debug("CreateCustomReportTemplateBOImpl :: getCustomTopics --- > In");
		logger.debug("exporting topics for cmSchemaVersion : "+cmSchemaVersion);
		File file = null;
		Topics topics = null;
		CustomReportTopicSubTopicParser customReportTopicSubTopicParser = null;
		if(null != filepath && null != cmSchemaVersion){
			try {
				topics = getCustomTopics(cmSchemaVersion);
			} catch (ReportTopicEntityNotFoundException e) {
				logger.debug("Exception while retrieving custom report section from topics .xml "+e.getMessage());
				throw new CustomReportExportException();
			}
			if(null != topics){
				customReportTopicSubTopicParser = new CustomReportTopicSubTopicParser();
				filepath = filepath + File.separator+"custom_topics.xml";
				try {
					customReportTopicSubTopicParser.createTopicsXML(null,
							filepath, topics);
					file = new File(filepath);
				} catch (ReportTemplateGenerationException e) {
					logger.debug("Error while generating topic.xml :"+e.getMessage());
					throw new CustomReportExportException();

				}

			}

		}
		logger.debug("CreateCustomReportTemplateBOImpl :: getCustomTopics --- > Out");
		return file;

	}
	/**
	 * Builds a tree holding only the master topics named CustomReports (case ignored), with copies
	 * of their topics and sub topics; cmversion and report filters are not set on it. A
	 * CustomReports master topic with no topics makes the method return null at once. A tree with
	 * no such master topic yields a Topics with no master topics. Throws when the schema version
	 * or its master topics are missing.
	 */
	@Override
	public Topics getCustomTopics(String cmSchemaVersion)
			throws ReportTopicEntityNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getCustomTopics --- > In");
		logger.debug("Listing custom reports for schema version : "+cmSchemaVersion);
		Topics root = null;
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} 

		Topics rootTopics = null;
		List<Topics.MasterTopic> masterTopics = null;
		List<Topics.MasterTopic.Topic> topics = null;
		List<Topics.MasterTopic.Topic.SubTopic> subTopics = null;
		rootTopics = new Topics();
		List<Topics.MasterTopic> masterTopicList = root.getMasterTopic();
		if(null!=masterTopicList && !masterTopicList.isEmpty()){
			Topics.MasterTopic templMastertopic = null;
			List<Topics.MasterTopic.Topic> topicList = null;
			masterTopics = new ArrayList<Topics.MasterTopic>();
			for(Topics.MasterTopic mastertopic : masterTopicList){
				if(mastertopic.getName().equalsIgnoreCase("CustomReports")){
					templMastertopic = new Topics.MasterTopic();
					templMastertopic.setId(mastertopic.getId());
					templMastertopic.setName(mastertopic.getName());
					topicList = mastertopic.getTopic();
					topics = new ArrayList<Topics.MasterTopic.Topic>();
					List<Topics.MasterTopic.Topic.SubTopic> subTopicList = null;
					Topics.MasterTopic.Topic templTopic = null;
					if(topicList.isEmpty()){
						logger.debug("No custom report exist ");
						return null;
					}
					for(Topics.MasterTopic.Topic topic : topicList){
						templTopic = new Topics.MasterTopic.Topic();
						templTopic.setId(topic.getId());
						templTopic.setName(topic.getName());
						subTopicList = topic.getSubTopic();

						subTopics = new ArrayList<Topics.MasterTopic.Topic.SubTopic>();
						Topics.MasterTopic.Topic.SubTopic templSubTopic = null;
						List<Tab> templTabs = null;
						List<Filter> templFilter = null;
						for(Topics.MasterTopic.Topic.SubTopic subTopic : subTopicList){
							if(subTopic.getTab().size()>0){
								templTabs = subTopic.getTab();
							}

							if( subTopic.getFilter().size()>0){
								templFilter = subTopic.getFilter();
							}
							templSubTopic = new Topics.MasterTopic.Topic.SubTopic();
							templSubTopic.setId(subTopic.getId());
							templSubTopic.setName(subTopic.getName());
							templSubTopic.getTab().addAll(templTabs);
							templSubTopic.getFilter().addAll(templFilter);
							templSubTopic.setTemplate(subTopic.getTemplate());
							subTopics.add(templSubTopic);

						}
						if(!subTopics.isEmpty()){
							templTopic.getSubTopic().addAll(subTopics);
						}	


						if(null != templTopic){
							topics.add(templTopic);
						}
					}

					if(!topics.isEmpty()){
						templMastertopic.getTopic().addAll(topics);
					}
					if(null != templMastertopic){
						masterTopics.add(templMastertopic);
					}
				}
			}

			rootTopics.getMasterTopic().addAll(masterTopics);

			logger.debug("CustomReportTopicSubTopicContainerBOImpl :: getCustomTopics --- > Out");
			return rootTopics;
		}else{
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}

			throw new ReportTopicEntityNotFoundException();
		}
	}


	/**
	 * Merges imported CustomReports topics, keyed by name, into the cached tree. The result is a
	 * single entry keyed by importedIdsMap, which each call starts afresh, so it maps the ids of
	 * this import only.
	 */
	@Override
	public Map<Map<String,String>,Topics> updateCustomTopics(Topics customTopics, String cmSchemaVersion)
			throws CustomReportImportException, ReportTopicEntityNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: updateCustomTopics --- > In");
		logger.debug("updating custom reports for schema version : "+cmSchemaVersion);
		// Each call starts a fresh map, which addUpdateImportTopic fills as it merges.
		importedIdsMap = new HashMap<String,String>();
		Map<Map<String,String>,Topics> updatedImportMap = new HashMap<Map<String,String>,Topics>();
		Map<String, Topics.MasterTopic.Topic> topicsMap = null;
		// Collects the imported topics from every master topic, keyed by exact name, so a later
		// topic with the same name replaces an earlier one. Topic lookups below use these exact
		// names, while master topic names compare ignoring case.
		if(null !=customTopics){
			topicsMap = new HashMap<String, Topics.MasterTopic.Topic>();
			for(Topics.MasterTopic mastertopic : customTopics.getMasterTopic()){
				for(Topics.MasterTopic.Topic topic : mastertopic.getTopic()){
					topicsMap.put(topic.getName(), topic);
				}
			}
		}

		Topics root = null;
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} 

		Topics rootTopics = null;
		Topics.ReportFilters reportFilters = null;
		List<Topics.MasterTopic> masterTopics = null;
		List<Topics.MasterTopic.Topic> topics = null;
		new CustomReportTopicsContainer();
		rootTopics = new Topics();
		rootTopics.setCmversion(cmSchemaVersion);
		reportFilters = root.getReportFilters();
		if(null ==reportFilters){
			throw new CustomReportImportException();
		}
		rootTopics.setReportFilters(reportFilters);
		List<Topics.MasterTopic> masterTopicList = root.getMasterTopic();
		if(null!=masterTopicList && !masterTopicList.isEmpty()){
			Topics.MasterTopic templMastertopic = null;
			List<Topics.MasterTopic.Topic> topicList = null;
			// createFileCopy runs on the topics file before any merge, and runs again below when
			// CustomReports has no topics.
			if(null != directoryReader){
				String copyPath = cmSchemaVersion + File.separator+getFileName()  ;
				copyPath =getDirectoryPath() + copyPath;
				CustomParamUtil.createFileCopy(copyPath);
			}
			masterTopics = new ArrayList<Topics.MasterTopic>();
			for(Topics.MasterTopic mastertopic : masterTopicList){
				templMastertopic = new Topics.MasterTopic();
				templMastertopic.setId(mastertopic.getId());
				templMastertopic.setName(mastertopic.getName());
				topicList = mastertopic.getTopic();
				logger.debug("Topic for Master topic : ["+mastertopic.getName()+"] not found");
				// With no stored custom topics, every imported topic is used as it stands, ids
				// included.
				if(mastertopic.getName().equalsIgnoreCase("CustomReports") && topicList.isEmpty()){

					logger.debug("creating topic entry under master topic : "+mastertopic.getName());
					String copyPath = null;
					if(null != directoryReader){
						copyPath = cmSchemaVersion + File.separator+getFileName() ;
						copyPath =getDirectoryPath() + copyPath;
						CustomParamUtil.createFileCopy(copyPath);
					}
					topics = new ArrayList<Topics.MasterTopic.Topic>();
					for (Map.Entry<String, Topics.MasterTopic.Topic> entry : topicsMap.entrySet()) {
						topics.add(entry.getValue());
					}
				}else{
					topics = new ArrayList<Topics.MasterTopic.Topic>();
					Topics.MasterTopic.Topic templTopic = null;
					List<String> storedNames = new ArrayList<String>();
					for(Topics.MasterTopic.Topic topic : topicList){
						// Non-custom topics, and custom topics not present in the import, are kept
						// as the same objects, not copies. Imported topics with new names are
						// added after the loop.
						storedNames.add(topic.getName());
						// A stored custom topic with the same name as an imported one is merged by
						// addUpdateImportTopic, which keeps the stored id and may renumber
						// imported sub topics.
						if(mastertopic.getName().equalsIgnoreCase("CustomReports") && topicsMap.containsKey(topic.getName())){
							templTopic = addUpdateImportTopic(topic,topicsMap.get(topic.getName()));
						}else{
							templTopic =topic;
						}
						if(null != templTopic){
							topics.add(templTopic);
						}
					}
					// As with an empty CustomReports master topic, an imported topic whose name is
					// not stored is taken as it is.
					if(mastertopic.getName().equalsIgnoreCase("CustomReports")){
						for (Map.Entry<String, Topics.MasterTopic.Topic> entry : topicsMap.entrySet()) {
							if(!storedNames.contains(entry.getKey())){
								topics.add(entry.getValue());
							}
						}
					}
				}

				if(!topics.isEmpty()){
					templMastertopic.getTopic().addAll(topics);
				}
				if(null != templMastertopic){
					masterTopics.add(templMastertopic);
				}
			}

			rootTopics.getMasterTopic().addAll(masterTopics);

			// Both branches store the same entry, so the result always holds exactly one entry:
			// this import's id map as the key and the merged tree as the value.
			if(null == importedIdsMap || importedIdsMap.isEmpty()){
				if(null != rootTopics){
					updatedImportMap.put(importedIdsMap, rootTopics);
				}
			}else{
				if(null != rootTopics){
					updatedImportMap.put(importedIdsMap, rootTopics);
				}
			}
			logger.debug("CustomReportTopicSubTopicContainerBOImpl :: updateCustomTopics --- > out");
			return updatedImportMap;
		}else{
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}

			throw new ReportTopicEntityNotFoundException();
		}


	}


	/**
	 * Merges an imported topic into the stored topic of the same name. The result keeps the stored
	 * id, takes the imported name, and lists copies of the stored sub topics first, then every
	 * imported sub topic. An imported sub topic whose id is also a stored id gets a new third
	 * segment counted up from maxId, while the others keep their ids. Each imported id is recorded
	 * in importedIdsMap with its final id. The imported SubTopic objects themselves are changed
	 * and reused. With no stored sub topics, an empty Topic is returned, with no id, name or sub
	 * topics.
	 */
	public Topics.MasterTopic.Topic addUpdateImportTopic(Topics.MasterTopic.Topic xmlTopic,
			Topics.MasterTopic.Topic importTopic){
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: addUpdateImportTopic --- > In");
		Topics.MasterTopic.Topic updatedTopic = new Topics.MasterTopic.Topic();
		List<Topics.MasterTopic.Topic.SubTopic> subTopicList = xmlTopic.getSubTopic();
		List<Topics.MasterTopic.Topic.SubTopic> subTopics = null;
		Topics.MasterTopic.Topic.SubTopic customReportSubTopic = null;
		// Both id lists are fresh lists, so removing from importIds below leaves importTopic
		// unchanged.
		List<String> importIds = getSubTopicId(importTopic);
		List<String> xmlIds = getSubTopicId(xmlTopic);
		List<String> matchecIds = new ArrayList<String>();
		if(!subTopicList.isEmpty()){
			subTopics = new ArrayList<Topics.MasterTopic.Topic.SubTopic>();
			Topics.MasterTopic.Topic.SubTopic templSubTopic = null;
			List<Tab> templTabs = null;
			List<Filter> templFilter = null;
			int maxId = 0;
			// Numbering starts above the stored maximum, or above the imported maximum when both
			// topics share an id and the imported maximum is larger. For example, stored "100.2.1"
			// and "100.2.2" against imported "100.2.2" and "100.2.5" with the same topic id give
			// maxId 5.
			if(xmlTopic.getId().equals(importTopic.getId())){
				if(getMaxSubTopicId(subTopicList)<getMaxSubTopicId(importTopic.getSubTopic())){
					maxId = getMaxSubTopicId(importTopic.getSubTopic()) ;
				}else{
					maxId =getMaxSubTopicId(subTopicList) ;
				}
			}else{
				maxId =getMaxSubTopicId(subTopicList) ;
			}
			for(Topics.MasterTopic.Topic.SubTopic subTopic : subTopicList){
				if(subTopic.getTab().size()>0){
					templTabs = subTopic.getTab();
				}else{
					templTabs = new ArrayList<Tab>();
				}

				if( subTopic.getFilter().size()>0){
					templFilter = subTopic.getFilter();
				}else{
					templFilter = new ArrayList<Filter>();
				}
				templSubTopic = new Topics.MasterTopic.Topic.SubTopic();
				templSubTopic.setId(subTopic.getId());
				templSubTopic.setName(subTopic.getName());
				templSubTopic.getTab().addAll(templTabs);
				templSubTopic.getFilter().addAll(templFilter);
				templSubTopic.setTemplate(subTopic.getTemplate());
				// An imported sub topic that shares this id but has a different name, ignoring
				// case, is handled first. One with the same name stays in importIds and is still
				// renumbered below, because its id is in xmlIds.
				if(importIds.contains(subTopic.getId())){

					Topics.MasterTopic.Topic.SubTopic tempSubTopic = getSubTopicForId(importTopic,subTopic.getId());
					if(!subTopic.getName().equalsIgnoreCase(tempSubTopic.getName())){
						matchecIds.add(subTopic.getId());
						importIds.remove(subTopic.getId());
					}
				}
				subTopics.add(templSubTopic);
			}
			if(!matchecIds.isEmpty()){
				for(String id : matchecIds){
					String[] ids = id.split("\\.");
					customReportSubTopic = getSubTopicForId(importTopic,id);
					// Continuing the example, a differently named imported "100.2.2" becomes
					// "100.2.6". maxId then rises, so the next clash would get 7.
					customReportSubTopic.setId((ids[0]) + "."
							+ (ids[1]) + "."
							+ ((maxId+1)));
					maxId=maxId+1;
					// This records the mapping from the imported id to the id it was given in the
					// merged topics.
					importedIdsMap.put(id, customReportSubTopic.getId());
					if(null != customReportSubTopic){
						subTopics.add(customReportSubTopic);
						customReportSubTopic = null;
					}
				}
			}

			if(!importIds.isEmpty()){
				for(String id : importIds){
					String[] ids = id.split("\\.");
					customReportSubTopic = getSubTopicForId(importTopic,id);
					// Only ids that clash with a stored id are renumbered. In the example,
					// "100.2.5" keeps its id and maps to itself.
					if(xmlIds.contains(id)){
						customReportSubTopic.setId((ids[0]) + "."
								+ (ids[1]) + "."
								+ ((maxId+1)));
						maxId=maxId+1;
					}

					importedIdsMap.put(id, customReportSubTopic.getId());
					if(null != customReportSubTopic){
						subTopics.add(customReportSubTopic);
						customReportSubTopic = null;
					}
				}
			}

			updatedTopic.setId(xmlTopic.getId());
			updatedTopic.setName(importTopic.getName());
			updatedTopic.getSubTopic().addAll(subTopics);
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: addUpdateImportTopic --- > Out");
		return updatedTopic;
	}
	/**
	 * Returns the sub topic ids in list order, as a new list.
	 */
	public List<String> getSubTopicId(Topics.MasterTopic.Topic topic){
		List<String> subTopicIds = new ArrayList<String>();
		List<Topics.MasterTopic.Topic.SubTopic> subTopicList = topic.getSubTopic();
		for(Topics.MasterTopic.Topic.SubTopic subTopics : subTopicList){
			subTopicIds.add(subTopics.getId());
		}

		return subTopicIds;
	}

	/**
	 * Returns the first sub topic whose id equals topicId exactly, or null when none does.
	 */
	public Topics.MasterTopic.Topic.SubTopic getSubTopicForId(Topics.MasterTopic.Topic topic,String topicId){
		Topics.MasterTopic.Topic.SubTopic subTopic = null;
		List<Topics.MasterTopic.Topic.SubTopic> subTopicList = topic.getSubTopic();
		for(Topics.MasterTopic.Topic.SubTopic subTopics : subTopicList){
			if(subTopics.getId().equals(topicId)){
				subTopic = subTopics; break;
			}
		}
		return subTopic;
	}


	/**
	 * Returns true when any master topic id or topic id equals topicId, ignoring case; sub topic
	 * ids are not checked. A missing schema version throws.
	 */
	@Override
	public boolean isTopicExist(String topicId,String cmSchemaVersion)
			throws ReportTopicEntityNotFoundException {
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: isTopicExist --- > In");
		logger.debug("Validating topics for topic id  : "+topicId+" and for the schema version :"+cmSchemaVersion);
		Topics root = null;
		HashMap<String, Topics> map = getMap();

		if (null != map) {
			root = map.get(cmSchemaVersion);
		}

		if (null == root) {
			if (logger.isDebugEnabled()) {
				logger.debug("Topics for schema version :[" + cmSchemaVersion
						+ "] not found");
			}
			throw new ReportTopicEntityNotFoundException();
		} 

		for(Topics.MasterTopic masterTopic : root.getMasterTopic()){
			if(masterTopic.getId().equalsIgnoreCase(topicId)){
				return true;
			}else{
				for(Topics.MasterTopic.Topic topic : masterTopic.getTopic()){
					if(topic.getId().equalsIgnoreCase(topicId)){
						return true;
					}else{
						continue;
					}
				}
			}
		}
		logger.debug("CustomReportTopicSubTopicContainerBOImpl :: isTopicExist --- > Out");
		return false;
	}
}
