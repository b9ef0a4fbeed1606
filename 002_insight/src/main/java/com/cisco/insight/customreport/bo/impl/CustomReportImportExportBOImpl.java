/*
 * Imports custom reports from an unpacked directory and exports their stored query data to a text
 * dump. importFiles reads ids.properties, which maps each topic id to a subtopic template file and
 * may also name a cmSchemaVersion. It then merges custom_topics.xml into the stored topics and
 * gets back a map from clashing old ids to new ids. With that map it rewrites each template, moves
 * it into the schema directory, refreshes the cache and account tables, reloads db_dump.txt
 * through getDataFromDump, writes the topics XML and merges message bundles. dataDump writes the
 * same "$"-separated line format that getDataFromDump parses, and every collaborator is injected
 * through the setters before use.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.customreport.bo.ICreateCustomReportTemplateBO;
import com.cisco.insight.customreport.bo.ICustomReportImportExportBO;
import com.cisco.insight.customreport.bo.ICustomReportTopicSubTopicContainerBO;
import com.cisco.insight.customreport.common.CustomReportTopicSubTopicParser;
import com.cisco.insight.customreport.common.util.CustomParamUtil;
import com.cisco.insight.customreport.dao.ICustomReportQueryDAO;
import com.cisco.insight.customreport.entities.CustomReportTopicsContainer;
import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportIdGenerationException;
import com.cisco.insight.customreport.exception.CustomReportImportException;
import com.cisco.insight.customreport.exception.PropertyFileModificationException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.entities.CustomReportQueryData;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.parser.subtopic.impl.SubTopicParserImpl;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.IDirectoryReader;
import com.cisco.insight.reporting.parser.topic.impl.XMLParser;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import org.apache.log4j.Logger;

/**
 * @usage :This class having business logic for export and import functionalities
 */
