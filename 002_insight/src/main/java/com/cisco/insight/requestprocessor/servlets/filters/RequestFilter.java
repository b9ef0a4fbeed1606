/*
 * Servlet filter that checks each HTTP request for an auth token before passing it down the chain.
 * A request goes through unchecked when its context, servlet and path-info path ends with the
 * login path or the custom-report import path. Any other request needs an Authorization value,
 * taken from the header or else from a request parameter, and authService.validateToken must
 * accept it. When the check fails, the filter writes a JSON Response body with result code 1805
 * (token rejected) or 1804 (no token) and does not call the chain. authService and configService
 * are injected through the setters.
 */
package com.cisco.insight.requestprocessor.servlets.filters;

import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.webentities.Response;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * This filter is for authenticating each and every incoming request based on
 * authToken generated from server while authenticating the user for the first
 * time
 * 
 */
public class RequestFilter implements Filter {

	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public IAuthService getAuthService() {
		return authService;
	}

	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	/**
	 * Must be set before doFilter handles a protected path, because doFilter dereferences it
	 * without a null check.
	 */
	IAuthService authService;

	IConfigService configService;

	private static Logger logger = Logger.getLogger(RequestFilter.class);

	public void init(FilterConfig config) throws ServletException {
	}

	public void destroy() {
	}

	/**
	 * Only HttpServletRequest instances are examined, and the chain is called at most once per
	 * request. Every failure path writes its own response body instead of forwarding the request.
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		Response middlewareResponse = null;

		if (request instanceof HttpServletRequest) {
			String uri = ((HttpServletRequest) request).getRequestURI();
			logger.debug("Request URI : " + uri);
			logger.debug("response.isCommitted() 1: " + response.isCommitted());
			// The match is by suffix after trailing slashes are removed, so both
			// ".../authsessiontoken/get/" and any longer path ending in
			// "/insight/accounts/authsessiontoken/get" skip the token check.
			if (isRequestPath((HttpServletRequest) request, "/insight/accounts/authsessiontoken/get")) {
				logger.debug("Login request, no need to check for token");
				chain.doFilter(request, response);
			}else if(isRequestPath((HttpServletRequest) request, "/insight/custom/report/import")){
				logger.debug("Custom Report import request, no need to check for token");
				chain.doFilter(request, response);
			}else {
				String token = ((HttpServletRequest) request).getHeader("Authorization");
				// A header that is missing or blank after trimming falls back to a request
				// parameter of the same name.
				if(token == null || "".equals(token.trim())){
					logger.debug("Authorizationis not found in header, checking in request params");
					token = request.getParameter("Authorization");
				}
				
				if (token != null && !"".equals(token)) {
					logger.debug("Authorization token found");
					// This flag is set before the chain runs, so no error body is written for a
					// request that was forwarded. If validateToken returns false without throwing,
					// the flag stays false and sendResponse runs with middlewareResponse still
					// null, which Jackson writes as the JSON literal null.
					boolean responseFlag = false;
					try {
						if (authService.validateToken(token)) {
							logger.debug("Token validated, forwarding request");
							responseFlag = true;
							chain.doFilter(request, response);
						}

					} catch (TokenInvalidException e) {
						logger.error("Your authentication token has been expired or either invalid", e);
						middlewareResponse = new Response();
						// 1805 marks a token that was present but rejected by validateToken, as
						// opposed to 1804 below for a missing token.
						middlewareResponse.setResultCode(1805);
						middlewareResponse.setError("Auth Token found in header is either expired or invalid");
					}
					if (!responseFlag)
						sendResponse(request, response, middlewareResponse);
				} else {
					logger.error("Authorization header has either NULL or empty Auth String");
					logger.error("Invalid request filtered");
					middlewareResponse = new Response();
					// 1804 is used when neither the header nor the parameter carried a non-empty
					// token.
					middlewareResponse.setResultCode(1804);
					middlewareResponse.setError("Your session is expired, kindly login again");
					sendResponse(request, response, middlewareResponse);
				}
			}
		}// End of if (request instanceof HttpServletRequest) {

	}

	/**
	 * Rebuilds the path from context path, servlet path and path info, treating any null part as
	 * empty, then strips trailing slashes and tests the suffix. Example: "/insight" + "/accounts"
	 * + "/authsessiontoken/get/" gives "/insight/accounts/authsessiontoken/get", which matches the
	 * login path.
	 */
	private static boolean isRequestPath(HttpServletRequest request, String path) {
		String servletPath = request.getServletPath();
		String pathInfo = request.getPathInfo();
		String contextPath = request.getContextPath();
		String requestPath = (contextPath == null ? "" : contextPath)
				+ (servletPath == null ? "" : servletPath)
				+ (pathInfo == null ? "" : pathInfo);
		// Strips every trailing slash, not just one, so "a//" becomes "a" and a path of only "/"
		// becomes empty.
		while (requestPath.endsWith("/")) {
			requestPath = requestPath.substring(0, requestPath.length() - 1);
		}
		return requestPath.endsWith(path);
	}

	/**
	 * Serializes the entity with a fresh Jackson ObjectMapper into a StringWriter, then writes
	 * that text to the response writer. No status code or content type is set here.
	 */
	private void sendResponse(ServletRequest request, ServletResponse response, Response middlewareResponse) {

		StringWriter responseString = null;
		PrintWriter responseWriter = null;

		try {
			responseWriter = response.getWriter();
			ObjectMapper mapper = new ObjectMapper();
			responseString = new StringWriter();
			mapper.writeValue(responseString, middlewareResponse);

		} catch (JsonGenerationException jge) {
			logger.error("JsonGenerationException", jge);
		} catch (JsonMappingException jme) {
			logger.error("JsonMappingException", jme);
		} catch (IOException ioe) {
			logger.error("IOException ", ioe);
		}

		logger.debug("Response from RequestFilter : " + responseString);

		responseWriter.write(responseString.toString());

	}

}
