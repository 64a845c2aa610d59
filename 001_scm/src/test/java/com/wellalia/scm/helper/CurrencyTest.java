/*
 * Checks that CurrencyUtils pads a one-decimal amount to exactly two places, so 1234.5 becomes the
 * text 1234.50.
 */
package com.wellalia.scm.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CurrencyTest {

	@Test
	void formatsToTwoDecimalPlaces() {
		assertEquals("1234.50", CurrencyUtils.formateToTwoDecimalPlace(1234.5));
	}
}