public class CustomReportImportExportBOImpl implements
		ICustomReportImportExportBO {

	private static final Logger logger = Logger
			.getLogger(CustomReportImportExportBOImpl.class.toString());
	private ICustomReportQueryDAO customReportQueryDAO;
	private ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO;
	private IDirectoryReader directoryReader;
	private ISubTopicContainer subTopicContainer;
	private ICreateCustomReportTemplateBO createCustomReportTemplateBO;
	/**
	 * Target bundle file names under createCustomReportTemplateBO's properties path; both receive
	 * the same imported message entries.
	 */
	private static final String MESSAGEBUNDLE = "MessagesBundle_en_US.properties";
	private static final String REPORTINGBUNDLE = "ReportingBundle_en_US.properties";
	/**
	 * Separates the ten fields of a db_dump.txt line. The reader escapes it as "\\$" because
	 * Scanner treats its delimiter as a regex, where a bare "$" is an end-of-input anchor.
	 */
	private static final String COLUMN_SEPRATOR = "$";

	/**
	 * @return the customReportQueryDAO
	 */
	public ICustomReportQueryDAO getCustomReportQueryDAO() {
		return customReportQueryDAO;
	}

	/**
	 * @param customReportQueryDAO
	 *            the customReportQueryDAO to set
	 */
	public void setCustomReportQueryDAO(
			ICustomReportQueryDAO customReportQueryDAO) {
		this.customReportQueryDAO = customReportQueryDAO;
	}

	/**
	 * @return the customReportTopicSubTopicContainerBO
	 */
	public ICustomReportTopicSubTopicContainerBO getCustomReportTopicSubTopicContainerBO() {
		return customReportTopicSubTopicContainerBO;
	}

	/**
	 * @param customReportTopicSubTopicContainerBO
	 *            the customReportTopicSubTopicContainerBO to set
	 */
	public void setCustomReportTopicSubTopicContainerBO(
			ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO) {
		this.customReportTopicSubTopicContainerBO = customReportTopicSubTopicContainerBO;
	}

	/**
	 * @return the directoryReader
	 */
	public IDirectoryReader getDirectoryReader() {
		return directoryReader;
	}

	/**
	 * @param directoryReader
	 *            the directoryReader to set
	 */
	public void setDirectoryReader(IDirectoryReader directoryReader) {
		this.directoryReader = directoryReader;
	}

	/**
	 * @return the subTopicContainer
	 */
	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	/**
	 * @param subTopicContainer
	 *            the subTopicContainer to set
	 */
	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	/**
	 * @return the createCustomReportTemplateBO
	 */
	public ICreateCustomReportTemplateBO getCreateCustomReportTemplateBO() {
		return createCustomReportTemplateBO;
	}

	/**
	 * @param createCustomReportTemplateBO
	 *            the createCustomReportTemplateBO to set
	 */
	public void setCreateCustomReportTemplateBO(
			ICreateCustomReportTemplateBO createCustomReportTemplateBO) {
		this.createCustomReportTemplateBO = createCustomReportTemplateBO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.customreport.bo.ICustomReportImportExportBO#importFiles
	 * (java.util.List, java.lang.String)
	 */
	@Override
	public void importFiles(List<String> customFiles, String importPath)
			throws CustomReportImportException {
		// Nothing is imported and the import directory is left in place when customFiles is empty
		// or ids.properties loads empty. Any CustomReportImportException thrown midway also leaves
		// the directory undeleted, and steps already done are not undone.
		logger.debug("CustomReportImportExportBOImpl :: importFiles --- > In");
		String cmSchemaVersion = null;
		List<String> topics = null;
		Topics importTopics = null;
		List<String> fileExist = null;
		String xmlFilePath = null;
		Map<Map<String, String>, Topics> importMap = null;
		Map<String, String> updatedIdsMap = null;
		CustomReportTopicsContainer topicsConatiner = null;

		if (!customFiles.isEmpty()) {
			// Fetching list of topics available in database
			try {
				// Ids already in the database; a property key found here and in the id map
				// returned by updateCustomTopics is given a new id below.
				topics = customReportQueryDAO.getCustomTopics();
			} catch (SQLException e) {
				logger.debug("Error while fetching topics list : "
						+ e.getMessage());
				throw new CustomReportImportException();
			}

			Properties properties = CustomParamUtil.loadProperties(importPath,
					"ids.properties");
			// Every other step, including the final directory deletion, depends on ids.properties
			// having at least one entry.
			if (!properties.isEmpty()) {
				fileExist = new ArrayList<String>();
				if (properties.containsKey("cmSchemaVersion")) {
					cmSchemaVersion = properties.getProperty("cmSchemaVersion");
				}
				// cmSchemaVersion is appended to a directory path, so only a bare name is
				// accepted; values such as "../x" or "a/b" abort the import.
				if (null != cmSchemaVersion
						&& !isSingleFileName(cmSchemaVersion)) {
					logger.debug("Invalid cmSchemaVersion : " + cmSchemaVersion);
					throw new CustomReportImportException();
				}
				if (null != directoryReader) {
					// The schema name is concatenated directly, with no separator added, so the
					// directory path supplies any trailing separator; without a directoryReader
					// xmlFilePath stays null.
					xmlFilePath = getDirectoryPath() + cmSchemaVersion;
				}

				// When custom_topics.xml is not listed, importTopics stays null and is passed to
				// updateCustomTopics as null.
				if (customFiles.contains("custom_topics.xml")) {
					// parsing Topics xml
					String topicsPath = importPath + File.separator
							+ "custom_topics.xml";
					importTopics = new XMLParser().parse(topicsPath);
					if (null == importTopics) {
						logger.debug("Error while parsing the custom_topics.xml");
						throw new CustomReportImportException();
					}
				}
				try {
					importMap = customReportTopicSubTopicContainerBO
							.updateCustomTopics(importTopics, cmSchemaVersion);
					// An empty result means the merge failed. Otherwise each entry pairs an
					// old-to-new id map with the merged Topics.
					if (importMap.isEmpty()) {
						logger.debug("Error while updating topic.xml : ");
						throw new CustomReportImportException();
					} else {
						topicsConatiner = new CustomReportTopicsContainer();
						// Each pass overwrites topicsConatiner and updatedIdsMap, so only the last
						// entry visited is kept; with the expected single entry that is the whole
						// result.
						for (Map.Entry<Map<String, String>, Topics> entry : importMap
								.entrySet()) {
							topicsConatiner.setTemplateId("");
							topicsConatiner.setTopics(entry.getValue());
							updatedIdsMap = entry.getKey();
						}
					}

				} catch (ReportTopicEntityNotFoundException e1) {
					logger.debug("Error while updating topic.xml : "
							+ e1.getMessage());
					throw new CustomReportImportException();
				}
				SubTopicParserImpl subTopicParserImpl = new SubTopicParserImpl();
				CustomReportTopicSubTopicParser customReportTopicSubTopicParser = new CustomReportTopicSubTopicParser();

				// To Perform Id update in subtopic parser file

				for (Map.Entry<Object, Object> entry : properties.entrySet()) {
					String topicId = (String) entry.getKey();
					String template = (String) entry.getValue();
					if (!topicId.equalsIgnoreCase("cmSchemaVersion")) {
						SubTopicDetails subTopicDetails = null;
						String updatedId = null;

						boolean insideImportPath;
						try {
							// Rejects template names that resolve outside importPath, such as
							// "../other.xml". An IOException from path resolution is treated the
							// same as outside.
							insideImportPath = isInsideDirectory(importPath,
									template);
						} catch (IOException e) {
							insideImportPath = false;
						}
						if (!insideImportPath) {
							logger.debug("Invalid template file name : "
									+ template);
							throw new CustomReportImportException();
						}

						String templatePath = importPath + File.separator
								+ template;
						// Generate Subtopic details object for topic id
						try {
							subTopicDetails = subTopicParserImpl
									.getSubTopicDetails(topicId, templatePath);
						} catch (SubTopicParserException e) {
							logger.debug("Error while updating topic id for : "
									+ template);
							throw new CustomReportImportException();
						}

						// To perform topic id update in subtopic xml file , if
						// topic is already available in database
						if (topics.contains(topicId)
								&& updatedIdsMap.containsKey(topicId)) {

							updatedId = updatedIdsMap.get(topicId);
							String reportId = null;
							try {
								// The report id is derived from the new topic id. If generation
								// fails, the rest of this entry is skipped, so its file is not
								// moved, cached or counted in account management.
								reportId = CustomParamUtil
										.generateCustomReportId(
												CustomParamUtil
														.topicIdForCustomReport(updatedId),
												updatedId);
							} catch (CustomReportIdGenerationException e) {

								logger.debug("Unable to generate report id for topic id : "
										+ topicId);
								continue;
							}
							// The first report, its associated reports and every rule set are
							// pointed at the new report id; get(0) requires the subtopic to hold
							// at least one report.
							subTopicDetails.setId(updatedId);
							subTopicDetails.getReports().getReport().get(0)
									.setId(reportId);
							for (com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets.RuleSet ruleSet : subTopicDetails
									.getRuleSets().getRuleSet()) {
								ruleSet.setReportID(reportId);

							}
							for (com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport : subTopicDetails
									.getReports().getReport().get(0)
									.getAssociatedReports().getAssociatedReport()) {

								associatedReport.setReportId(reportId);
							}

						}
						// Writes the rewritten details back to templatePath before the file is
						// moved. A parser error is only printed and the import goes on, while a
						// template generation error aborts it.
						if (subTopicDetails != null && updatedId != null) {
							try {
								customReportTopicSubTopicParser
										.createSubTopicXML(updatedId,
												templatePath, subTopicDetails);
							} catch (SubTopicParserException e) {

								e.printStackTrace();
							} catch (ReportTemplateGenerationException e) {
								logger.debug("Error while updating the xml file  : "
										+ template);
								throw new CustomReportImportException();
							}
						}

						// To move files for exist check
						if (!(CustomParamUtil.isFileExist(template, xmlFilePath))) {
							CustomParamUtil.moveFiletoAnotherLocation(template,
									importPath, xmlFilePath);
							if (updatedId != null) {
								subTopicContainer.updateCustomReportsinCache(
										updatedId, subTopicDetails,
										cmSchemaVersion);
							} else {
								subTopicContainer.updateCustomReportsinCache(
										topicId, subTopicDetails,
										cmSchemaVersion);
							}

						}

						// Account management failures are only logged, so one bad row does not
						// stop the import.
						if (updatedId != null) {
							try {
								// To update table for report management
								customReportQueryDAO.updateAccntManagement(CustomParamUtil
										.topicIdForCustomReport(updatedId));
							} catch (SQLException e) {
								logger.debug("Error while updating Account Management : "
										+ e.getMessage());
							}
						} else {
							try {
								customReportQueryDAO.updateAccntManagement(CustomParamUtil
										.topicIdForCustomReport(topicId));
							} catch (SQLException e) {
								logger.debug("Error while updating Account Management : "
										+ e.getMessage());
							}
						}

					}

				}

				// Runs after the loop so dump rows can be re-keyed with the same old-to-new id map
				// used for the templates.
				List<CustomReportQueryData> queryData = getDataFromDump(
						importPath, updatedIdsMap);
				if (null != queryData && !queryData.isEmpty()) {
					// To insert data for report imported
					try {
						customReportQueryDAO.insertCustomReportData(queryData);
					} catch (SQLException e) {
						logger.debug("error while updating the table for import reports : "
								+ e.getMessage());
						throw new CustomReportImportException();
					}

				}
				// Updating the topic xml with the object created during import
				try {
					// Persists the merged topics only after all subtopic files are handled.
					customReportTopicSubTopicContainerBO.setTopicsXmlInfo(
							topicsConatiner, cmSchemaVersion);
				} catch (ReportTemplateGenerationException e) {
					logger.debug("Error while creating new topic.xml : "
							+ e.getMessage());
					throw new CustomReportImportException();
				}
				// Internationalization of files imported
				Properties bundle = CustomParamUtil.loadProperties(importPath,
						"MessageBundle.properties");
				HashMap<String, String> messages = new HashMap<>();
				for (Map.Entry<Object, Object> entry : bundle.entrySet()) {
					messages.put((String) entry.getKey(),
							(String) entry.getValue());

				}
				try {
					CustomParamUtil.updateProperties(createCustomReportTemplateBO
							.getPropertiesPath(), MESSAGEBUNDLE, messages);
					CustomParamUtil.updateProperties(createCustomReportTemplateBO
							.getPropertiesPath(), REPORTINGBUNDLE, messages);
					// The bundles are cached by the class loader: drop the cached copies so the
					// imported report names show without a restart.
					LocalizedMessageUtil.updateBundleCache("MessagesBundle_en_US", "en_US");
					LocalizedMessageUtil.updateBundleCache("ReportingBundle_en_US", "en_US");
				} catch (PropertyFileModificationException e) {
					logger.debug("Failed to update report name for imported reports :"
							+ e.getMessage());
				}
				// deleting import directory

				CustomParamUtil.deleteDirectory(importPath);

			}
		}
		logger.debug("CustomReportImportExportBOImpl :: importFiles --- > Out");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.customreport.bo.ICustomReportImportExportBO#dataDump
	 * (java.lang.String)
	 */
	@Override
	public File dataDump(String exportPath) throws CustomReportExportException {
		// Returns null when exportPath is null or the DAO returns no rows. Otherwise it writes one
		// line per row to db_dump.txt in exportPath and returns that file.
		logger.debug("CustomReportImportExportBOImpl :: dataDump --- > In");
		File dataFile = null;
		FileWriter fileWriter = null;
		if (null != exportPath) {

			List<CustomReportQueryData> queryData = null;
			try {
				queryData = customReportQueryDAO.getCustomReportData();
			} catch (SQLException e) {
				logger.debug("Error while fetching data from custom report data base : "
						+ e.getMessage());
				throw new CustomReportExportException();
			}
			if (null != queryData && !queryData.isEmpty()) {
				try {
					dataFile = new File(exportPath + File.separator
							+ "db_dump.txt");

					fileWriter = new FileWriter(dataFile);

					for (CustomReportQueryData data : queryData) {

						// Field order here must match the case indices in getDataFromDump: topic
						// id, tables, columns, select, where flag, where, join flag, join, x axis,
						// y axis.
						fileWriter.append(data.getTopicId());

						// A field value containing "$" or a line break would shift or split the
						// fields when the dump is read back.
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getTables());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getColumns());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getSelectStatement());
						fileWriter.append(COLUMN_SEPRATOR);

						// The int flags are written as text; on reading, only an exact "1" sets
						// the flag.
						fileWriter.append("" + data.getWhereIncluded());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getWhereStatement());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append("" + data.getJoinIncluded());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getJoinStatement());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getxAxisColumn());
						fileWriter.append(COLUMN_SEPRATOR);

						fileWriter.append(data.getyAxisColumn());

						fileWriter.append('\n');

					}
					// Closing here lets IOExceptions from the final write reach the catch. The
					// close in finally covers earlier failures, and closing an already closed
					// FileWriter has no effect.
					fileWriter.flush();
					fileWriter.close();

				} catch (IOException e) {
					logger.debug("Unable to create Db dumb file  : "
							+ e.getMessage());
					throw new CustomReportExportException();
				} finally {
					if (null != fileWriter) {
						try {
							fileWriter.close();
						} catch (IOException e) {

							e.printStackTrace();
						}
					}
				}
			}
		}
		logger.debug("CustomReportImportExportBOImpl :: dataDump --- > Out");
		return dataFile;
	}

	public List<CustomReportQueryData> getDataFromDump(String importPath,
			Map<String, String> updatedIds) throws CustomReportImportException {
		// Returns null when importPath has no db_dump.txt, otherwise one CustomReportQueryData per
		// line, including blank lines. index counts the tokens in the current line and picks the
		// field each token fills; tokens after the tenth are ignored.
		logger.debug("CustomReportImportExportBOImpl :: getDataFromDump --- > In");
		List<CustomReportQueryData> customReportQueryDataList = null;
		File dataFile = new File(importPath + File.separator + "db_dump.txt");
		BufferedReader reader = null;
		if (dataFile.exists()) {

			customReportQueryDataList = new ArrayList<CustomReportQueryData>();

			String line = null;
			Scanner scanner = null;

			CustomReportQueryData queryData;
			int index = 0;
			try {
				reader = new BufferedReader(new FileReader(dataFile));
				while ((line = reader.readLine()) != null) {
					queryData = new CustomReportQueryData();
					scanner = new Scanner(line);
					// Backslash-escaped so the regex matches a literal "$" rather than the end of
					// input.
					scanner.useDelimiter("\\" + COLUMN_SEPRATOR);
					while (scanner.hasNext()) {
						String data = scanner.next();
						switch (index) {
						case 0:

							queryData.setTopicId(data);
							// Remaps old ids, e.g. with updatedIds {T5=T9}, a line starting "T5$"
							// yields topic id T9; unmapped ids are kept as read.
							if (null != updatedIds
									&& updatedIds.containsKey(data)) {
								queryData.setTopicId(updatedIds.get(data));
							}
							index++;
							break;
						case 1:
							queryData.setTables(data);
							index++;
							break;
						case 2:
							queryData.setColumns(data);
							index++;
							break;
						case 3:
							queryData.setSelectStatement(data);
							index++;
							break;
						case 4:
							// Only the exact text "1" sets the flag. Any other value, such as "0",
							// leaves the setter uncalled, so the object keeps its own default.
							if (data.equals("1")) {
								queryData.setWhereIncluded(1);
							}
							index++;
							break;
						case 5:
							queryData.setWhereStatement(data);
							index++;
							break;
						case 6:
							if (data.equals("1")) {
								queryData.setJoinIncluded(1);
							}
							index++;
							break;
						case 7:
							queryData.setJoinStatement(data);
							index++;
							break;
						case 8:
							queryData.setxAxisColumn(data);
							index++;
							break;
						case 9:
							queryData.setyAxisColumn(data);
							index++;
							break;

						default:
							break;
						}

					}
					// Reset per line so the next line's first token is again treated as the topic
					// id.
					index = 0;
					if (queryData != null) {
						customReportQueryDataList.add(queryData);
					}
				}

			} catch (FileNotFoundException e) {
				logger.debug("db_dump.txt file not found : " + e.getMessage());
				throw new CustomReportImportException();
			} catch (IOException e) {
				logger.debug("db_dump.txt file not found : " + e.getMessage());
				throw new CustomReportImportException();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
		logger.debug("CustomReportImportExportBOImpl :: getDataFromDump --- > Out");
		return customReportQueryDataList;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparison. The trailing separator
	 * stops a sibling prefix from matching: with base "/imp", the target "/imp2/a.xml" fails
	 * against "/imp/". A name resolving to base itself, such as ".", also fails.
	 */
	private static boolean isInsideDirectory(String baseDir, String name)
			throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(baseDir, name).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return target.startsWith(prefix);
	}

	/**
	 * True only for a non-empty name with no path separator other than "." and "..". For "a/b",
	 * getName gives "b", which differs from the input, so it is rejected.
	 */
	private static boolean isSingleFileName(String name) {
		return !name.isEmpty() && new File(name).getName().equals(name)
				&& !".".equals(name) && !"..".equals(name);
	}

	/**
	 * Asks the reader to scan its directory only when no path is known yet; the result can still
	 * be null if that scan finds none.
	 */
	private String getDirectoryPath() {

		String directoryPath = directoryReader.getDirectoryPath();

		if (directoryPath == null) {
			directoryReader.readDirectory();
			directoryPath = directoryReader.getDirectoryPath();
		}

		return directoryPath;
	}

}
