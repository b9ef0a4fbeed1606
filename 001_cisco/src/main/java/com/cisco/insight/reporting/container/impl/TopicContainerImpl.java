package com.cisco.insight.reporting.container.impl;

import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.parser.topic.IDirectoryReader;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Tab;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics.MasterTopic;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics.MasterTopic.Topic.SubTopic;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics.ReportFilters;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics.ReportFilters.DeviceFamily;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Provides an implementation for topic container which contains the hierarchical
 * objects of parsed topic structure
 */
public class TopicContainerImpl implements ITopicContainer {

    /** Logger for the class */
    private static Logger logger = Logger.getLogger(TopicContainerImpl.class);

    /** Holds the DirectoryReader reference */
    private IDirectoryReader directoryReader;

    /**
     * Returns all the filters that can be applied for the provided
     * management version
     *
     * @param managementVersion
     *            - the management version
     * @param deviceFamily
     *            - the device family whose filters are returned
     * @return filters - all the filters that can be applied for the management
     *         version
     */
    @Override
    public List<Filter> getAllReportFilter(String managementVersion, String deviceFamily)
            throws ReportTopicEntityNotFoundException {
        logger.debug("TopicContainerImpl::getAllReportFilter---->");

        List<Filter> filters = null;
        List<DeviceFamily> deviceFamilies = null;
        HashMap<String, Topics> map = this.getMap();

        Topics root = null;

        // For the given management version get the relevant topics
        if (null != map) {
            root = map.get(managementVersion);
        }

        if (null == root) {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }

        // Get the report filter list
        ReportFilters reportFilters = root.getReportFilters();
        if (null != reportFilters) {
            deviceFamilies = reportFilters.getDeviceFamily();
        }

        if (null != deviceFamilies) {
            String deviceFamilyName = null; // Holds the device family name
            for (int i = 0; i < deviceFamilies.size(); i++) {
                // Get the name of the device family
                deviceFamilyName = deviceFamilies.get(i).getName();
                // No break, so if several entries share the name, the last one's filters win. A
                // null deviceFamily never matches, giving null.
                if (null != deviceFamilyName && deviceFamilyName.equals(deviceFamily)) {
                    filters = deviceFamilies.get(i).getFilter();
                }
            }
        }

        logger.debug("<----TopicContainerImpl::getAllReportFilter");
        // Null when the version has no report filters or no family of that name matches.
        return filters;
    }

    /**
     * Returns the HashMap of topics, reading the directory first if it is
     * not loaded yet
     *
     * @return HashMap
     */
    private HashMap<String, Topics> getMap() {
        // Loads lazily: an absent or empty map triggers a directory read, so the first caller pays
        // the read cost. The map may still be null or empty afterwards.
        HashMap<String, Topics> map = directoryReader.getMap();
        if (map == null || map.size() == 0) {
            directoryReader.readDirectory();
            map = directoryReader.getMap();
        }
        return map;
    }

