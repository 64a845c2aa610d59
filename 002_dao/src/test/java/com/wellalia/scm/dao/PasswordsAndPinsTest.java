/*
 * Tests every write path for passwords and PINs by reading each change back through details(),
 * which loads the subscriber again by id. Several methods carry the PIN in the bean's password
 * field, so what is set there decides which column changes.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.SubscriberBean;

class PasswordsAndPinsTest extends DaoTestBase {

	private SubscriberBean details(SubscriberBean bean) {
		return dao.getSubscriberDetails(bean.getSubscriberId(), conn);
	}

	@Test
	void changePasswordChecksTheOldPin() {
		SubscriberBean bean = register(tag);
		// changePassword compares the bean's password field against the stored PIN. "0000" fails
		// and leaves "1234", while "1234" succeeds and stores "5678" as the new PIN.
		bean.setPassword("0000");
		assertFalse(dao.changePassword(bean, "5678", conn));
		assertEquals("1234", details(bean).getPin());
		bean.setPassword("1234");
		assertTrue(dao.changePassword(bean, "5678", conn));
		assertEquals("5678", details(bean).getPin());
	}

	@Test
	void resetAndUpdatePasswordsAndPins() {
		SubscriberBean bean = register(tag);
		// The third argument selects the column: "pin" changes the PIN, "password" the password.
		// An unknown user id returns false.
		assertTrue(dao.resetPassordforUserId(tag, "4321", "pin", conn));
		assertEquals("4321", details(bean).getPin());
		assertTrue(dao.resetPassordforUserId(tag, "reset", "password", conn));
		assertEquals("reset", details(bean).getPassword());
		assertFalse(dao.resetPassordforUserId("nobody" + tag, "x", "password", conn));

		bean.setPassword("updated");
		assertTrue(dao.updateSubscriberPassword(bean, conn));
		assertEquals("updated", details(bean).getPassword());

		bean.setPassword("9999");
		bean.setFullName("New Name");
		// updateSubscriber writes the bean's password field into the PIN, along with the full
		// name.
		assertTrue(dao.updateSubscriber(bean, conn));
		assertEquals("9999", details(bean).getPin());
		assertEquals("New Name", details(bean).getFullName());

		bean.setPassword("profile");
		bean.setCity("Pune");
		// updateProfile writes the password field into the password, along with fields such as
		// city.
		assertTrue(dao.updateProfile(bean, conn));
		assertEquals("profile", details(bean).getPassword());
		assertEquals("Pune", details(bean).getCity());
	}
}
