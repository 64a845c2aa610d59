/*
 * Base for the DAO tests. It opens a connection before each test, closes it after, and builds
 * subscriber and product beans filled with random ids, a per-test tag and the test's creation
 * time. Nothing here deletes rows, so the random values keep each test's rows distinct from those
 * of earlier runs.
 */
package com.wellalia.scm.dao;

import java.sql.Connection;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import com.wellalia.scm.beans.SubscriberBean;
import com.wellalia.scm.beans.SubscriberProductBean;
import com.wellalia.scm.db.connection.DailyDBConnection;

/** Each test takes its connection as a caller would and makes its own rows, under names of its own. */
abstract class DaoTestBase {

	protected final SubscriberDAO dao = new SubscriberDAO();
	/**
	 * The tag is the first 8 characters of a random UUID, and it goes into e-mails and device
	 * fields.
	 */
	protected final String tag = "t" + UUID.randomUUID().toString().substring(0, 8);
	/**
	 * Fixed once per test instance, so every bean in a test shares one creation time.
	 */
	protected final long now = System.currentTimeMillis();
	protected Connection conn;

	@BeforeEach
	void open() {
		conn = DailyDBConnection.getSCMConnection();
	}

	@AfterEach
	void close() throws Exception {
		// Closing the connection is the only cleanup done here.
		conn.close();
	}

	protected static long unique() {
		// Lies between 1 and 10^12 - 1, so it is never zero. Repeats are possible but unlikely.
		return ThreadLocalRandom.current().nextLong(1, 1_000_000_000_000L);
	}

	protected static String mobile() {
		// The remainder is 0 to 999,999,999, and adding 10^9 makes ten digits starting with 1. A 9
		// is then put in front, so 1234 gives 91000001234.
		return "9" + (unique() % 1_000_000_000L + 1_000_000_000L);
	}

	/** a new subscriber with the e-mail name@example.com, password "secret" and PIN "1234" */
	protected SubscriberBean subscriber(String name) {
		SubscriberBean bean = new SubscriberBean();
		bean.setEmail(name + "@example.com");
		bean.setDob("15081990");
		bean.setMobile(mobile());
		bean.setPassword("secret");
		bean.setPin("1234");
		bean.setFullName("Full " + name);
		bean.setCreationDate(now);
		return bean;
	}

	protected SubscriberBean register(String name) {
		// Returns the bean that addSubscriber gives back, whose subscriber id the tests use.
		return dao.addSubscriber(subscriber(name), conn);
	}

	/** a product account of the subscriber, not yet added */
	protected SubscriberProductBean product(long subscriberId, long confId) {
		// Platform version 46.0 is the version at which updateExistingUserDetails also writes the
		// registration status. Expiry is set one second after creation.
		SubscriberProductBean bean = new SubscriberProductBean();
		bean.setSubscriberId(subscriberId);
		bean.setProductConfId(confId);
		bean.setCardId(unique());
		bean.setRandomNumber("rn" + tag);
		bean.setStatus("Y");
		bean.setPlatformVersion("46.0");
		bean.setReleaseVersion("1.0");
		bean.setImei("imei" + tag);
		bean.setAndroidId("android" + tag);
		bean.setValidity(30);
		bean.setCreationDate(now);
		bean.setExpiryDate(now + 1000);
		bean.setMobile(mobile());
		return bean;
	}
}
