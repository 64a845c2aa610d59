/*
 * Runs one pass through SubscriberDAO on a single Connection, which the try-with-resources block
 * closes when main returns or throws. Each step feeds the next. Registration assigns the user
 * names, the lookup and the login use the first of those names, and the product account is built
 * from the subscriber id that the login returns. Its account id is then used to read the account
 * back.
 */
package com.wellalia.scm.dao;

import java.sql.Connection;

import com.wellalia.scm.beans.SubscriberBean;
import com.wellalia.scm.beans.SubscriberProductBean;
import com.wellalia.scm.db.connection.DailyDBConnection;
import com.wellalia.scm.utility.DateUtils;

/**
 * The README's example of a caller: registers two subscribers, finds one by its user id, logs it in,
 * adds a product account and reads it back. Not a test; run it with ./run.sh example.
 */
public class Example {

	/**
	 * Only email and mobile differ between the two registrations. Password "secret" and PIN "1234"
	 * are fixed because the login below sends "secret" again.
	 */
	private static SubscriberBean newSubscriber(String email, String mobile) {
		SubscriberBean bean = new SubscriberBean();
		bean.setEmail(email);
		bean.setMobile(mobile);
		bean.setDob("15081990");
		bean.setFullName("Asha Rao");
		bean.setPassword("secret");
		bean.setPin("1234");
		bean.setCreationDate(System.currentTimeMillis());
		return bean;
	}

	public static void main(String[] args) throws Exception {
		SubscriberDAO dao = new SubscriberDAO();
		try (Connection conn = DailyDBConnection.getSCMConnection()) {
			// addSubscriber returns a bean that carries the new subscriber id and the user name
			// the DAO chose. Both emails start with "asha", so RegisterTest's cases suggest the
			// second registration gets a suffixed user name.
			SubscriberBean first = dao.addSubscriber(newSubscriber("asha@example.com", "9800000001"), conn);
			SubscriberBean second = dao.addSubscriber(newSubscriber("asha@example.org", "9800000002"), conn);
			System.out.println("Registered subscriber " + first.getSubscriberId() + " as " + first.getUserName());
			System.out.println("Registered subscriber " + second.getSubscriberId() + " as " + second.getUserName());

			// Looks up by the user name the DAO generated, not by the email that was supplied.
			SubscriberBean found = dao.getSubscriberDetailsByUserName(first.getUserName(), conn);
			System.out.println("Found " + found.getUserName() + ": subscriber " + found.getSubscriberId() + ", " + found.getEmail());

			SubscriberBean credentials = new SubscriberBean();
			credentials.setUserName(first.getUserName());
			credentials.setPassword("secret");
			// LogInTest shows this returns null for a wrong password, and the next line would then
			// throw NullPointerException.
			SubscriberBean loggedIn = dao.getSubscriberDetailsOneApp(credentials, conn);
			System.out.println("Logged in subscriber " + loggedIn.getSubscriberId() + " (" + loggedIn.getFullName() + ", "
					+ loggedIn.getMobile() + ")");

			SubscriberProductBean product = new SubscriberProductBean();
			product.setSubscriberId(loggedIn.getSubscriberId());
			product.setProductConfId(31);
			product.setRandomNumber("RN-" + loggedIn.getUserName());
			product.setStatus("Y");
			product.setPlatformVersion("46.0");
			product.setValidity(365);
			product.setCreationDate(System.currentTimeMillis());
			// Expiry is creation time plus 365 days in milliseconds: 365 × 24 × 60 × 60 × 1000 =
			// 31,536,000,000. The L suffix makes this long arithmetic, since the product exceeds
			// the int maximum of about 2.1 billion.
			product.setExpiryDate(product.getCreationDate() + 365L * 24 * 60 * 60 * 1000);
			// Returns the new account id, which ProductAccountsTest expects to be 0 when the
			// insert fails.
			long accountId = dao.addSubscriberProduct("register", product, conn);
			SubscriberProductBean account = dao.getAccountInfo(accountId, conn);
			System.out.println("Added account " + account.getAccountId() + " of subscriber " + account.getSubscriberId() + ": product "
					+ account.getProductConfId() + ", status " + account.getStatus() + ", expires "
					+ DateUtils.convertTimeInMilliSecondsToDate(account.getExpiryDate()));
		}
	}
}
