package com.cisco.insight.customreport.common.util;

import com.cisco.insight.customreport.common.CustomReportConstant;
import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportIdGenerationException;
import com.cisco.insight.customreport.exception.CustomReportImportException;
import com.cisco.insight.customreport.exception.PropertyFileModificationException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/** 
 * This class is utility class for custom reports used across all layer
 *
 */
public class CustomParamUtil {
	
    private static final Logger logger = Logger.getLogger(CustomParamUtil.class);
    private static final String PROPERTIES_EXTN = ".properties";
	
	/**
	* Create report Id for custom reports based on the topic Id and Subtopic Id
	* 
	* @param    topicId Topic ID used as the first part of the report ID
	* @param    subTopicId Subtopic ID used as the second part of the report ID
	* 
	* @throws   CustomReportIdGenerationException if any exception raised during Id generation.
	* 
	* @return   reportId
	*/
	public static String generateCustomReportId(String topicId, String subTopicId) throws CustomReportIdGenerationException {
		logger.debug("Util :: generateCustomReportId --- > In");
		String[] ids = null;
		String reportId = null;
		if(subTopicId.equals(CustomReportConstant.DEFAULT_SUBTOPIC_ID)) {
			reportId = CustomReportConstant.DEFAULT_REPORT_ID;
		}else {
			// A subtopic with no dot is rejected before the topic is split, and the check at the
			// later step repeats this one.
			if(!subTopicId.contains(".")) throw new CustomReportIdGenerationException();
			// A topic with no dot is used whole, so "7" with "7.1" gives "100771".
			ids = topicId.split("\\.");
			reportId = CustomReportConstant.CUSTOMREPORT_MASTER_ID;
			for(String id : ids){
				reportId += id;
			}
			if(!subTopicId.contains(".")) throw new CustomReportIdGenerationException();
			ids = subTopicId.split("\\.");
			for(String id : ids){
				reportId += id;
			}
		}
		logger.debug("Util :: generateCustomReportId --- > Out");
		return reportId;
	}
	
	/**
	* Load all properties from the given properties file to Properties reference object.
	* 
	* @return   Properties references, or null if the file could not be read.
	*/
	public static Properties loadProperties(String filePath, String propertiesName) {
		logger.debug("Util :: loadProperties --- > In");
    	logger.debug("filepath : "+filePath + " propertiesName : "+ propertiesName);

    	InputStream inPropFile = null;
    	Properties properties = new Properties();
    	String fileName = filePath;

    	if(propertiesName != null) {
    		if(!propertiesName.contains(CustomParamUtil.PROPERTIES_EXTN)) {
    			propertiesName = propertiesName + CustomParamUtil.PROPERTIES_EXTN;
    		}
    		fileName = fileName+File.separator+propertiesName;
    	}

    	try {   	
    		inPropFile = new FileInputStream(fileName);
    		properties.load(inPropFile);
    		// If load throws, the stream is left open.
    		inPropFile.close();
    	} catch (FileNotFoundException fileExp) {
    		logger.debug("Failed to read file : "+propertiesName+": "+fileExp.getMessage());
    		fileExp.printStackTrace();
    		// Callers get null, not an empty Properties, for a file that is missing or unreadable.
    		return null;
    	} catch (IOException ioExp) {
    		logger.debug("Filed to load property file : "+propertiesName+": "+ioExp.getMessage());
    		ioExp.printStackTrace();
    		return null;
    	}
    	logger.debug("Util :: loadProperties --- > Out");
    	return properties;
    }

	/**
	* Add new property to the given properties file and save to same property file.
	*  
	* @param    filePath it will hold the actual file path.
	* @param    propertiesName it will hold the property file name.
	* @param    propertyMap master map of property which need to update in property file.
	* 
	* @throws   PropertyFileModificationException if any exception raised during properties file reading.
	*/
	public static void addProperties(Properties properties, String filePath, String propertiesName,
			Map<String, String> propertyMap) throws PropertyFileModificationException {
		logger.debug("Util :: addProperties --- > In");
		logger.debug("filepath : " + filePath + " propertiesName : "
				+ propertiesName);
		OutputStream outPropFile = null;
		String fileName = filePath;

		if (properties == null) {
			properties = new Properties();
		}

		if (propertiesName != null) {
			fileName = fileName + File.separator + propertiesName;
		}

		// A null propertyMap throws NullPointerException before anything is written.
		Iterator<Entry<String, String>> entries = propertyMap.entrySet()
				.iterator();
		Map.Entry<String, String> entry = null;

		while (entries.hasNext()) {
			entry = entries.next();
			properties.setProperty(entry.getKey(), entry.getValue());
		}

		try {
			outPropFile = new FileOutputStream(fileName);
			// Properties.store rewrites the file from the start and adds a comment header with a
			// timestamp.
			properties.store(outPropFile, "File changed for Custom Reports");
			outPropFile.close();
		} catch (FileNotFoundException fileExp) {
			logger.debug("Failed to read file : " + propertiesName + ": "
					+ fileExp.getMessage());
			fileExp.printStackTrace();
			throw new PropertyFileModificationException();
		} catch (IOException ioExp) {
			logger.debug("Filed to store property file : " + propertiesName
					+ ": " + ioExp.getMessage());
			ioExp.printStackTrace();
			throw new PropertyFileModificationException();
		}
		logger.debug("Util :: addProperties --- > Out");
	}

