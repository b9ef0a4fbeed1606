/*
 * Builds one PDF out of several saved gallery reports. mergeReport turns each report id into a
 * file-name prefix through the gallery business object. It then picks matching XML files from the
 * directory named by the GALLERY_DESTINATION_PATH config item and unmarshals each into a
 * Coverpage. Their report data, plus the first page's labels, goes into a ReportMergeData, which
 * is marshalled to an XML file in the same directory and rendered with MergePdfStylesheet.xsl
 * through ReportExportParsing. Most failures are logged and end as a null result; a gallery miss
 * is the exception that propagates. mergeReportTemporary skips all of this and reads a fixed
 * MergedDoc.pdf from the same directory.
 */
package com.cisco.insight.reporting.export.bo.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.ReportMergeData;
import com.cisco.insight.entities.ReportMergeDataDetails;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reporting.exception.MergeReportDataNotfoundException;
import com.cisco.insight.reporting.export.bo.IReportMergeBO;
import com.cisco.insight.reporting.parser.coverpage.impl.stub.objects.Coverpage;
import com.cisco.insight.reporting.parser.exporting.ReportExportParsing;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.fop.apps.FOPException;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Merges gallery reports into a single PDF document using the parsing classes.
 */
public class ReportMergeBOImpl implements IReportMergeBO {
    /**
     * Supplies the GALLERY_DESTINATION_PATH item, which mergeReportTemporary, getXmlFromGallery
     * and exportMergePdf each read afresh, so every file read or written here lives in that one
     * directory; must be set before any merge call.
     */
    private IConfigService configMgr;

    private static Logger logger = Logger.getLogger(ReportMergeBOImpl.class);

    /**
     * Resolves report ids to gallery entries in getReportNamesFromGallery; must be set before
     * mergeReport is called.
     */
    private IReportGalleryBO reportGalleryBO;

    public IReportGalleryBO getReportGalleryBO() {
        return reportGalleryBO;
    }

    public void setReportGalleryBO(IReportGalleryBO reportGalleryBO) {
        this.reportGalleryBO = reportGalleryBO;
    }

    public IConfigService getConfigMgr() {
        return configMgr;
    }

    public void setConfigMgr(IConfigService configMgr) {
        this.configMgr = configMgr;
    }


    /**
     * mergeReport --> return the byte[] for merged document
     *
     * @param reportID
     * @param coverTitle
     * @param coverSubTitle
     * @return
     * @throws MergeReportDataNotfoundException
     * @throws ReportDefinitionEntityNotFoundException
     */
    @Override
    public byte[] mergeReport(List<Integer> reportID, String coverTitle, String coverSubTitle) throws MergeReportDataNotfoundException, ReportDefinitionEntityNotFoundException {

        // Returns null when the id list is empty, when the gallery path or XML lookup fails, when
        // no matched file parses, or when PDF export fails; only a gallery miss propagates as an
        // exception. The steps run in a fixed order: names, files, parsed cover pages, merge data,
        // PDF.
        logger.debug("<--ReportMergeBOImpl::mergeReport-start");
        List<String> reportNames = new ArrayList<String>();
        List<File> xmlFiles = null;
        List<Coverpage> staticReports = null;
        ReportMergeData rptMergeData = null;
        byte[] filebyteArr = null;
        String reportName = null;
        // Each id is resolved one at a time; an id with no gallery entry makes
        // getReportNamesFromGallery throw ReportDefinitionEntityNotFoundException, which stops
        // the merge.
        for (Integer id : reportID) {
            reportName = getReportNamesFromGallery(id);
            reportNames.add(reportName);
        }
        // An empty id list stops here and the method returns null.
        if (reportNames != null && reportNames.size() > 0) {
            try {
                // Both exceptions are only logged, leaving xmlFiles null so the remaining steps
                // are skipped and null is returned.
                xmlFiles = getXmlFromGallery(reportNames);
            } catch (MergeReportDataNotfoundException e) {
                logger.error("ReportMergeBOImpl::mergeReport exception trace " + e);
            } catch (MissingConfigException e) {
                logger.error("ReportMergeBOImpl::mergeReport exception trace " + e);
            }
            if (xmlFiles != null && xmlFiles.size() > 0) {
                staticReports = getStaticReports(xmlFiles);
                // getReportMergeData reads the first element for its labels, so it is only reached
                // with a non-empty list.
                if (staticReports != null && staticReports.size() > 0) {
                    rptMergeData = getReportMergeData(staticReports, coverTitle, coverSubTitle);
                }
                if (rptMergeData != null) {
                    filebyteArr = exportMergePdf(rptMergeData);
                }
            }
        }
        return filebyteArr;
    }

