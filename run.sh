#!/usr/bin/env bash
# Makes a fresh MariaDB database scm from 002_dao/src/main/resources/schema.sql (127.0.0.1:3306, root),
# then builds and runs every test (./run.sh) or the README's example (./run.sh example).
set -e
cd "$(dirname "$0")"
mariadb -h 127.0.0.1 -u root -e "DROP DATABASE IF EXISTS scm; CREATE DATABASE scm"
mariadb -h 127.0.0.1 -u root scm < 002_dao/src/main/resources/schema.sql
if [ "$1" = example ]; then
	mvn -B -q -P example test-compile
else
	mvn -B test
fi
