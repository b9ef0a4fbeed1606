package com.cisco.insight;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.webentities.Response;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What the job tests share: the program's Spring context (loaded once, as the program's own test
 * classes under src/main/java load it), a session token of the seeded first account, and reads of
 * the rows a job left.
 */
public abstract class JobTestSupport {

	/** The seeded first account, as the program's own test classes under src/main/java log in. */
	protected static final String USER = "cisco";
	/**
	 * This must stay in step with the seeded password of USER. If it changes, login() fails its
	 * 200 assertion in every job test.
	 */
	protected static final String BASIC_AUTH = "Basic Y2lzY286Y2lzY28=";

	/**
	 * The Spring context of conf/context.xml.
	 */
	protected static ApplicationContext context() {
		// One context is shared by all tests, so database changes made by one test are seen by
		// later tests until removed.
		return ContextLoader.getContext();
	}

	/**
	 * A bean of the context by the name the program looks it up with.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T bean(String name) {
		// The cast is unchecked, so a wrong type shows up as ClassCastException where the result
		// is assigned, not here.
		return (T) context().getBean(name);
	}

	/**
	 * Logs the first account in through the REST service and returns the session token.
	 */
	protected static String login() {
		AuthRestService auth = bean("authWebService");
		Response response = auth.getToken(USER, BASIC_AUTH, null);
		// A failed login stops the test here, with the service's error as the message.
		assertEquals(response.getError(), 200, response.getResultCode());
		return ((AuthContainer) response.getResult()).getToken();
	}

	/**
	 * Runs a query with parameters on the program's database.
	 */
	protected static List<Map<String, Object>> rows(String sql, Object... args) {
		// Reads go straight to the database and skip the program's services, so a test checks what
		// was actually stored.
		return new JdbcTemplate((DataSource) bean("dataSource")).queryForList(sql, args);
	}

	/**
	 * Runs an insert, update or delete with parameters on the program's database.
	 */
	protected static int update(String sql, Object... args) {
		return new JdbcTemplate((DataSource) bean("dataSource")).update(sql, args);
	}
}
