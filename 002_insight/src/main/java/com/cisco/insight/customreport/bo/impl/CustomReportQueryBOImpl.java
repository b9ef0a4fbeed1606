/*
 * Turns a custom report's query choices (tables, columns, select, where and join clauses) into
 * compact strings for storage, turns stored strings back into clause objects, and checks the
 * choices against limits and error codes in a properties bundle. processQueryData builds a
 * CustomReportQueryTableData record from the caller's container, joining parts with ',' inside a
 * clause and '#' between clauses, then inserts it through the DAO. loadQueryData fetches the
 * record, splits each string back into lists, and resolves table and field labels against the
 * dbtables.xml schema under the template path. The private helpers read and write the record and
 * the clause lists held in instance fields, so each helper only works after the public method has
 * set the field it reads. Deletes and account-management updates go straight to the DAO; SQL
 * errors there are logged and not passed on.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICreateCustomReportTemplateBO;
import com.cisco.insight.customreport.bo.ICustomReportQueryBO;
import com.cisco.insight.customreport.common.CustomReportQueryTableData;
import com.cisco.insight.customreport.common.util.CustomParamUtil;
import com.cisco.insight.customreport.dao.ICustomReportQueryDAO;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.entities.JoinClause;
import com.cisco.insight.customreport.entities.SelectClause;
import com.cisco.insight.customreport.entities.WhereClause;
import com.cisco.insight.customreport.exception.CustomReportQueryInputException;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.exception.DBSchemaTableException;
import com.cisco.insight.customreport.exception.GeneralPropertyDetailsNotFound;
import com.cisco.insight.customreport.exception.LeadingInputSelectionException;
import com.cisco.insight.customreport.parser.dbparser.DBTablesParser;
import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;
import com.cisco.insight.reporting.container.ICustomParamContainer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class CustomReportQueryBOImpl implements ICustomReportQueryBO {
	
	private final static Logger logger = Logger.getLogger(CustomReportQueryBOImpl.class);
	/**
	 * Separates the parts of one stored clause, such as a column and its function.
	 */
	private final static String COMMA = ",";
	/**
	 * Separates clauses, and also entries in the stored table and column lists.
	 */
	private final static String HASH = "#";
	/**
	 * Written for a null where-clause part. On load, a function, input or operator equal to this
	 * text is left unset, but the column name is set as read.
	 */
	private final static String NONE= "none";
	// The record and lists below are the state of one processQueryData or loadQueryData call; the
	// two are synchronized, so concurrent requests do not share it. getAxisInfo reads the record
	// that the last of these calls built in its own thread.
	private static final ThreadLocal<CustomReportQueryTableData> threadQueryTableData = new ThreadLocal<CustomReportQueryTableData>();
	/**
	 * Record being built by processQueryData or fetched by loadQueryData; every processInput and
	 * processOut helper reads this field, not a parameter.
	 */
	private CustomReportQueryTableData customReportQueryTableData =  null;
	/**
	 * The clause lists act as input while saving (copied from the container) and as output while
	 * loading (rebuilt by the processOut helpers).
	 */
	private List<SelectClause> selectClause = null;
	private List<WhereClause> whereClause = null;
	private List<JoinClause> joinClause;
	/**
	 * Also reset by processOutputTables and then reassigned by loadQueryData; getFieldList reads
	 * it, so it must hold the resolved tables before fields are matched.
	 */
	private List<Dbschema.Dbtables.Table> tableList;
	private List<Dbschema.Dbtables.Table.Field> selectedFields;
	/**
	 * Validation keys are built from the prefixes below plus suffixes such as "_min", "_max" and
	 * "_errorcode", for example "tablecount_max_errorcode".
	 */
	private static final String VALIDATE_BUNDLE = "validations.properties";
	private static final String TABLE_COUNT = "tablecount";
	private static final String COLUMN_COUNT = "columncount";
	/**
	 * Prefix joined to the data-traffic-to-compare value; the property lists columns, at least one
	 * of which must be selected.
	 */
	private static final String DTTC = "dttc_";
	private static final String AXISINFO = "axiscolumns";
	private static final String XAXISINFO = "xaxiscolumn";
	private static final String YAXISINFO = "yaxiscolumn";
	private static final String JOIN = "join";
	/**
	 * Marks a rule that must be satisfied, as in "join_mand_errorcode" or
	 * "groupby_mand_errorcode".
	 */
	private static final String MANDETORY = "_mand";
	private static final String WHERE = "where";
	/**
	 * Marks a list of disallowed axis columns, as in "xaxiscolumn_cannot".
	 */
	private static final String CANNOT = "_cannot";
	private static final String GROUPBY = "groupby";
	/**
	 * Collaborators are injected through the setters below: the DAO for all storage, the param
	 * container for the template path used by loadQueryData, and the template BO for the path of
	 * the validation bundle.
	 */
	private ICustomReportQueryDAO customReportQueryDAO;
	private ICustomParamContainer customParamContainer;
	private ICreateCustomReportTemplateBO createCustomReportTemplateBO;
	
	public ICustomReportQueryDAO getCustomReportQueryDAO() {
		return customReportQueryDAO;
	}

	public void setCustomReportQueryDAO(ICustomReportQueryDAO customReportQueryDAO) {
		this.customReportQueryDAO = customReportQueryDAO;
	}
	
	public ICustomParamContainer getCustomParamContainer() {
		return customParamContainer;
	}

	public void setCustomParamContainer(ICustomParamContainer customParamContainer) {
		this.customParamContainer = customParamContainer;
	}

	public ICreateCustomReportTemplateBO getCreateCustomReportTemplateBO() {
		return createCustomReportTemplateBO;
	}

	public void setCreateCustomReportTemplateBO(
			ICreateCustomReportTemplateBO createCustomReportTemplateBO) {
		this.createCustomReportTemplateBO = createCustomReportTemplateBO;
	}

	/**
	 * This method process the query data before insert into database
	 * 
	 * @param customReportQueryContainer
	 *            the customReportQueryContainer
	 * @param templateId
	 *            the templateId
	 * @param reportName
	 *            the reportName
	 * @throws CustomReportQueryProcessingException
	 *             the CustomReportQueryProcessingException
	 */
	@Override
	public synchronized void processQueryData(
			CustomReportQueryContainer customReportQueryContainer,
			String templateId, String reportName)
			throws CustomReportQueryProcessingException {
		logger.debug("CustomReportQueryBOImpl :: processQueryData --- > In");
		if (logger.isDebugEnabled()) {
			logger.debug("Template id : " + templateId + " report name : "
					+ reportName);
		}
		// A null container does nothing: no record is built, nothing is inserted and no exception
		// is thrown.
		if (customReportQueryContainer != null) {
			// The new record goes both into the field used by the helpers and into the
			// thread-local read by getAxisInfo. This happens before the topic check, so a rejected
			// request still leaves an empty record for this thread.
			customReportQueryTableData = new CustomReportQueryTableData();
			threadQueryTableData.set(customReportQueryTableData);
			// The container's topic id must be non-null. The placeholder id "0.0.0" or a
			// case-insensitive match with templateId is accepted, and in both cases the record
			// takes templateId.
			if (customReportQueryContainer.getTopicId().equals("0.0.0")
					|| customReportQueryContainer.getTopicId()
							.equalsIgnoreCase(templateId)) {
				customReportQueryTableData.setTopicId(templateId);
				// Each list must be non-null; an empty list skips its helper, leaving that part of
				// the record unset.
				tableList = customReportQueryContainer.getTableList();
				if (!tableList.isEmpty()) {
					// Needs at least one selected table, because the helper strips a trailing '#'
					// that only exists when a label was added.
					processInputTables();
				}
				selectedFields = customReportQueryContainer.getSelectedFields();
				if (!selectedFields.isEmpty()) {
					processInputColumns();
				}
				selectClause = customReportQueryContainer.getSelectStatement();
				if (!selectClause.isEmpty()) {
					processInputSelectStatement();
				}
				// The where and join parts are serialized only when their flags are set. The flags
				// are still copied to the record below, so loadQueryData knows whether to parse
				// them.
				if (customReportQueryContainer.isWhereIncluded()) {
					whereClause = customReportQueryContainer.getWhereClause();
					if (!whereClause.isEmpty()) {
						processInputWhereStatement();
					}
				}
				if (customReportQueryContainer.isJoinIncluded()) {
					joinClause = customReportQueryContainer.getJoinClause();
					if (!joinClause.isEmpty()) {
						processInputJoinStatement();
					}
				}
				try {
					customReportQueryTableData
							.setJoinIncluded(customReportQueryContainer
									.isJoinIncluded());
					customReportQueryTableData
							.setWhereIncluded(customReportQueryContainer
									.isWhereIncluded());
					// Inserts the whole record at once; an SQLException becomes a
					// CustomReportQueryProcessingException with only the message logged at debug
					// level.
					customReportQueryDAO
							.insertQueryData(customReportQueryTableData);
				} catch (SQLException e) {
					logger.debug("Exception while inserting/updating data into table : "
							+ e.getMessage());
					throw new CustomReportQueryProcessingException();
				}
			} else {
				logger.debug("Request param topic id : "
						+ customReportQueryContainer.getTopicId()
						+ " is different from template topic id : "
						+ templateId);
				// Nothing is stored when the topic ids disagree.
				throw new CustomReportQueryProcessingException();
			}
		}
		logger.debug("CustomReportQueryBOImpl :: processQueryData --- > Out");
	}

	/**
	 * This method process the input select statement clause
	 */
	private void processInputSelectStatement() {
		String statement;
		String columnOptions = null;
		String sqlFunctionOptions = null;
		String selectStatement = "";
		if (customReportQueryTableData != null) {
			// Each clause becomes "column,function,groupby", with an empty part for a null column
			// or function. For example, A with no function and group-by on, then B with SUM, gives
			// "A,,true#B,SUM,false". A null part is read back later as an empty string, not as
			// null.
			for (SelectClause clause : selectClause) {
				statement = "";
				if (clause.getColumnName() != null) {
					statement += clause.getColumnName() + COMMA;
				}else{
					statement += COMMA;
				}
				if (clause.getSqlfunction() != null) {
					statement += clause.getSqlfunction() + COMMA;
				}else{
					statement += COMMA;
				}
				statement += clause.isGroupby();
				selectStatement += statement + HASH;
			}
			// Drops the trailing '#'; the caller only calls this with a non-empty list, so at
			// least one '#' is present.
			selectStatement = selectStatement.substring(0,
					selectStatement.length() - 1);
			customReportQueryTableData.setSelectStatement(selectStatement);
		}
	}

	/**
	 * This method process the input where clause
	 */
	private void processInputWhereStatement() {
		String statement;
		String whereStatement = "";
		if (customReportQueryTableData != null) {
			for (WhereClause clause : whereClause) {
				statement = "";
				// Only the user input is encoded; column, function and operator are written as
				// they are.
				if (clause.getColumnName() != null) {
					statement += clause.getColumnName() + COMMA;
				}else{
					statement += NONE + COMMA;
				}
				if (clause.getLogicalFunction() != null) {
					statement += clause.getLogicalFunction() + COMMA;
				}else{
					statement += NONE + COMMA;
				}
				// The input is free text: '%', ',' and '#' are percent-encoded so that it stays
				// one field; processOutWhereClause decodes it.
				if (clause.getUserInput() != null) {
					statement += clause.getUserInput().replace("%", "%25").replace(",", "%2C").replace("#", "%23") + COMMA;
				}else{
					statement += NONE + COMMA;
				}
				if (clause.getOperator() != null) {
					statement += clause.getOperator() + COMMA;
				}else{
					statement += NONE + COMMA;
				}
				// Removes the comma added after the operator, leaving exactly three commas per
				// clause.
				statement = statement.substring(0, statement.length() - 1);
				whereStatement += statement + HASH;
			}
			// Drops the trailing '#'. Each clause becomes "column,function,input,operator", with
			// "none" written for a null part, so the stored row always has four fields. For
			// example: "A,none,5,=#B,none,x%2Cy,AND" (the input "x,y").
			whereStatement = whereStatement.substring(0,
					whereStatement.length() - 1);
			customReportQueryTableData.setWhereStatement(whereStatement);
		}
	}

	/**
	 * This method process the input join statement
	 */
	private void processInputJoinStatement() {
		String joinStatement = "";
		if (customReportQueryTableData != null) {
			for (JoinClause clause : joinClause) {
				// Each join becomes "left,right", for example "T1.ID,T2.ID#T2.X,T3.X". String
				// concatenation writes a null side as the text "null".
				joinStatement += clause.getLeftTableColumn() + COMMA
						+ clause.getRightTableColumn() + HASH;
			}
			joinStatement = joinStatement.substring(0,
					joinStatement.length() - 1);
			customReportQueryTableData.setJoinStatement(joinStatement);
		}
	}

	/**
	 * This method process the input tables
	 */
	private void processInputTables() {
		String tables = "";
		if(customReportQueryTableData != null){
			// Only selected tables are written, as their labels, e.g. "T1#T2"; unselected entries
			// in the list are skipped.
			for (Dbschema.Dbtables.Table table : tableList) {
				if(table.isSelected()){
					tables += table.getLabel() + HASH;
				}
			}
			tables = tables.substring(0, tables.length() - 1);
			customReportQueryTableData.setTables(tables);
		}
	}

	/**
	 * This method process the input columns
	 */
	private void processInputColumns() {
		String columns = "";
		if (customReportQueryTableData != null) {
			// Same format as the tables: labels of selected fields only, joined by '#'. At least
			// one must be selected for the final substring to work.
			for (Dbschema.Dbtables.Table.Field field : selectedFields) {
				if(field.isSelected()){
					columns += field.getLabel() + HASH;	
				}
			}
			columns = columns.substring(0, columns.length() - 1);
			customReportQueryTableData.setColumns(columns);
		}
	}
	
	/**
	 * This method load the query data which previously saved if any
	 * @param topicId
	 * @return CustomReportQueryContainer
	 * @throws CustomReportQueryProcessingException 
	 */
	@Override
	public synchronized CustomReportQueryContainer loadQueryData(String topicId) throws CustomReportQueryProcessingException{
		logger.debug("CustomReportQueryBOImpl :: loadQueryData --- > In");
		CustomReportQueryContainer customReportQueryContainer = null;
		if (logger.isDebugEnabled()) {
			logger.debug("topic id : "+ topicId);
		}
		try {
			// Clears the previous record so that a failed fetch does not leave an earlier topic's
			// data in the field.
			if(customReportQueryTableData != null){
				customReportQueryTableData = null;
			}
			// The fetched row then becomes the state read by getAxisInfo in this thread. A null
			// result from the DAO leads to the exception below.
			customReportQueryTableData = customReportQueryDAO.fetchQueryData(topicId);
			threadQueryTableData.set(customReportQueryTableData);
		} catch (SQLException e) {
			logger.debug("Exception while fetching data into table : " + e.getMessage());
			throw new CustomReportQueryProcessingException();
		}
		if(customReportQueryTableData != null){
			customReportQueryContainer = new CustomReportQueryContainer();
			customReportQueryContainer.setTopicId(topicId);
			// The select part is always parsed; selectClause stays null when no select statement
			// was stored, and the container then keeps its default.
			processOutSelectStatement();
			if(selectClause != null){
				customReportQueryContainer.setSelectStatement(selectClause);
			}
			// The where and join parts are parsed only when the stored flags say they were saved.
			if(customReportQueryTableData.isWhereIncluded()){
				processOutWhereClause();
				if(whereClause != null){
					customReportQueryContainer.setWhereClause(whereClause);
					customReportQueryContainer.setWhereIncluded(true);
				}
			}
			if(customReportQueryTableData.isJoinIncluded()){
				processOutJoinStatement();
				if(joinClause != null){
					customReportQueryContainer.setJoinClause(joinClause);
					customReportQueryContainer.setJoinIncluded(true);
				}
			}
			// The template path is joined to "dbtables.xml" with nothing in between, so it must
			// already end with a path separator.
			String templateFilePath = customParamContainer.getTemplatePath()
					+ "dbtables.xml";
			if (tableList != null) {
				tableList = null;
			}
			// Stored table labels are resolved to schema tables marked selected. The stored table
			// string must be non-null, because getTableList calls size() on the list it receives.
			tableList = getTableList(processOutputTables(), templateFilePath);
			customReportQueryContainer.setTableList(tableList);
			if (selectedFields != null) {
				selectedFields = null;
			}
			// Must follow the table step: getFieldList searches only the tables just placed in
			// tableList.
			selectedFields = getFieldList(processOutputColumns());
			customReportQueryContainer.setSelectedFields(selectedFields);
		}
		else{
			// Reached when the DAO returned no row for the topic.
			throw new CustomReportQueryProcessingException();
		}
		logger.debug("CustomReportQueryBOImpl :: loadQueryData --- > Out");
		return customReportQueryContainer;
	}

	/**
	 * This method process the fetched data from database for select statement
	 */
	private void processOutSelectStatement() {
		String[] statements = null;
		String[] selectStatement = null;
		SelectClause clause = null;
		int stmts;
		if (selectClause != null) {
			selectClause = null;
		}
		if (customReportQueryTableData.getSelectStatement() != null) {
			// With '#', each segment is one clause; a segment without a comma is skipped.
			if (customReportQueryTableData.getSelectStatement()
					.contains(HASH)) {
				selectClause = new ArrayList<SelectClause>();
				statements = customReportQueryTableData.getSelectStatement()
						.split(HASH);
				clause = null;
				for (stmts = 0; stmts<statements.length; stmts++) {
					if(statements[stmts].contains(COMMA)){
						// Each segment must give three parts. split drops only trailing empty
						// strings, and group-by is never empty, so "A,,true" yields "A", "" and
						// "true".
						selectStatement = statements[stmts].split(COMMA);
						clause = new SelectClause();
						clause.setColumnName(selectStatement[0]);
						clause.setSqlfunction(selectStatement[1]);
						// Group-by is only ever switched on here; "false" leaves the SelectClause
						// default. For example, "A,,true#B,SUM,false" gives A with function "" and
						// group-by set, and B with SUM.
						if(selectStatement[2].equals("true")){
							clause.setGroupby(true);
						}
						selectClause.add(clause);
					}
				}
			} else {
				// No '#' means a single stored clause in the same three-part form.
				selectStatement = customReportQueryTableData
						.getSelectStatement().split(COMMA);
				selectClause = new ArrayList<SelectClause>();
				clause = new SelectClause();
				clause.setColumnName(selectStatement[0]);
				clause.setSqlfunction(selectStatement[1]);
				if(selectStatement[2].equals("true")){
					clause.setGroupby(true);
				}
				selectClause.add(clause);
			}
		}
	}

	/**
	 * This method process the fetched data from database for where clause
	 */
	private void processOutWhereClause() {
		String[] clauses = null;
		String[] whereStatement = null;
		WhereClause clause = null;
		int stmts;
		if (whereClause != null) {
			whereClause = null;
		}
		// Each clause is "column,function,input,operator". For example, "A,none,5,=" gives column
		// A, no function, input "5" and operator "=".
		if (customReportQueryTableData.getWhereStatement() != null) {
			if (customReportQueryTableData.getWhereStatement()
					.contains(HASH)) {
				whereClause = new ArrayList<WhereClause>();
				clauses = customReportQueryTableData.getWhereStatement()
						.split(HASH);
				clause = null;
				for (stmts = 0; stmts<clauses.length; stmts++) {
					if(clauses[stmts].contains(COMMA)){
						// Splitting on ',' is safe for the input part, because any comma in it was
						// stored as "%2C".
						whereStatement = clauses[stmts].split(COMMA);
						clause = new WhereClause();
						clause.setColumnName(whereStatement[0]);
						if(!whereStatement[1].equals(NONE)){
						clause.setLogicalFunction(whereStatement[1]);
						}
						if(!whereStatement[2].equals(NONE)){
						clause.setUserInput(decodeUserInput(whereStatement[2]));
						}
						if(!whereStatement[3].equals(NONE)){
						clause.setOperator(whereStatement[3]);
						}
						whereClause.add(clause);
					}
				}
			} else {
				whereStatement = customReportQueryTableData
						.getWhereStatement().split(COMMA);
				whereClause = new ArrayList<WhereClause>();
				clause = new WhereClause();
				clause.setColumnName(whereStatement[0]);
				if(!whereStatement[1].equals(NONE)){
				clause.setLogicalFunction(whereStatement[1]);
				}
				if(!whereStatement[2].equals(NONE)){
				clause.setUserInput(decodeUserInput(whereStatement[2]));
				}
				if(!whereStatement[3].equals(NONE)){
				clause.setOperator(whereStatement[3]);
				}
				whereClause.add(clause);
			}
		}
	}

	/**
	 * Decodes a stored where-clause input, percent-encoded by processInputWhereStatement.
	 */
	private static String decodeUserInput(String input) {
		// "%25" is decoded last so that text that was literally "%2C" comes back as typed. Its
		// stored form "%252C" has no "%2C" to match in the first step, and the last step then
		// yields "%2C".
		return input.replace("%2C", ",").replace("%23", "#").replace("%25", "%");
	}

	/**
	 * This method process the fetched data from database for join
	 * statement
	 */
	private void processOutJoinStatement() {
		JoinClause clause = null;
		int stmts;
		String[] statements = null;
		String[] joinStatement = null;
		if (joinClause != null) {
			joinClause = null;
		}
		// Each join is "left,right"; a segment without a comma is skipped, and each kept segment
		// must give two parts.
		if (customReportQueryTableData.getJoinStatement() != null) {
			if (customReportQueryTableData.getJoinStatement()
					.contains(HASH)) {
				joinClause = new ArrayList<JoinClause>();
				statements = customReportQueryTableData.getJoinStatement()
						.split(HASH);
				clause = null;
				for (stmts = 0; stmts<statements.length; stmts++) {
					if(statements[stmts].contains(COMMA)){
						joinStatement = statements[stmts].split(COMMA);
						clause = new JoinClause();
						clause.setLeftTableColumn(joinStatement[0]);
						clause.setRightTableColumn(joinStatement[1]);
						joinClause.add(clause);
					}
				}
			} else {
				joinStatement = customReportQueryTableData.getJoinStatement()
						.split(COMMA);
				joinClause = new ArrayList<JoinClause>();
				clause = new JoinClause();
				clause.setLeftTableColumn(joinStatement[0]);
				clause.setRightTableColumn(joinStatement[1]);
				joinClause.add(clause);
			}
		}
	}
	
	/**
	 * This method retrives the custom tables from DB
	 * @param topicId
	 * @return String(custom tables)
	 */
	@Override
	public String getCustomTables(String topicId){
		// Passes straight through to the DAO with no logging or exception handling.
		return customReportQueryDAO.getCustomTables(topicId);
	}
	
	/**
	 * This method deletes the custom report query entry from DB
	 * @param topicId
	 */
	@Override
	public void deleteReportEntry(String topicId) {
		logger.debug("CustomReportQueryBOImpl :: deleteReportEntry --- > In");
		logger.debug("Deleting entry for topic id: " + topicId);
		// An SQL failure is logged and swallowed, so the caller sees no error even if the entry
		// was not deleted.
		try {
			customReportQueryDAO.deleteReportEntry(topicId);
		} catch (SQLException e) {
			logger.debug("Error while deleting the report entry for topic id : "
					+ topicId);
			logger.debug(e.getMessage());
		}
		logger.debug("CustomReportQueryBOImpl :: deleteReportEntry --- > Out");
	}
	
	/**
	 * This method gets the TableList
	 * @param tableSet
	 * @param templatePath
	 * @return list of tables
	 */
	@Override
	public List<Dbschema.Dbtables.Table> getTableList(List<String> tableSet,String templatePath) {
		Dbschema.Dbtables dbTables = null;
		Map<String,Dbschema.Dbtables.Table> tableMap = new HashMap<String,Dbschema.Dbtables.Table>();
		List<Dbschema.Dbtables.Table> tableList = new ArrayList<Dbschema.Dbtables.Table>();
		try {
			// On a DBSchemaTableException only the stack trace is printed, and dbTables stays
			// null.
			dbTables = DBTablesParser.getDBSchemaTables(templatePath);	
		} catch (DBSchemaTableException e) {
			e.printStackTrace();
		}
		List<Dbschema.Dbtables.Table> allTableList = dbTables.getTable();
		// Tables are indexed by label; if two share a label, the later one wins.
		for(Dbschema.Dbtables.Table table : allTableList){
			tableMap.put(table.getLabel(), table);
		}
		// An empty name list returns every schema table, in HashMap order, and none is marked
		// selected here.
		if(tableSet.size()==0){
			tableList = new ArrayList<Dbschema.Dbtables.Table>(tableMap.values());
		}else{
			// Otherwise tables come back in the order of the given names and are marked selected;
			// names not in the schema are left out.
			for(String tableName : tableSet){
				if(tableMap.containsKey(tableName)){
					Dbschema.Dbtables.Table table = tableMap.get(tableName);
					table.setSelected(true);
					tableList.add(table);
				}
			}
		}
		return tableList;
	}

	/**
	 * This method process the custom tables from string to list
	 * @return list of tables
	 */
	public List<String> processOutputTables(){
		List<String> tables = null;
		// Also clears the tableList field, so the caller has to assign it again afterwards.
		if(tableList != null){
			tableList = null;
		}
		// Returns null when no tables were stored; for example, "T1#T2" gives ["T1", "T2"] and
		// "T1" gives ["T1"].
		if(customReportQueryTableData.getTables() != null){
			tables = new ArrayList<String>();
			if(customReportQueryTableData.getTables().contains(HASH)){
				String[] tableArray = customReportQueryTableData.getTables().split(HASH);
				for(String table : tableArray){
					tables.add(table);
				}
			}else{
				tables.add(customReportQueryTableData.getTables());
			}
		}
		return tables;
	}
	
	/**
	 * This method process the custom columns from string to list
	 * @return list of columns
	 */
	public List<String> processOutputColumns(){
		List<String> columns = null;
		// Returns null when no columns were stored; otherwise one entry per '#'-separated label.
		if(customReportQueryTableData.getColumns() != null){
			columns = new ArrayList<String>();
			if(customReportQueryTableData.getColumns().contains(HASH)){
				String[] columnList = customReportQueryTableData.getColumns().split(HASH);
				for(String column : columnList){
					columns.add(column);
				}
			}else{
				columns.add(customReportQueryTableData.getColumns());
			}
		}
		return columns;
	}
	
	/**
	 * This method Finds the list of field
	 * @param columns the columns
	 * @return list - list of fields
	 */
	public List<Dbschema.Dbtables.Table.Field> getFieldList(List<String> columns) {
		List<Dbschema.Dbtables.Table.Field> fields = null;
		// Returns null if tableList was never set, and an empty list when no column matches.
		if (tableList != null) {
			fields = new ArrayList<Dbschema.Dbtables.Table.Field>();
			// columns is null when no columns were stored, and no field is then selected.
			if (columns != null && !columns.isEmpty()) {
				for (Dbschema.Dbtables.Table table : tableList) {
					for (Dbschema.Dbtables.Table.Field field : table.getField()) {
						// A field matches only when its label in all upper case or in all lower
						// case is one of the stored entries; for example, a label "Id" matches a
						// stored "ID" or "id".
						if (columns.contains(field.getLabel().toUpperCase())
								|| columns.contains(field.getLabel()
										.toLowerCase())) {
							// newField is the same object as the schema field, so the field in
							// tableList is itself marked selected.
							Dbschema.Dbtables.Table.Field newField = field;
							newField.setSelected(true);
							fields.add(newField);
						}
					}
				}
			}
		}
		return fields;
	}
	
	@Override
	public void updateAxisInfo(CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer,
			String topicId) throws CustomReportQueryProcessingException {

		logger.debug("CustomReportQueryBOImpl :: updateAxisInfo --- > In");
		if (logger.isDebugEnabled()) {
			logger.debug("Template id : " + topicId);
		}
		// Only non-null axis columns go into the map, under the keys "xAxisColumn" and
		// "yAxisColumn"; with a null container, a null topic id or both columns null, the DAO is
		// not called.
		Map<Object, Object> axisMap = new HashMap<Object, Object>();
		if (customReportGeneralPropertyTabContainer != null && topicId != null) {
			if (customReportGeneralPropertyTabContainer.getxAxisColumn() != null) {
				axisMap.put("xAxisColumn", customReportGeneralPropertyTabContainer.getxAxisColumn());
			}
			if (customReportGeneralPropertyTabContainer.getyAxisColumn() != null) {
				axisMap.put("yAxisColumn", customReportGeneralPropertyTabContainer.getyAxisColumn());
			}
			if (!axisMap.isEmpty()) {
				try {
					// An SQL failure becomes a CustomReportQueryProcessingException, so the caller
					// learns that the update did not happen.
					customReportQueryDAO.updateQueryData(topicId, axisMap);
				} catch (SQLException e) {
					logger.debug("Not able to update axis info : +" + e.getMessage());
					throw new CustomReportQueryProcessingException();
				}
			}
		}
		logger.debug("CustomReportQueryBOImpl :: updateAxisInfo --- > Out");
	}

	@Override
	public CustomReportGeneralPropertyTabContainer getAxisInfo(
			CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer)
			throws GeneralPropertyDetailsNotFound,CustomReportQueryProcessingException {
		logger.debug("CustomReportQueryBOImpl :: getAxisInfo --- > In");
		// This depends on an earlier call in the same thread having built the table data, either
		// loadQueryData or processQueryData. Otherwise the request is rejected as not found.
		CustomReportQueryTableData customReportQueryTableData = threadQueryTableData.get();
		if (customReportQueryTableData != null) {
			// Fills in and returns the caller's own container rather than a new one.
			customReportGeneralPropertyTabContainer.setxAxisColumn(customReportQueryTableData.getxAxisColumn());
			customReportGeneralPropertyTabContainer.setyAxisColumn(customReportQueryTableData.getyAxisColumn());
			logger.debug("CustomReportQueryBOImpl :: getAxisInfo --- > Out");
			return customReportGeneralPropertyTabContainer;
		} else {
			logger.debug("General porperty Axis info not found : ");
			throw new GeneralPropertyDetailsNotFound();
		}
	}
	
	@Override
	public void validateCustomInputs(CustomReportTabsContainer customReportTabsContainer,String topicId) throws CustomReportQueryInputException, LeadingInputSelectionException {
		logger.debug("CustomReportQueryBOImpl :: validateCustomInputs --- > In");
		logger.debug("Validating custom report inputs for topic id : "+topicId);
		String min = "_min";
		String max = "_max";
		String errorCode = "_errorcode";
		// Checks run in a fixed order (tables, columns, join, where input, group-by, leading
		// input, then axes), and the first failed check throws. Most checks throw only when their
		// error-code key exists in the bundle.
		int count,tableCount;
		if(customReportTabsContainer != null){
			Properties validateProperty = null;
			if(customReportTabsContainer.getCustomReportQueryContainer() != null){
				// Loaded on each call from the properties path supplied by the template BO.
				validateProperty = CustomParamUtil.loadProperties(createCustomReportTemplateBO.getPropertiesPath(), VALIDATE_BUNDLE);
				count = 0;
				tableCount = 0;
				int minValue = 0;
				int maxValue = 0;
				List<Dbschema.Dbtables.Table> tables = customReportTabsContainer.getCustomReportQueryContainer().getTableList();
				// Only the table maximum is read; the minimum is fixed at one selected table.
				if(validateProperty.containsKey(TABLE_COUNT+max)){
					maxValue = Integer.parseInt(validateProperty.getProperty(TABLE_COUNT+max));
				}
				// Both the empty-list case and the no-selected-table case need
				// "tablecount_min_errorcode" in the bundle, since parseInt is given the property
				// value directly.
				if(tables.isEmpty()){
					throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(TABLE_COUNT+min+errorCode)));
				}
				for(Dbschema.Dbtables.Table table : tables){
					if(table.isSelected()){
						tableCount++;
						// A maximum of zero or less means no limit. With a maximum of 3, the
						// fourth selected table throws.
						if(maxValue>0 && tableCount>maxValue){
							if(validateProperty.containsKey(TABLE_COUNT+max+errorCode)){
							throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(TABLE_COUNT+max+errorCode)));
							}else{
							throw new CustomReportQueryInputException();
							}
						}
					}
				}
				if(tableCount<1){
					throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(TABLE_COUNT+min+errorCode)));
				}
				count = 0;
				List<Dbschema.Dbtables.Table.Field> fields = customReportTabsContainer.getCustomReportQueryContainer().getSelectedFields();
				List<String> fieldLabel = new ArrayList<String>(); 
				// The column minimum is zero unless "columncount_min" is set.
				if(validateProperty.containsKey(COLUMN_COUNT+min)){
					minValue = Integer.parseInt(validateProperty.getProperty(COLUMN_COUNT+min));
				}
				if(validateProperty.containsKey(COLUMN_COUNT+max)){
					maxValue = Integer.parseInt(validateProperty.getProperty(COLUMN_COUNT+max));
				}
				// An empty or null field list throws only when its error-code key is present.
				if(fields == null || fields.isEmpty()){
					if(validateProperty.containsKey(COLUMN_COUNT+min+errorCode)){
						throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(COLUMN_COUNT+min+errorCode)));
					}
				}
				for(Dbschema.Dbtables.Table.Field field : fields){
					if(field.isSelected()){
						String label = field.getLabel();
						// Strips everything up to the first dot, so "T1.NAME" is recorded as
						// "NAME"; these short labels are compared with the leading-input columns
						// below.
						if(field.getLabel().contains(".")){
							label = label.substring(label.indexOf(".")+1, label.length());
						}
						fieldLabel.add(label);
						count++;
					}
				}
				// With a minimum of 2 and one selected field, count is 1 and the check throws.
				if(count<minValue){
					throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(COLUMN_COUNT+min+errorCode)));
				}
				// More than one selected table requires the join flag; "join_mand_errorcode" must
				// then be present.
				if(tableCount>1){
					if(!customReportTabsContainer.getCustomReportQueryContainer().isJoinIncluded()){
						throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(JOIN+MANDETORY+errorCode)));
					}
				}
				List<WhereClause> whereClause = null;
				String userInput = "_usernput";
				if(customReportTabsContainer.getCustomReportQueryContainer().isWhereIncluded()){
					whereClause = customReportTabsContainer.getCustomReportQueryContainer().getWhereClause();
					// The first where clause with a null or empty input throws if its key is set;
					// otherwise checking stops at that clause.
					for(WhereClause clause : whereClause){
						if(clause.getUserInput() == null || "".equals(clause.getUserInput())){
							if(validateProperty.containsKey(WHERE+userInput+errorCode)){
								throw new CustomReportQueryInputException(Integer.parseInt(validateProperty.getProperty(WHERE+userInput+errorCode)));
							}
							break;
						}
					}
				}
				// When "groupby_mand_errorcode" is set, at least one select clause must have
				// group-by on; an empty select list counts as having none.
				if(customReportTabsContainer.getCustomReportQueryContainer().getSelectStatement() != null){
					List<SelectClause> selectStatement = customReportTabsContainer.getCustomReportQueryContainer().getSelectStatement();
					boolean groupByExist = false;
					for(SelectClause clause : selectStatement){
						if(clause.isGroupby()){
							groupByExist = true;
							break;
						}
					}
					if(!groupByExist){
						if(validateProperty.containsKey(GROUPBY+MANDETORY+errorCode)){
							throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(GROUPBY+MANDETORY+errorCode)));
						}
					}
				}
				if(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer() != null){
					String leadingInput = customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getDataTrafficToCompare();
					// For a leading input X with "dttc_X" = "A,B", A or B must be among the short
					// field labels. The check is skipped when no field was selected.
					if(validateProperty.containsKey(DTTC+leadingInput) && !fieldLabel.isEmpty()){
						String[] columns = validateProperty.getProperty(DTTC+leadingInput).split(COMMA);
						boolean exist = false;
						for(int i=0; i<columns.length; i++){
							if(fieldLabel.contains(columns[i])){
								exist = true;
								break;
							}
						}
						if(!exist){
							if(validateProperty.containsKey(DTTC+leadingInput+errorCode)){
								throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(DTTC+leadingInput+errorCode)));
							}else{
								throw new LeadingInputSelectionException();
							}
						}
					}
					String xAxisColumn = null;
					String yAxisColumn = null;
					// A non-empty x-axis label makes the x column required, and the column is cut
					// to its part after the first dot for the checks below; with no label the
					// x-axis error code is thrown if configured.
					if(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getxAxisLabel() != null && !"".equals(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getxAxisLabel())){
						xAxisColumn = customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getxAxisColumn();
						if(xAxisColumn.contains(".")){
							xAxisColumn = xAxisColumn.substring(xAxisColumn.indexOf(".")+1, xAxisColumn.length());
						}
					}else{
						if(validateProperty.containsKey(XAXISINFO+errorCode)){
							throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(XAXISINFO+errorCode)));
						}
					}
					if(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getyAxisLabel() != null && !"".equals(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getyAxisLabel())){
						yAxisColumn = customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getyAxisColumn();
						if(yAxisColumn.contains(".")){
							yAxisColumn = yAxisColumn.substring(yAxisColumn.indexOf(".")+1, yAxisColumn.length());
						}
					}else{
						if(validateProperty.containsKey(YAXISINFO+errorCode)){
							throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(YAXISINFO+errorCode)));
						}
					}
					// Compares the full column values, prefixes included, ignoring case.
					if(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getxAxisColumn().equalsIgnoreCase(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer().getyAxisColumn())){
						if(validateProperty.containsKey(AXISINFO+errorCode)){
							throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(AXISINFO+errorCode)));
						}
					}
					// Disallowed x-axis columns are a comma-separated list compared with the short
					// column name, ignoring case.
					if(validateProperty.containsKey(XAXISINFO+CANNOT)){
						String[] columns = validateProperty.getProperty(XAXISINFO+CANNOT).split(COMMA);
						for(int i=0; i<columns.length; i++){
							if(xAxisColumn.equalsIgnoreCase(columns[i])){
								if(validateProperty.containsKey(XAXISINFO+CANNOT+errorCode)){
									throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(XAXISINFO+CANNOT+errorCode)));
								}
							}
						}
					}
					if(validateProperty.containsKey(YAXISINFO+CANNOT)){
						String[] columns = validateProperty.getProperty(YAXISINFO+CANNOT).split(COMMA);
						for(int i=0; i<columns.length; i++){
							if(yAxisColumn.equalsIgnoreCase(columns[i])){
								if(validateProperty.containsKey(YAXISINFO+CANNOT+errorCode)){
									throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(YAXISINFO+CANNOT+errorCode)));
								}
							}
						}
					}
					if(validateProperty.containsKey(XAXISINFO+"_"+YAXISINFO+CANNOT)){
						// Entries are '#'-separated, like "[A,{B}{C}]". Brackets are removed, and
						// each entry splits on ',' into an x column and a list of braced y
						// columns, so x "A" with y "c" throws. An entry that splits into more than
						// two parts is skipped.
						String[] columns = validateProperty.getProperty(XAXISINFO+"_"+YAXISINFO+CANNOT).split(HASH);
						Pattern pattern = Pattern.compile("\\{([^}]*)\\}");
						Matcher match = null;
						for(int i=0; i<columns.length; i++){
							String[] axisInfo = columns[i].replaceAll("\\[|\\]", "").split(COMMA);
							if(axisInfo.length == 2){
								if(axisInfo[0].trim().equalsIgnoreCase(xAxisColumn)){
									match = pattern.matcher(axisInfo[1].trim());
									while(match.find()){
										if(match.group(1).trim().equalsIgnoreCase(yAxisColumn)){
											if(validateProperty.containsKey(XAXISINFO+"_"+YAXISINFO+CANNOT+errorCode)){
												throw new LeadingInputSelectionException(Integer.parseInt(validateProperty.getProperty(XAXISINFO+"_"+YAXISINFO+CANNOT+errorCode)));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		logger.debug("CustomReportQueryBOImpl :: validateCustomInputs --- > Out");
	}
	
	@Override
	public void updateAccntManagement(String topicId) {
		logger.debug("CustomReportQueryBOImpl :: updateAccntManagement --- > In");
		logger.debug("Updating Account Management for topic Id : "+topicId);
		try {
			// The topic id is converted by CustomParamUtil.topicIdForCustomReport before the DAO
			// call; SQL failures are logged without their message and not passed on.
			customReportQueryDAO.updateAccntManagement(CustomParamUtil.topicIdForCustomReport(topicId));
		} catch (SQLException e) {
			logger.debug("Error while upading Account Management for topic Id");
		}
		logger.debug("CustomReportQueryBOImpl :: updateAccntManagement --- > Out");
	}
	
	@Override
	public void deleteAccntMgmtInfo(String topicId) {
		logger.debug("CustomReportQueryBOImpl :: deleteAccntMgmtInfo --- > In");
		logger.debug("deleting Account management infor for topic id : "+topicId);
		try {
			// Uses the same topic id conversion as updateAccntManagement; SQL failures are logged
			// and swallowed.
			customReportQueryDAO.deleteAccntMgmtInfo(CustomParamUtil.topicIdForCustomReport(topicId));
		} catch (SQLException e) {
			logger.debug("Error while deleting Account Management information  : " + e.getMessage());
		}
		logger.debug("CustomReportQueryBOImpl :: deleteAccntMgmtInfo --- > Out");
	}

}
