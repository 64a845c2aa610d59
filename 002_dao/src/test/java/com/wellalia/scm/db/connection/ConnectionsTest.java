/*
 * Opens both DailyDBConnection connections in one try-with-resources and asserts that each answers
 * isValid within two seconds. Both connections are closed afterwards, even when an assertion
 * fails.
 */
package com.wellalia.scm.db.connection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

class ConnectionsTest {

	@Test
	void dailyAndScmConnectionsComeFromJndi() throws Exception {
		try (Connection daily = DailyDBConnection.getDBConnection(); Connection scm = DailyDBConnection.getSCMConnection()) {
			assertTrue(daily.isValid(2));
			assertTrue(scm.isValid(2));
		}
	}
}
