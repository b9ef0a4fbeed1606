/*
 * Turns report export data into PDF and CSV output. For PDF, prepareReportExportData fills a
 * ReportExportInputParameters with localized labels, a logo URL and details from
 * prepareExportDataDetails. convertExportParamsToXML then marshals it with JAXB to an XML file in
 * the destination directory, and a stylesheet named pdfStylesheet.xsl from that same directory
 * drives an XSLT-to-FO transform rendered by Apache FOP, either into memory or into a .pdf file.
 * For CSV, the code either dumps a ReportTable or writes axis headers and then walks the
 * SeriesNode tree recursively, emitting one line per data point of each SeriesData whose id
 * matches a selected node. Series rows take their date and number formats from the "GENERAL" group
 * of configMgr, so setConfigMgr must be called before any series CSV export.
 */
package com.cisco.insight.reporting.parser.exporting;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ExportDataDetails;
import com.cisco.insight.entities.ReportExportData;
import com.cisco.insight.entities.ReportExportInputParameters;
import com.cisco.insight.reporting.exception.ExportDataNotFoundException;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.log4j.Logger;

/**
 * ReportExportParsing will provide all the business logic supports for export
 * parsing
 * 
 */
public class ReportExportParsing {
	/**
	 * Values compared against the text after the last '-' of each subtitle in
	 * prepareExportDataDetails, to decide whether the subtitle is dropped or kept without its
	 * suffix.
	 */
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	/**
	 * Read by both series row writers to fetch the "GENERAL" config group; it stays null until
	 * setConfigMgr is called, and series CSV export dereferences it.
	 */
	private IConfigService configMgr;

	public IConfigService getConfigMgr() {
		return configMgr;
	}

	/**
	 * Setter method to set the ConfigMgr -IConfigService.
	 * 
	 * @param configMgr
	 */
	public void setConfigMgr(IConfigService configMgr) {
		this.configMgr = configMgr;
	}

	// logger instance
	private static Logger logger = Logger.getLogger(ReportExportParsing.class);

	/**
	 * A bare file name, not a path: both PDF methods list the .xsl files of the export directory
	 * and keep only those whose name equals this value exactly.
	 */
	private String xsltFilePath = "pdfStylesheet.xsl";

	/**
	 * Builds the date and time pattern from the configured date and clock
	 * formats
	 * 
	 * @param paramContainer
	 * @return date time pattern
	 */

	private String dateformatter(ConcurrentMap<String, String> paramContainer){
		// Both defaults are replaced by the config values read next, so the result depends on
		// DATE_FORMAT and CLOCK_FORMAT being present; CLOCK_FORMAT must be non-null or the first
		// equals call throws NullPointerException.
		String dateformat="dd-MMM-yy";
		String timeformat="hh:mm a";
		//code for date ad clock format change
		dateformat=paramContainer.get("DATE_FORMAT");
		// The clock setting holds a sample time rather than a pattern; each if maps one known
		// sample to a SimpleDateFormat pattern, and an unrecognised value is used unchanged as the
		// pattern itself.
		timeformat=paramContainer.get("CLOCK_FORMAT");
		//for clock(12-hour) 04:58 PM
		if(timeformat.equals("1:30 PM"))
			timeformat="hh:mm a";
		//for clock(24-hour) 16:58
		if(timeformat.equals("13:30"))
			timeformat="HH:mm";
		//for clock(12-hour) 04:58:34 PM
		if(timeformat.equals("1:30:45 PM"))
			timeformat="hh:mm:ss a";
		//for clock(24-hour) 16.58.34
		if(timeformat.equals("13:30:45"))
			timeformat="HH.mm.ss";
			// Date and time patterns are joined by one space, e.g. DATE_FORMAT "dd-MMM-yy" with
			// CLOCK_FORMAT "13:30" gives "dd-MMM-yy HH:mm", and with "13:30:45" gives "dd-MMM-yy
			// HH.mm.ss".
			dateformat=dateformat+" "+timeformat;
		return dateformat;
		
		
	}
	public static File convertExportParamsToXML(
			ReportExportInputParameters exportInputParams, File baseDir,
			String savefileName) throws JAXBException, IOException {
		// getReportData() is dereferenced before any check, so missing report data throws
		// NullPointerException. If baseDir does not exist, nothing is written and null is
		// returned. IO and JAXB failures are only logged, so the caller may get back null or a
		// file that is empty or partly written.
		String customName = exportInputParams.getReportData().getReportName();
		logger.debug("customName while converting into xml ::" + customName);
		logger.debug("--ReportExportParsing::convertExportParamsToXML--start--");
		logger.debug("savefileName=" + savefileName);
		File xmlfile = null;
		FileWriter writer = null;
		try {
			if (baseDir.exists()) {
				// If the name resolves outside baseDir, fileInDirectory throws IOException; the
				// catch below only logs it, so xmlfile stays null and null is returned.
				xmlfile = fileInDirectory(baseDir, savefileName);
				if (xmlfile != null) {
					Marshaller marshaller = null;
					// FileWriter creates or truncates the target and encodes with the platform
					// default charset; the characters are only complete on disk once the finally
					// block closes it.
					writer = new FileWriter(xmlfile);
					try {
						JAXBContext context = JAXBContext
								.newInstance(ReportExportInputParameters.class);
						if (context != null) {
							marshaller = context.createMarshaller();
							// Formatted output only adds indentation and line breaks; the element
							// structure is whatever JAXB derives from ReportExportInputParameters.
							marshaller.setProperty(
									Marshaller.JAXB_FORMATTED_OUTPUT, true);
							marshaller.marshal(exportInputParams, writer);
						}
					} catch (JAXBException e) {
						logger.debug("-ReportExportParsing::convertExportParamsToXML -JAXB EXCEPTION--"
								+ e);
					}

				}
			}
		} catch (IOException e) {
			logger.debug("--ReportExportParsing::convertExportParamsToXML-- IO Exception stack trace"
					+ e);
		} finally {
			// closing writer instance
			if (writer != null)
				writer.close();
		}
		logger.debug("--ReportExportParsing::convertExportParamsToXML--e--");
		return xmlfile;
	}

