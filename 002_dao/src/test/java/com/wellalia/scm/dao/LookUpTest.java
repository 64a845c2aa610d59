/*
 * Exercises the read paths of SubscriberDAO. Single subscribers are found by id, user name, vendor
 * id, guardian id and tester flag. Several are read at once from comma-separated id strings into
 * maps keyed by subscriber id. The file also checks how an ambiguous name is reported, and that
 * getVerifiedSubscriber returns an id, or 0 when nothing matches.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberBean;

class LookUpTest extends DaoTestBase {

	@Test
	void findSubscribersByIdNameAndVendorId() {
		// Extra fields must be set before the insert, so the bean is saved with addSubscriber here
		// rather than through register.
		SubscriberBean bean = subscriber(tag);
		bean.setVendorSubscriberId(unique());
		bean.setGuardianId(unique());
		bean.setIsTester("y");
		bean.setCashPoints(12.5);
		dao.addSubscriber(bean, conn);
		// Reads the id back from the bean passed in, so addSubscriber is expected to set it on
		// that bean.
		long id = bean.getSubscriberId();

		SubscriberBean found = dao.getSubscriberDetails(id, conn);
		assertEquals(tag + "@example.com", found.getEmail());
		// The password comes back exactly as it was stored, "secret".
		assertEquals("secret", found.getPassword());
		assertEquals("1234", found.getPin());
		assertEquals(12.5, found.getCashPoints());
		assertEquals(id, dao.getSubscriberDetailsByUserName(tag, conn).getSubscriberId());
		assertEquals(id, dao.getSubscriberDetailsByUserIdEdu(tag, conn).getSubscriberId());
		assertEquals(id, dao.getSubscriberDetailsViaVendorSubscriberId(bean.getVendorSubscriberId(), conn).getSubscriberId());
		assertEquals(id, dao.getStudentList(bean.getGuardianId(), conn).get(0).getSubscriberId());
		// getTestingSubscribers returns a map keyed by subscriber id, and the "y" tester flag set
		// above must come back.
		assertEquals("y", dao.getTestingSubscribers(conn).get(id).getIsTester());
		assertTrue(SubscriberDAO.isValidSubscriber(id, conn));
		assertFalse(SubscriberDAO.isValidSubscriber(-1, conn));
	}

	@Test
	void tablesOfSeveralSubscribers() {
		SubscriberBean one = register(tag);
		SubscriberBean two = register(tag);
		// Builds a comma-separated id list such as "101,102", which the Ht methods accept.
		String ids = one.getSubscriberId() + "," + two.getSubscriberId();
		assertEquals(2, dao.getSubscriberDetailsHt(ids, conn).size());
		// With three empty strings before the id list, the result is still a map keyed by
		// subscriber id.
		assertEquals(two.getMobile(), dao.getSubscriberHt("", "", "", ids, conn).get(two.getSubscriberId()).getMobile());

		dao.addSubscriberProduct("register", product(one.getSubscriberId(), 1), conn);
		// The mobile search is expected to match on the number without its first two characters.
		// The matched bean carries its product account, whose "46.0" version comes from product().
		Map<Long, SubscriberBean> byMobile = dao.getSubscriberHt("mobile", one.getMobile().substring(2), conn);
		assertEquals("46.0", byMobile.get(one.getSubscriberId()).getSubscriberProductBean().getPlatformVersion());
		// Both ids are passed but only one has a product account, so the "subscriber" search is
		// expected to return one entry.
		assertEquals(1, dao.getSubscriberHt("subscriber", ids, conn).size());
	}

	@Test
	void aNameThatMatchesSeveralSubscribersIsAnError() {
		SubscriberBean one = register(tag);
		SubscriberBean two = register(tag);
		String shared = mobile();
		dao.verifyMobile(one.getSubscriberId(), shared, conn);
		dao.verifyMobile(two.getSubscriberId(), shared, conn);
		// A user name that matches two subscribers' verified mobile returns a bean with error
		// "multiple".
		assertEquals("multiple", dao.getSubscriberDetailsByUserName(shared, conn).getError());
	}

	@Test
	void verifiedSubscriberByMobileEmailOrBoth() {
		SubscriberBean bean = register(tag);
		String verified = mobile();
		dao.verifyMobile(bean.getSubscriberId(), verified, conn);
		dao.updateSubscriberEmailValidation(bean.getSubscriberId(), conn);
		assertEquals(bean.getSubscriberId(), dao.getVerifiedSubscriber(verified, null, conn));
		assertEquals(bean.getSubscriberId(), dao.getVerifiedSubscriber("", bean.getEmail(), conn));
		assertEquals(bean.getSubscriberId(), dao.getVerifiedSubscriber(verified, bean.getEmail(), conn));
		// The mobile matches but the email does not, so the result is 0.
		assertEquals(0L, dao.getVerifiedSubscriber(verified, "other@example.com", conn));
		// A null mobile with a blank email also gives 0.
		assertEquals(0L, dao.getVerifiedSubscriber(null, " ", conn));
	}
}
