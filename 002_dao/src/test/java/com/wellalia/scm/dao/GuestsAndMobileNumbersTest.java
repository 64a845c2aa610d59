/*
 * Tests guest-id lookup and the mobile-number records tied to an account id, all through the dao
 * and conn that DaoTestBase provides. Each call appends tag to the android and IMEI strings, so
 * every row a test writes carries that test's identifiers.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GuestsAndMobileNumbersTest extends DaoTestBase {

	@Test
	void fetchGuestIdCreatesOnceThenFinds() throws Exception {
		long guestId = dao.fetchGuestId(7, 31, "android" + tag, "imei" + tag, now, conn);
		assertTrue(guestId > 0);
		// The same arguments must return the same id, so the second call finds the guest row
		// instead of adding another.
		assertEquals(guestId, dao.fetchGuestId(7, 31, "android" + tag, "imei" + tag, now, conn));
		assertTrue(dao.updateSDKGuest(guestId, 99, now, conn));
	}

	@Test
	void mobileNumbersFollowTheirAccount() {
		long account = unique();
		assertTrue(dao.insertMO(1, account, "android" + tag, "imei" + tag, "9000000004", now, conn));
		assertTrue(dao.updateMO(account, "android" + tag, "imei" + tag, "9000000005", now, conn));
		assertTrue(dao.logMO(1, account, "android" + tag, "imei" + tag, "9000000005", "verify", now, conn));
		assertEquals("9000000005", dao.updateComm(account, account + 1, "android" + tag, "imei" + tag, now, conn));
		// A repeat call with the same account ids is expected to return an empty string, not the
		// number the first call returned.
		assertEquals("", dao.updateComm(account, account + 1, "android" + tag, "imei" + tag, now, conn));
	}
}