	/**
	 * The condition reads as "null, or free of comma, quote, CR and LF", because && binds tighter
	 * than ||. Such values pass through unchanged, and null stays null.
	 */
	private static String csvValue(String value) {
		if (value == null || value.indexOf(',') < 0 && value.indexOf('"') < 0
				&& value.indexOf('\n') < 0 && value.indexOf('\r') < 0) {
			return value;
		}
		// Quoted form per common CSV practice: wrap in double quotes and double any inner quote,
		// e.g. a"b,c becomes "a""b,c".
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Resolves the given file name inside the given directory and makes sure
	 * the resulting file does not lie outside of that directory.
	 * 
	 * @param dir
	 * @param name
	 * @return file inside dir
	 * @throws IOException
	 */
	private static File fileInDirectory(File dir, String name)
			throws IOException {
		// Canonical paths resolve "..", "." and symbolic links, so a name like "../x.csv" is
		// compared by where it really lands. The method either returns the file or throws, never
		// null.
		File file = new File(dir, name);
		String dirPath = dir.getCanonicalPath();
		// The trailing separator stops a sibling with a shared prefix from passing, e.g. dir /out
		// must not accept /out2/x. It also means an empty name or "." resolves to the directory
		// itself, which lacks the separator, and is rejected.
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(dirPath)) {
			throw new IOException("File name resolves outside of its directory: "
					+ name);
		}
		return file;
	}

	/**
	 * This method will transform xml to pdf as per the xsl
	 * 
	 * @param xmlfile
	 * @param xsltfile
	 * @return ByteArrayOutputStream
	 * @throws FOPException
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 */
	public ByteArrayOutputStream exportToPdf(File xmlfile, File xsltfile)
			throws FOPException, TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException {
		// Returns null when either input file is missing; otherwise returns a stream holding the
		// whole rendered PDF. A new FopFactory and TransformerFactory are built on every call.
		ByteArrayOutputStream basePdfOut = null;
		if (xmlfile.exists() && xsltfile.exists()) {
			FopFactory fopFactory = FopFactory.newInstance();
			FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
			// The byte stream must exist before newFop, because FOP writes its PDF output straight
			// into it while the transform runs.
			basePdfOut = new ByteArrayOutputStream();
			// Construct fop with desired output format
			Fop fop = fopFactory.newFop("application/pdf", foUserAgent,
					basePdfOut);
			// Setup JAXP using the XSL stylesheet
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory
					.newTransformer(new StreamSource(xsltfile));
			// Setup input and output for XSLT transformation
			// Setup input stream
			Source src = new StreamSource(xmlfile);
			// Resulting SAX events (the generated FO) must be piped through to
			// FOP
			Result res = new SAXResult(fop.getDefaultHandler());
			// Start XSLT transformation and FOP processing
			transformer.transform(src, res);
		}
		return basePdfOut;
	}

	/**
	 * This Method will generate PDF Normal
	 * 
	 * @param exportData
	 * @param showLogo
	 * @param pdfTitle
	 * @return byteArray
	 * @throws IOException
	 * @throws JAXBException
	 * @throws ExportDataNotFoundException
	 */
	public byte[] generatePDFNormal(ReportExportData exportData,
			boolean showLogo, String pdfTitle, boolean showCreatedBy)
			throws JAXBException, IOException, ExportDataNotFoundException {
		// Builds the XML in the destination directory, finds the stylesheet there and renders the
		// PDF into a byte array. It returns null when the destination directory does not exist or
		// when rendering fails with one of the four transform errors caught below. Any other
		// failure is wrapped in ExportDataNotFoundException.
		logger.info("About to start Process for ReportExportParsing::createXMLToPDFNormal ");
		logger.debug("<--ReportExportParsing::generatePDFNormal--");
		byte[] fileByteArr = null;
		String[] xslExtensionArr = { "xsl" };
		try {
			File outDir = new File(exportData.getDestinationFilePath());
			String saveFileName = exportData.getFileName();
			ByteArrayOutputStream basePdfOut = null;

			logger.debug("UserLocale = " + exportData.getUserLocale());

			// Spaces become underscores for the names on disk, e.g. "Weekly Report" gives
			// Weekly_Report.xml; a null name falls back to "ResultedOutPut".
			if (saveFileName == null) {
				saveFileName = "ResultedOutPut";
			} else {
				saveFileName = saveFileName.replace(" ", "_");
			}

			if (outDir != null && outDir.exists()) {
				logger.debug("Base Dir = " + outDir.getAbsolutePath());
				if (pdfTitle != null) {
					// The title gets the reverse mapping, underscores to spaces, e.g.
					// "Weekly_Report" becomes "Weekly Report".
					pdfTitle = pdfTitle.replace("_", " ");
					logger.debug("title for pdf is::" + pdfTitle);
				}
				// The title must be set before prepareReportExportData runs, because
				// prepareExportDataDetails copies the layout title into the report name written to
				// the XML. A null custom layout throws here and is wrapped by the outer catch.
				exportData.getCustomLayout().setTitle(pdfTitle);
				File xmlfile = convertExportParamsToXML(
						prepareReportExportData(exportData, showLogo, showCreatedBy), outDir,
						saveFileName + ".xml");
				ArrayList<File> xslListToReturn = new ArrayList<File>();
				List<File> xslFileList = null;
				// The listing is non-recursive (false), so only .xsl files directly in outDir are
				// considered; the loop keeps those named exactly xsltFilePath.
				xslFileList = (List<File>) FileUtils.listFiles(outDir,
						xslExtensionArr, false);

				if (xslFileList != null && xslFileList.size() != 0) {
					for (File xslfile : xslFileList) {
						if (xslfile.getName().equals(xsltFilePath)) {
							xslListToReturn.add(xslfile);

						}
					}
				}

				 // Only the first matching stylesheet is used. With no match, get(0) throws
				 // IndexOutOfBoundsException, which the outer Throwable catch wraps like the
				 // FileNotFoundException in the else branch.
				 if (xmlfile.exists() && xslListToReturn.get(0).exists()) {
					try {
						basePdfOut = this.exportToPdf(xmlfile,
								xslListToReturn.get(0));
						if (basePdfOut != null) {
							fileByteArr = basePdfOut.toByteArray();
						}
					} catch (TransformerConfigurationException e) {
						logger.error("TransformerConfigurationException occured while transforming XML To PDF at  ReportExportBOImpl::generatePDFNormal "
								+ e);
					} catch (FOPException e) {
						logger.error("FOPException occured while transforming XML To PDF at  ReportExportBOImpl::generatePDFNormal "
								+ e);

					} catch (TransformerFactoryConfigurationError e) {
						logger.error("TransformerFactoryConfigurationError occured at ReportExportBOImpl::generatePDFNormal stack trace follows-"
								+ e);
					} catch (TransformerException e) {
						logger.error("TransformerException occured at ReportExportBOImpl::generatePDFNormal stack trace follows-"
								+ e);
					} finally {
						// Closing a ByteArrayOutputStream has no effect; the bytes were already
						// copied out by toByteArray.
						if (basePdfOut != null) {
							basePdfOut.close();
						}
					}
				} else {
					logger.info("Input XML/XSL Missing please check the inputs");
					logger.debug("Input xml/xsl File not found");
					throw new FileNotFoundException();
				}
			}

		} catch (Throwable e) {
			// Catching Throwable means runtime exceptions and errors also come out as
			// ExportDataNotFoundException, with the cause attached.
			logger.error(
					"ReportExportParsing::generatePDFNormal exception trace--"
							+ e);
			throw new ExportDataNotFoundException(e);
		}
		logger.debug("ReportExportParsing::generatePDFNormal-->");

		return fileByteArr;
	}

