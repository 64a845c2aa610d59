/*
 * Tests two login paths against freshly registered subscribers. getSubscriberDetailsOneApp is
 * reached through logIn, and getSubscriberDetails takes a credentials bean. Email and mobile work
 * as login names only after they are verified. A verified mobile held by two subscribers gives an
 * error bean, not a subscriber.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberBean;

class LogInTest extends DaoTestBase {

	/**
	 * Sets only user name and password, so only those two fields feed the lookup.
	 */
	private SubscriberBean logIn(String name, String password) {
		SubscriberBean bean = new SubscriberBean();
		bean.setUserName(name);
		bean.setPassword(password);
		return dao.getSubscriberDetailsOneApp(bean, conn);
	}

	@Test
	void logInByUserIdAndPassword() {
		SubscriberBean bean = register(tag);
		SubscriberBean found = logIn(tag, "secret");
		assertEquals("NA", found.getError());
		assertEquals(bean.getSubscriberId(), found.getSubscriberId());
		assertEquals("1234", found.getPin());
		assertNull(logIn(tag, "wrong"));

		SubscriberBean credentials = new SubscriberBean();
		credentials.setUserName(tag);
		credentials.setPassword("secret");
		assertEquals(bean.getSubscriberId(), dao.getSubscriberDetails(credentials, conn).getSubscriberId());
		credentials.setPassword("wrong");
		assertNull(dao.getSubscriberDetails(credentials, conn));
	}

	@Test
	void logInByVerifiedEmailOrMobile() {
		SubscriberBean bean = register(tag);
		String verified = mobile();
		dao.verifyMobile(bean.getSubscriberId(), verified, conn);
		// The email is not validated yet, so login by email fails even though the mobile is
		// already verified.
		assertNull(logIn(bean.getEmail(), "secret"));
		dao.updateSubscriberEmailValidation(bean.getSubscriberId(), conn);
		assertEquals(bean.getSubscriberId(), logIn(bean.getEmail(), "secret").getSubscriberId());
		assertEquals(bean.getSubscriberId(), logIn(verified, "secret").getSubscriberId());

		SubscriberBean other = register(tag);
		// Giving a second subscriber the same verified mobile makes that number ambiguous. The
		// lookup then returns a bean whose error is "multiple" instead of either subscriber.
		dao.verifyMobile(other.getSubscriberId(), verified, conn);
		assertEquals("multiple", logIn(verified, "secret").getError());
	}
}