	/**
	* Appends the given properties to the end of the given properties file.
	*  
	* @param    filePath it will hold the actual file path.
	* @param    propertiesName it will hold the property file name.
	* @param    propertyMap master map of property which need to update in property file.
	* 
	* @throws   PropertyFileModificationException if any exception raised during properties file reading.
	*/
	public static void updateProperties(String filePath, String propertiesName, HashMap<String, String> propertyMap) throws PropertyFileModificationException {
		logger.debug("Util :: updateProperties --- > In");
		logger.debug("filepath : "+filePath + " propertiesName : "+ propertiesName);

		FileWriter fileWritter = null;
		BufferedWriter bufferedWriter = null;
		String fileName = filePath;

		if(propertiesName != null) {
			// No separator is added here, unlike the other methods, so filePath must end with one.
			fileName = fileName+propertiesName;
		}

		try {
			fileWritter = new FileWriter(fileName,true);
			bufferedWriter = new BufferedWriter(fileWritter);

			Iterator<Entry<String, String>> entries = propertyMap.entrySet().iterator();
			Map.Entry<String, String> entry = null;
			String data = "";
			while (entries.hasNext()) {
				entry = entries.next();
				data = entry.getKey() + " = " + entry.getValue();
				// Each entry starts with a newline, so the first entry never joins the last line
				// already in the file.
				bufferedWriter.newLine();
				bufferedWriter.write(data);
			}

			bufferedWriter.close();
		} catch (IOException fileExp) {
			logger.debug("Failed to read file : "+propertiesName+": "+fileExp.getMessage());
			throw new PropertyFileModificationException();
		}

		logger.debug("Util :: updateProperties --- > Out");
	}

	/**
	* Removes the given keys from the given properties file.
	*  
	* @param    filePath it will hold the actual file path.
	* @param    propertiesName it will hold the property file name.
	* @param    propertyKeys key array of property which need to delete from property file.
	* 
	* @throws   PropertyFileModificationException if any exception raised during properties file reading.
	*/
	public static void deleteProperties(String filePath, String propertiesName,
			List<String> propertyKeys) throws PropertyFileModificationException {
		logger.debug("Util :: deleteProperties --- > In");
		logger.debug("filepath : " + filePath + " propertiesName : "
				+ propertiesName);

		Properties property = loadProperties(filePath, propertiesName);

		if (property != null) {
			for (String key : propertyKeys) {
				if (property.containsKey(key)) {
					property.remove(key);
				}
			}
			String storeName = (propertiesName != null && !propertiesName.contains(CustomParamUtil.PROPERTIES_EXTN))
					? propertiesName + CustomParamUtil.PROPERTIES_EXTN : propertiesName;
			addProperties(property, filePath, storeName, new HashMap<String, String>());
		}
		logger.debug("Util :: deleteProperties --- > Out");
	}