	/**
	 * This method will generate pdf on schedule
	 * @param exportData
	 * @param showLogo
	 * @param pdfTitle
	 * @throws JAXBException
	 * @throws IOException
	 * @throws ExportDataNotFoundException
	 */

	public void generatePDFOnSchedule(ReportExportData exportData,
			boolean showLogo, String pdfTitle, boolean showCreatedBy)
			throws JAXBException, IOException, ExportDataNotFoundException {
		// Same preparation as generatePDFNormal, but the PDF is written to <name>.pdf in outDir
		// and can be copied to a second directory. Transform failures are rethrown here, so they
		// reach the outer catch and the caller sees them wrapped.
		logger.debug("<--ReportExportParsing::generatePDFOnSchedule--");
		String[] xslExtensionArr = { "xsl" };

		try {
			logger.debug("exportData.getDestinationFilePath()="
					+ exportData.getDestinationFilePath());
			File outDir = new File(exportData.getDestinationFilePath());
			String saveFileName = exportData.getFileName();
			File outputPdffile = null;
			OutputStream outStream = null;

			if (saveFileName == null) {
				saveFileName = "ResultedOutPut";
			} else {
				saveFileName = saveFileName.replace(" ", "_");
			}
			logger.debug("pdfTitle==" + pdfTitle + "and custom layout"
					+ exportData.getCustomLayout());
			if (pdfTitle != null) {
				pdfTitle = pdfTitle.replace("_", " ");
				logger.debug("title for pdf is::" + pdfTitle);
			}
			exportData.getCustomLayout().setTitle(pdfTitle);
			// This XML step runs before the outDir existence check; for a missing directory it
			// returns null without throwing, and the method then ends without output.
			File xmlfile = convertExportParamsToXML(
					prepareReportExportData(exportData, showLogo, showCreatedBy), outDir,
					(saveFileName + ".xml"));
			logger.debug("xml file generated with name as " + saveFileName
					+ " and file with full path =" + xmlfile);
			if (outDir != null && outDir.exists()) {
				logger.debug("pdfDirectory=" + outDir.getAbsolutePath());
				ArrayList<File> xslListToReturn = new ArrayList<>();
				List<File> xslFileList = null;
				xslFileList = (List<File>) FileUtils.listFiles(outDir,
						xslExtensionArr, false);
				logger.debug("xslFileList::" + xslFileList);
				if (xslFileList != null && xslFileList.size() != 0) {
					for (File xslfile : xslFileList) {
						logger.debug("xslfile.getName()" + xslfile.getName());
						if (xslfile.getName().equals(xsltFilePath)) {
							xslListToReturn.add(xslfile);
						}
					}
				}
				
				// The PDF name uses the same underscore rule as the XML, e.g.
				// outDir/Weekly_Report.pdf, and a name escaping outDir throws IOException.
				outputPdffile = fileInDirectory(outDir, saveFileName + ".pdf");

				if (xmlfile.exists() && xslListToReturn.get(0).exists()) {
					if (outputPdffile == null) {
						outputPdffile = new File(
								(System.getProperty("user.Dir")
										+ "ResultedOutPut.pdf"));
					}
					try {
						FopFactory fopFactory = FopFactory.newInstance();
						FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
						// FOP writes through a buffered stream over the file, so the PDF is only
						// complete once the close call below flushes the buffer.
						outStream = new FileOutputStream(outputPdffile);
						outStream = new BufferedOutputStream(outStream);
						Fop fop = fopFactory.newFop("application/pdf",
								foUserAgent, outStream);
						TransformerFactory factory = TransformerFactory
								.newInstance();
						Transformer transformer = factory
								.newTransformer(new StreamSource(xslListToReturn.get(0)));
						Source src = new StreamSource(xmlfile);
						Result res = new SAXResult(fop.getDefaultHandler());
						transformer.transform(src, res);
						// The close must come before the copy below; copying earlier could pick up
						// a PDF still missing its buffered tail.
						if (outStream != null) {
							outStream.close();
						}

						// The copy runs only for a non-empty file system path. Both the source and
						// the destination name are checked by fileInDirectory, and commons-io
						// copyFile overwrites an existing destination.
						if (exportData.getFileSystemPath() != null
								&& !exportData.getFileSystemPath().isEmpty()) {
							logger.debug("Copying files to file system schedulers");
							File source = fileInDirectory(outDir, (saveFileName + ".pdf"));
							File destination = fileInDirectory(new File(exportData.getFileSystemPath()),(saveFileName + ".pdf"));
							FileUtils.copyFile(source, destination);
						}

					} catch (TransformerConfigurationException e) {
						logger.error("TransformerConfigurationException occured while transforming XML To PDF at  ReportExportBOImpl::generatePDFOnSchedule "
								+ e);
						// Rethrowing after logging hands the failure to the outer catch, which
						// wraps it in ExportDataNotFoundException.
						throw e;
					} catch (FOPException e) {
						logger.error("FOPException occured while transforming XML To PDF at  ReportExportBOImpl::generatePDFOnSchedule "
								+ e);
						throw e;

					} catch (TransformerFactoryConfigurationError e) {
						logger.error("TransformerFactoryConfigurationError occured at ReportExportBOImpl::generatePDFOnSchedule stack trace follows-"
								+ e);
						throw e;
					} catch (TransformerException e) {
						logger.error("TransformerException occured at ReportExportBOImpl::generatePDFOnSchedule stack trace follows-"
								+ e);
						throw e;
					}
				} else {
					logger.info("Input XML/XSL Missing please check the inputs");
					logger.debug("Input xml/xsl File not found");
					throw new FileNotFoundException();
				}
				logger.debug("--ReportExportParsing::generatePDFOnSchedule-->");
			}

		} catch (Throwable e) {
			// Every failure, including a missing stylesheet and an escaping file name, reaches the
			// caller as ExportDataNotFoundException with the cause attached.
			throw new ExportDataNotFoundException(e);
		}
	}

