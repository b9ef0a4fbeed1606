package com.cisco.insight.webentities;

import java.util.List;

/**
 * One page of system log messages: the messages of the page (null when none matched), the page
 * index that was asked for and the number of pages the filter yields.
 */
public class LogsContainer {

	/**
	 * This is null rather than an empty list when nothing matched, so null-check it before
	 * iterating.
	 */
	private List<LogMessage> logs;

	private int page;

	/**
	 * Counted over the whole filtered result, not over this page's messages.
	 */
	private int totalPages;

	public List<LogMessage> getLogs() {
		return logs;
	}

	public void setLogs(List<LogMessage> logs) {
		this.logs = logs;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	@Override
	public String toString() {
		return "LogsContainer [logs=" + logs + ", page=" + page + ", totalPages=" + totalPages + "]";
	}
}