    /**
     * Returns all the topics based on the filters that are passed.
     *
     * @param managementVersion
     *            - management version
     * @param filterNameList
     *            - the applied filters to retrieve based on
     * @param deviceFamily
     *            - the device family whose filters are checked
     * @return the list of parsed topics
     * @throws ReportTopicEntityNotFoundException
     */
    @Override
    public List<Topic> getFilterTopics(String managementVersion,
            List<String> filterNameList, String deviceFamily) throws ReportTopicEntityNotFoundException {
        logger.debug("TopicContainerImpl::getFilterTopics---->");

        List<Topic> list = new ArrayList<Topic>();
        HashMap<String, Topics> map = this.getMap();

        Topics root = null;

        // For the given management version get the relevant topics
        if (null != map) {
            root = map.get(managementVersion);
        }

        if (null == root) {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }

        // Check for the filters
        List<Filter> filters = this.getAllReportFilter(managementVersion, deviceFamily);
        if (null == filters) {
            if (logger.isDebugEnabled()) {
                logger.debug("Filters for schema version :[" + managementVersion
                        + "] not found");
            }
            return null;
        }

        // The request must first match the device family filters; otherwise null is returned
        // before any topic is examined.
        boolean isFilterPresent = checkFilterList(filterNameList, filters);
        if (!isFilterPresent) {
            if (logger.isDebugEnabled()) {
                logger.debug("Filter:[" + filterNameList.toString()
                        + "] for schema version :[" + managementVersion
                        + "] is not a valid filter");
            }
            return null;
        }

        // Get the master topic list
        List<MasterTopic> masterTopics = root.getMasterTopic();
        if (null != masterTopics && !masterTopics.isEmpty()) {
            // If the filter is present , need to add them

            // Loops through the master topic
            for (MasterTopic masterTopic : masterTopics) {
                // Converts the master topic to the UI Topic Object specific.
                Topic completeTopic = this.convertMasterTopicToTopic(masterTopic);

                // Get the first level topic
                List<MasterTopic.Topic> topicList = masterTopic.getTopic();

                // If this is not present , need to check the filter on the
                // master topic itself
                if (topicList == null || (topicList != null && topicList.isEmpty())) {
                    // A master topic without first level topics and without a filter list is left
                    // out of the result.
                    if (masterTopic.getFilter() != null) {
                        isFilterPresent = checkFilterList(filterNameList,
                                masterTopic.getFilter());
                        if (isFilterPresent) {
                            list.add(completeTopic);
                        }
                    }
                } else { // If the next lower level is present

                    // addTopics builds one UI topic per entry in topicList, in the same order, so
                    // index below pairs each source topic with its converted copy.
                    List<Topic> topicListForUI = addTopics(topicList);

                    int index = 0;
                    // Loops through the Topic Tag
                    for (MasterTopic.Topic topic : topicList) {
                        // index advances once per source topic at the end of this loop body,
                        // keeping it aligned with topicListForUI.
                        Topic firstLevelTopic = topicListForUI.get(index);

                        // Get the sub topic list
                        List<MasterTopic.Topic.SubTopic> subTopicList = topic.getSubTopic();

                        // If this is the final level , need to check the filter
                        // in the current
                        // level
                        if (subTopicList == null
                                || (subTopicList != null && subTopicList.isEmpty())) {
                            isFilterPresent = checkFilterList(filterNameList,
                                    topic.getFilter());
                            if (isFilterPresent) {
                                List<Topic> firstChild = new ArrayList<Topic>();
                                firstChild.add(firstLevelTopic);

                                // Each match gets its own placeholder copying the master topic's
                                // fields but holding just this one child, so a master topic can
                                // appear several times in the result, once per matching branch.
                                Topic placeHolder = new Topic();
                                placeHolder.setChildren(firstChild);

                                setPlaceHolderTopic(completeTopic, placeHolder);

                                list.add(placeHolder);
                            }
                        } else { // Need to add the next level also in place
                                 // holder

                            List<Topic> topicsFromSubTopic = addSubTopics(subTopicList);

                            int subTopicIndex = 0;
                            // Loops through all the sub topic
                            for (MasterTopic.Topic.SubTopic subtopic : subTopicList) {

                                isFilterPresent = checkFilterList(filterNameList,
                                        subtopic.getFilter());

                                if (isFilterPresent) {
                                    List<Topic> topicListFilter = new ArrayList<Topic>();
                                    List<Topic> subTopicLst = new ArrayList<Topic>();

                                    Topic placeHolder = new Topic();

                                    // The first level is also copied into a fresh placeholder,
                                    // because the shared firstLevelTopic must keep its full child
                                    // list for later sub topics.
                                    Topic firstLevelPlaceHolderTopic = new Topic();
                                    setPlaceHolderTopic(firstLevelTopic,
                                            firstLevelPlaceHolderTopic);

                                    Topic topic2 = topicsFromSubTopic
                                            .get(subTopicIndex);
                                    subTopicLst.add(topic2);
                                    firstLevelPlaceHolderTopic.setChildren(subTopicLst);

                                    topicListFilter.add(firstLevelPlaceHolderTopic);
                                    placeHolder.setChildren(topicListFilter);

                                    setPlaceHolderTopic(completeTopic, placeHolder);

                                    list.add(placeHolder);
                                }
                                // Incremented outside the filter check so skipped sub topics still
                                // advance the position.
                                subTopicIndex++;
                            }

                        }// else of subtopic =null
                        index++;
                    }// Loop Ends
                }// Else Ends
            }// Master topic loop ends

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }
        logger.debug("<----TopicContainerImpl::getFilterTopics");
        return list;
    }