	/**
	 * This method Generate the CSV Schedule.
	 * 
	 * @param destinationFilePath
	 * @param seriesData
	 * @param leadingInput
	 * @param customName
	 * @param reportTable
	 * @throws IOException
	 * @throws ExportDataNotFoundException
	 */

	public void generateCSVOnSchedule(LeadingInput leadingInput,
			List<SeriesData> seriesData, String destinationFilePath,
			String customName, ReportTable reportTable) throws IOException,
			ExportDataNotFoundException {
		// leadingInput is dereferenced here, outside the try, so null input throws
		// NullPointerException unwrapped. The method writes a CSV file in either table mode or
		// series mode and closes the writer in the outer finally.
		logger.debug("<--ReportExportParsing::generateCSVOnSchedule-::parent leading input="
				+ leadingInput.getParentLeadingInput());
		File outputCsvfile = null;
		String csvFileTitle = leadingInput.getReportName();
		logger.debug("leadingInput.getReportName()=csvFileTitle"
				+ leadingInput.getReportName());
		FileWriter writer = null;
		File outDir = destinationFilePath != null ? new File(destinationFilePath) : null;
		boolean addParentLeadingInput = false;
		try {
			// handle the case where CSV file export is happened but
			// destination path found null
			if (destinationFilePath == null
					|| destinationFilePath.length() == 0) {
				logger.debug("destination file path found null setting it to user home DIR");
				destinationFilePath = System.getProperty("user.home");
				outDir = new File(destinationFilePath);
				logger.info("destination file path set to user home dir-"
						+ destinationFilePath);
			}
			// File name priority: a non-blank customName ("Top Ports" gives Top_Ports.csv), then a
			// non-empty report name, then the fixed name ResultedCSV.csv. The first two go through
			// fileInDirectory; the fixed name does not.
			if (customName != null && !customName.trim().equalsIgnoreCase("")) {
				csvFileTitle = customName.replace(" ", "_");
				outputCsvfile = fileInDirectory(outDir, (csvFileTitle + ".csv"));

			}

			else if (leadingInput.getReportName() != null
					&& !leadingInput.getReportName().isEmpty()) {
				csvFileTitle = csvFileTitle.replace(" ", "_");
				outputCsvfile = fileInDirectory(outDir, (csvFileTitle + ".csv"));
			} else {
				outputCsvfile = new File(outDir, "ResultedCSV.csv");
			}
			logger.debug("csvFileTitle=" + csvFileTitle);
			// The file is created or truncated before any content checks, so an empty CSV remains
			// when the conditions below skip writing.
			writer = new FileWriter(outputCsvfile);

			SeriesNode serNode = leadingInput.getSeriesNode();
			if (serNode != null) {
				List<SeriesNode> listSeriesNode = serNode.getChildren();

				// Nothing is written unless the root node has children and seriesData is
				// non-empty, even in table mode.
				if (listSeriesNode != null && listSeriesNode.size() != 0
						&& seriesData != null && seriesData.size() != 0
						&& writer != null) {

					// With && binding tighter than ||, table mode is chosen when both axis infos
					// are null, when there are no chart types, or when the first chart type equals
					// the DATA_GRID string; every other case writes series rows.
					if (leadingInput.getxAxisInfo() == null
							&& leadingInput.getyAxisInfo() == null
							|| leadingInput.getChartTypes() == null
							|| leadingInput.getChartTypes().length <= 0
							|| leadingInput
									.getChartTypes()[0]
									.equals(CustomLayout.ChartType.DATA_GRID
											.getStringValue())) {
						try {
							logger.info("ReportExportParsing::generateCSVOnSchedule-- Summary table : No Chart Found");
							if (reportTable != null) {

								// Character 44 is ',' and 10 is '\n'. Every cell, including the
								// last, is followed by a comma, e.g. headers A and B give
								// "A,B,\n".
								for (String headerRows : reportTable
										.getHeaderLabels()) {
									writer.append(csvValue(headerRows.toString()));
									writer.write(44);
								}
								writer.append('\n');

								for (ReportTableRow rows : reportTable
										.getRows()) {
									for (String row : rows.getValues()) {
										writer.append(csvValue(row.toString()));
										writer.write(44);
									}
									writer.write(10); // end of line
								}
							}

						} catch (Throwable e) {
							logger.error(
									"ReportExportParsing::generateCSVNormal exception occured",
									e);
							throw new ExportDataNotFoundException();
						} finally {
							if (writer != null) {
								writer.flush();
								writer.close();
							}
						}
					} else {
						logger.debug("inside service pr topology");

						try {
							logger.debug("ReportExportParsing::generateCSVOnSchedule-- going to write headers of CSV file");
							// Series header: x label, y label and a third column naming the parent
							// leading input, or the literal "Series" for "default". Both branches
							// set addParentLeadingInput, so every data row gets a third column,
							// e.g. "Time,Bytes,Series".
							writer.append(csvValue(leadingInput.getxAxisInfo()
									.getLabel()));
							leadingInput.getxAxisInfo().getLabel();

							writer.append(',');
							writer.append(csvValue(leadingInput.getyAxisInfo()
									.getLabel()));
							// The parent leading input must be non-null; a null value throws here
							// and surfaces as ExportDataNotFoundException.
							if (!(leadingInput.getParentLeadingInput()
									.equalsIgnoreCase("default"))) {
								leadingInput.getxAxisInfo().getLabel();
								writer.append(',');
								writer.append(
										csvValue(leadingInput.getParentLeadingInput()));
								addParentLeadingInput = true;
							} else {
								writer.write(44);
								writer.write("Series");
								addParentLeadingInput = true;
							}
							writer.append('\n');

						} catch (Throwable e) {
							throw new ExportDataNotFoundException();

						}

						logger.debug("now call child api-->prepareChildSeriesNodeSchedule");
						// The recursive walk appends rows through this same writer; the writer is
						// closed only by the outer finally, after the whole tree is written.
						prepareChildSeriesNodeSchedule(listSeriesNode,
								seriesData, leadingInput, writer,
								addParentLeadingInput);
					}
				}

			}
		} catch (IOException e) {
			// IO failures surface as a new IOException. Everything else, including the
			// ExportDataNotFoundException thrown above, is wrapped in ExportDataNotFoundException.
			logger.error(
					"ReportExportParsing::generateCSVOnSchedule Exception initializing File writer"
							+ e);
			throw new IOException();
		} catch (Throwable e) {
			logger.error(
					"ReportExportParsing::generateCSVOnSchedule exception occured"
							+ e);
			throw new ExportDataNotFoundException(e);
		} finally {
			if (writer != null) {
				writer.close();
			}

		}
		logger.debug("--ReportExportParsing::generateCSVOnSchedule End-->");
	}

