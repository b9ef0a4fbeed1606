/*
 * Declares the custom-report operations a REST resource must offer: listing reports, fetching
 * query parameters and tabs for a sub-topic, and saving, deleting, exporting and uploading
 * reports. Most methods take the token from the Authorization header and everything else from form
 * fields, and return the application's Response entity.
 */
package com.cisco.insight.requestprocessor.services.interfaces.customreport;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInput;

/**
 * This interface is meant for development of custom reports REST service
 */
public interface CustomReportRestServcieIF {

	public Response getCustomReports(
			@HeaderParam("Authorization") String token,
			@FormParam("cmSchemaVersion") String version);

	public Response getQueryParam(@HeaderParam("Authorization") String token,
			@FormParam("customSubTopic") String subTopicName,
			@FormParam("cmSchemaVersion") String version,
			@FormParam("topicID") String topicID,
			@FormParam("dbTableList") String tableList);

	public Response saveCustomReport(
			@HeaderParam("Authorization") String token,
			@FormParam("topicID") String topicID,
			@FormParam("customSubTopic") String customSubTopic,
			@FormParam("reportName") String reportName,
			@FormParam("customReportDescription") String customReportDescription,
			@FormParam("cmSchemaVersion") String cmSchemaVersion,
			@FormParam("customReportParams") String customReportParams);

	public Response getCustomReportTabs(
			@HeaderParam("Authorization") String token,
			@FormParam("customSubTopic") String customSubTopic,
			@FormParam("topicID") String topicID,
			@FormParam("cmSchemaVersion") String version,
			@FormParam("dbTableList") String tableList);

	/**
	 * The form field customSubTopic is bound to customReportKey here and the form field label to
	 * customReportLabel, so clients send the report key under the sub-topic field name.
	 */
	public Response deleteCustomReport(
			@HeaderParam("Authorization") String token,
			@FormParam("customSubTopic") String customReportKey,
			@FormParam("label") String customReportLabel,
			@FormParam("topicID") String topicID,
			@FormParam("cmSchemaVersion") String version);

	/**
	 * Unlike the other methods, this one reads the token from a form field named Authorization
	 * rather than a header, and it returns a raw JAX-RS Response.
	 */
	public javax.ws.rs.core.Response exportCustomReport(
			@FormParam("Authorization") String authorization,
			@FormParam("cmSchemaVersion") String schemaVersion);

	/**
	 * Takes the whole multipart body and has no token parameter, so any fields or file parts must
	 * be read from the input itself.
	 */
	public Response uploadFile(MultipartFormDataInput input);
}
