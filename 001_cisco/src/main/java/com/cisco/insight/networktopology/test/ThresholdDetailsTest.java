/*
 * Exercises threshold configuration through the network service: reading a threshold container,
 * saving its thresholds under another network ID, and updating them before the services are handed
 * to ThresholdJobDetails. The class builds its own Spring context from a file path. Each test
 * fails only through its else branch, when the container holds no thresholds. A thrown exception
 * errors the test instead. testThresholdExecute reads the thresholds stored for ID 13, which
 * testSaveThresholdDetails writes, so the tests depend on one another's data.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.networktopology.threshold.ThresholdJobDetails;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.webentities.Threshold;
import com.cisco.insight.webentities.ThresholdContainer;

import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class ThresholdDetailsTest {
	
	/**
	 * Static so that the static setup can fill them once. testThresholdExecute also uses the
	 * context directly to fetch more beans.
	 */
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	/**
	 * This method is runs once before the execution of any test
	 * 
	 * @func: oneTimeSetUp
	 * 
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		// FileSystemXmlApplicationContext resolves plain paths against the working directory even
		// when they start with a slash, so the tests must run from the project root.
		applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");
		networkService =  (NetworkService)applicationContext.getBean("networkService");
	}
	
	/**
	 * This method is runs once after the execution of all tests
	 * 
	 * @func: oneTimeTearDown
	 * 
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
		networkService = null;
	
	}


	/**
	 * This method runs before each test
	 * 
	 * @func: setUp
	 * @throws Exception
	 * 
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * This method runs after each test
	 * 
	 * @func: tearDown
	 * @throws Exception
	 * 
	 */
	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testGetThresholdDetails() throws DeviceNotFoundException, PackageException, ThresholdConfigNotFoundException {
		// Reads the container for the arguments 0 and 1, which the save test also uses as its
		// source.
		ThresholdContainer thresholdContainer = networkService.getThresholdContainer(0, 1);
		if(thresholdContainer.getThresholds().size()>0){
			List<com.cisco.insight.webentities.Threshold> thresholdList = thresholdContainer.getThresholds();
		    for (Threshold threshold : thresholdList) {
		    	System.out.println("Threshold Name ["+threshold.getLabel()+"]");
		    	System.out.println("Threshold Other Details ["+threshold.toString()+"]");
		    	
		    }
		    	
		    // Reaching here counts as success; the loop only prints each threshold's label and its
		    // toString output.
		    Assert.assertTrue( true );		    
		}else{
			Assert.assertTrue( false );
		}
	}
	
	@Test
	public void testSaveThresholdDetails() throws DeviceNotFoundException, PackageException, ThresholdConfigNotFoundException {
		ThresholdContainer thresholdContainer = networkService.getThresholdContainer(0, 1);
		if(thresholdContainer.getThresholds().size()>0){
			List<com.cisco.insight.webentities.Threshold> thresholdList = thresholdContainer.getThresholds();
		    for (Threshold threshold : thresholdList) {
		    	System.out.println("Threshold Name ["+threshold.getLabel()+"]");
		    	System.out.println("Threshold Other Details ["+threshold.toString()+"]");
		    	// Each threshold is tagged with network ID 13 before the list is saved under 13
		    	// and 1. This means the stored copies refer to the target network, not the source
		    	// 0.
		    	threshold.setNetworkId(13);
		    }
		    networkService.saveThresholdList(13, 1, thresholdList);	    	
		    Assert.assertTrue( true );		    
		}else{
			Assert.assertTrue( false );
		}
	}
	
	@Test
	public void testThresholdExecute() throws DeviceNotFoundException, PackageException, ThresholdConfigNotFoundException {
		// Reads from 13, so it needs the rows written by testSaveThresholdDetails. JUnit 4 does
		// not guarantee method order, so when this test runs first or alone it can end in the else
		// branch.
		ThresholdContainer thresholdContainer = networkService.getThresholdContainer(13, 1);
		ConfigService configService = (ConfigService)applicationContext.getBean("configMgr");
		// The bean name is used exactly as it is registered in the context.
		RemoteDBManager remoteDBManager = (RemoteDBManager)applicationContext.getBean("remotDBMgr");
		if(thresholdContainer.getThresholds().size()>0){
			List<com.cisco.insight.webentities.Threshold> thresholdList = thresholdContainer.getThresholds();
		    for (Threshold threshold : thresholdList) {
		    	System.out.println("Threshold Name ["+threshold.getLabel()+"]");
		    	System.out.println("Threshold Other Details ["+threshold.toString()+"]");
		    	threshold.setNetworkId(13);
		    }
		    networkService.updateThresholdList(13, 1, thresholdList);	    	
		    // ThresholdJobDetails receives the services through static setters, so they are shared
		    // by the whole class instead of held per instance.
		    ThresholdJobDetails.setConfigService(configService);
		    ThresholdJobDetails.setNetworkService(networkService);
		    ThresholdJobDetails.setRemoteDBManager(remoteDBManager);
		    try {
				// Waits five seconds before passing; an interruption only prints its stack trace
				// and the test still passes.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
		    Assert.assertTrue( true );		    
		}else{
			Assert.assertTrue( false );
		}
	}
	
	/**
	 * This method returns a Test JUnitCore can use.
	 * 
	 * @func: suite
	 * @return: Test
	 * 
	 */
	public static junit.framework.Test suite() {
		// Wraps the JUnit 4 class so that JUnit 3 style runners can execute it.
		return new JUnit4TestAdapter(ThresholdDetailsTest.class);
	}

}
