package com.wellalia.scm.db.connection;

import java.sql.Connection;

/**
 * Utility class to get the Daily and SCM database connections
 */
public class DailyDBConnection {

	private DailyDBConnection() {

	}
	
	/**
	 * Returns the daily connection through OnwardDBConnection; this class opens nothing itself.
	 */
	public static Connection getDBConnection()
	{
		return OnwardDBConnection.getDailyDBConnection();
	}
	
	public static Connection getSCMConnection()
	{
		return SCMDBConnection.getSCMConnection();
	}
}
