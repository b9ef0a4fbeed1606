package com.cisco.insight.reporting.container.impl;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.SubTopicParserImpl;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets.RuleSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs;
import com.cisco.insight.reporting.parser.topic.IDirectoryReader;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/**
 * This class is used to retrieve information from sub topic xml
 *
 */
public class SubTopicContainerImpl implements ISubTopicContainer {

  /**
   * cache map to store subtopicdetails with topic as key for each schema version
   */
  private final ConcurrentMap<String, ConcurrentHashMap<String, SubTopicDetails>> subTopicDetailsMap =
      new ConcurrentHashMap<String, ConcurrentHashMap<String, SubTopicDetails>>();

  private static Logger logger = Logger.getLogger(SubTopicContainerImpl.class.toString());

  /**
   * Directory reader
   * */
  private IDirectoryReader directoryReader;

  /**
   * Topic container
   * */
  private TopicContainerImpl topicContainerImpl;

  @Override
  public ReportTabsInfo getReportTabsInfo(String topicID, String xmlFilePath,
      String dbSchemaVersion) throws TopicNotFoundException {
    logger.debug("getAllTabContainer() topicID::" + topicID + " xmlFilePath::" + xmlFilePath);

    if (xmlFilePath == null || xmlFilePath.length() == 0) {
      try {
        xmlFilePath = topicContainerImpl.getFilePath(dbSchemaVersion, topicID);
      } catch (ReportTopicEntityNotFoundException e) {
        logger.error(e);
        throw new TopicNotFoundException(e);
      }
    }

    if (directoryReader != null) {
      // The path is only rooted at the reader's directory, under a folder named after the schema
      // version, when a directory reader is set. Without one, the path is used exactly as given or
      // as returned by the topic container.
      xmlFilePath = dbSchemaVersion + File.separator + xmlFilePath;
      xmlFilePath = getDirectoryPath() + xmlFilePath;
    }

    SubTopicDetails subTopicDetails = null;
    SubTopicParserImpl subTopicParserImpl = null;
    ReportTabsInfo reportTabsInfo = null;
    // The cache is keyed by schema version and then by topic id, so the same topic parsed for two
    // schema versions is held twice.
    subTopicDetails = getSubTopicDetailsFromCache(topicID, dbSchemaVersion);

    // if not available parse the sub-topic xml and store topic details
    if (subTopicDetails == null) {
      subTopicParserImpl = new SubTopicParserImpl();
      try {
        subTopicDetails = subTopicParserImpl.getSubTopicDetails(topicID, xmlFilePath);
        if (subTopicDetails != null) {
          storeTopicDetailsInCache(topicID, subTopicDetails, dbSchemaVersion);
        }
      } catch (SubTopicParserException e) {
        List<String> param = new ArrayList<String>();
        param.add(topicID);
        throw new TopicNotFoundException(e, param);
      }
    }
    // The parser may return null without throwing, and this check turns that into the same
    // not-found error. A null result is never put into the cache, because
    // storeTopicDetailsInCache is only called for a non-null result.
    if (subTopicDetails == null) {
      List<String> param = new ArrayList<String>();
      param.add(topicID);
      throw new TopicNotFoundException(param);
    }
    reportTabsInfo = parseReportTabInfo(subTopicDetails);
    return reportTabsInfo;
  }

  @Override
  public Report getReportInfoById(int reportId, String dbSchemaVersion)
      throws SubTopicParserException {

    String dirPath = getDirectoryPath();

    File dir = new File(dirPath + File.separator + dbSchemaVersion);
    logger.info("dirtectory path = " + dir.getAbsolutePath());
    if (dir.isDirectory()) {
      FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          // The filter skips the master template file and the copy of it that the custom-report
          // feature keeps beside it (Topic_copy.xml), and keeps any other name that contains
          // ".xml" anywhere, so a name like "a.xml.bak" is accepted too. The master file name is
          // looked up again for each file being checked.
          return !name.equals(getMasterTemplateFileName()) && name.contains(".xml")
              && !name.endsWith("_copy.xml");
        }
      };
      File[] fileList = dir.listFiles(filter);

