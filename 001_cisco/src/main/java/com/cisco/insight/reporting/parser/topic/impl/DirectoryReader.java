/*
 * Builds a map from sub folder name to a parsed Topics tree by scanning a template directory.
 * readDirectory first takes the directory path and the master template file name from the
 * configuration service, keeping the values set through the setters where configuration gives
 * none, then hands each entry of the directory to processDirectory. That helper skips anything
 * that is not a readable folder, looks for a file whose name equals fileName exactly, parses it
 * with XMLParser and stores the result under the folder name. The map persists between calls and
 * is never cleared.
 */
package com.cisco.insight.reporting.parser.topic.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reporting.parser.topic.IDirectoryReader;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DirectoryReader implements IDirectoryReader {
  
  private static Logger logger = Logger.getLogger(DirectoryReader.class); 
  
/**
 * Key of the configuration item whose value, when non-empty, becomes directoryPath.
 */
private static final String TEMPLATE_DIRECTORY = "TEMPALTE_DIRECTORY";
  
  private static final String REPORT_MASTER_TEMPLATE_NAME = "REPORT_MASTER_TEMPLATE_NAME";
  
  private static final String REPORT_TEMPLATE = "REPORT_TEMPLATE";
  
  private IConfigService configService;
  
  private  String directoryPath; 
  
  private String fileName;
  
  /**
   * Shared result of every readDirectory call; a folder name seen again replaces its entry, and
   * folders that vanish keep their old entry.
   */
  private final HashMap<String, Topics> map = new HashMap<String, Topics>();
  
  /**
   * This API reads each direct sub folder of the template directory. A sub folder must contain
   * exactly one file with the configured master template name, else nothing is done for it. The
   * file found is parsed and stored under the name of its sub folder.
   */
  @Override
  public void readDirectory(){
    logger.debug("DirectoryReader::readDirectory---->");
    ConcurrentMap<String, String> configMap = null;
    // Starting at the empty string means a failed lookup fails the check below, so the
    // directoryPath given through the setter stays in use.
    String templatePath = "";
    try{
      // Both lookups share one try, so if the group lookup throws, the directory item is never
      // read and both values stay at their fallbacks.
      configMap = configService.getSysConfigGroup(REPORT_TEMPLATE);
      templatePath = configService.getConfigItem(TEMPLATE_DIRECTORY);
    }catch(MissingConfigException e){
      if (logger.isEnabledFor(Level.WARN)) {
        logger.warn("Exception occurred while getting system parameter "+REPORT_TEMPLATE+", exception", e);
      }
    }catch(Exception e) {
      if (logger.isEnabledFor(Level.WARN)) {
        logger.warn("Exception occurred while getting system parameter "+REPORT_TEMPLATE+", exception:", e);
      }
    }
    
    if(templatePath !=null && !templatePath.equals("")) {
      logger.info("Directory to load templates ->"+ templatePath);
      directoryPath = templatePath;
    }
    
    // Without this key fileName keeps its earlier value, which may be null.
    if(configMap!=null && configMap.containsKey(REPORT_MASTER_TEMPLATE_NAME))
      fileName = configMap.get(REPORT_MASTER_TEMPLATE_NAME);
    
    if(logger.isInfoEnabled())
      logger.info("DirectoryPath:["+directoryPath+"], FileName:["+fileName+"]");
    
    if(null==directoryPath || directoryPath.trim().isEmpty()) {
      logger.debug("Invalid directory path");
      return;
    }
    
    File dir = new File(directoryPath);
    
    if(dir!=null){
      if (!dir.exists()) {
        logger.debug("Invalid directory");
        return;
      }
      if (!dir.isDirectory()) {
        logger.debug("File mentioned is not a directory");
        return;
      }
      if(!dir.canRead()){
        if (logger.isDebugEnabled()) {
            logger.debug("Access denied on directory" + dir.getName());
        }
        return;
      }
      File[] children = dir.listFiles();
      for (int i = 0; i < children.length; i++) {
        processDirectory(children[i]);
      }
    }
    logger.debug("<----DirectoryReader::readDirectory");
  }
  
  /**
   * This method is an helper method which parses the master template file of one sub folder.
   * 
   * @param dir
   */
  private void processDirectory(File dir){
    logger.debug("DirectoryReader::processDirectory---->");
    if(dir!=null){
      String dirName = dir.getName(); 
      logger.info("Absolute path of directory:["+dirName+"] is :["+dir.getAbsolutePath()+"]");
      
      logger.debug("DirectoryReader::processDirectory---->");
      if (!dir.isDirectory()) {
        if (logger.isDebugEnabled()) {
            logger.debug("["+dirName+"] is not a directory");
        }
        return;
      } else if(!dir.canRead()){
        if (logger.isDebugEnabled()) {
            logger.debug("Access denied on directory" + dirName);
        }
        return;
    }else{
      // The match is exact and case sensitive; with fileName null no name matches, so the folder
      // is logged as lacking the file and skipped.
      FilenameFilter filter = new FilenameFilter(){
        @Override
        public boolean accept(File dir, String name){
            return( name.equals( fileName ) );
        } 
      };
      File[] files = dir.listFiles(filter);
      
      // listFiles gives null when the folder cannot be listed, and the folder is then skipped.
      if(files!=null){
      if(files.length<=0) {
        if (logger.isDebugEnabled()) {
          logger.debug("There must be atleast a file present with name:"+fileName);
        }
        return;
      }
      if(files.length>1){
        if (logger.isDebugEnabled()) {
          logger.debug("There should be only one file present with name:"+fileName);
        }
        return;
      }
      
      for (int i = 0; i < files.length; i++) {
        File file = files[i];
        // A new parser per file; parse returns null on any failure, and then the map keeps
        // whatever entry this folder already had.
        Topics topics = new XMLParser().parse(file.getAbsolutePath());
        if(topics!=null){
          logger.debug("Parsed the xml:["+file.getAbsolutePath()+"] successfully");
          map.put(dirName, topics);
        }else if (logger.isDebugEnabled()) {
            logger.debug("Unable to parse the xml:["+file.getAbsolutePath()+"]");
        }
      }
      }
    }
  }
  logger.debug("<----DirectoryReader::processDirectory");
  }

  @Override
  public String getDirectoryPath() {
    return directoryPath;
  }

  /**
   * Used only when the configured directory path is missing or empty.
   */
  public void setDirectoryPath(String directoryPath) {
    this.directoryPath = directoryPath;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  /**
   * Used only when the configuration group lacks the master template name key.
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
  
  @Override
  public HashMap<String, Topics> getMap() {
    return map;
  }

  public IConfigService getConfigService() {
    return configService;
  }

  /**
   * Must be set before readDirectory for configured values to apply.
   */
  public void setConfigService(IConfigService configService) {
    this.configService = configService;
  }


}