    /**
     * Temporary implementation: returns the MergedDoc.pdf stored in the gallery directory
     *
     * @param reportId
     * @param coverTitle
     * @param coverSubTitle
     * @return byte[]
     * @throws FileNotFoundException
     * @throws MissingConfigException
     */
    @Override
    public byte[] mergeReportTemporary(List<Integer> reportId, String coverTitle, String coverSubTitle) throws MissingConfigException, FileNotFoundException {
        // Returns the bytes of MergedDoc.pdf in the gallery directory without using the ids or
        // cover text. A null config value yields null. Any failure inside the try, including a
        // missing config item or a read error, is replaced by a bare FileNotFoundException, so
        // MissingConfigException never leaves this method.
        logger.debug("<--ReportMergeBOImpl::mergeReportTemporary--");

        byte[] pdfArrToReturn = null;
        InputStream inStreamFile = null;
        String pdfFilePath = null;
        try {
            pdfFilePath = configMgr.getConfigItem("GALLERY_DESTINATION_PATH");
            if (pdfFilePath != null) {
                // below is temporary file to merge here path contain file named MergedDoc
                inStreamFile = new FileInputStream(pdfFilePath + System.getProperty("file.separator") + "MergedDoc" + ".pdf");
                // IOUtils.toByteArray reads the whole file into memory before the stream is closed
                // in the finally block.
                pdfArrToReturn = IOUtils.toByteArray(inStreamFile);
            }
        } catch (Exception e) {
            logger.error("ReportMergeBOImpl::mergeReportTemporary:: PDF File To merge is missing");
            throw new FileNotFoundException();
        } finally {
            // The stream is closed whether or not reading succeeded; a close failure is only
            // logged.
            if (inStreamFile != null) {
                try {
                    inStreamFile.close();
                } catch (IOException e) {
                    logger.error("ReportMergeBOImpl::mergeReportTemporary exception while closing Input Stream" + e);
                }
            }

        }
        logger.debug("--ReportMergeBOImpl::mergeReportTemporary-- End->");
        return pdfArrToReturn;
    }

    /**
     * getReportNamesFromGallery --> get the report name (with the report id appended) for the received reportID
     *
     * @param reportID
     * @return report name
     */

