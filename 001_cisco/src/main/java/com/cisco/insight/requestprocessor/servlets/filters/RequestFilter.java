/*
 * Intercepts each HTTP request and passes it down the filter chain only when the path is the login
 * path or the request carries an authorization token that the injected auth service accepts. The
 * token is read from the Authorization header first. If the header is missing or blank, it is read
 * from a request parameter of the same name. A rejected request never reaches the chain. Instead,
 * sendResponse serializes a Response holding a result code and a message to JSON and writes it to
 * the response body. The services arrive through setters, so authService has to be set before the
 * first token check.
 */
package com.cisco.insight.requestprocessor.servlets.filters;

import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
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
 * This is a filter implementation class to intercept requests and validate authtoken in the request.
 */
public class RequestFilter implements Filter {

	/**
	 * doFilter dereferences this for every non-login request that has a token, so a filter built
	 * without setAuthService fails on those requests.
	 */
	IAuthService authService;
	IConfigService configService;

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

	private static Logger logger = Logger.getLogger(RequestFilter.class);

	/**
	 * Nothing is read from the FilterConfig; the dependencies come only from the setters above.
	 */
	public void init(FilterConfig config) throws ServletException {
	}

	public void destroy() {

	}

	/**
	 * {@inheritDoc}
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {
		// Stays null on the paths that forward the request and is filled in only when a rejection
		// has to be written.
		Response middlewareResponse = null;

		if (request instanceof HttpServletRequest) {
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			String uri = httpRequest.getRequestURI();
			logger.debug("Request URI : " + uri);
			logger.debug("response.isCommitted() 1: "+response.isCommitted());

			String pathInfo = httpRequest.getPathInfo();
			// Rebuilds the path from the context path, servlet path and optional path info, so the
			// login check sees the full mapped path whichever part holds the login segment; a null
			// path info adds an empty string.
			String path = httpRequest.getContextPath() + httpRequest.getServletPath()
					+ (pathInfo == null ? "" : pathInfo);

			// This is a suffix match, so for example /app/insight/accounts/authsessiontoken/get
			// skips token checking, because the caller has no token before logging in.
			if (path.endsWith("/insight/accounts/authsessiontoken/get")) {
				logger.debug("Login request, no need to check for token");
				chain.doFilter(request, response);
			}

			else {
				String token = ((HttpServletRequest) request).getHeader("Authorization");
				// If not in header, checking in the request params
				if ((token == null) || ("".equals(token.trim()))) {
					logger.debug("Authorizationis not found in header, checking in request params");
					// The header counts as absent when it is null or only whitespace; the
					// parameter value then replaces it and may itself be null.
					token = request.getParameter("Authorization");
				}

				// Unlike the header test, this one does not trim, so a parameter made only of
				// spaces is handed to validateToken as a token.
				if(token==null||"".equals(token)){
					logger.error("Authorization header has either NULL or empty Auth String");
					logger.error("Invalid request filtered");
					middlewareResponse = new Response();
					middlewareResponse.setResultCode(ResponseCodes.MISSING_AUTH_TOKEN);
					middlewareResponse.setError("Your session is expired, kindly login again");						

					sendResponse(request, response, middlewareResponse);

				}

				else{

					logger.debug("Authorization token found in request");
					// Set only on the path that hands the request to the chain, so the check after
					// the try knows whether an error response still has to be written.
					boolean responseFlag = false;
					try{
						if(authService.validateToken(token)){
							logger.debug("Token validated, forwarding request");
							// Pass the request down the filter chain
							responseFlag = true;
							// Setting the flag before this call means that once the chain has run,
							// the error branch below is skipped.
							chain.doFilter(request, response);
						}
						else {
							middlewareResponse = new Response();
							middlewareResponse.setResultCode(ResponseCodes.AUTH_TOKEN_INVALID);
							middlewareResponse.setError("Auth Token found in header is either expired or invalid");
						}
					}
					catch(TokenInvalidException e){
						// A thrown validation exception gets the same AUTH_TOKEN_INVALID code and
						// message as a false return, so the client sees one outcome for both.
						logger.error("Your authentication token has been expired or either invalid" , e);
						middlewareResponse = new Response();
						middlewareResponse.setResultCode(ResponseCodes.AUTH_TOKEN_INVALID);
						middlewareResponse.setError("Auth Token found in header is either expired or invalid");

					}

					// When validateToken returns false without throwing, middlewareResponse holds
					// the same invalid-token error that an exception would have produced.
					if (!responseFlag) {
						sendResponse(request, response, middlewareResponse);
					}
				}
			}
		}
	}

	/**
	 * Serializes the Response with a new Jackson ObjectMapper into a StringWriter, then writes
	 * that text through the servlet writer. Serialization errors are only logged, and no status
	 * code or content type is set here.
	 */
	private void sendResponse(ServletRequest request, ServletResponse response, Response middlewareResponse) {

		PrintWriter responseWriter = null;
		StringWriter responseString = null;

		try {
			responseWriter = response.getWriter();
			ObjectMapper mapper = new ObjectMapper();
			responseString = new StringWriter();
			// Building the JSON in memory first means the servlet writer receives the whole text
			// in one write call.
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
