/*
 * Tests the profile write paths. Each update runs on a registered subscriber and is read back
 * through details(), which reloads by id, so the field must reach the database.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberBean;

class ProfileTest extends DaoTestBase {

	private SubscriberBean details(long id) {
		return dao.getSubscriberDetails(id, conn);
	}

	@Test
	void profileUpdates() {
		SubscriberBean bean = register(tag);
		long id = bean.getSubscriberId();
		bean.setFirstName("Ann");
		bean.setGender(null);
		assertTrue(dao.updateSubscriberProfile(bean, conn));
		assertEquals("Ann", details(id).getFirstName());
		// A null gender reads back as an empty string, not null.
		assertEquals("", details(id).getGender());

		String mobile = mobile();
		bean.setMobile(mobile);
		assertTrue(dao.updateSubscriberMobile(bean, conn));
		assertEquals(mobile, details(id).getMobile());
		// This overload takes the id and the number directly instead of a bean.
		assertTrue(dao.updateSubscriberMobile(id, "9000000001", conn));
		assertEquals("9000000001", details(id).getMobile());

		bean.setDob("01022000");
		assertTrue(dao.updateSubscriberDetails(bean, conn));
		assertEquals("01022000", details(id).getDob());
		bean.setFullName("Ann Lee");
		assertTrue(dao.updateSubscriberFullName(bean, conn));
		assertEquals("Ann Lee", details(id).getFullName());
		// updateSubscriberDob is static and is called on the class; the eight-digit date comes
		// back unchanged.
		assertTrue(SubscriberDAO.updateSubscriberDob(id, "03042001", conn));
		assertEquals("03042001", details(id).getDob());

		assertTrue(dao.updateSubscriberEmailValidation(id, conn));
		// Email validation sets accountValidated to "y" and copies the current email into
		// verified_email.
		assertEquals("y", details(id).getAccountValidated());
		assertEquals(bean.getEmail(), details(id).getVerified_email());
		assertTrue(dao.verifyMobile(id, "9000000002", conn));
		assertEquals("9000000002", details(id).getVerified_mobile());
	}
}