	/**
	 * This method will generate CSV as per line as per SeriesNode
	 * 
	 * @param leadingInput
	 * @param seriesData
	 * @param reportTable
	 * @return
	 * @throws IOException
	 * @throws ExportDataNotFoundException
	 */

	public byte[] generateCSVNormal(LeadingInput leadingInput,

			List<SeriesData> seriesData, ReportTable reportTable)
			throws IOException, ExportDataNotFoundException {
		// In-memory counterpart of generateCSVOnSchedule. Values are written raw with the platform
		// default charset, without csvValue quoting.
		logger.debug("<--ReportExportParsing::generateCSVNormal-->");
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		byte[] fileByteArr = null;
		boolean addParentLeadingInput = false;

		// A null series node throws NullPointerException here, before the try, so it is not
		// wrapped.
		SeriesNode serNode = leadingInput.getSeriesNode();
		List<SeriesNode> listSeriesNode = serNode.getChildren();

		logger.debug("leadingInput.getParentLeadingInput()= in generate csv normal is"
				+ leadingInput.getParentLeadingInput());

		try {
			// seriesData is used without a null check, so null input ends as a wrapped exception.
			// When these conditions fail, toByteArray below returns a zero-length array rather
			// than null.
			if (listSeriesNode != null && listSeriesNode.size() != 0
					&& seriesData.size() != 0) {
				logger.debug("inside if condition");
				// Same routing as the scheduled CSV: table mode for missing axes or chart types or
				// a DATA_GRID first chart, otherwise series mode.
				if (leadingInput.getxAxisInfo() == null
						&& leadingInput.getyAxisInfo() == null
						|| leadingInput.getChartTypes() == null
						|| leadingInput.getChartTypes().length <= 0
						|| leadingInput
								.getChartTypes()[0]
								.equals(CustomLayout.ChartType.DATA_GRID
										.getStringValue())) {
					try {
						logger.info("ReportExportParsing::generateCSVNormal-- Summary table : No Chart Found");
						if (reportTable != null) {

							for (String headerRows : reportTable
									.getHeaderLabels()) {
								// Rows carry a trailing comma, as in the scheduled version. A null
								// cell writes nothing but still gets its comma, so columns stay
								// aligned, e.g. values x, null, z give "x,,z,\n".
								byteStream.write(headerRows.toString()
										.getBytes());
								byteStream.write(44);
							}

							byteStream.write(10); // Line split
							for (ReportTableRow rows : reportTable.getRows()) {
								// A null row still gets its newline, so it shows up as an empty
								// line.
								if (rows != null) {
									for (String row : rows.getValues()) {

										if (row != null) {
											byteStream.write(row.toString()
													.getBytes());
										}
										byteStream.write(44);
									}
								}

								byteStream.write(10);
							}
						}

					} catch (Throwable e) {
						logger.error(
								"ReportExportParsing::generateCSVNormal exception occured"
										+ e);
						throw new ExportDataNotFoundException();
					}
				} else {
					if (seriesData != null && seriesData.size() != 0) {

						try {

							logger.info("ReportExportParsing::generateCSVNormal-- going to write headers of CSV file");
							logger.debug("leadingInput.getxAxisInfo().getLabel()="
									+ leadingInput.getxAxisInfo().getLabel());
							byteStream.write(leadingInput.getxAxisInfo()
									.getLabel().getBytes());
							byteStream.write(44);
							logger.debug("leadingInput.getyAxisInfo().getLabel()="
									+ leadingInput.getyAxisInfo().getLabel());
							byteStream.write(leadingInput.getyAxisInfo()
									.getLabel().getBytes());
							// The third header column is the parent leading input, or "Series"
							// when it equals "default" ignoring case; either way every data row
							// gets the node label.
							if (!(leadingInput.getParentLeadingInput()
									.equalsIgnoreCase("default"))) {
								byteStream.write(44);

								byteStream.write(leadingInput
										.getParentLeadingInput().getBytes());
								addParentLeadingInput = true;
							} else {
								byteStream.write(44);
								byteStream.write("Series".getBytes());
								addParentLeadingInput = true;
							}
							byteStream.write(10);
						} catch (Throwable e) {
							logger.error(
									"ReportExportParsing::generateCSVNormal exception occured"
											+ e);
							throw new ExportDataNotFoundException();
						}

						logger.debug("now call child data api");
						// Rows are appended to the same byte stream by a depth-first walk of the
						// node tree.
						prepareChildSeriesNodeNormal(listSeriesNode,
								seriesData, leadingInput, byteStream,
								addParentLeadingInput);
					}
				}

			}
			fileByteArr = byteStream.toByteArray();
			logger.debug("ReportExportParsing::generateCSVNormal data written into byte array");
		} catch (Throwable e) {
			throw new ExportDataNotFoundException(e);
		} finally {
			if (byteStream != null) {
				logger.info("--about to close the ByteArrayOutPutStream at ReportExportParsing::generateCSVNormal-- ");
				byteStream.flush();
				byteStream.close();
			}
		}
		return fileByteArr;
	}

