package com.wellalia.scm.db.connection;

import java.sql.Connection;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

import com.wellalia.scm.constants.JbossConstants;

/**
 * Gives connections from the SCM data source that the application server binds in JNDI.
 */
public class SCMDBConnection {

	private static final Logger log = Logger.getLogger(SCMDBConnection.class);

	public static Connection getSCMConnection() {
		return getConnection(JbossConstants.DATASOURCE_SCM_LIVE);
	}

	/** a connection from the data source bound under the name, or null when it can't be had */
	static Connection getConnection(String dataSourceName) {
		try {
			DataSource dataSource = (DataSource) SCMServiceLocator.getInstance().getService(dataSourceName);
			return dataSource.getConnection();
		} catch (Exception e) {
			log.error("Error getting a connection from " + dataSourceName + " :", e);
			return null;
		}
	}
}
