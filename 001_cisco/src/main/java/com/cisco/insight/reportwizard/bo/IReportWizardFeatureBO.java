/*
 * Declares the operations the report wizard uses to turn a SeriesNode into service, custom
 * topology and device type lists, collect its node ids, resolve granularity, and record monitoring
 * statistics for favourites and schedules by id.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;

import java.util.List;

public interface IReportWizardFeatureBO {

	List<ServiceNode> convertToServices(SeriesNode seriesNode,
			ServiceNode serviceItem);

	List<TopologyNode> convertToCustomTopology(SeriesNode seriesNode,
			TopologyNode topologyItem);

	List<Integer> getSeriesNodeIds(SeriesNode seriesnode);

	List<DeviceType> convertToDeviceType(SeriesNode seriesNode, List<DeviceType> deviceType);

	void updateMyFavouriteMonitoringStatistics(int id);

	void updateScheduleMonitoringStatistics(int id);

	String findSeriesGranularity(SeriesNode seriesnode, String selGranularity);

	void setSelectionsBasedOnGranularity(ApplicationTabInfo htmlPageTabInfo,
			String[] selectedStatistics, String selectedItemID,
			int applicationFilter);
	
	/**
	 * Unlike findSeriesGranularity, which works on one SeriesNode, this takes a whole list of
	 * nodes plus an int id and the current granularity.
	 */
	String findGranularityForSelectedId(List<SeriesNode> seriesNodeList, int selectedItemId, String selGranularity);

}