	/**
	 * This method will prepare childSeriesNode as per seriesNode as per seriesId
	 * is match with seriesDatas seriesId
	 * 
	 * @param listSeriesNode
	 * @param seriesData
	 * @param leadingInput
	 * @param byteStream
	 * @param addParentLeadingInput
	 * @throws ExportDataNotFoundException 
	 * @throws MissingConfigException 
	 */
	private void prepareChildSeriesNodeNormal(List<SeriesNode> listSeriesNode,
			List<SeriesData> seriesData, LeadingInput leadingInput,
			ByteArrayOutputStream byteStream, boolean addParentLeadingInput) throws ExportDataNotFoundException, MissingConfigException {
		// The config group is fetched and both formatters are rebuilt on every call, including
		// each recursive one, and one object of each is shared by all rows of that call.
		logger.debug("inside prepareChildSeriesNodeNormal");
		//setting date and clock format code
		
		ConcurrentMap<String, String> paramContainer  = configMgr.getSysConfigGroup("GENERAL");
		SimpleDateFormat sdf = new SimpleDateFormat(dateformatter(paramContainer));
		//number format
		DecimalFormat nf=numberformat(paramContainer);
		
		// Formatting in GMT makes epoch milliseconds render the same on any server zone, e.g. 0
		// with "dd-MMM-yy HH:mm" gives 01-Jan-70 00:00.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		String gmtStartTime = "";
		List<SeriesNode> childrenNodeList = null;
		
		for (SeriesNode seriesNode : listSeriesNode) {
			childrenNodeList=null;
			// A node emits its own rows only when it is selected and is collapsed, has no
			// children, or has a counter id other than -5. An expanded, selected node with
			// children and counter id -5 therefore writes no rows itself and acts only as a group
			// for its children.
			if (seriesNode.isCollapsed() && seriesNode.isSelected()
			|| seriesNode.isSelected() && seriesNode.getChildren() == null
			|| !seriesNode.isCollapsed() && seriesNode.isSelected() && seriesNode.getCounterID() != -5) {
			for (SeriesData seriesData1 : seriesData) {
				
					// Both ids must be non-negative and equal, so a negative id never matches.
					// Every SeriesData carrying the id contributes, so duplicate ids emit their
					// points twice.
					if ((seriesNode.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
							&& seriesNode.getSeriesID() == seriesData1.getSeriesID())) {
					
						List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
						if (dataPoints != null) {
							for (SeriesDataPoint seriesDataPoint : dataPoints) {
								try {
									
									// to export value on xAxis
									String xDate = "";
									if ((leadingInput.getxAxisInfo() != null)
											&& (leadingInput.getxAxisInfo()
													.getType() == AxisInfo.AxisType.CALENDAR
															.getIntValue())) {
										// A CALENDAR value is read as epoch milliseconds via its
										// string form, so it must print as a whole number; a form
										// such as a decimal or exponent makes parseLong throw, and
										// the point fails with ExportDataNotFoundException.
										Date date = new Date(Long.parseLong(
												String.valueOf(seriesDataPoint.getX())));
										gmtStartTime = sdf.format(date);
										xDate = gmtStartTime.toString();
										byteStream.write(xDate.getBytes());
									} else if (leadingInput.getxAxisInfo() != null && leadingInput.getxAxisInfo().getType() == AxisInfo.AxisType.NUMERIC.getIntValue()) {
										byteStream.write(nf.format(seriesDataPoint.getX()).toString().getBytes());
									}	else {
										byteStream.write(seriesNode.getLabel().getBytes());	
										
									}
									// comma separator
									byteStream.write(44);
									String yDate = "";
									if ((leadingInput.getxAxisInfo() != null)
											&& (((leadingInput.getyAxisInfo()
											.getType() == AxisInfo.AxisType.CALENDAR
											.getIntValue())))) {
										Date date = new Date(Long
												.parseLong(String.valueOf(seriesDataPoint
														.getY())));
										gmtStartTime = sdf.format(date);
										yDate = gmtStartTime.toString();
										byteStream.write(yDate.getBytes());
									} else if (leadingInput.getyAxisInfo() != null && leadingInput.getyAxisInfo().getType() == AxisInfo.AxisType.NUMERIC.getIntValue()) {
										byteStream.write(nf.format(seriesDataPoint.getY()).toString().getBytes());
									}else {
										
										byteStream.write(String.valueOf(
												seriesDataPoint.getY()).getBytes());
									}
									// The third column repeats the node label, matching the header
									// written by the caller.
									if (addParentLeadingInput) {
										byteStream.write(44);
										byteStream.write(seriesNode.getLabel().getBytes());
									}
									// add line split
									byteStream.write(10);
								} catch (Throwable e) {
									// One failing point aborts the whole export, and the original
									// cause is not attached.
									throw new ExportDataNotFoundException();
								}
							}
						}
					}
			}
		  }
		// Children are visited only when this node is expanded and selected, whether or not it
		// emitted rows. Rows come out in pre-order: a node's own points, then its descendants'.
		childrenNodeList = seriesNode.getChildren();
		logger.debug("childrenNodeList of service :"	+ seriesNode.getLabel() + "is=" + childrenNodeList);
		if (childrenNodeList != null && !seriesNode.isCollapsed() && seriesNode.isSelected()) {
			logger.debug("calling the api again");
			prepareChildSeriesNodeNormal(childrenNodeList, seriesData,leadingInput, byteStream, addParentLeadingInput);
		}
	}
	}
	
	private DecimalFormat numberformat(ConcurrentMap<String, String> paramContainer) {
		// The "0.00" pattern always prints two decimals, with DecimalFormat's default HALF_EVEN
		// rounding. The symbols start from the default locale, so an unknown NUMBER_FORMAT keeps
		// locale symbols, and a null setting throws NullPointerException.
		DecimalFormat df = new DecimalFormat("0.00");
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		String format=paramContainer.get("NUMBER_FORMAT");
		// The pattern has no grouping, so only the decimal separator changes output, e.g.
		// 2312342.456 with "2 312 342,00" prints 2312342,46.
		if(format.equals("2 312 342,00")){
		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator(' ');
		df.setDecimalFormatSymbols(symbols);
		}
		if(format.equals("2 312 342.00")){
			symbols.setDecimalSeparator('.');
			symbols.setGroupingSeparator(' ');
			df.setDecimalFormatSymbols(symbols);
		}
		if(format.equals("2,312,342.00")){
			symbols.setDecimalSeparator('.');
			symbols.setGroupingSeparator(',');
			df.setDecimalFormatSymbols(symbols);
		}
		if(format.equals("2312342,00")){
			symbols.setDecimalSeparator(',');
			df.setDecimalFormatSymbols(symbols);
		}
		if(format.equals("2312342.00")){
			symbols.setDecimalSeparator('.');
			df.setDecimalFormatSymbols(symbols);
		}
		return df;
	}

