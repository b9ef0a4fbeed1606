-- Rows the reports area (favorites, gallery, schedules, dashboards, thematic dashboards, report
-- files) needs, on top of 01_schema.sql and 02_seed.sql. Idempotent: INSERT IGNORE with fixed ids.

SET NAMES utf8;

-- thematic_reports: the report topics a thematic dashboard of each category is made of
-- (ThematicDashboardBO.configureReportsForThematicDashboard, run when a network is saved with a
-- *_TRAFFIC report filter selected). GLOBAL_TRAFFIC and MOBILE_TRAFFIC pick the row whose
-- schema_version contains the collection schema version of the network; the other categories take
-- their first row. topic_ids are the sub topics of the shipped templates
-- (conf/template/<schema version>/Topics.xml) that carry the category's filter; a category without
-- such templates has a row with no topics (its dashboard holds no reports).
INSERT IGNORE INTO thematic_reports (id, category, topic_ids, schema_version) VALUES
	(1, 'GLOBAL_TRAFFIC', '1.1.1,1.1.2', '3.7.0'),
	(2, 'MOBILE_TRAFFIC', '', '3.7.0'),
	(3, 'VOIP_TRAFFIC', '', ''),
	(4, 'WEB_TRAFFIC', '', ''),
	(5, 'VIDEO_TRAFFIC', '', '');

-- A report's schedule and its custom layout go with the report: deleting a scheduled report
-- (ScheduleReportBOImpl.deleteScheduleReport, also when a thematic dashboard is rebuilt) deletes
-- only its report_definition row and counts on the database for these rows; a schedule row left
-- without its report makes the schedule list fail. Rows already left so are removed first.
DELETE FROM schedule_reports WHERE report_id NOT IN (SELECT id FROM report_definition);
DELETE FROM custom_layout WHERE report_id NOT IN (SELECT id FROM report_definition);
ALTER TABLE schedule_reports ADD CONSTRAINT fk_schedule_reports_report FOREIGN KEY IF NOT EXISTS (report_id)
	REFERENCES report_definition (id) ON DELETE CASCADE;
ALTER TABLE custom_layout ADD CONSTRAINT fk_custom_layout_report FOREIGN KEY IF NOT EXISTS (report_id)
	REFERENCES report_definition (id) ON DELETE CASCADE;