    /**
     * Sets the Placeholder Topic
     *
     * @param completeTopic
     *            Topic object
     * @param placeHolder
     *            Topic objecy
     * @return Topic
     */
    private Topic setPlaceHolderTopic(Topic completeTopic, Topic placeHolder) {
        placeHolder.setDescription(completeTopic.getDescription());
        placeHolder.setFiltersNeeded(completeTopic.getFiltersNeeded());
        placeHolder.setLabel(completeTopic.getLabel());
        placeHolder.setSelected(completeTopic.isSelected());
        placeHolder.setTopicID(completeTopic.getTopicID());

        return placeHolder;
    }

    /**
     * Checks whether the filter is present in the list passed
     *
     * @param filterNameList
     *            - type of filter provided
     * @param filters
     *            - filter list to check the type for
     * @return boolean depending on the availability of the filter
     */
    private boolean checkFilterList(List<String> filterNameList, List<Filter> filters) {
        logger.trace("TopicContainerImpl::checkFilter---->");

        boolean isFilterPresent = false;

        // These two filters are only comparison keys for contains below; they are never added to
        // any list.
        Filter quickFilter = new Filter();
        Filter compexFilter = new Filter();

        quickFilter.setValue("QUICK_REPORTS");
        compexFilter.setValue("COMPLEX_REPORTS");

        // Loop through the filterlist
        if (null != filters) {
            // Any single requested name found among the filter values is enough; a null
            // filterNameList throws here once the list is non-empty.
            for (Filter filter : filters) {
                if (null != filter.getValue()
                        && filterNameList.contains(filter.getValue())) {
                    isFilterPresent = true;
                    break;
                }
            }

            // A list holding only the QUICK_REPORTS marker, and not COMPLEX_REPORTS, overrides the
            // loop result: the answer then depends only on whether QUICK_REPORTS was requested.
            // Matching uses Filter.equals, so these freshly built filters count only if equality
            // compares the value.
            if (filters.contains(quickFilter) && !filters.contains(compexFilter)) {
                if (filterNameList.contains(quickFilter.getValue())) {
                    isFilterPresent = true;
                } else {
                    isFilterPresent = false;
                }
            }

            // Mirror of the quick rule: a list marked only COMPLEX_REPORTS matches exactly when
            // COMPLEX_REPORTS was requested. When both markers are present, neither rule applies
            // and the loop result stands.
            if (filters.contains(compexFilter) && !filters.contains(quickFilter)) {
                if (filterNameList.contains(compexFilter.getValue())) {
                    isFilterPresent = true;
                } else {

                    isFilterPresent = false;
                }
            }

        }
        logger.trace("<----TopicContainerImpl::checkFilter");
        return isFilterPresent;
    }

    /**
     * Returns the topic name for the given id
     *
     * @param topicID
     *            - unique ID of topic
     * @param managementVersion
     *            - schema version for the report request
     * @return the topic name if available , else it returns an empty String
     * @throws ReportTopicEntityNotFoundException
     *             - exception if topic lookup fails
     */
    @Override
    public String getTopicName(String topicID, String managementVersion)
            throws ReportTopicEntityNotFoundException {
        logger.trace("Entering the get Topic name method");

        String topicName = "";

        try {
            HashMap<String, Topics> map = this.getMap();

            Topics root = null;

            // For the given management version get the relevant topics
            if (null != map) {
                root = map.get(managementVersion);
            }

            if (null != root) {

                // Get the master topic list
                List<MasterTopic> masterTopicList = root.getMasterTopic();

                if (null != masterTopicList && !masterTopicList.isEmpty()) {

                    // Loops through the master topic
                    for (MasterTopic masterTopic : masterTopicList) {

                        // A null id on a master topic, topic or sub topic throws, and the catch
                        // below turns it into ReportTopicEntityNotFoundException.
                        if (masterTopic.getId().equals(topicID)) {
                            topicName = masterTopic.getName();
                            break;
                        }

                        // Get the Topic List
                        List<MasterTopic.Topic> topicList = masterTopic.getTopic();

                        if (null != topicList && !topicList.isEmpty()) {

                            // Loops through the Topic
                            for (MasterTopic.Topic topic : topicList) {
                                if (topic.getId().equals(topicID)) {
                                    topicName = topic.getName();
                                    // This break leaves only the topic loop; the master topic loop
                                    // keeps going, so a later entry with the same id overwrites
                                    // topicName.
                                    break;
                                }

                                // Get the sub topic list
                                List<SubTopic> subtopicList = topic.getSubTopic();

                                if (null != subtopicList && !subtopicList.isEmpty()) {

                                    for (SubTopic subtopic : subtopicList) {
                                        if (subtopic.getId().equals(topicID)) {
                                            topicName = subtopic.getName();
                                            // Leaves only the sub topic loop; outer loops continue
                                            // and a later match with the same id wins.
                                            break;
                                        }
                                    }
                                }// Subtopic exists
                            }
                        }// Topic is present
                    }// Master topic
                }// Master topic exists
            }// Root
        } catch (Exception e) {
            throw new ReportTopicEntityNotFoundException(e);
        }

        logger.trace("Exiting the get Topic Name method");

        // Empty string when the version or id is not found; no exception is raised for that case.
        return topicName;
    }

