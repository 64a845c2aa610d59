package com.wellalia.scm.db.connection;

import java.sql.Connection;

import com.wellalia.scm.constants.JbossConstants;

/**
 * Gives connections from the Daily data source that the application server binds in JNDI.
 */
public class OnwardDBConnection {

	public static Connection getDailyDBConnection() {
		return SCMDBConnection.getConnection(JbossConstants.DATASOURCE_DAILY);
	}
}
