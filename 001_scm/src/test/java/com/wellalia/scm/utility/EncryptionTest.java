/*
 * Round-trips text through EncryptionUtil's generated-key encryption and through
 * StringEncryption's wallet variants. The expected key length, the plaintext recovery and the
 * failure on a wrong key are all asserted.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class EncryptionTest {

	@Test
	void encryptsAndDecryptsWithAGeneratedKey() throws Exception {
		// A 128-bit key comes back as a 32-character string.
		String key = EncryptionUtil.getEncKey(128);
		assertEquals(32, key.length());
		String encrypted = EncryptionUtil.getEncryptedStr("secret text", key);
		assertNotEquals("secret text", encrypted);
		assertEquals("secret text", EncryptionUtil.getDecryptedStr(encrypted, key));
		// Decrypting with a second, freshly generated key must return something other than the
		// plaintext. It must also not throw, because any exception fails the test.
		assertNotEquals("secret text", EncryptionUtil.getDecryptedStr(encrypted, EncryptionUtil.getEncKey(128)));
	}

	@Test
	void walletVariantsKeepUtf8() throws Exception {
		String key = EncryptionUtil.getEncKey(128);
		// Separate instances are initialised for encrypting and decrypting with the same key. The
		// accented letter and the rupee sign must both survive the round trip.
		StringEncryption encryption = new StringEncryption();
		encryption.initEncryptWallet(key);
		String encrypted = encryption.getEncryptedStringWallet("crédit ₹");
		StringEncryption decryption = new StringEncryption();
		decryption.initDecryptWallet(key);
		assertEquals("crédit ₹", decryption.getDecryptedStringWallet(encrypted));
	}
}
