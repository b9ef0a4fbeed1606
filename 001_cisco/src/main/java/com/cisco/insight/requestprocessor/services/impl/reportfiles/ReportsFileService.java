/*
 * Serves report files on request: it merges several gallery reports behind a cover page, opens one
 * stored gallery report, or exports a report described by a JSON string. Each method first checks
 * its string inputs. It then calls the gallery or report-wizard service and wraps the Response
 * status, file bytes, file type and, for open and export, a cleaned file name in an
 * ExportReportContainer. Failures caught here are written onto the Response through
 * RequestProcessorUtil instead of being thrown, and the bytes stay null. The four setter-injected
 * services must be set before any method is called.
 */
package com.cisco.insight.requestprocessor.services.impl.reportfiles;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reportgallery.service.IReportGalleryService;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.reportfiles.ReportsFileServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.ExportReportContainer;
import com.cisco.insight.webentities.ReportExportParams;
import com.cisco.insight.webentities.ReportGalleryFileContainer;
import com.cisco.insight.webentities.Response;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ReportsFileService implements ReportsFileServiceIF {

	private static Logger logger = Logger.getLogger(ReportsFileService.class);

	/**
	 * authService and configService go with the token into every RequestProcessorUtil error call.
	 * authService also turns the token into a user ID in exportReport.
	 */
	private IAuthService authService;			
	private IConfigService configService;	
	private IReportGalleryService reportGalleryService;
	private IReportWizardFeatureService reportWizardFeatureService;

	public void setReportWizardFeatureService(IReportWizardFeatureService reportWizardFeatureService) {
		this.reportWizardFeatureService = reportWizardFeatureService;
	}
	public void setReportGalleryService(IReportGalleryService reportGalleryService) {
		this.reportGalleryService = reportGalleryService;
	}
	
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}
	
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	@Override
	public ExportReportContainer mergeGalleryReports(String token, String reportIDs, String coverTitle,	String coverSubTitle) {
		logger.debug("Entering mergeGalleryReports");
		Response response = new Response();	
		byte[] fileBytes = null;
		String fileType = null;
		
		// The checks run in order, so only the first missing parameter sets the error. A value of
		// spaces only, such as "  ", counts as missing.
		if(reportIDs == null || "".equals(reportIDs.trim())){
			logger.error("reportIDs are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);					
		} else if(coverTitle == null || "".equals(coverTitle.trim())){
			logger.error("coverTitle are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);					
		} else if(coverSubTitle == null || "".equals(coverSubTitle.trim())){
			logger.error("coverSubTitle are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);					
		} else {
			logger.debug("Request Params --");
			logger.debug("reportIDs : " + reportIDs);
			logger.debug("coverTitle : " + coverTitle);
			logger.debug("coverSubTitle : " + coverSubTitle);
			try {
				// stringToIntArray converts the ID string before the merge. A failure there
				// reaches the catches below like any other failure.
				ReportGalleryFileContainer reportGalleryContainer = reportGalleryService.mergeReports(
						RequestProcessorUtil.stringToIntArray(reportIDs), coverTitle, coverSubTitle);
				fileBytes = reportGalleryContainer.getOutput();	
				fileType = reportGalleryContainer.getFileType();
			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			}
		}

		// The container is built on every path. On failure fileBytes and fileType are still null,
		// so callers must check the Response first.
		ExportReportContainer reportContainer = new ExportReportContainer(response, fileBytes, fileType);			 
		return reportContainer;
	}

	@Override
	public ExportReportContainer openReportFromGallery(String token, String reportID) {
		logger.debug("Entering openReportFromGallery");
		logger.debug("Request Params --");
		logger.debug("reportID :" +reportID);
		Response response = new Response();	
		ExportReportContainer reportContainer  = null;
		byte[] fileBytes = null;
		String fileType = null;
		String fileName = null;
		if(reportID == null || "".equals(reportID.trim())){
			logger.error("reportIDs are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);						
		}
		else{

			try {
				// A non-numeric ID such as "12a" throws NumberFormatException, which the Throwable
				// catch records as the default error.
				int intReportID= Integer.parseInt(reportID);
				ReportGalleryFileContainer reportGalleryContainer = reportGalleryService.openReportOutput(intReportID);
				fileBytes = reportGalleryContainer.getOutput();
				fileType = reportGalleryContainer.getFileType();
				fileName=reportGalleryContainer.getFileName();
			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			}
		}	
		
		logger.debug("file type in case of open report from gallery is:"+fileType);
		// This container is replaced further down. Only the four-argument version, which also
		// carries the file name, is returned.
		reportContainer = new ExportReportContainer(response, fileBytes, fileType);
		
		if(fileName!=null)
		{
			// The name is trimmed and then each space becomes an underscore, so " Sales Q1 Report
			// " becomes "Sales_Q1_Report".
			fileName=fileName.trim();
			fileName=fileName.replace(" ", "_");
		logger.debug("file type in case of export is:"+fileType);
		}
		reportContainer = new ExportReportContainer(response, fileBytes, fileType,fileName);
		return reportContainer;		
	}
	@Override
	public ExportReportContainer exportReport(String token, String exportParams) {
		logger.debug("Entering openReportFromGallery");
		logger.debug("Request Params --");
		logger.debug("exportParams :"+exportParams);
		Response response = new Response();	
		ExportReportContainer reportContainer  = null;
		byte[] fileBytes = null;
		String fileType = null;
		String fileName = null;
		if(exportParams == null || "".equals(exportParams.trim())){
			logger.error("exportParams are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);						
		}
		else{
			try {				
				// Stays null if parsing fails, and that null skips the whole export step below.
				ReportExportParams exportParamsObj = null;
				ObjectMapper mapper = new ObjectMapper();
				try
				{
					// Malformed JSON gives NON_PARSABLE_INPUT_JSON. Well-formed JSON that does not
					// fit ReportExportParams gives INVALID_INPUT_JSON. Neither case is rethrown.
					exportParamsObj = mapper.readValue(exportParams, ReportExportParams.class);
					
				} catch (JsonParseException jpe) {
					logger.error("JsonParseException : "+jpe.getMessage());
					RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);						
				} catch(JsonMappingException jme){
					logger.error("JsonMappingException : "+jme.getMessage());
					RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);						
				}
				if(exportParamsObj!=null)
				{	int userID = authService.getUserID(token);
				logger.debug("userid="+userID);
				// The title defaults to an empty string. A custom layout's title replaces it, even
				// if that title is null.
				String pdfTitle="";
				if(exportParamsObj!=null && exportParamsObj.getCustomLayout()!=null)
				{
					logger.debug("pdfTitle1="+pdfTitle);
					 pdfTitle=exportParamsObj.getCustomLayout().getTitle();
					 logger.debug("pdfTitle2="+pdfTitle);
				}
				logger.debug("in request processor :"+pdfTitle);
				// Both false flags and the trailing empty string are passed unchanged for every
				// export made through this method.
				fileBytes = reportWizardFeatureService.exportReport(exportParamsObj,false,false,userID,pdfTitle,"");
				// The export format's string form names the file type and is lowercased after the
				// try block.
				fileType = exportParamsObj.getExportFormat().toString();
				fileName=exportParamsObj.getLeadingInput().getReportName();

				}

			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			}
		}

		// This runs after the try so it covers every path. A format such as "PDF" is returned as
		// "pdf", and a null type is left alone.
		if(fileType!=null)
		{
			fileType=fileType.toLowerCase();
			logger.debug("file type in case of export is:"+fileType);
		}
		if(fileName!=null)
		{
			// Same cleanup as in openReportFromGallery: spaces become underscores so the report
			// name can be used as a download file name.
			fileName=fileName.trim();
			fileName=fileName.replace(" ", "_");
			logger.debug("file type in case of export is:"+fileType);
		}
		reportContainer = new ExportReportContainer(response, fileBytes, fileType,fileName);		
	
		return reportContainer;
	}
}
