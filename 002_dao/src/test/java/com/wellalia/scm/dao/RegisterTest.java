package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberBean;

class RegisterTest extends DaoTestBase {

	@Test
	void registerGivesAnIdAndTheEmailNameAsUserId() {
		SubscriberBean bean = register(tag);
		assertTrue(bean.getSubscriberId() > 0);
		assertEquals(tag, bean.getUserName());
		assertEquals(bean.getUserName(), dao.getSubscriberDetails(bean.getSubscriberId(), conn).getUserName());
		assertFalse(dao.isUniqueUserName(tag, conn));
		// Email uniqueness is exact: the same local part at example.org still counts as unique.
		assertFalse(dao.isUniqueEmail(tag + "@example.com", conn));
		assertTrue(dao.isUniqueEmail(tag + "@example.org", conn));
		assertFalse(dao.isUniqueMobile(bean.getMobile(), conn));
		assertTrue(dao.isUniqueMobile(mobile(), conn));
	}

	@Test
	void takenUserIdsGetSuffixesFromTheDateOfBirthThenACounter() {
		register(tag);
		// Each further registration under the same tag expects the next suffix. The order is "90",
		// then "15" (addSubscriberEdu draws from the same sequence), then "08", and once those are
		// taken the counter "1".
		assertEquals(tag + "90", register(tag).getUserName());
		assertEquals(tag + "15", dao.addSubscriberEdu(subscriber(tag), conn).getUserName());
		assertEquals(tag + "08", register(tag).getUserName());
		assertEquals(tag + "1", register(tag).getUserName());
	}

	@Test
	void generateUserFromANameOrAnEmail() {
		assertEquals("Ann_" + tag, dao.generateUser("Ann " + tag + "@example.com", conn));
		register(tag);
		assertEquals(tag + "1", dao.generateUser(tag, conn));
		assertEquals(tag + "1", dao.generateUserEdu(tag, conn));
		assertEquals(tag + "@example.com", dao.generateUserEdu(tag + "@example.com", conn));
	}
}
