-- Report wizard: where the report definitions are read from. The program runs from the
-- checkout root; the templates ship in src/main/resources/conf/template/<schema version>/ and
-- are read from their copy in target/classes (the custom-report feature writes new reports
-- there and their labels into target/classes/conf/messagebundle/, which is on the classpath).
-- The macro file is a classpath resource. Safe to run again.
UPDATE system_config SET selected_values = 'target/classes/conf/template/' WHERE item = 'TEMPALTE_DIRECTORY';
UPDATE system_config SET selected_values = 'conf/velocity/macros.vm' WHERE item = 'MACRO_FILE_PATH';
UPDATE system_config SET selected_values = 'Topics.xml' WHERE item = 'REPORT_MASTER_TEMPLATE_NAME';
