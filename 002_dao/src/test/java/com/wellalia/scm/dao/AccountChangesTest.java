/*
 * Runs SubscriberDAO's account updates against the database on one fresh subscriber and product
 * account per test. After each change, the test rereads the stored row to confirm the columns the
 * DAO method was meant to change. The tests also cover how updateExistingUserDetails depends on
 * the platform version.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberBean;
import com.wellalia.scm.beans.SubscriberProductBean;

class AccountChangesTest extends DaoTestBase {

	private SubscriberBean subscriber;
	private SubscriberProductBean bean;
	private long id;

	/**
	 * info() reads by the bean's account id, so addSubscriberProduct must fill that id in on the
	 * bean.
	 */
	@BeforeEach
	void addAccount() {
		subscriber = register(tag);
		id = subscriber.getSubscriberId();
		bean = product(id, unique());
		dao.addSubscriberProduct("register", bean, conn);
	}

	/**
	 * Rereading the row makes each assertion check what was stored, not what the bean holds.
	 */
	private SubscriberProductBean info() {
		return dao.getAccountInfo(bean.getAccountId(), conn);
	}

	@Test
	void renewTransferAndRenewalRows() {
		// Creation dates rise with each new card (now + 1, then now + 3). getCardId is expected to
		// give the newest card each time.
		bean.setExpiryDate(now + 2000);
		bean.setCardId(unique());
		bean.setCreationDate(now + 1);
		assertTrue(dao.renewAccount(bean, conn));
		assertEquals(now + 2000, info().getExpiryDate());
		assertEquals(bean.getCardId(), dao.getCardId(id, conn));

		// A transfer rewrites the random number and the IMEI of the same account.
		bean.setRandomNumber("moved");
		bean.setImei("imei2");
		assertTrue(dao.transferAccount(bean, now, conn));
		assertEquals("moved", info().getRandomNumber());
		assertEquals("imei2", info().getImei());

		// updateSubscriberDetails stores valid-till, and a renewal row brings in yet another card.
		bean.setExpiryDate(now + 3000);
		bean.setValidTill("2030-01-01");
		bean.setModificationDate(now + 2);
		assertTrue(dao.updateSubscriberDetails(bean, conn));
		assertEquals("2030-01-01", info().getValidTill());
		bean.setCardId(unique());
		bean.setCreationDate(now + 3);
		assertTrue(dao.addSubscriberProductRenewal(bean, conn));
		assertEquals(bean.getCardId(), dao.getCardId(id, conn));

		bean.setExpiryDate(now + 4000);
		assertTrue(dao.updateSubscriberValidity(bean, conn));
		assertEquals(now + 4000, info().getExpiryDate());
		bean.setRandomNumber("again");
		assertTrue(dao.updateSubscriberProductDetails(bean, conn));
		assertEquals("again", info().getRandomNumber());
	}

	@Test
	void statusDeviceAndContactUpdates() {
		// Only the flag is checked after updateRegistrationStatusFlag, not the status value 3.
		bean.setRegStatus(2);
		assertTrue(dao.updateSubscriberRegStatus(bean, conn));
		assertEquals(2, info().getRegStatus());
		assertTrue(dao.updateRegistrationStatusFlag(id, 3, "N", conn));
		assertEquals("N", info().getStatus());
		assertTrue(dao.updateSecondaryIMEI(id, "imei3", conn));
		assertEquals("imei3", info().getSecondaryImei());
		assertTrue(dao.updateAppVersion("2.0", id, conn));
		assertEquals("2.0", info().getReleaseVersion());
		// The device update is static and takes latitude, longitude, cell id and lac as text.
		assertTrue(SubscriberDAO.updateSubscribersDeviceInfo(id, "18.5", "73.8", "cell7", "lac", conn));
		assertEquals("cell7", info().getCellId());
		// The GCM update takes the product configuration id as a string.
		assertTrue(dao.updateGCM(id, "gcm" + tag, String.valueOf(bean.getProductConfId()), conn));
		assertEquals("gcm" + tag, info().getGcmId());
		assertTrue(dao.updateMsisdnSP("9000000003", bean.getAccountId(), conn));
		assertEquals("9000000003", info().getMobile());
		bean.setSchoolName("School");
		bean.setGradeId(4);
		assertTrue(dao.updateSubscriberProductDetailsBySubId(bean, conn));
		assertEquals(4, info().getGradeId());
	}

	@Test
	void existingUserDetailsDependOnThePlatformVersion() {
		// At 46.0, both the registration status and the random number are written. At 50.0, only
		// the random number changes and the status stays 5. At 99.9, the call returns false and
		// nothing changes.
		bean.setRandomNumber("first");
		bean.setRegStatus(5);
		bean.setPlatformVersion("46.0");
		assertTrue(dao.updateExistingUserDetails(bean, conn));
		assertEquals(5, info().getRegStatus());
		assertEquals("first", info().getRandomNumber());

		bean.setRandomNumber("second");
		bean.setRegStatus(6);
		bean.setPlatformVersion("50.0");
		assertTrue(dao.updateExistingUserDetails(bean, conn));
		assertEquals(5, info().getRegStatus());
		assertEquals("second", info().getRandomNumber());

		bean.setRandomNumber("third");
		bean.setPlatformVersion("99.9");
		assertFalse(dao.updateExistingUserDetails(bean, conn));
		assertEquals("second", info().getRandomNumber());
	}

	@Test
	void insuranceLogsAndRegistrationRequests() {
		// The overload that takes the SubscriberBean also writes the subscriber's full name. The
		// one without it changes only product fields such as the invoice and the retailer.
		bean.setInvoiceNumber("INV1");
		bean.setGuardianName("Guardian");
		subscriber.setFullName("Insured Name");
		assertTrue(dao.updateSubscriberInsuranceDetails(bean, subscriber, conn));
		assertEquals("Guardian", info().getGuardianName());
		assertEquals("Insured Name", dao.getSubscriberDetails(id, conn).getFullName());
		bean.setInvoiceNumber("INV2");
		bean.setRetailerName("Shop");
		assertTrue(dao.updateSubscriberInsuranceDetails(bean, conn));
		assertEquals("INV2", info().getInvoiceNumber());
		assertEquals("Shop", info().getRetailerName());

		// Only success is checked here. The registration request needs the subscriber bean
		// attached to the product bean first.
		assertTrue(dao.logAccountDetails(bean, "transfer", now, conn));
		bean.setSubscriberBean(subscriber);
		assertTrue(dao.addRegisterationRequest(bean, conn));
	}
}
