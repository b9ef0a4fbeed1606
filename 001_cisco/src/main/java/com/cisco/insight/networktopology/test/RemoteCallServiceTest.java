/*
 * Combines a scheduling call, a lookup through the network business object and two direct checks
 * of NetworkUtil helpers. The class setup fetches seven beans by name from the shared context into
 * static fields. The two helper tests build their own NetworkUtil and input lists and use a bean
 * only for the custom colors. The teardown clears the context and four of the service references.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class RemoteCallServiceTest {

	private static ApplicationContext ctx;

	private static IRemoteCallService remoteCallService;
	private static IConfigService configService;
	private static INetworkService networkService;

	private static IDeviceBO deviceBO;
	private static INetworkBO networkBOImpl;
	private static IServiceBO serviceBo;
	private static IServiceDAO serviceDAO;

	@BeforeClass
	public static void oneTimeSetUp() {
		RemoteCallServiceTest.ctx = ContextLoader.getContext();
		// The typed getBean overload returns the bean as IRemoteCallService without a cast. The
		// other lookups cast the Object that getBean returns.
		RemoteCallServiceTest.remoteCallService = RemoteCallServiceTest.ctx.getBean("remoteCallService",
				IRemoteCallService.class);
		RemoteCallServiceTest.configService = (IConfigService) RemoteCallServiceTest.ctx.getBean("configMgr");
		// The bean is cast to the concrete NetworkService class, so the bean registered as
		// networkService must be that class or a subclass, even though the field is typed by the
		// interface.
		RemoteCallServiceTest.networkService = (NetworkService) RemoteCallServiceTest.ctx.getBean("networkService");

		RemoteCallServiceTest.deviceBO = (IDeviceBO) RemoteCallServiceTest.ctx.getBean("deviceBO");
		
		RemoteCallServiceTest.networkBOImpl= (INetworkBO) RemoteCallServiceTest.ctx.getBean("networkBO");
		
		serviceBo = ctx.getBean("serviceBO",IServiceBO.class);
		serviceDAO = ctx.getBean("serviceDAO",IServiceDAO.class);
	

	}

	@AfterClass
	public static void oneTimeTearDown() {
		RemoteCallServiceTest.ctx = null;
		RemoteCallServiceTest.networkService = null;
		RemoteCallServiceTest.remoteCallService = null;
		RemoteCallServiceTest.configService = null;
		RemoteCallServiceTest.networkService = null;
		RemoteCallServiceTest.deviceBO = null;
		
	}

	@Before
	public void setUp() throws Exception {

	}

	@After
	public void tearDown() throws Exception {

	}

	
	@Test
	public void testScheduleSinkTask() {
		// There is no assertion here. The test passes if scheduleSyncTask returns without
		// throwing, and the time is given as an hours:minutes string.
		final String syncTime= "11:59";
		RemoteCallServiceTest.remoteCallService.scheduleSyncTask(1, syncTime);
	}
	
	@Test
	public void testretrieveApplicationOnNodeType() {
		try {
			// The fixed arguments must match existing stored rows, because any exception here, and
			// any null result, fails the test.
			NetworkApplicationDetails app = networkBOImpl.retrieveApplicationOnNodeType(1743, 114, "browsing", 307160);
			Assert.assertNotNull(app);
		} catch (Exception e) {
			Assert.fail();
			
		}
	}
	
	@Test
	public void testCheckService() {
		try {
			NetworkUtil util = new NetworkUtil();
			// The list holds one entry with id 100, name "test" and parent -1, and checkService is
			// asked about that same id and name, so true is expected.
			List<ServiceTreeDetails> existingServiceTreeList = new ArrayList<>();
			ServiceTreeDetails serviceTreeDetails = new ServiceTreeDetails();
			serviceTreeDetails.setName("test");
			serviceTreeDetails.setServiceID(100);
			serviceTreeDetails.setParentID(-1);
			existingServiceTreeList.add(serviceTreeDetails);
			boolean testService = util.checkService(100, "test", existingServiceTreeList);
			// The if/else has the same effect as assertTrue(testService).
			if (testService) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
			
		} catch (Exception e) {
			Assert.fail();
			
		}
	}
	
	@Test
	public void testGetApplicationNodeColor() {
		try {
			NetworkUtil util = new NetworkUtil();
			List<ApplicationTreeDetails> applicationTree = new ArrayList<>();
			ApplicationTreeDetails applicationTreeDetails = new ApplicationTreeDetails();
			// Builds a single node of the Application type with color "#FFFFFF". Any non-empty
			// color returned for it passes, and a null result throws in isEmpty, which the catch
			// turns into a failure.
			applicationTreeDetails.setApplicationTag(1111111111);
			applicationTreeDetails.setLabel("test_application");
			applicationTreeDetails.setNodeType(ApplicationNodeEnum.Application.getApplicationNodeId());
			applicationTreeDetails.setColorCode("#FFFFFF");
			applicationTree.add(applicationTreeDetails);
			String testService = util.getApplicationNodeColor(configService.getCustomColors(),applicationTree, ApplicationNodeEnum.Application,applicationTreeDetails,new Random());
			if (testService.isEmpty()) {
				Assert.assertTrue(false);
			} else {
				Assert.assertTrue(true);
			}
		} catch (Exception e) {
			Assert.fail();
			
		}
	}
	
	/**
	 * Exposes the class as a JUnit 3 suite through the JUnit 4 adapter.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(RemoteCallServiceTest.class);
	}
	
	

}