    /**
     * Returns all the topics for the given schema version.
     *
     * @param managementVersion
     *            - schema version of the report
     * @return list containing the topic hierarchy
     * @throws ReportTopicEntityNotFoundException
     *             - Exception when topics not found
     */
    @Override
    public List<Topic> getTopics(String managementVersion)
            throws ReportTopicEntityNotFoundException {
        logger.trace("TopicContainerImpl::getTopics---->");
        HashMap<String, Topics> map = this.getMap();

        Topics root = null;

        // For the given management version get the relevant topics
        if (null != map) {
            root = map.get(managementVersion);
        }

        if (null == root) {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }

        // Get the master topic list
        List<MasterTopic> masterTopics = root.getMasterTopic();
        if (null != masterTopics && !masterTopics.isEmpty()) {

            Topic topic = null;
            List<Topic> list = null; // Holds the populated list of Topic
            List<MasterTopic.Topic> topics = null; // Holds topic from
                                                   // masterTopic
            List<Tab> tabs = null; // Holds tabs list from topics
            // Always true here, as the check above already excluded null.
            if (null != masterTopics) {
                list = new ArrayList<Topic>();
                for (MasterTopic masterTopic : masterTopics) {
                    topic = new Topic(); // Create placeholder object

                    topic.setTopicID(masterTopic.getId());
                    topic.setLabel(masterTopic.getName());
                    topic.setDescription(null);

                    // Get the topic list from master topic and iterate
                    // throughout the
                    // tree
                    topics = masterTopic.getTopic();
                    // Tabs are read only when a master topic has no first level topics; selected
                    // is not set at this level, unlike addTopics and addSubTopics.
                    if (null != topics && !topics.isEmpty()) {
                        topic.setChildren(addTopics(topics));

                    } else {
                        // Get the tab list from master topic and convert it to
                        // array
                        // of string
                        tabs = masterTopic.getTab();
                        if (null != tabs) {
                            topic.setFiltersNeeded(this.convertListToStringArray(tabs));
                        } else {
                            topic.setFiltersNeeded(null);
                        }
                        topic.setChildren(null);
                    }

                    list.add(topic);
                }// For end
            }// Masters topic

            logger.trace("<----TopicContainerImpl::getTopics");
            return list;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }
    }

    /**
     * Adds all the first level of topic
     *
     * @param topics
     *            - the topic list of interest
     * @return list of topics that contains the next level of elements
     */
    private List<Topic> addTopics(List<MasterTopic.Topic> topics) {
        logger.trace("TopicContainerImpl::addTopics---->");

        List<Topic> list = null; // List of populated objects
        List<SubTopic> subTopics = null;
        if (null != topics) {
            list = new ArrayList<Topic>();
            for (MasterTopic.Topic topicItem : topics) {
                Topic topic = new Topic(); // Create placeholder object
                topic.setTopicID(topicItem.getId());
                topic.setLabel(topicItem.getName());
                topic.setDescription(null);

                // Get the sub topic list from the topic and iterate throughout
                // the tree
                subTopics = topicItem.getSubTopic();

                if (null != subTopics && !subTopics.isEmpty()) {
                    topic.setChildren(addSubTopics(subTopics));
                } else {
                    List<Tab> tabs = topicItem.getTab();

                    // Get the tab list from the topic and convert it to
                    // array of string
                    if (null != tabs && !tabs.isEmpty()) {
                        topic.setFiltersNeeded(convertListToStringArray(tabs));
                    } else {
                        topic.setFiltersNeeded(null);
                    }

                    topic.setChildren(null);
                }
                topic.setSelected(true);
                list.add(topic);
            }// Topic List Ends
        }// Topic Not null end

        logger.trace("<----TopicContainerImpl::addTopics");
        return list;
    }

