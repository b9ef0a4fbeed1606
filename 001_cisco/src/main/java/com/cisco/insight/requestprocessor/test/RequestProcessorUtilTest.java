/*
 * Tests static helpers in RequestProcessorUtil directly, without loading the Spring context or
 * fetching a token.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.common.AppException;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;

import org.junit.Assert;
import org.junit.Test;

public class RequestProcessorUtilTest {
@Test
	public void testGalleryReports() throws AppException {
		
		// Parses a JSON-style array of four quoted strings, and only checks that the result is not
		// null.
		String[] result =RequestProcessorUtil.stringToStringArray("[\"error\",\"debug\",\"warn\",\"info\"]");

		Assert.assertNotNull(result);
		
	} 
	
	@Test
	public void testSetResponseErrorAndMsg(){
		
		try{
		// Any Exception thrown by the all-null call is caught, so this test fails only if an Error
		// escapes.
		RequestProcessorUtil.setResponseErrorAndMsg(null, null,null, null, null); 
		}catch (Exception e) {
			Assert.assertTrue(true);
		}
	}
	
	@Test
	public void testSetDefaultResponseErrorAndMsg(){
		
		try{
		// The same all-null pattern as above, applied to the default-message variant, which takes
		// four arguments.
		RequestProcessorUtil.setDefaultResponseErrorAndMsg(null, null,null, null); 
		}catch (Exception e) {
			Assert.assertTrue(true);
		}
	}
	
}
