/*
 * Checks that HashInputStream, after process() reads the whole stream, gives the same digests as
 * MessageDigest computes over the same bytes, for one algorithm or for several.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class StreamHashingTest {

	/**
	 * JUnit creates a new instance for each test method, so the byte set in severalDigests does
	 * not reach oneDigest.
	 */
	private final byte[] data = new byte[20000];

	@Test
	void oneDigest() throws Exception {
		HashInputStream in = new HashInputStream(new ByteArrayInputStream(data), "SHA-256");
		in.process();
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), in.digest());
	}

	@Test
	void severalDigests() throws Exception {
		// One non-zero byte keeps the data from being all zeros.
		data[5] = 42;
		HashInputStream in = new HashInputStream(new ByteArrayInputStream(data), new String[] { "MD5", "SHA-1" });
		in.process();
		assertArrayEquals(MessageDigest.getInstance("MD5").digest(data), in.digest("MD5"));
		assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), in.digest("SHA-1"));
		// A digest for an algorithm that was not requested is null. With several algorithms, the
		// no-argument digest() is null as well.
		assertNull(in.digest("SHA-256"));
		assertNull(in.digest());
	}
}