    /**
     * Adds the sub topics to the List depending
     *
     * @param subTopics
     *            - the sub topic list tobe converted
     * @return list of Topic with sub topic added
     */
    private List<Topic> addSubTopics(List<SubTopic> subTopics) {
        logger.trace("TopicContainerImpl::subTopics---->");

        List<Topic> list = null;
        if (null != subTopics) {
            list = new ArrayList<Topic>();
            for (SubTopic subTopic : subTopics) {
                Topic topic = new Topic(); // Create placeholder object
                topic.setTopicID(subTopic.getId());
                topic.setLabel(subTopic.getName());
                topic.setDescription(null);

                // Get the tab list from the sub topic and convert it to array of
                // string
                List<Tab> tabs = subTopic.getTab();
                if (null != tabs && !tabs.isEmpty()) {
                    topic.setFiltersNeeded(convertListToStringArray(tabs));
                } else {
                    topic.setFiltersNeeded(null);
                }

                topic.setChildren(null);
                topic.setSelected(true);
                list.add(topic);
            }
        }

        logger.trace("<----TopicContainerImpl::subTopics");
        return list;
    }

    /**
     * Converts the tab list to array of String
     *
     * @param tabs
     *            - Tab list to be converted
     * @return String[] - array of string number of tab present
     */
    private String[] convertListToStringArray(List<Tab> tabs) {

        logger.trace("TopicContainerImpl::subTopics---->");
        String[] tabsArrray = null;

        if (null == tabs) {
            return null;
        }

        // One entry per tab in order; a tab with a null value leaves null in that slot.
        tabsArrray = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            tabsArrray[i] = (tabs.get(i)).getValue();
        }
        return tabsArrray;
    }

    /**
     * Gets the file path relevant to the ID and the report request
     *
     * @param managementVersion
     *            - schema version of the management versuon
     * @param topicId
     *            - topic ID selected
     * @return filePath - the file path for the report request
     * @throws ReportTopicEntityNotFoundException
     *             - under the circumstance of not finding the topics.
     */
    @Override
    public String getFilePath(String managementVersion, String topicId)
            throws ReportTopicEntityNotFoundException {
        logger.debug("TopicContainerImpl::getFilePath---->");
        if (logger.isDebugEnabled()) {
            logger.debug("Schema version:[" + managementVersion + "], Topic id:["
                    + topicId + "]");
        }

        String filePath = null;
        HashMap<String, Topics> map = this.getMap();
        Topics root = null;

        // For the given management version get the relevant topics
        if (null != map) {
            root = map.get(managementVersion);
        }

        if (null == root) {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }

        // Get the master topic list
        List<MasterTopic> masterTopics = root.getMasterTopic();
        if (null != masterTopics && !masterTopics.isEmpty()) {

            if (null != masterTopics) {
                // Loops through the master topicuntil the id is matched
                for (MasterTopic masterTopic : masterTopics) {
                    if (topicId.equals(masterTopic.getId())) {
                        filePath = masterTopic.getTemplate();
                        break;
                    }

                    // Get the topic list and loop through till the id is
                    // matched
                    List<MasterTopic.Topic> topics = masterTopic.getTopic();

                    // Assumes getTopic and getSubTopic never return null; a null list throws
                    // NullPointerException here rather than the checked exception.
                    for (MasterTopic.Topic topicItem : topics) {
                        if (topicId.equals(topicItem.getId())) {
                            filePath = topicItem.getTemplate();
                            // Breaks only the topic loop; the master loop continues, so a later
                            // master topic whose id equals topicId replaces this path.
                            break;
                        }

                        // Get the sub topic list
                        List<MasterTopic.Topic.SubTopic> subTopics = topicItem.getSubTopic();

                        for (MasterTopic.Topic.SubTopic subtopic : subTopics) {
                            if (topicId.equals(subtopic.getId())) {
                                filePath = subtopic.getTemplate();
                                break;
                            }
                        }
                    }
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug("FilePath:[" + filePath + "]");
            }

            logger.debug("<----TopicContainerImpl::getFilePath");
            // Null when no level carries the id.
            return filePath;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }
    }

    /**
     * Converts the master topic to Topic object of UI
     *
     * @param mastertopic
     *            - master topic to be converted
     * @return Topic - converted UI object
     */
    private Topic convertMasterTopicToTopic(MasterTopic mastertopic) {
        logger.debug("Converting the master topic to UI specific Topic Object");
        Topic topic = new Topic();

        // A null master topic yields an empty Topic with no id, which the id comparison in
        // getTopicHierarchyById would fail on.
        if (null != mastertopic) {
            // Set values from master topic to complete
            topic.setTopicID(mastertopic.getId());
            topic.setLabel(mastertopic.getName());

            // Get the tab list from master topic and convert it to array of
            // string
            List<Tab> tabs = mastertopic.getTab();
            if (null != tabs && !tabs.isEmpty()) {
                topic.setFiltersNeeded(convertListToStringArray(tabs));
            } else {
                topic.setFiltersNeeded(null);
            }

            List<MasterTopic.Topic> topicList = mastertopic.getTopic();

            // Get the topic list from master topic and iterate throughout the
            // tree
            if (null != topicList && !topicList.isEmpty()) {
                topic.setChildren(addTopics(topicList));
            } else {
                topic.setChildren(null);
            }

            topic.setSelected(true);
        }// Master topic
        logger.debug("Exiting the convertMasterTopicToTopic method");
        return topic;
    }

    /**
     * @param managementVersion
     *            - management version of the report
     * @param topicId
     *            - topic Id selected for report
     * @return Topic - the Topic object relevant to the id selected
     * @throws ReportTopicEntityNotFoundException
     *             - the exception to be thrown if the entry is not there
     */
    @Override
    public Topic getTopicHierarchyById(String managementVersion, String topicId)
            throws ReportTopicEntityNotFoundException {
        logger.debug("TopicContainerImpl::getFilterTopics---->");

        Topic completeTopic = null;
        HashMap<String, Topics> map = this.getMap();

        Topics root = null;

        // For the given management version get the relevant topics
        if (null != map) {
            root = map.get(managementVersion);
        }

        if (null == root) {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }

        // Get the master topic list
        List<MasterTopic> masterTopics = root.getMasterTopic();
        if (null != masterTopics && !masterTopics.isEmpty()) {

            List<Topic> topicList = null;

            // Loops through the master topic
            for (MasterTopic masterTopic : masterTopics) {
                // Converts the master topic to the UI Topic Object specific.
                completeTopic = this.convertMasterTopicToTopic(masterTopic);

                // getTopicID returns the master id, so a null id throws NullPointerException here.
                if (completeTopic.getTopicID().equals(topicId)) {
                    return completeTopic;
                }

                // Get the first level topic
                topicList = completeTopic.getChildren();
                if (topicList == null || (topicList != null && topicList.isEmpty())) {
                    continue;
                } else {

                    // Loops through the Topic Tag
                    for (Topic topic : topicList) {
                        if (topic.getTopicID().equals(topicId)) {
                            List<Topic> topicList1 = new ArrayList<Topic>();
                            topicList1.add(topic);
                            // The master copy is trimmed to the single path leading to the match.
                            completeTopic.setChildren(topicList1);
                            return completeTopic;
                        } else {
                            // Get the sub topic list
                            List<Topic> subTopicList = topic.getChildren();

                            if (subTopicList == null
                                    || (subTopicList != null && subTopicList.isEmpty())) {
                                continue;
                            } else {
                                // Loops through all the sub topic
                                for (Topic subTopic : subTopicList) {
                                    if (subTopic.getTopicID().equals(topicId)) {
                                        List<Topic> topicListFirst = new ArrayList<Topic>();
                                        List<Topic> subTopicLst = new ArrayList<Topic>();

                                        subTopicLst.add(subTopic);
                                        // Both the first level copy and the master copy are
                                        // narrowed so only the path to the matching sub topic
                                        // remains.
                                        topic.setChildren(subTopicLst);

                                        topicListFirst.add(topic);
                                        completeTopic.setChildren(topicListFirst);

                                        return completeTopic;
                                    }// Final check
                                } // Sub topic loop ends

                            }// Else ends
                        }// Else loop ends

                    }// Topic loop ends
                }// Else ends

            }// Master topic loop ends
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Topics for schema version :[" + managementVersion
                        + "] not found");
            }
            throw new ReportTopicEntityNotFoundException();
        }
        logger.debug("<----TopicContainerImpl::getFilterTopics");
        // Reached when no id matches at any level.
        throw new ReportTopicEntityNotFoundException();
    }

    public IDirectoryReader getDirectoryReader() {
        return directoryReader;
    }

    /**
     * Must be set before any public lookup, since getMap dereferences it without a check.
     */
    public void setDirectoryReader(IDirectoryReader directoryReader) {
        this.directoryReader = directoryReader;
    }
}
