-- Rows the networks (network wizard) area needs, on top of 01_schema.sql and 02_seed.sql.
-- Idempotent: INSERT IGNORE with fixed ids.

SET NAMES utf8;

-- PACKAGE_DEFAULT_COLOR: the color of a package by its name, given to the packages a master device
-- brings (RemoteCallServiceImpl.createPackage reads the whole group; setting a master device fails
-- while the group is missing). Packages not named here get a color of the custom palette. Hidden.
INSERT IGNORE INTO system_config (item_id, group_name, item, type, selected_values, allowed_values, hidden, read_only, validation) VALUES
	(13001, 'PACKAGE_DEFAULT_COLOR', 'Default Package', 3, '#C7C7C7', '', 1, 0, '');