	/**
	 * This method will write data as per leadingInput and seriesData
	 * 
	 * @param listSeriesNode
	 * @param seriesData
	 * @param leadingInput
	 * @param writer
	 * @param addParentLeadingInput
	 * @throws ExportDataNotFoundException
	 * @throws MissingConfigException 
	 */
	private void prepareChildSeriesNodeSchedule(List<SeriesNode> listSeriesNode,
			List<SeriesData> seriesData, LeadingInput leadingInput,
			FileWriter writer, boolean addParentLeadingInput)
			throws ExportDataNotFoundException,MissingConfigException {
		// Same selection, matching and recursion as prepareChildSeriesNodeNormal, writing through
		// the caller's FileWriter. Labels go through csvValue; formatted dates and numbers are
		// appended as they are.
		logger.debug("inside prepareChildSeriesNodeSchedule");
		List<SeriesNode> childrenNodeList = null;
		//setting date and clock format code
		ConcurrentMap<String, String> paramContainer  = configMgr.getSysConfigGroup("GENERAL");
		// Date and time pattern comes from the config as in dateformatter's example; GMT keeps
		// epoch values independent of the server zone.
		SimpleDateFormat sdf = new SimpleDateFormat(dateformatter(paramContainer));
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		//number format
		DecimalFormat nf=numberformat(paramContainer);
		
		String gmtStartTime = "";
		for (SeriesNode seriesNode : listSeriesNode) {
			childrenNodeList=null;
			logger.debug("isCollapsed(): " + seriesNode.isCollapsed());
			// A node emits rows only when selected and collapsed, childless, or carrying a counter
			// id other than -5.
			if (seriesNode.isCollapsed() && seriesNode.isSelected()
					|| seriesNode.isSelected()
					&& seriesNode.getChildren() == null
					|| !seriesNode.isCollapsed() && seriesNode.isSelected() 
					&& seriesNode.getCounterID()!=-5){
				for (SeriesData seriesData1 : seriesData) {
					
						// A SeriesData matches only with the same non-negative id; several matches
						// each contribute all their points.
						if ( seriesNode.getSeriesID() >= 0
								&& seriesData1.getSeriesID() >= 0
								&& seriesNode.getSeriesID() == seriesData1.getSeriesID()) {
							List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
							if (dataPoints != null) {
								for (SeriesDataPoint seriesDataPoint : dataPoints) {
									try {
										// to export value on xAxis
										String xDate = "";
										String yDate = "";
										if ((leadingInput.getxAxisInfo() != null)
												&& (leadingInput.getxAxisInfo().getType() == AxisInfo.AxisType.CALENDAR
														.getIntValue())) {
											// CALENDAR values must print as whole-number epoch
											// milliseconds, or parseLong throws and the row fails.
											Date date = new Date(Long.parseLong(String.valueOf(seriesDataPoint.getX())));
											gmtStartTime = sdf.format(date);
											xDate = gmtStartTime.toString();
											writer.append(xDate);
										}
										else if ((leadingInput.getxAxisInfo() != null) 
												&& (leadingInput.getxAxisInfo().getType() == AxisInfo.AxisType.NUMERIC.getIntValue())) {
											writer.append(nf.format(seriesDataPoint.getX()).toString());
										}	else {
											// Without a CALENDAR or NUMERIC x axis, the quoted
											// node label fills the x column.
											writer.append(csvValue(seriesNode.getLabel()));
										}

										writer.append(',');
										// to export value on yAxis
										if ((leadingInput.getxAxisInfo() != null)
												&& (leadingInput.getyAxisInfo().getType() == AxisInfo.AxisType.CALENDAR
														.getIntValue())) {
											Date date = new Date(Long.parseLong(String.valueOf(seriesDataPoint.getY())));
											gmtStartTime = sdf.format(date);
											yDate = gmtStartTime.toString();
											writer.append(yDate);
										} 
										else if ((leadingInput.getyAxisInfo() != null)
												&& (leadingInput.getyAxisInfo().getType() == AxisInfo.AxisType.NUMERIC.getIntValue())) {
											writer.append(nf.format(seriesDataPoint.getY()).toString());
										}
										else {
											writer.append(String.valueOf(seriesDataPoint.getY()));
										}

										// The third column holds the quoted node label, lining up
										// with the header's parent leading input or "Series"
										// column.
										if (addParentLeadingInput) {
											writer.append(',');
											writer.append(csvValue(seriesNode.getLabel()));
										}
										writer.append('\n');
									} catch (Throwable e) {
										// One failing point ends the whole export; the cause is
										// dropped here and wrapped again by the caller.
										throw new ExportDataNotFoundException();
									}
								}
							}
						}
				}
			}
			// The walk is depth-first and shares one writer. A collapsed or unselected node hides
			// its whole subtree, so descendants are never visited.
			childrenNodeList = seriesNode.getChildren();
			logger.debug("childrenNodeList of service :"+ seriesNode.getLabel() + "is=" + childrenNodeList);
			if (childrenNodeList != null && (!seriesNode.isCollapsed())
					&& seriesNode.isSelected()) {
				logger.debug("calling the api again for setting childern");
				prepareChildSeriesNodeSchedule(childrenNodeList, seriesData,leadingInput, writer, addParentLeadingInput);
			}
		}
	}