      // Each file is parsed from disk and the results bypass the cache, so the cost of this search
      // grows with the number of files. Files are visited in the order listFiles returns them, and
      // the first file with a matching report wins.
      for (int i = 0; i < fileList.length; i++) {
        SubTopicParserImpl subTopicParserImpl = new SubTopicParserImpl();

        // The topic id is passed as an empty string because the topic is not known when searching
        // by report id.
        SubTopicDetails subTopicdetails =
            subTopicParserImpl.getSubTopicDetails("", fileList[i].getAbsolutePath());

        logger.debug("Checking reports in the xml");
        if (subTopicdetails != null && subTopicdetails.getReports() != null
            && subTopicdetails.getReports().getReport() != null
            && !subTopicdetails.getReports().getReport().isEmpty()) {
          // Found reports, match id and return
          List<Report> reportList = subTopicdetails.getReports().getReport();
          for (Report report : reportList) {
            if (report != null && report.getId() != null
                && report.getId().equals("" + reportId)) {
              logger.debug("Report with report id = " + report.getId() + " matched");
              return report;
            }
          }

        }
      }
    } else {
      logger.debug("Not a directory");
    }

    logger.debug("No report found for the Id " + reportId);
    return null;
  }

  @Override
  public RuleSet getRuleSetForReportId(String reportId, RuleSets ruleSets) {

    logger.debug("Method to retrieve rule set for the Id");
    RuleSet ruleSetForId = null;
    if (ruleSets != null && ruleSets.getRuleSet() != null && !ruleSets.getRuleSet().isEmpty()) {
      List<RuleSet> ruleSetList = ruleSets.getRuleSet();
      for (RuleSet ruleSet : ruleSetList) {
        // Only the first rule set whose report id matches is returned; later rule sets with the
        // same id are ignored.
        if (ruleSet.getReportID().equals(reportId)) {
          logger.debug("Found ruleset for report Id = " + reportId);
          // The new instance is discarded straight away, since the matching entry itself is
          // returned and not a copy.
          ruleSetForId = new RuleSet();
          ruleSetForId = ruleSet;
          break;
        }
      }
    }
    return ruleSetForId;
  }

  private String getDirectoryPath() {
    String directoryPath = directoryReader.getDirectoryPath();
    // A null path makes the reader reload its directory before the path is read again. If the
    // reload still leaves the path null, the null is returned, and callers would build paths that
    // start with "null".
    if (directoryPath == null) {
      directoryReader.readDirectory();
      directoryPath = directoryReader.getDirectoryPath();
    }
    return directoryPath;
  }

  private String getMasterTemplateFileName() {
    String fileName = directoryReader.getFileName();
    // Unlike the directory path, an empty file name also triggers a reload of the directory.
    if (null == fileName || "".equals(fileName)) {
      directoryReader.readDirectory();
      fileName = directoryReader.getFileName();
    }
    return fileName;
  }

  @Override
  public RuleSets getReportRuleSet(String topicID, String dbSchemaVersion)
      throws TopicNotFoundException {

    logger.debug("getReportRuleSet() topicID::" + topicID);
    SubTopicDetails subTopicDetails = null;
    RuleSets ruleSet = null;
    subTopicDetails = getSubTopicDetailsFromCache(topicID, dbSchemaVersion);

    if (subTopicDetails == null) {
      logger.debug("getReportRuleSet() subtopic not loaded now directly reading path from topicImpl::"
          + topicID);
      // now read from actual source using topic reader
      getReportTabsInfo(topicID, null, dbSchemaVersion);
      // The lookup is repeated because getReportTabsInfo returns tabs info, not the details
      // themselves.
      subTopicDetails = getSubTopicDetailsFromCache(topicID, dbSchemaVersion);
      if (subTopicDetails == null) {
        List<String> param = new ArrayList<String>();
        param.add(topicID);
        throw new TopicNotFoundException(param);
      }
    }
    ruleSet = subTopicDetails.getRuleSets();
    return ruleSet;
  }

  @Override
  public Report getReportInfo(String topicID, String reportID, String dbSchemaVersion)
      throws TopicNotFoundException {

    logger.debug("getReportInfo() topicID::" + topicID + " reportID::" + reportID);
    SubTopicDetails subTopicDetails = null;
    Reports supportedReport = null;
    List<Report> reportList = null;

    subTopicDetails = getSubTopicDetailsFromCache(topicID, dbSchemaVersion);
    Report report = null;

    if (subTopicDetails == null) {
      // now read from actual source using topic reader
      getReportTabsInfo(topicID, null, dbSchemaVersion);
      subTopicDetails = getSubTopicDetailsFromCache(topicID, dbSchemaVersion);
      if (subTopicDetails == null) {
        List<String> param = new ArrayList<String>();
        param.add(topicID);
        throw new TopicNotFoundException(param);
      }
    }
    // search the report from the list of reports if found fill the report info obj and return
    supportedReport = subTopicDetails.getReports();
    if (supportedReport != null) {
      reportList = supportedReport.getReport();
    }
    if (reportList != null) {
      for (Report reportObj : reportList) {
        // Unlike the by-id search, this loop does not check entries or their ids for null before
        // comparing them.
        if (reportObj.getId().equals(reportID)) {
          report = reportObj;
          break;
        }

      }
    }
    // If no report matched, report is still null, and null is both logged and returned.
    logger.debug("getReportInfo() found report info of reportID::" + report);
    return report;

  }


  /**
   * Method to parse the report tabs info from subtopic details object
   * 
   * @param subTopicDetails - object containing the data to identify, which tabs are
   *        used/applicable/needs to be shown in the wizard
   * @return the tabs info built from the last tabs entry, or null if there is none
   */
  private ReportTabsInfo parseReportTabInfo(SubTopicDetails subTopicDetails) {
    logger.info("parsing report tabs info for subtopic id::" + subTopicDetails.getId());
    ReportTabsInfo reportTabsInfo = null;

    List<Tabs> tabsInfoList = subTopicDetails.getTabs();
    if (tabsInfoList != null) {
      // Every pass replaces the result, so only the last tabs entry counts. An empty or null list
      // yields null.
      for (Tabs tabInfo : tabsInfoList) {
        SubTopicDetails.Tabs.TimeDuration timeDuration = tabInfo.getTimeDuration();
        SubTopicDetails.Tabs.Services serviceTabInfo = tabInfo.getServices();
        SubTopicDetails.Tabs.Topology topologyTabInfo = tabInfo.getTopology();
        SubTopicDetails.Tabs.Views viewTabInfo = tabInfo.getViews();
        SubTopicDetails.Tabs.Parameters parameter = tabInfo.getParameters();
        SubTopicDetails.Tabs.Protocols protocols = tabInfo.getProtocols();
        SubTopicDetails.Tabs.Applications applications = tabInfo.getApplications();
        reportTabsInfo = new ReportTabsInfo();
        reportTabsInfo.setTimeDuration(timeDuration);
        reportTabsInfo.setTopologyTabContainer(topologyTabInfo);
        reportTabsInfo.setServiceTabContainer(serviceTabInfo);
        reportTabsInfo.setViewTabContainer(viewTabInfo);
        reportTabsInfo.setParamTabContainer(parameter);
        reportTabsInfo.setProtocolTabContainer(protocols);
        reportTabsInfo.setApplicationTabInfo(applications);
        reportTabsInfo.setTemplateTopicId(subTopicDetails.getId());
      }
    }
    return reportTabsInfo;
  }

  /**
   * Method to retrieve subtopic details for specific schema version
   * 
   */
  private SubTopicDetails getSubTopicDetailsFromCache(String topicID, String schemaVersion) {
    SubTopicDetails subTopicDetails = null;
    ConcurrentHashMap<String, SubTopicDetails> tempMap = subTopicDetailsMap.get(schemaVersion);
    if (tempMap != null) {
      subTopicDetails = tempMap.get(topicID);
    }
    return subTopicDetails;
  }

  /**
   * Method to store topic details in subTopicDetailsMap
   * 
   */
  private void storeTopicDetailsInCache(String topicID, SubTopicDetails subTopicDetails,
      String dbSchemaVersion) {
    // Creating the map and putting it back is not one atomic step, so two threads storing under a
    // new schema version can each build a map, and the later put replaces the earlier one. The
    // losing entry is simply parsed again on the next lookup.
    ConcurrentHashMap<String, SubTopicDetails> tempMap =
        subTopicDetailsMap.get(dbSchemaVersion);
    if (tempMap == null) {
      tempMap = new ConcurrentHashMap<String, SubTopicDetails>();
    }

    tempMap.put(topicID, subTopicDetails);
    subTopicDetailsMap.put(dbSchemaVersion, tempMap);
  }

  /**
   * Puts the sub topic details of a saved or imported custom report in the cache under its topic
   * id for the schema version, so the report is served without parsing its file again. Null
   * details remove the topic from the cache, as when the report has been deleted.
   * 
   * @param topicID - topic id of the custom report
   * @param subTopicDetails - the report's sub topic details, or null to drop the cached entry
   * @param dbSchemaVersion - schema version the report belongs to
   */
  @Override
  public void updateCustomReportsinCache(String topicID, SubTopicDetails subTopicDetails,
      String dbSchemaVersion) {
    logger.debug("updateCustomReportsinCache() topicID::" + topicID + " schemaVersion::"
        + dbSchemaVersion);
    if (subTopicDetails != null) {
      storeTopicDetailsInCache(topicID, subTopicDetails, dbSchemaVersion);
    } else {
      ConcurrentHashMap<String, SubTopicDetails> tempMap = subTopicDetailsMap.get(dbSchemaVersion);
      if (tempMap != null) {
        tempMap.remove(topicID);
      }
    }
  }

  public IDirectoryReader getDirectoryReader() {
    return directoryReader;
  }

  public void setDirectoryReader(IDirectoryReader directoryReader) {
    this.directoryReader = directoryReader;
  }

  public TopicContainerImpl getTopicContainerImpl() {
    return topicContainerImpl;
  }

  public void setTopicContainerImpl(TopicContainerImpl topicContainerImpl) {
    this.topicContainerImpl = topicContainerImpl;
  }

  @Override
  public ReportTabsInfo getReportTabsInfoById(int reportId, String cmVersion)
      throws SubTopicParserException {
    String dirPath = getDirectoryPath();
    File dir = new File(dirPath + File.separator + cmVersion);
    logger.info("dirtectory path = " + dirPath);
    logger.info("dirtectory path cmVersion = " + cmVersion);
    logger.info("dirtectory path = " + dir.getAbsolutePath());
    if (dir.isDirectory()) {
      FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return !name.equals(getMasterTemplateFileName()) && name.contains(".xml")
              && !name.endsWith("_copy.xml");
        }
      };
      File[] fileList = dir.listFiles(filter);

      // This follows the same search as getReportInfoById, but on a match it returns the tabs info
      // built from that whole file instead of the report.
      for (int i = 0; i < fileList.length; i++) {
        SubTopicParserImpl subTopicParserImpl = new SubTopicParserImpl();

        SubTopicDetails subTopicdetails =
            subTopicParserImpl.getSubTopicDetails("", fileList[i].getAbsolutePath());

        if (subTopicdetails != null && subTopicdetails.getReports() != null
            && subTopicdetails.getReports().getReport() != null
            && !subTopicdetails.getReports().getReport().isEmpty()) {
          // Found reports, match id and return
          List<Report> reportList = subTopicdetails.getReports().getReport();
          for (Report report : reportList) {
            if (report != null && report.getId() != null
                && report.getId().equals(reportId + "")) {
              logger.debug("Report with report id = " + report.getId() + " matched");
              return parseReportTabInfo(subTopicdetails);
            }
          }

        }
      }
    } else {
      logger.debug("Not a directory");
    }

    logger.debug("No report found for the Id " + reportId);
    return null;
  }
}
