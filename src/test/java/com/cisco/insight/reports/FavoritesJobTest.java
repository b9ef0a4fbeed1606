/*
 * Runs a report through the wizard, saves it as a favorite and then drives the favorites service
 * against it, checking each outcome both in the service's JSON or result code and in the database
 * rows. Each test starts from a fresh login token, and the favorite's id from `getReportDefId`
 * keys every later call and query. `saveListShareDuplicateDelete` also builds a visibility and an
 * account through the account service so that sharing has a target, and removes both in a
 * `finally` block. `resaveDropsUncheckedDevice` instead calls the save business object directly
 * with a stored selection edited beforehand.
 */
package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.bo.ISaveReportBO;
import com.cisco.insight.requestprocessor.services.impl.accountmanagement.AccountMgmtRestService;
import com.cisco.insight.requestprocessor.services.impl.favoritereports.FavoriteReportsRestService;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.Response;

import org.junit.Test;

/**
 * A report run through the wizard saved as a favorite, then the favorites jobs: list, the
 * accounts it can be shared with, share, duplicate, delete.
 */
public class FavoritesJobTest extends ReportsFixture {

	/**
	 * Both services are looked up as field initialisers, so they are resolved when each test
	 * instance is made, before any test method runs.
	 */
	private final FavoriteReportsRestService favorites = bean("favoriteReportWebService");
	private final AccountMgmtRestService accounts = bean("accountMgtWebService");

	/**
	 * The favorite lists with its name and network; an account with visibility on the network and
	 * topic is offered for sharing and gets a copy when shared; a duplicate is a named copy with
	 * the custom parameters of the favorite; deleting removes the favorite and its report. Sharing
	 * with nobody is refused (1802).
	 */
	@Test
	public void saveListShareDuplicateDelete() throws Exception {
		String token = login();
		// The visibility covers the fixture network, package 1 and topic 1.1. That scope is what
		// makes the account show up in `getAccountsForFavoriteReport` further on.
		int visibilityId = (Integer) accounts.createVisibility(token, "{\"label\":\"rpTestVisibility\",\"networkID\":"
				+ networkId + ",\"visibilityID\":-1,\"packageFilter\":[{\"packageID\":1,\"selected\":true}],"
				+ "\"topicFilter\":[{\"children\":[{\"topicID\":\"1.1\",\"selected\":true}]}]}").getResult();
		// The new account is tied to that visibility. Its id is needed both as the share target
		// and by the cleanup.
		int accountId = (Integer) accounts.createAccount(token, "{\"userID\":-1,\"userName\":\"rpTestUser\","
				+ "\"authString\":\"cnBUZXN0VXNlcjpwdzE=\",\"fullName\":\"Rp Test\",\"emailAddress\":\"rp@127.0.0.1\","
				+ "\"locale\":\"en_US\",\"timezone\":\"GMT\",\"authenticationMode\":1,\"role\":{\"roleID\":1},"
				+ "\"visibilityIDs\":[" + visibilityId + "]}").getResult();
		// The account and visibility rows live outside the report, so the `finally` block removes
		// them even when an assertion fails part way through.
		try {
			ReportResultContainer result = run(token, 7501);
			Response saved = wizard.addToFavorite(token, afterRun(result, -1, "rpTest favorite", ""));
			assertEquals(saved.getError(), 200, saved.getResultCode());
			int reportId = ((IdContainer) saved.getResult()).getReportDefId();

			String list = json(favorites.getFavoriteReports(token));
			assertTrue(list, list.contains("\"reportID\":" + reportId + ",\"label\":\"rpTest favorite\""));
			assertTrue(list.contains("\"network\":\"" + NAME + "\""));
			String offered = json(favorites.getAccountsForFavoriteReport(token, reportId));
			assertTrue(offered, offered.contains("\"userName\":\"rpTestUser\""));

			// Share takes a JSON array of account ids. The account then owns exactly one
			// `favorite_reports` row, which is the copy.
			assertEquals(200, favorites.shareFavoriteReport(token, reportId, "[" + accountId + "]").getResultCode());
			assertEquals(1, rows("select report_id from favorite_reports where user_id = ?", accountId).size());
			// An empty account list is refused with 1802 and adds no second row.
			assertEquals(1802, favorites.shareFavoriteReport(token, reportId, "").getResultCode());

			assertEquals(200, favorites.duplicateFavoriteReport(token, reportId).getResultCode());
			// Duplicate returns only a result code, so the copy is found by its generated name,
			// `Copy(1) -` followed by the favorite's name.
			int copy = (Integer) rows("select id from report_definition where custom_name = ?", "Copy(1) - rpTest favorite")
					.get(0).get("id");
			assertEquals(1, rows("select id from report_def_custom_param where report_id = ?", copy).size());

			assertEquals(200, favorites.deleteFavoriteReport(token, reportId).getResultCode());
			assertTrue(rows("select id from favorite_reports where report_id = ?", reportId).isEmpty());
			// Deleting the favorite also deletes its `report_definition` row, not only the
			// favorite link.
			assertTrue(rows("select id from report_definition where id = ?", reportId).isEmpty());
		} finally {
			accounts.deleteAccounts(token, accountId);
			update("delete from favorite_reports where user_id = ?", accountId);
			update("delete from user_visibility_rights where UserID = ?", accountId);
			update("delete from user_details where id = ?", accountId);
			// The visibility's topic and package filter rows are deleted before the visibility row
			// itself.
			update("delete from topic_visibility_filter where VisibilityID = ?", visibilityId);
			update("delete from package_visibility_filter where VisibilityID = ?", visibilityId);
			update("delete from visibility_rights_filter where ID = ?", visibilityId);
		}
	}

