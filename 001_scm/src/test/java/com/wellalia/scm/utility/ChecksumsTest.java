/*
 * Checks StringEncryption's keyed checksum of a separated string, and its byte-to-hex conversion,
 * on fixed inputs.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChecksumsTest {

	@Test
	void checksumIsComparedAfterTheLastSeparator() throws Exception {
		// The checksum covers only the body. The assertions append it after one more separator, so
		// a changed field or a different key must make the comparison fail.
		String checksum = StringEncryption.getChecksum("id=7|amount=10", "key", "|");
		assertTrue(StringEncryption.compareChecksum("id=7|amount=10|" + checksum, "key", "|"));
		assertFalse(StringEncryption.compareChecksum("id=7|amount=99|" + checksum, "key", "|"));
		assertFalse(StringEncryption.compareChecksum("id=7|amount=10|" + checksum, "other", "|"));
	}

	@Test
	void byteToHex() {
		// Each byte becomes two upper-case hex digits with its leading zero kept, so 0x0f gives
		// 0F. A null array gives null instead of throwing.
		assertEquals("0FA07B", StringEncryption.byteToHex(new byte[] { 0x0f, (byte) 0xa0, 0x7b }));
		assertNull(StringEncryption.byteToHex(null));
	}
}
