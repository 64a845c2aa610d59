/*
 * Closes JDBC result sets and statements, skipping null and logging any close failure instead of
 * throwing, so cleanup in finally blocks can call it without its own try/catch.
 */
package com.wellalia.scm.helper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * Closes the JDBC resources that the DAOs open; each method takes null too.
 */
public class DbHelper {

	private static final Logger log = Logger.getLogger(DbHelper.class);

	public static void closeResultSet(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			log.error("Error in closing ResultSet :", e);
		}
	}

	/**
	 * A PreparedStatement is a Statement, so this just reuses closeStatement.
	 */
	public static void closePreparedStatement(PreparedStatement pstmt) {
		closeStatement(pstmt);
	}

	public static void closeStatement(Statement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
			log.error("Error in closing Statement :", e);
		}
	}
}