	/**
	 * A shared copy and a duplicate each get their own copy of the favorite's virtual link
	 * selection and protocol options, and the favorite keeps its own.
	 */
	@Test
	public void shareCopiesVirtualLinksAndProtocol() throws Exception {
		String token = login();
		ReportResultContainer result = run(token, 7502);
		Response saved = wizard.addToFavorite(token, afterRun(result, -1, "rpTest shared", ""));
		assertEquals(saved.getError(), 200, saved.getResultCode());
		int reportId = ((IdContainer) saved.getResult()).getReportDefId();
		// These rows are inserted straight into the tables, so any matching rows on the copies can
		// only come from share or duplicate copying them.
		update("insert into report_def_topology_vlink (report_id, vlink_id, label) values (?, 5, 'rpTestLink')", reportId);
		update("insert into report_protocol (report_id, selected_protocol) values (?, 1)", reportId);
		// Starting at -1 means the `finally` deletes match no report if the test fails before the
		// ids are found.
		int copy = -1;
		int duplicate = -1;
		try {
			assertEquals(200, favorites.shareFavoriteReport(token, reportId, "[" + userId() + "]").getResultCode());
			// The shared copy keeps the favorite's name, so it is told apart from the original by
			// id.
			copy = (Integer) rows("select id from report_definition where custom_name = ? and id <> ?", "rpTest shared",
					reportId).get(0).get("id");
			assertEquals(200, favorites.duplicateFavoriteReport(token, reportId).getResultCode());
			duplicate = (Integer) rows("select id from report_definition where custom_name = ?", "Copy(1) - rpTest shared")
					.get(0).get("id");
			// Exactly one row per report proves each report has its own copy and the original's
			// rows were not moved.
			for (int id : new int[] { reportId, copy, duplicate }) {
				assertEquals(1, rows("select id from report_def_topology_vlink where report_id = ?", id).size());
				assertEquals(1, rows("select id from report_protocol where report_id = ?", id).size());
			}
		} finally {
			update("delete from report_def_topology_vlink where report_id in (?, ?, ?)", reportId, copy, duplicate);
			update("delete from report_protocol where report_id in (?, ?, ?)", reportId, copy, duplicate);
		}
	}

	/**
	 * Saving a report's device selection again with one device unchecked keeps the stored
	 * selection without that device.
	 */
	@Test
	public void resaveDropsUncheckedDevice() throws Exception {
		int reportId = run(login(), 7503).getReportID();
		// The stored selection lists device 99999 next to the fixture device. Only the input below
		// can remove it.
		update("update report_def_topology set tolpology_node_selections = ? where report_id = ?", "1," + deviceId + ",99999",
				reportId);
		// The replace appends device 99999 as unchecked right after the fixture device's entry.
		String input = runInput(reportId, "1.1.1", 7503, UNITS).replace("\"deviceTypeID\":1}]",
				"\"deviceTypeID\":1},{\"deviceID\":99999,\"selected\":false,\"deviceTypeID\":1}]");
		((ISaveReportBO) bean("saveReportBO")).saveReportTopologySelection(mapper.readValue(input, ReportInputParams.class), "",
				null, remoteDbId, true, reportId, false);
		// Only 99999 is dropped, so `1,` followed by `deviceId` remains.
		assertEquals("1," + deviceId, rows("select tolpology_node_selections s from report_def_topology where report_id = ?",
				reportId).get(0).get("s"));
	}
}
