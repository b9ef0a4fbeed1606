/*
 * Serves report files over HTTP POST for three URI patterns: opening a gallery report, merging
 * gallery reports into one file, and exporting a report from the wizard. init resolves a Spring
 * ApplicationContext into a static field, and each doPost looks up the reportsFileService bean
 * from it before routing by URI to a handler. Each handler reads the Authorization token and its
 * own parameters, asks the service for an ExportReportContainer, and on a SUCCESS result code
 * writes the container's bytes under a content type derived from its file type; otherwise it
 * prints a plain text notice. Every handler closes the output stream in a finally block.
 */
package com.cisco.insight.requestprocessor.servlets;

import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.reportfiles.ReportsFileService;
import com.cisco.insight.requestprocessor.services.interfaces.reportfiles.ReportsFileServiceIF;
import com.cisco.insight.webentities.ExportReportContainer;
import com.cisco.insight.webentities.Response;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ReportingServlet extends HttpServlet {

    private static Logger logger = Logger.getLogger(ReportingServlet.class);
    /**
     * Static, so one context is shared by all servlet instances and by callers of getContext and
     * setContext; init overwrites it each time a servlet is initialised.
     */
    public static ApplicationContext context;
    /**
     * Reassigned on every doPost and read by the handlers; as a field of the servlet instance it
     * is shared by requests handled at the same time.
     */
    ReportsFileServiceIF reportsFileService;

    public ReportingServlet() {
    }

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            // Prefers the context of the running web application; the on-disk file is used if
            // this call throws or finds no context.
            context = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
            if (context == null) {
                // The path is relative, so it resolves against the working directory of the
                // running process.
                context = new FileSystemXmlApplicationContext("src/main/resources/conf/context.xml");
            }
        } catch (Exception e) {
            // Fall back to the context file on disk when no web application context is available
            context = new FileSystemXmlApplicationContext("src/main/resources/conf/context.xml");
        }
    }

    public static ApplicationContext getContext() {
        return context;
    }

    /**
     * Replaces the context for every instance; doPost reads it on each request, so the new context
     * is used from the next post on.
     */
    public static void setContext(ApplicationContext context) {
        ReportingServlet.context = context;
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        try {
            // The cast to the concrete ReportsFileService means a bean of another type under this
            // name throws ClassCastException, which the catch below logs.
            reportsFileService = (ReportsFileService) context.getBean("reportsFileService");
            String uri = request.getRequestURI();
            // Routing is by substring, so the pattern may appear anywhere in the URI; a URI
            // matching none of the three gets an empty body with no error status.
            if (uri.contains("/export/report/gallery/open")) {
                openReport(request, response);
            } else if (uri.contains("/export/report/gallery/merge")) {
                mergeReport(request, response);
            }else if (uri.contains("/export/report/wizard/export")) {
                exportReport(request, response);
            }
        } catch (Exception e) {
            // Any exception from the context, the bean lookup or a handler ends here and is only
            // logged, so the client receives whatever was already written.
            logger.error("Error while fetching application context", e);
        }
    }

    private void openReport(HttpServletRequest request,
                         HttpServletResponse response)
            throws ServletException, IOException {
        logger.debug("Entering openReport");
        ServletOutputStream outputStream = null;
        ExportReportContainer reportContainerObj = null;
        try {
            // The stream is taken first so that the catch block has it for printing the notice.
            outputStream = response.getOutputStream();
            // Parse the request.
            String token = request.getParameter("Authorization");
            String reportIDParam=request.getParameter("reportID");
            // reportID is passed on as the raw string; any parsing of it happens in the service.
            reportContainerObj=reportsFileService.openReportFromGallery(token,reportIDParam);
            Response middlewareResponse=reportContainerObj.getResponse();

            // A non-SUCCESS result sends the notice as the body with the default status and no
            // content type set.
            if(middlewareResponse.getResultCode()!=ResponseCodes.SUCCESS){
                outputStream.print("The service you have requested is not available, Please contact System Administrator or try later");
            }else{
                String fileType = reportContainerObj.getFileType();
                String fileName=reportContainerObj.getFileName();
                // The content type starts as application/ and the branches adjust the suffix: csv
                // gives application/vnd.ms-excel, png gives image/png, pdf gives application/pdf,
                // and any other type such as xlsx is appended unchanged, giving application/xlsx
                // with no Content-Disposition header.
                StringBuilder contentType = new StringBuilder("application/");
                // A null file type throws here and falls to the catch, which prints the notice.
                if(fileType.equalsIgnoreCase("csv")) {
                    fileType = "vnd.ms-excel";
                    response.setHeader( "Content-Disposition",
                            "inline;filename="+ fileName+ ".csv "  );
                }else if(fileType.equalsIgnoreCase("png")) {
                    contentType = new StringBuilder("image/");
                    fileType = "png";
                    response.setHeader( "Content-Disposition",
                            "inline;filename="+ fileName+ ".png "  );
                } else if(fileType.equalsIgnoreCase("pdf")) {
                    response.setHeader( "Content-Disposition",
                            "inline;filename="+ fileName+ ".pdf"  );
                }
                logger.debug("file type befor setting as content type is::"+fileType);
                logger.debug("content type is::"+contentType);
                contentType.append(fileType);
                logger.debug("Setting content Type as : "+contentType);
                // The content type must be set before the bytes are written, because the first
                // write can commit the response and header changes after that are ignored.
                response.setContentType(contentType.toString());
                if(reportContainerObj.getFileBytes()!= null){
                    logger.debug("File size : "+reportContainerObj.getFileBytes().length);
                    response.getOutputStream().write(reportContainerObj.getFileBytes());
                }else{
                    // With no bytes, an empty body is sent under the content type chosen above.
                    outputStream.print("");
                }
            }
        } catch (Exception ex) {
            logger.error("The service you have requested is not available, Please contact System Administrator or try later",ex);
            outputStream.print("The service you have requested is not available, Please contact System Administrator or try later");
        } finally {
            // Closing in finally ends the response on every path, including after the notice is
            // printed.
            outputStream.close();
        }
    }

    private void mergeReport(HttpServletRequest request,
                            HttpServletResponse response)
            throws ServletException, IOException {
        logger.debug("Entering mergeReport");
        ServletOutputStream outputStream = null;
        ExportReportContainer reportContainerObj = null;
        try {
            outputStream = response.getOutputStream();
            // Parse the request.
            String token = request.getParameter("Authorization");
            String reportIDParam=request.getParameter("reportID");
            logger.debug("reportIDParam :"+reportIDParam);
            String coverTitle=request.getParameter("coverTitle");
            String coverSubTitle=request.getParameter("coverSubTitle");
            // Only the token, reportIDs and the two cover values reach the service; reportIDParam
            // is read for the debug log.
            String reportIDs=request.getParameter("reportIDs");
            reportContainerObj=reportsFileService.mergeGalleryReports(token, reportIDs, coverTitle, coverSubTitle);
            Response middlewareResponse = reportContainerObj.getResponse();

            if (middlewareResponse.getResultCode() != ResponseCodes.SUCCESS) {
                outputStream.print("The service you have requested is not available, Please contact System Administrator or try later");
            } else {
                String fileType = reportContainerObj.getFileType();
                // No Content-Disposition is set and the file type is appended unchanged, so pdf
                // gives application/pdf but csv gives application/csv, unlike the mapping in
                // openReport and exportReport.
                StringBuilder contentType = new StringBuilder("application/");
                contentType.append(fileType);
                logger.debug("Setting content Type as : " + contentType);
                response.setContentType(contentType.toString());
                if(reportContainerObj.getFileBytes()!= null){
                    logger.debug("File size : "+reportContainerObj.getFileBytes().length);
                    response.getOutputStream().write(reportContainerObj.getFileBytes());
                } else {
                    outputStream.print("");
                }
            }
        } catch (Exception ex) {
            logger.error("The service you have requested is not available, Please contact System Administrator or try later", ex);
            outputStream.print("The service you have requested is not available, Please contact System Administrator or try later");
        } finally {
            outputStream.close();
        }

    }

    private void exportReport(HttpServletRequest request,
                              HttpServletResponse response)
            throws ServletException, IOException {
        logger.debug("Entering exportReport");
        ServletOutputStream outputStream = null;
        ExportReportContainer reportContainerObj = null;
        try {
            outputStream = response.getOutputStream();
            // Parse the request.
            String token = request.getParameter("Authorization");
            // All export settings arrive as the single exportParams string and are interpreted by
            // the service.
            String exportParams=request.getParameter("exportParams");
            reportContainerObj=reportsFileService.exportReport(token, exportParams);
            Response middlewareResponse=reportContainerObj.getResponse();

            if(middlewareResponse.getResultCode()!=ResponseCodes.SUCCESS){
                outputStream.print("The service you have requested is not available, Please contact System Administrator or try later");
            }else{
                String fileType = reportContainerObj.getFileType();
                String fileName=reportContainerObj.getFileName();
                StringBuilder contentType = new StringBuilder("application/");
                // Same mapping as openReport, except that a file type of image is also served as
                // image/png with a .png file name.
                if(fileType.equalsIgnoreCase("csv")) {
                    fileType = "vnd.ms-excel";
                    response.setHeader( "Content-Disposition",
                            "inline;filename="+ fileName+ ".csv "  );

                }else if(fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("image")) {
                    contentType = new StringBuilder("image/");
                    fileType = "png";
                    response.setHeader( "Content-Disposition",
                            "inline;filename="+ fileName+ ".png "  );

                } else if(fileType.equalsIgnoreCase("pdf")) {
                    response.setHeader( "Content-Disposition",
                            "inline;filename="+ fileName+ ".pdf"  );
                }
                logger.debug("Export report-->file type befor setting as content type is::"+fileType);
                logger.debug("content type is::"+contentType);
                contentType.append(fileType);
                logger.debug("Setting content Type as : "+contentType);
                response.setContentType(contentType.toString());
                if(reportContainerObj.getFileBytes()!= null){
                    logger.debug("File size : "+reportContainerObj.getFileBytes().length);
                    response.getOutputStream().write(reportContainerObj.getFileBytes());

                } else {
                    outputStream.print("");
                }
            }
        } catch (Exception ex) {
            // Failures here are logged at debug level, so they do not show in the log when debug
            // output is off; the notice is still printed to the client.
            logger.debug("The service you have requested is not available, Please contact System Administrator or try later",ex);
            outputStream.print("The service you have requested is not available, Please contact System Administrator or try later");
        } finally {
            outputStream.close();
        }

    }

}