    private String getReportNamesFromGallery(int reportID) throws ReportDefinitionEntityNotFoundException {

        // Builds the file-name prefix used to find a report's XML: the custom name if it is
        // non-empty, otherwise the default name, then an underscore and the id, with spaces turned
        // to underscores. For example custom name "Q1 Sales" with id 7 gives "Q1_Sales_7", while
        // an empty custom name with default "Usage" and id 12 gives "Usage_12".
        ReportGallery reportGallery = null;
        logger.debug("<--ReportMergeBOImpl::getReportNamesFromGallery--start");
        String reportCustName = null;
        try {
            reportGallery = reportGalleryBO.getGalleryReportDetails(reportID);
            if (reportGallery == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Report Definition for report id:[" + reportID + "] not found");
                }
                // Thrown inside the try and passed on to the caller by the first catch below.
                throw new com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException();
            }
            reportCustName = reportGallery.getCustomName();
            if (reportCustName != null && !reportCustName.equals("")) {
                reportCustName = reportCustName + "_" + reportID;
            } else {
                reportCustName = reportGallery.getDefaultName() + "_" + reportID;
            }
            if (reportCustName != null && !reportCustName.equals("")) {
                reportCustName = reportCustName.replaceAll(" ", "_");
            }
        } catch (ReportDefinitionEntityNotFoundException e) {
            throw e;
        } catch (Exception e) {
            logger.debug("<--ReportMergeBOImpl::getReportNamesFromGallery exception occured" + e);
        }
        logger.debug("<--ReportMergeBOImpl::getReportNamesFromGallery--end");
        return reportCustName;
    }

    /**
     * Gets the xml from gallery for the received reportNameList
     *
     * @param reportNameList
     * @return xml file
     */

    private List<File> getXmlFromGallery(List<String> reportNameList) throws MergeReportDataNotfoundException, MissingConfigException {
        // Lists the .xml files directly inside the gallery directory and keeps each one whose name
        // starts with one of the given prefixes. A missing config item is logged and rethrown, and
        // a null config value gives a null result. Otherwise the list is empty when nothing
        // matches, and its order follows the directory listing rather than the order of the ids.
        logger.debug("--ReportMergeBOImpl::getXmlFromGallery--start-");

        String[] xmlExtensionArr = new String[]{"xml"};
        String galleryPath = null;
        List<File> xmlListToReturn = null;
        File galleryDir = null;

        try {
            galleryPath = configMgr.getConfigItem("GALLERY_DESTINATION_PATH");
            logger.info("ReportMergeBOImpl::getXmlFromGallery gallery path found - " + galleryPath);
        } catch (MissingConfigException e) {
            logger.error("--ReportMergeBOImpl::getXmlFromGallery exception occured While gettig Gallery Path From Config " + "galleryPath=" + galleryPath + "Exception Trace=" + e);
            throw e;
        }

        if (galleryPath != null) {
            galleryDir = new File(galleryPath);
            List<File> xmlFileList = null;
            //available path from gallery
            xmlListToReturn = new ArrayList<File>();
            if (galleryPath != null) {
                // The false argument keeps the listing to the top level of the directory, and the
                // extension array keeps only names ending in .xml.
                xmlFileList = (List<File>) FileUtils.listFiles(galleryDir, xmlExtensionArr, false);
                if (xmlFileList != null && xmlFileList.size() != 0) {
                    // A name matches a file by prefix only when the next character is not a digit,
                    // so "Sales_4" does not match "Sales_42.xml", and each file is added at most
                    // once.
                    for (File xmlfile : xmlFileList) {
                        for (String reportName : reportNameList) {
                            String fileName = xmlfile.getName();
                            // The length equality covers a name with nothing after the prefix;
                            // charAt is only evaluated when the name is longer than the prefix, so
                            // its index stays in range.
                            if (fileName.startsWith(reportName) && (fileName.length() == reportName.length() || !Character.isDigit(fileName.charAt(reportName.length())))) {
                                xmlListToReturn.add(xmlfile);
                                break;
                            }
                        }
                    }
                }
            }
        }
        logger.debug("--ReportMergeBOImpl::getXmlFromGallery--End-");
        return xmlListToReturn;
    }

    /**
     * Gets the static report data
     *
     * @param xmlFileList
     * @return list of Coverpage objects
     */
    private List<Coverpage> getStaticReports(List<File> xmlFileList) {
        // Keeps the input order of the files; the result is empty when every file fails to parse.
        logger.debug("<--ReportMergeBOImpl::getStaticReports--start-");
        List<Coverpage> staticReportList = new ArrayList<Coverpage>();
        for (File file : xmlFileList) {
            // A file that fails to parse is skipped and left out of the merged document.
            Coverpage coverpage = parse(file);
            if (coverpage != null) {
                staticReportList.add(coverpage);
            }
        }
        logger.debug("--ReportMergeBOImpl::getStaticReports- End->");
        return staticReportList;
    }

    /**
     * Unmarshals the given XML file into a stub.objects.Coverpage
     *
     * @param xmlFilePath
     * @return
     */

    private Coverpage parse(File xmlFilePath) {
        // Each stage is guarded separately: a missing file, or a failure to build the JAXB context
        // or unmarshaller, makes the later stages skip and null is returned, so callers only need
        // a null check.
        logger.debug("RepotMergeBOImpl::parse::init---->");
        Coverpage coverpage = null;
        JAXBContext jaxbContext = null;
        Unmarshaller unmarshaller = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(xmlFilePath);
        } catch (FileNotFoundException e1) {
            logger.error("--RepotMergeBOImpl::parse exception xml file-" + xmlFilePath + "not found-" + e1);
        }
        try {
            // The context is built from the package that holds Coverpage, so the XML root element
            // has to map to a class in that package.
            jaxbContext = JAXBContext.newInstance("com.cisco.insight.reporting.parser.coverpage.impl.stub.objects");
        } catch (JAXBException e) {
            if (logger.isDebugEnabled()) {
                logger.error("Exception occured while getting JAXBContent instance:" + e.getMessage());
            }
            coverpage = null;
        }
        try {
            if (jaxbContext != null) {
                unmarshaller = jaxbContext.createUnmarshaller();
            }
        } catch (JAXBException e) {
            if (logger.isDebugEnabled()) {
                logger.error("Exception occured while creating unmarshaller object:" + e.getMessage());
            }
            coverpage = null;
        }
        try {
            if (unmarshaller != null && fileInputStream != null) {
                // parse with external entities disabled
                SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                // JAXB matches elements by namespace and local name, and SAXParserFactory is
                // namespace-unaware by default, so this must be switched on.
                parserFactory.setNamespaceAware(true);
                parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // This parser-specific feature stops loading of an external DTD named in a
                // DOCTYPE; a parser that does not recognise a feature throws from setFeature,
                // which lands in the ParserConfigurationException/SAXException catch and yields
                // null.
                parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
                // Handing the unmarshaller a SAXSource makes it read through the reader configured
                // above instead of one it creates itself.
                coverpage = (Coverpage) unmarshaller.unmarshal(new SAXSource(xmlReader, new InputSource(fileInputStream)));
            }
        } catch (JAXBException e) {
            if (logger.isDebugEnabled()) {
                logger.error("Exception occured while unmarshalling the topic xml:" + e.getMessage());
            }
            coverpage = null;
        } catch (ParserConfigurationException | SAXException e) {
            logger.error("Exception occured while creating the xml parser:" + e.getMessage());
            coverpage = null;
        } finally {
            // The input stream is closed on every path, including after unmarshalling failures; a
            // close failure is only logged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    logger.debug("Exception occured ReportMergeBOImpl::parse--" + e);
                }
            }
        }
        logger.debug("<----RepotMergeBOImpl::parse::end");
        return coverpage;
    }

    /**
     * Copies each cover page's report data into one detail entry, keeping order, and takes the
     * cover title and subtitle from the caller. All labels, the logo path and the product name
     * come from the first cover page only; with an empty list get(0) throws
     * IndexOutOfBoundsException, which is why mergeReport checks the size first. A null list gives
     * an empty ReportMergeData.
     */
    private ReportMergeData getReportMergeData(List<Coverpage> staticReports, String coverTitle, String coverSubTitle) {
        List<ReportMergeDataDetails> dataDetails = new ArrayList<ReportMergeDataDetails>();
        logger.debug("ReportMergeBOImpl::getReportMergeData -- start");
        ReportMergeDataDetails rptMergeData = null;
        ReportMergeData mergedData = new ReportMergeData();
        if (staticReports != null) {
            for (Coverpage staticReport : staticReports) {
                rptMergeData = new ReportMergeDataDetails();
                rptMergeData.setReportData(staticReport.getReportData());
                dataDetails.add(rptMergeData);
            }
            mergedData.setMergeDataList(dataDetails);
            mergedData.setCoverSubtitle(coverSubTitle);
            mergedData.setCoverTitle(coverTitle);
            mergedData.setCreatedByLabel(staticReports.get(0).getCreatedByLabel());
            mergedData.setReportParametersLabel(staticReports.get(0).getReportParamLabel());
            mergedData.setTotalPagesLabel(staticReports.get(0).getTotalPagesLabel());
            mergedData.setLogopath(staticReports.get(0).getLogoImagePath());
            mergedData.setProductName(staticReports.get(0).getProductName());
            mergedData.setPageLabel(staticReports.get(0).getPageLabel());
            mergedData.setOfLabel(staticReports.get(0).getOfLabel());
        }
        logger.debug("ReportMergeBOImpl::getReportMergeData --end");
        return mergedData;
    }

    /**
     * This function used for parsing the ReportMergeData ->XML
     *
     * @param rptMergeData
     * @return
     */
    private File convertMergeReportDataToXml(ReportMergeData rptMergeData, File baseDir, String savefileName) throws JAXBException, IOException {
        // Writes the merge data as indented XML to savefileName plus ".xml" inside baseDir,
        // replacing any existing file, and returns that File. The canonical-path check rejects
        // names that resolve outside baseDir: with baseDir /data/gallery and name "../x" the file
        // resolves to /data/x.xml, which does not start with "/data/gallery/", so IOException is
        // thrown before anything is written.
        logger.debug("--ReportMergeBOImpl::mergeReportDataToXml--start");
        File xmlfile = new File(baseDir, savefileName + ".xml");
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator keeps a sibling directory such as /data/gallery2 from passing the
        // prefix test for /data/gallery.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!xmlfile.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Merge report file name resolves outside the gallery directory: " + savefileName);
        }
        Marshaller marshaller = null;
        JAXBContext context = null;
        FileWriter writer = null;
        if (xmlfile != null) {
            writer = new FileWriter(xmlfile);
            try {
                context = JAXBContext.newInstance(ReportMergeData.class);
                if (context != null) {
                    marshaller = context.createMarshaller();
                    if (marshaller != null) {
                        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                        marshaller.marshal(rptMergeData, writer);
                    }
                }
            } catch (JAXBException e) {
                logger.error("--ReportMergeBOImpl::mergeReportDataToXml-JAXB exception occured-" + e);
            } finally {
                // Closing in finally releases the file handle on every path; an IOException from
                // close propagates to exportMergePdf.
                writer.close();
            }

        }
        return xmlfile;
    }

    /**
     * convert ReportMergeData to PDF and byte array to return.
     *
     * @param reportMergeData
     * @return byte []
     */

    private byte[] exportMergePdf(ReportMergeData reportMergeData) {
        // Returns the PDF bytes, or null when the config path is missing, the XML or stylesheet is
        // not found, or any transform, IO or JAXB step fails; each of these failures is logged
        // rather than thrown to mergeReport.
        logger.info("About to start Process for ReportExportParsing::exportMergePdf ");
        logger.debug("<--ReportExportParsing::exportMergePdf--");
        String galleryPath = null;
        byte[] fileByteArr = null;
        File baseDir = null;
        ByteArrayOutputStream basePdfOut = null;
        String xsltFilePath = "MergePdfStylesheet.xsl";
        File xmlfile = null;
        try {
            galleryPath = configMgr.getConfigItem("GALLERY_DESTINATION_PATH");
        } catch (MissingConfigException e) {
            logger.error("--ReportMergeBOImpl::exportMergePdf exception occured While gettig Gallery Path From Config " + "galleryPath=" + galleryPath + "Exception Trace=" + e);
        }
        try {
            if (galleryPath != null) {
                baseDir = new File(galleryPath);
                logger.debug("--ReportMergeBOImpl::exportMergePdf gallery dir=" + baseDir);
                // getting file name to save as PDF
                String saveFileName = reportMergeData.getCoverTitle();
                // The cover title doubles as the XML file name: "Q1 Sales Review" becomes
                // Q1_Sales_Review.xml, and a null title falls back to ResultedOutPut_merge.xml. A
                // title that would resolve outside the gallery directory is rejected with an
                // IOException in convertMergeReportDataToXml and ends as a null result.
                if (saveFileName == null) {
                    saveFileName = "ResultedOutPut_merge";
                } else {
                    saveFileName = saveFileName.replace(" ", "_");
                }
                // passing xml object, base dir and outputfile name to save as pdf to convert
                // data to xml.
                xmlfile = convertMergeReportDataToXml(reportMergeData, baseDir, saveFileName);
                //The Stylesheet file that is only allowable for the export
                File xsltfile = new File(baseDir, xsltFilePath);
                logger.info("--ReportMergeBOImpl::exportMergePdf xslt file should be available in gallery-at-" + baseDir);
                logger.debug("--ReportMergeBOImpl::exportMergePdf xslt file path--" + xsltfile);
                // The stylesheet must already sit in the gallery directory. If either file is
                // missing, the FileNotFoundException thrown below is caught by the IOException
                // handler and null is returned, and an XML file that was written stays in place.
                if (xmlfile.exists() && xsltfile.exists()) {
                    try {
                        // exportToPdf takes the merge XML and the stylesheet files and returns the
                        // rendered PDF as an in-memory stream, which is copied to a byte array
                        // next.
                        ReportExportParsing parsingObj = new ReportExportParsing();
                        basePdfOut = parsingObj.exportToPdf(xmlfile, xsltfile);
                        fileByteArr = basePdfOut.toByteArray();
                        // The intermediate XML is deleted only after the PDF bytes are taken;
                        // after a transform failure it stays in the gallery directory, and a
                        // failed delete is only logged.
                        Boolean mergeXMLdelete = deleteXmlFile(xmlfile);
                        if (mergeXMLdelete) {
                            logger.debug("--ReportExportParsing::exportMergePdf merge XML deleted after generation of Megerd PDF");
                        }
                    } catch (TransformerConfigurationException e) {
                        logger.error("TransformerConfigurationException occured while transforming XML To PDF at  ReportExportBOImpl::createXMLToPDFOnScheduling " + e);
                    } catch (FOPException e) {
                        logger.error("FOPException occured while transforming XML To PDF at  ReportExportBOImpl::createXMLToPDFOnScheduling " + e);
                    } catch (TransformerFactoryConfigurationError e) {
                        logger.error("TransformerFactoryConfigurationError occured at ReportExportBOImpl::createXMLToPDFOnScheduling stack trace follows-" + e);
                    } catch (TransformerException e) {
                        logger.error("TransformerException occured at ReportExportBOImpl::createXMLToPDFOnScheduling stack trace follows-" + e);
                    }
                } else {
                    logger.error("ReportExportParsing::exportMergePdf XML/XSL File Missing please check the inputs");
                    throw new FileNotFoundException();
                }
            }
        } catch (IOException e) {
            logger.error("ReportMergeBOImpl::exportMergePdf IO exception " + e);
        } catch (JAXBException e) {
            logger.error("ReportMergeBOImpl::exportMergePdf JAXBException exception " + e);
        } finally {
            // The PDF stream is closed on every path once it exists; a close failure is only
            // logged and the bytes already copied are still returned.
            if (basePdfOut != null) {
                try {
                    basePdfOut.close();
                } catch (IOException e) {
                    logger.error("ReportMergeBOImpl::exportMergePdf exception while closing byteArray stream" + e);
                }
            }
        }
        return fileByteArr;
    }

    /**
     * This function used for deleting xml file
     *
     * @param xmlFile
     * @return
     */

    private Boolean deleteXmlFile(File xmlFile) {
        // Returns false only when File.delete reports failure; a null file counts as success.
        logger.debug("--ReportMergeBOImpl::deleteXmlFile- start-");
        if (xmlFile != null) {
            boolean success = xmlFile.delete();
            if (!success) {
                logger.debug("--Merge XML Deletion failed---");
                return false;
            } else {
                logger.debug("--Merge XML File deleted--");
            }
        }
        logger.debug("--ReportMergeBOImpl::deleteXmlFile- end-");
        return true;
    }

}
