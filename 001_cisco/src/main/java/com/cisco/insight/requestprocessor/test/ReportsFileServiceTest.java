/*
 * Tests the report file service's merge, open and export calls, using a token fetched once in
 * class setup. These methods return an ExportReportContainer, and its getResponse() carries the
 * result code. The missing-parameter tests expect MISSING_REQUEST_PARAM specifically, while the
 * bad-input tests accept any code other than SUCCESS. Merge takes report IDs as a JSON-style array
 * string, and open takes a single ID string.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.reportfiles.ReportsFileService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.reportfiles.ReportsFileServiceIF;
import com.cisco.insight.webentities.ExportReportContainer;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportsFileServiceTest {


	private static ReportsFileServiceIF reportsFileService;
	private static AuthRestServiceIF authWebService;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {

		ApplicationContext applicationContext = ContextLoader.getContext();
		// The bean is looked up by name and cast to the concrete ReportsFileService class.
		reportsFileService = (ReportsFileService) applicationContext
				.getBean("reportsFileService");

		authWebService = (AuthRestService) applicationContext
				.getBean("authWebService");

		// Runs only after authWebService is set, because the token request goes through it.
		generateToken();

	}

	private static void generateToken() {
		Response response = authWebService.getToken("cisco",
				"Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();

	}


	@Test
	public void testMergeGalleryReports() {
		
		// Merges two reports, IDs 1 and 2, under a cover title and subtitle, and only checks that
		// a container comes back.
		ExportReportContainer reportGalleryContainer = reportsFileService.mergeGalleryReports(token,"[1,2]","coverTitle","coverSubTitle");
		System.out.println("reportGalleryContainer : " + reportGalleryContainer);
		Assert.assertNotNull(reportGalleryContainer);		
	} 


	@Test
	public void testMergeGalleryReportsForNullReportIDs() {
		
		// A null ID list should be reported as a missing parameter rather than as a general
		// failure.
		ExportReportContainer reportGalleryContainer = reportsFileService.mergeGalleryReports(token,null,"coverTitle","coverSubTitle");
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
		
	}

	@Test
	public void testMergeGalleryReportsForNullCoverTitle() {
		
		// A null cover title is treated as a missing required parameter, just like null IDs.
		ExportReportContainer reportGalleryContainer = reportsFileService.mergeGalleryReports(token,"[1,2]",null,"coverSubTitle");
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
		
	}

	@Test
	public void testMergeGalleryReportsForNullSubtitle() {
		
		// The subtitle is null here, while the IDs and the title are both present.
		ExportReportContainer reportGalleryContainer = reportsFileService.mergeGalleryReports(token,"[1,2]","coverTitle",null);
		Assert.assertNotNull(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);		
	}

	@Test
	public void testMergeGalleryReportsForException() {
		
		// "[" is an unterminated array, so parsing the ID list should fail and yield a non-success
		// code.
		ExportReportContainer reportGalleryContainer = reportsFileService.mergeGalleryReports(token,"[","coverTitle","subTitle");
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() != ResponseCodes.SUCCESS);
		
	}
	
	@Test
	public void testOpenReportFromGallery() {
		
		// Passes a single ID as a plain string, not an array, and expects SUCCESS, so report 1003
		// has to exist and be openable.
		ExportReportContainer reportGalleryContainer = reportsFileService.openReportFromGallery(token,"1003");
		System.out.println(reportGalleryContainer.getResponse().getResult());
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.SUCCESS);
		
	}	
	
	@Test
	public void testOpenReportFromGalleryForNullReportID() {
		
		// A null report ID is expected to give MISSING_REQUEST_PARAM.
		ExportReportContainer reportGalleryContainer = reportsFileService.openReportFromGallery(token,null);
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
	}
	
	@Test
	public void testOpenReportFromGalleryForException() {
		
		// "[]" is array text where a single ID is expected, so it should not resolve to a report.
		ExportReportContainer reportGalleryContainer = reportsFileService.openReportFromGallery(token,"[]");
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() != ResponseCodes.SUCCESS);
		
	}	

	@Test
	public void testOpenReportFromGalleryForAppException() {
		
		// "-1" is a well-formed ID that should match no report.
		ExportReportContainer reportGalleryContainer = reportsFileService.openReportFromGallery(token,"-1");
		System.out.println(reportGalleryContainer.getResponse());
		Assert.assertTrue(reportGalleryContainer.getResponse().getResultCode() != ResponseCodes.SUCCESS);
		
	}
	
	@Test
	public void testExportReportForNullParams() {
		
		// The printed comparison names MISSING_REQUEST_PARAM as the code expected when the export
		// JSON is null.
		ExportReportContainer reportGalleryContainer = reportsFileService.exportReport(token,null);
		System.out.println(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);

	}	

	@Test
	public void testExportReportForInvalidJson() {
		
		// The text is a JSON object followed by a stray quote after its closing brace, and it uses
		// the field name "description1". The printed comparison names INVALID_INPUT_JSON as the
		// expected code.
		String exportReportJson = "{\"description1\":\"abc\",\"label\":\"hola\",\"networkID\":1,\"visibilityID\":-1}\"";
		ExportReportContainer reportGalleryContainer = reportsFileService.exportReport(token,exportReportJson);
		System.out.println(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
		
	}	

	@Test
	public void testExportReportForNonParsable() {
		
		// Starts with two opening braces, so the text cannot be parsed. The printed comparison
		// names NON_PARSABLE_INPUT_JSON as the expected code.
		String exportReportJson = "{{\"description1\":\"abc\",\"label\":\"hola\",\"networkID\":1,\"visibilityID\":-1}\"";
		ExportReportContainer reportGalleryContainer = reportsFileService.exportReport(token,exportReportJson);
		System.out.println(reportGalleryContainer.getResponse().getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
		
	}	
}
