/*
 * Declares the dashboard widget operations: listing widgets, reading, deleting and saving one
 * widget's data, and reading or storing live widget info.
 */
package com.cisco.insight.requestprocessor.services.interfaces.dashboard;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface DashboardRestServiceIF {
	
	
	public Response getWidgets(@HeaderParam("Authorization") String token);
	
	public Response getWidgetData(@HeaderParam("Authorization") String token, @FormParam("widgetID") int widgetID);
	
	public Response deleteWidgetData(@HeaderParam("Authorization") String token, @FormParam("widgetID") int widgetID);
	
	public Response createOrSaveWidget(@HeaderParam("Authorization") String token, @FormParam("widget") String data);

	/**
	 * Neither this method nor putLiveWidgetInfo carries header or form annotations, so neither
	 * names where its token, id or data come from.
	 */
	public Response getLiveWidgetInfo(String token, int widgetId);

	public Response putLiveWidgetInfo(String token, String data);

}