	/**
	* Create compressed file with zip format.
	*  
	* @param    files array of files need to compressed into filename provided.
	* @param    filename the compressed file will have name.
	* 
	* @throws   CustomReportExportException if any exception raised during compressing files.
	* 
	* @return   zipFile the compressed file
	*/
	public static File zipFile(Set<File> files, String filename) throws CustomReportExportException {
		logger.debug("Util :: zipFile --- > In");
		logger.debug("Compressing custom report into : " + filename);

		File zipFile = new File(filename);
		byte[] zipBuffer = new byte[1024];
		ZipOutputStream out = null;

		try {
			out = new ZipOutputStream(new FileOutputStream(zipFile));

			for (File file : files) {
				FileInputStream in = new FileInputStream(
						file.getCanonicalPath());
				out.putNextEntry(new ZipEntry(file.getName()));

				int size;
				while ((size = in.read(zipBuffer)) > 0) {
					out.write(zipBuffer, 0, size);
				}
				out.closeEntry();
				in.close();
			}
			// Closing again in finally is harmless because a second close of a closed stream has
			// no effect.
			out.close();
		} catch (IOException e) {
			logger.debug("Not able to compress custom reports : "
					+ e.getMessage());
			throw new CustomReportExportException();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		logger.debug("Util :: zipFile --- > Out");
		return zipFile;
	}
	
	/**
	* Create System File copy for the specified file provided
	* 
	* Note: Only use for topics_XX.xml files
	*/
	public static void createFileCopy(final String source) {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Sources with no dot are quietly skipped, as are IO failures, which are only logged.
			if (source != null && source.contains(".")) {
				String destination = source.substring(0,
						source.lastIndexOf("."))
						+ "_copy"
						+ source.substring(source.lastIndexOf("."),
								source.length());
				in = new FileInputStream(source);
				out = new FileOutputStream(destination);

				byte[] buffer = new byte[1024];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			}
		} catch (IOException e) {
			logger.debug("Unable to create copy of topic.xml : "
					+ e.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	* Creates the given directory, including missing parent directories, if it does not exist.
	* 
	* @param dir represent the name of directory
	* 
	* @return boolean 
	*/
	public static boolean createDirectory(String dir) {
		File file = new File(dir);
		// Returns true when the path exists at all, even when it is a plain file and not a
		// directory.
		if (!file.exists()) {
			if (file.mkdirs()) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	* Used to delete the files list on the system.
	* 
	* @param files represent the list of files
	* 
	*/
	public static void deleteFiles(List<File> files) {
		// Files that do not exist or cannot be written are skipped, and failed deletes are
		// ignored.
		for (File file : files) {
			if (file.exists() && file.canWrite()) {
				file.delete();
			}
		}
	}
	/**
	* Used to decompress the file and copy the decompress file on to the disk.
	* 
	* @param file represent the compressed file
	* @param importPath represent the path where files needs to place
	* 
	* @return String list of filed uncompressed.
	*/
	public static List<String> unzipFile(File file, String importPath)
			throws CustomReportImportException {
		logger.debug("Util :: unzipFile --- > In");
		logger.debug("Uncompressing custom report into : " + importPath);
		List<File> files = null;
		List<String> fileName = null;
		byte[] zipBuffer = new byte[1024];
		if (file != null) {
			files = new ArrayList<File>();
			fileName = new ArrayList<String>();
			FileOutputStream out = null;
			ZipInputStream in = null;
			try {
				in = new ZipInputStream(new FileInputStream(file));
				ZipEntry entry = null;
				// The trailing separator stops a sibling such as "import2" from passing the prefix
				// test for "import".
				String importDir = new File(importPath).getCanonicalPath() + File.separator;
				while ((entry = in.getNextEntry()) != null) {
					// skip entries that would be written outside the import directory
					if (!new File(importPath + File.separator + entry.getName())
							.getCanonicalPath().startsWith(importDir)) {
						in.closeEntry();
						continue;
					}
					// Entry names with folders need those folders to exist already, or this throws
					// and the loop stops.
					out = new FileOutputStream(importPath + File.separator
							+ entry.getName());

					int size;
					// A read of 0 ends the entry; at the end of an entry ZipInputStream returns
					// -1.
					while ((size = in.read(zipBuffer)) > 0) {
						out.write(zipBuffer, 0, size);
					}
					files.add(new File(importPath + File.separator
							+ entry.getName()));
					fileName.add(entry.getName());
					in.closeEntry();
					out.close();
				}
				in.close();
			} catch (IOException e) {
				logger.debug("Unable to uncompress the zip file : "
						+ e.getMessage());
				throw new CustomReportImportException();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		logger.debug("Util :: unzipFile --- > Out");
		return fileName;
	}
	/**
	* Used to move the file from one source to another destination location.
	* 
	* @param fileName represent the name of file which need to move.
	* @param srcLocation represent the location from where file need to copy.
	* @param destLocation represent the location where file needs to move.
	* 
	* @return boolean.
	*/
	public static boolean moveFiletoAnotherLocation(String fileName,
			String srcLocation, String destLocation) {
		try {
			if (fileName != null && srcLocation != null
					&& destLocation != null) {
				File srcFile = new File(srcLocation + File.separator
						+ fileName);
				if (!srcFile.renameTo(new File(destLocation + File.separator
						+ fileName))) {
					return false;
				} else {
					return true;
				}
			}else{
				return false;
			}
		} catch (Exception e) {
			logger.debug("Error while moving file from : " + srcLocation
					+ " to  : " + destLocation);
			return false;
		}
	}
	/**
	* Used to check the file existence on system
	* 
	* @param fileName represent the name of file
	* @param filePath represent the path of directory where file need to check
	* 
	* @return boolean.
	*/
	public static boolean isFileExist(String fileName, String filePath) {
		if (fileName != null && filePath != null) {
			File file = new File(filePath + File.separator + fileName);
			if (file.exists()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	/**
	* Used to get the topic Id for specified subtopic.
	* 
	* @param subTopicId represent the subtopic Id whose topic Id is to be retrieved
	* 
	* @return String topic ID.
	*/
	public static String topicIdForCustomReport(String subTopicId){
		String topicId = null;
		if(subTopicId.contains(".")){
			topicId = subTopicId.substring(0, subTopicId.lastIndexOf("."));
		}
		return topicId;
	}
	
	/**
	 * This method is used to delete the all the files from the provider path
	 * 
	 * @param directory
	 */
	public static void deleteAllFiles(String directory) {

		File file = new File(directory);

		if (file.isDirectory()) {
			// Only direct children are removed; a child folder that is not empty stays.
			String[] myFiles = file.list();
			for (int i = 0; i < myFiles.length; i++) {
				File myFile = new File(file, myFiles[i]);
				myFile.delete();
			}
		}
	}
	/**
	 * This method is used to delete the directory and its respective files
	 * 
	 * @param directory
	 */
	public static void deleteDirectory(String directory) {
		File file = new File(directory);
		if (file.isDirectory()) {
			deleteAllFiles(directory);
			// The folder is removed only if every child was deleted, so this fails quietly when
			// subfolders remain.
			file.delete();

		}
	}
}
