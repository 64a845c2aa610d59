/*
 * Tests product accounts end to end. Each test adds an account for a registered subscriber with a
 * conf id from unique(), then reads it back by account id, subscriber id, id string, version, card
 * id and conf id. The expected random number "rn"+tag, platform version "46.0" and expiry now+1000
 * are the values product() supplies.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberProductBean;

class ProductAccountsTest extends DaoTestBase {

	@Test
	void addAndReadProductAccounts() {
		long id = register(tag).getSubscriberId();
		long conf = unique();
		SubscriberProductBean bean = product(id, conf);
		// The new account id is both returned and set on the bean passed in.
		long accountId = dao.addSubscriberProduct("register", bean, conn);
		assertTrue(accountId > 0);
		assertEquals(accountId, bean.getAccountId());

		SubscriberProductBean info = dao.getAccountInfo(accountId, conn);
		assertEquals(id, info.getSubscriberId());
		assertEquals(bean.getMobile(), info.getMobile());
		assertEquals("46.0", info.getPlatformVersion());
		assertEquals(accountId, dao.getSubscriberProductDetails(id, conn).getAccountId());
		assertEquals(accountId, dao.getSubscriberProductDetailsHt(String.valueOf(id), conn).get(id).getAccountId());
		assertEquals(accountId, dao.getSubscriberProductDetailsForVersion(id, "46.0", conn).getAccountId());
		// A version the account does not have gives null.
		assertNull(dao.getSubscriberProductDetailsForVersion(id, "50.0", conn));
		assertEquals(1, dao.getSubscriberAccountInfoList(id, conn).size());
		assertEquals(id, dao.getSubAccountDetails(bean.getCardId(), conn).getSubscriberId());
		assertEquals(accountId, dao.getAccountIdofFreeProduct(String.valueOf(id), conf, conn));
		assertTrue(dao.doesAccountExist(String.valueOf(id), conf, conn));
		// The next conf id (conf + 1) has no account, so the check is false.
		assertFalse(dao.doesAccountExist(String.valueOf(id), conf + 1, conn));
		assertTrue(dao.checkSubscriberValidity(id, "rn" + tag, conn));
		assertFalse(dao.checkSubscriberValidity(id, "other", conn));
		assertEquals("rn" + tag, dao.getSubscriberRandomNumberHt(String.valueOf(id), conn).get(id));
		// getSubProductExpiry takes the connection first, unlike the other methods, and returns
		// the raw expiry in milliseconds.
		assertEquals(now + 1000, dao.getSubProductExpiry(conn, id, conf));
		assertEquals(bean.getCardId(), dao.getCardId(id, conn));
	}

	@Test
	void productExpiryByEitherKey() {
		long id = register(tag).getSubscriberId();
		long conf = unique();
		dao.addSubscriberProduct("register", product(id, conf), conn);
		assertEquals(now + 1000, dao.getProductExpiry(id, conf, conn).getExpiryDate());
		// A 0 in either key acts as a wildcard: here only the subscriber id is given, and the conf
		// id comes back.
		assertEquals(conf, dao.getProductExpiry(id, 0, conn).getProductConfId());
		assertEquals(id, dao.getProductExpiry(0, conf, conn).getSubscriberId());
		// With both keys 0 the method still returns a bean whose subscriber id is 0, not null.
		assertEquals(0, dao.getProductExpiry(0, 0, conn).getSubscriberId());
	}

	@Test
	void aFailedInsertGivesNoAccount() {
		long id = register(tag).getSubscriberId();
		SubscriberProductBean bean = product(id, unique());
		// A 300-character android id makes the insert fail. The test expects a return of 0 and no
		// account row left behind.
		bean.setAndroidId("x".repeat(300));
		assertEquals(0, dao.addSubscriberProduct("register", bean, conn));
		assertEquals(0, dao.getSubscriberAccountInfoList(id, conn).size());
	}
}
