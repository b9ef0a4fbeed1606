/*
 * Declares how series data for a hierarchical data grid is produced: one method works from a
 * LeadingInput and a Velocity template context, the other fills a ReportTable from SeriesNode
 * entries using IConverter instances keyed by Integer. Both may throw SQLException.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.velocity.VelocityContext;

public interface ISeriesTreeForHierarchicalDataGridGeneratorBO {

	void generateSeriesNodeForHierarchicalDataGrid(LeadingInput reportInput,
			VelocityContext context) throws MissingConfigException, ConfigException, SQLException;

	ReportTable generateSeriesDataForHierarchical(List<SeriesNode> seriesNodeList,
			ReportTable reportTable, LeadingInput reportInput,
			Map<Integer, IConverter> dataConverterMap) throws SQLException;
}