	/**
	 * This method is for the preparing the reportExportParameters.
	 * @param exportData
	 * @param showLogo
	 * @param showCreatedBy
	 * @return
	 * @throws ExportDataNotFoundException
	 */
	private ReportExportInputParameters prepareReportExportData(
			ReportExportData exportData, boolean showLogo, boolean showCreatedBy)
			throws ExportDataNotFoundException {
		// When exportData or its locale is null, only an error is logged and a new, unfilled
		// parameters object is returned. Otherwise labels are looked up by message key for the
		// user's locale and the report details are attached.
		logger.debug("<--ReportExportParsing::prepareReportExportData--start-");
		ReportExportInputParameters reportInputParams = new ReportExportInputParameters();
		URL logoPathUrl = null;
		if (exportData != null) {
			String userLocale = exportData.getUserLocale();
			if (userLocale != null) {
				if (showCreatedBy) {
					reportInputParams.setCreatedByLabel(LocalizedMessageUtil
							.getLocalizedErrorMessage(userLocale,
									"CREATOR_LABEL"));
				}
				String logoPath = LocalizedMessageUtil
						.getLocalizedErrorMessage(userLocale,
								"CISCO_LOGO_PATH");
				logger.debug("logoPath=" + logoPath);
				// The logo path is resolved as a classpath resource relative to the class loader
				// root; a missing resource leaves logoPathUrl null.
				ClassLoader cl = getClass().getClassLoader();
				if (logoPath != null) {
					logoPathUrl = cl.getResource(logoPath);
				}
				logger.debug("inside prepareReportExportData :: logoPathUrl:"
						+ logoPathUrl);
				// With showLogo set, the logo resource must exist: a null URL throws
				// NullPointerException here, which both PDF callers wrap in
				// ExportDataNotFoundException.
				if (showLogo)
					reportInputParams.setLogoImagePath(logoPathUrl.toString());
				reportInputParams
						.setReportParamLabel(LocalizedMessageUtil
								.getLocalizedData(userLocale,
										"REPORT_PARAMETER_LABEL"));
				reportInputParams.setTotalPagesLabel(LocalizedMessageUtil
						.getLocalizedData(userLocale, "TOTAL_PAGES"));
				reportInputParams.setProductName(LocalizedMessageUtil
						.getLocalizedData(userLocale, "PRODUCT_NAME"));
				reportInputParams
						.setReportData(prepareExportDataDetails(exportData));
				reportInputParams.setPageLabel(LocalizedMessageUtil
						.getLocalizedData(userLocale, "PAGE"));
				// The "of" label is padded with one space on each side.
				reportInputParams.setOfLabel(" "
						+ LocalizedMessageUtil.getLocalizedData(userLocale,
								"OF") + " ");
				reportInputParams.setDescription(LocalizedMessageUtil
						.getLocalizedErrorMessage(userLocale,
								"DESCRIPTION"));
				Date date = new Date();
				// Today's date is formatted with the export data's own pattern in GMT; a null
				// pattern makes the SimpleDateFormat constructor throw NullPointerException.
				SimpleDateFormat sdf = new SimpleDateFormat(exportData.getDateformat());
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				reportInputParams.setTodaydate(sdf.format(date));
				logger.debug("ReportExportParsing::prepareReportExportData End-->");
			} else {

				logger.error("--ReportExportParsing::prepareReportExportData for lcoalization user id required whihc is found NULL please check report export data");

			}

		}
		return reportInputParams;
	}

	
	/**
	 * this method will prepare the exportDetails
	 * 
	 * @param exportData
	 * 
	 * @return reportExportDataDetails
	 * @throws ExportDataNotFoundException
	 */
	private ExportDataDetails prepareExportDataDetails(
			ReportExportData exportData) throws ExportDataNotFoundException {

		// Copies the export data into ExportDataDetails and wraps any exception, such as a null
		// custom layout, in ExportDataNotFoundException. The report name comes from the layout
		// title the PDF callers set just before.
		ExportDataDetails param = new ExportDataDetails();
		try {
			logger.debug("--ReportExportParsing::prepareExportDataDetails--start");
			if (exportData != null) {
				param.setCreatorName(exportData.getCreatorName());
				param.setReportName(exportData.getCustomLayout().getTitle());
				param.setDestinationFilePath(exportData.getDestinationFilePath());
				param.setFileName(exportData.getFileName());
				param.setLogo(exportData.getCustomLayout().isLogo());
				ReportTable reportTable = new ReportTable();
				// The table is attached only when the source has one; otherwise the details carry
				// no report table.
				if (exportData.getReportTable() != null) {
					reportTable.setHeaderLabels(exportData.getReportTable()
							.getHeaderLabels());
					reportTable.setRows(exportData.getReportTable().getRows());
					param.setReportTable(reportTable);
				}
				List<String> subTitleList = new ArrayList<String>();
				if (exportData.getCustomLayout().getSubtitle() != null && !exportData.getCustomLayout().getSubtitle().isEmpty()) {
					List<String> tempTitleList = exportData.getCustomLayout().getSubtitle();
					for(String subTitle : tempTitleList){
						// Subtitle filter keyed on the text after the last '-': "Region-false" is
						// dropped, "Region-true" becomes "Region", and "Region-East" is kept
						// whole. Without any '-' the whole string is compared, so "false" alone is
						// dropped and "true" alone is kept as "true".
						if(!subTitle.substring(subTitle.lastIndexOf("-")+1).equals(FALSE)){
							if(subTitle.lastIndexOf("-") != -1 && subTitle.substring(subTitle.lastIndexOf("-")+1).equals(TRUE)){
								subTitleList.add(subTitle.substring(0, subTitle.lastIndexOf("-")));
							}else{
								subTitleList.add(subTitle);
							}
						}
					}
				   }
				param.setSubtitle(subTitleList);
				param.setCreationDate(exportData.getCreationDate());
				param.setChartImageLocation(exportData.getChartImagePath());
				// A null or empty chart list is replaced by one holding a single empty string, so
				// the details always carry at least one chart location entry.
				if ((param.getChartImageLocation() == null || param
						.getChartImageLocation().isEmpty())) {
					List<String> emptyChartPath = new ArrayList<String>();
					emptyChartPath.add("");
					param.setChartImageLocation(emptyChartPath);
				}
				param.setDescription(exportData.getCustomLayout()
						.getDescription());

			}
		} catch (Exception e) {
			logger.error("Exception occured at RepoetExportParsing::prepareExportDataDetails While preparing data");
			throw new ExportDataNotFoundException(e);
		}
		logger.debug("--ReportExportParsing::prepareExportDataDetails--end");
		return param;
	}

}
