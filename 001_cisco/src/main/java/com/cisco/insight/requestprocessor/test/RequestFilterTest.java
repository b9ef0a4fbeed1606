/*
 * Drives the servlet request filter directly, with Spring mock request, response and filter chain
 * objects, after fetching a real token in class setup. Each test builds a form-encoded request
 * with a URI and a reportID parameter, and changes only how the Authorization value is supplied.
 * It then calls doFilter and inspects whatever text the filter wrote into the mock response.
 * Missing or bad tokens are checked by message fragments, and accepted requests are checked by the
 * absence of the generic unavailable message.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.servlets.filters.RequestFilter;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class RequestFilterTest {


	private static AuthRestServiceIF authWebService;
	private static RequestFilter requestFilter;
	private static String token = null;
	
	/**
	 * The full message the filter writes when the service is unavailable; the tests match it with
	 * equals or with contains.
	 */
	private String ERROR_STRING="The service you have requested is not available, Please contact System Administrator or try later";

	@BeforeClass
	public static void oneTimeSetUp() {

		ApplicationContext applicationContext = ContextLoader.getContext();

		authWebService = (AuthRestService) applicationContext
				.getBean("authWebService");

		// The filter comes from the same context as the services, under the bean name
		// "RequestFilter", so its dependencies are already wired.
		requestFilter = (RequestFilter) applicationContext
				.getBean("RequestFilter");
		
	    // The token has to exist before any test puts it into a request.
	    generateToken();

	}

	private static void generateToken() {
		Response response = authWebService.getToken("cisco",
				"Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();

	}

	@Test
	public void testDoFilter() {
		String result=null;
		try{

		MockHttpServletResponse response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest();

		MockFilterChain chain = new MockFilterChain();
		
		// The gallery open path, where the filter is expected to require a token.
		request.setRequestURI("/export/report/gallery/open");
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// The raw token is sent as the header value, with no scheme prefix.
		request.addHeader("Authorization", token);
		request.addParameter("reportID", "1002");
		
		// A MockFilterChain with no target servlet writes nothing, so a request the filter lets
		// through leaves the response empty, and that still satisfies the assertion below.
		requestFilter.doFilter(request, response, chain);
			
		result=response.getContentAsString();
		System.out.println("result : "+result);
		}catch (Exception e) {
						e.printStackTrace();
		}		
		
		Assert.assertTrue(!result.equals(ERROR_STRING));
	}
	
	@Test
	public void testDoFilterForNotokenInHeader() {

		String result=null;
		try{
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest();

		MockFilterChain chain = new MockFilterChain();
		
		request.setRequestURI("/export/report/gallery/open");
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// token passed as a request parameter instead of a header
		request.addParameter("Authorization", token);
		// Only the parameter map carries the token; the request has no Authorization header.
		request.addParameter("reportID", "1002");
		
		requestFilter.doFilter(request, response, chain);
		
		result=response.getContentAsString();
		System.out.println("result : "+result);
		
		}catch (Exception e) {
						e.printStackTrace();
		}		
		
		// Passes unless the filter writes exactly the unavailable message.
		Assert.assertTrue(!result.equals(ERROR_STRING));
	}
	
	
	@Test
	public void testDoFilterForNoToken() {

		String result=null;
		try{
		
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest();

		MockFilterChain chain = new MockFilterChain();
		
		request.setRequestURI("/export/report/gallery/open");
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// Neither a header nor a parameter carries an Authorization value.
		request.addParameter("reportID", "1002");
		
		requestFilter.doFilter(request, response, chain);
		
		result=response.getContentAsString();
		System.out.println("result : "+result);
		
		}catch (Exception e) {
						e.printStackTrace();
		}		
		
		// The filter is expected to reject the request with this message fragment when no token is
		// present.
		Assert.assertTrue(result.contains("No token found in request header"));
	}
	

	@Test
	public void testDoFilterForInvalidToken() {

		String result=null;
		try{

		MockHttpServletResponse response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest();

		MockFilterChain chain = new MockFilterChain();
		
		request.setRequestURI("/export/report/gallery/open");
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// An arbitrary string that the auth service never issued.
		request.addHeader("Authorization", "bindaas");
		request.addParameter("reportID", "1002");
		
		requestFilter.doFilter(request, response, chain);
		
		result=response.getContentAsString();
		System.out.println("result : "+result);
		
		}catch (Exception e) {
						e.printStackTrace();
		}		
		
		// Checks for the message given for an expired or unknown token, which differs from the
		// no-token message.
		Assert.assertTrue(result.contains("Auth Token found in header is either expired or invalid"));
	}

	
	@Test
	public void testDoFilterForAuthRequest() {

		String result=null;
		try{

		MockHttpServletResponse response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest();

		MockFilterChain chain = new MockFilterChain();
		
		// A request to the token-issuing path, which the test expects not to end in the
		// unavailable message.
		request.setRequestURI("/insight/accounts/authsessiontoken/get");
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		request.addHeader("Authorization", token);
		request.addParameter("reportID", "1002");
		
		requestFilter.doFilter(request, response, chain);
		
		result=response.getContentAsString();
		System.out.println("result : "+result);
		
		}catch (Exception e) {
						e.printStackTrace();
		}		
		
		Assert.assertTrue(!result.contains(ERROR_STRING));
	}
}
