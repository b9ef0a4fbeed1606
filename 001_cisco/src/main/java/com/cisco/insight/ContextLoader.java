/*
 * Lazily builds one Spring application context from TestCasesDef.contextFilePath on the first
 * getContext call and returns that same instance on later calls; the private constructor keeps the
 * class static-only.
 */
package com.cisco.insight;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class ContextLoader {
	private static ApplicationContext applicationContext;

	private ContextLoader() {

	}

	public static ApplicationContext getContext() {

		if (applicationContext == null) {
			applicationContext = new FileSystemXmlApplicationContext(
					TestCasesDef.contextFilePath);
			System.out.println("One time context loading");
		} else {
			System.out.println("Context already created");

		}

		return applicationContext;

	}
}
