package com.wellalia.scm.helper;

import java.sql.PreparedStatement;

public class Helper {

	/** the log line of an insert: api type, table, creation date and the statement with its values */
	public static String printQuery(String apiType, String table, long creationDate, PreparedStatement pstmt) {
		return "{" + apiType + "}{Table :" + table + "|Creation Date :" + creationDate + "|Query :" + pstmt + "}";
	}

	public static String nullToBlank(String value) {
		return value == null ? "" : value;
	}

	public static boolean isNotNullNotBlank(String value) {
		return value != null && !value.trim().equals("");
	}

	public static boolean isNotNullNotNA(String value) {
		return isNotNullNotBlank(value) && !value.trim().equalsIgnoreCase("NA");
	}
}
