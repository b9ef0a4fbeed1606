#!/usr/bin/env bash
# Installs MariaDB if missing, starts it, creates the database and user that
# src/main/resources/conf/jdbc.properties names, and loads src/main/resources/sql/*.sql in order.
# It also creates the stand-in collection database (stubs/sql/*.sql), which the program reaches as
# a remote database of type 1 (MySQL). Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

prop() { grep "^$1=" src/main/resources/conf/jdbc.properties | cut -d= -f2-; }
DB_NAME=$(prop jdbc.database)
DB_USER=$(prop jdbc.username)
DB_PASS=$(prop jdbc.password)
REMOTE_DB=$(prop remote.database)

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -qq
	apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi

if ! mysqladmin ping --silent >/dev/null 2>&1; then
	service mariadb start >/dev/null 2>&1 || service mysql start >/dev/null 2>&1 || {
		mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
		(mysqld_safe >/dev/null 2>&1 &)
	}
	for _ in $(seq 1 60); do
		mysqladmin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
	mysqladmin ping --silent >/dev/null
fi

mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET utf8;
CREATE DATABASE IF NOT EXISTS \`$REMOTE_DB\` CHARACTER SET utf8;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
GRANT ALL PRIVILEGES ON \`$REMOTE_DB\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$REMOTE_DB\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

for f in src/main/resources/sql/*.sql; do
	[ -e "$f" ] && mysql -uroot "$DB_NAME" < "$f"
done
for f in stubs/sql/*.sql; do
	[ -e "$f" ] && mysql -uroot "$REMOTE_DB" < "$f"
done
echo "database $DB_NAME ready (stand-in collection database: $REMOTE_DB)"
