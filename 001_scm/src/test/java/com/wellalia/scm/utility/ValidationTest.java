/*
 * Checks which e-mail addresses EmailValidator accepts and which ten-digit mobile numbers
 * PhoneNumberValidator accepts, including null input.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidationTest {

	@Test
	void emailValidation() {
		EmailValidator validator = new EmailValidator();
		assertTrue(validator.validate("john.doe@example.com"));
		assertFalse(validator.validate(null));
		// Each rejected address differs from a valid one in a single way: a one-letter ending, a
		// leading dot, a doubled @, a dot before @, a space, or no dot after @.
		assertFalse(EmailValidator.verify("a@b.c"));
		assertFalse(EmailValidator.verify(".john@example.com"));
		assertFalse(EmailValidator.verify("john@@example.com"));
		assertFalse(EmailValidator.verify("john.@example.com"));
		assertFalse(EmailValidator.verify("jo hn@example.com"));
		assertFalse(EmailValidator.verify("john@examplecom"));
		assertFalse(EmailValidator.verify("jo.hn@examplecom"));
	}

	@Test
	void phoneNumberValidation() {
		// Ten digits starting with 9 pass. A leading 8, a hyphen, a short number or null are all
		// rejected without throwing.
		assertTrue(PhoneNumberValidator.validate("9876543210"));
		assertFalse(PhoneNumberValidator.validate(null));
		assertFalse(PhoneNumberValidator.validate("8876543210"));
		assertFalse(PhoneNumberValidator.validate("98765-3210"));
		assertFalse(PhoneNumberValidator.validate("98"));
	}
}
