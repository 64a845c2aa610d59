/*
 * Checks an e-mail string by scanning its characters in a single pass with no regular expression.
 * It needs at least 7 characters, an ASCII letter or digit first and last, exactly one '@' with a
 * letter or digit on each side, and only letters, digits, '-', '.' or '_' elsewhere. The string
 * must also contain a '.' after the '@'. validate rejects null and passes everything else to
 * verify.
 */
package com.wellalia.scm.utility;

public class EmailValidator {
	public boolean validate(String email) {
		// Only a null input is rejected here; every other string goes to verify.
		if (email != null && email.length() >= 0) {
			if (verify(email) == false) {
				return false;
			} else {
				return true;
			}

		} else {
			return false;
		}

	}

	public static boolean verify(String email) {
		int emailLen = email.length();
		if (emailLen > 6) {
			boolean atTheRate = false;
			if ('0' <= email.charAt(0) && '9' >= email.charAt(0) || 'A' <= email.charAt(0) && 'Z' >= email.charAt(0)
					|| 'a' <= email.charAt(0) && 'z' >= email.charAt(0)) {
				if (('0' <= email.charAt(emailLen - 1) && '9' >= email.charAt(emailLen - 1))
						|| ('A' <= email.charAt(emailLen - 1) && 'Z' >= email.charAt(emailLen - 1))
						|| ('a' <= email.charAt(emailLen - 1) && 'z' >= email.charAt(emailLen - 1))) {
					// Starts at 1 because the first character was checked above. The i + 1
					// lookahead stays in range because the last character is a letter or digit, so
					// it can never be '@'.
					for (int i = 1; i < email.length(); i++) {
						if (email.charAt(i) == '@' && atTheRate == false) {
							atTheRate = true;
							if (!('0' <= email.charAt(i + 1) && '9' >= email.charAt(i + 1))
									&& !('A' <= email.charAt(i + 1) && 'Z' >= email.charAt(i + 1))
									&& !('a' <= email.charAt(i + 1) && 'z' >= email.charAt(i + 1))) {
								return false;
							} else {

								if (!('0' <= email.charAt(i - 1) && '9' >= email.charAt(i - 1))
										&& !('A' <= email.charAt(i - 1) && 'Z' >= email.charAt(i - 1))
										&& !('a' <= email.charAt(i - 1) && 'z' >= email.charAt(i - 1))) {
									return false;
								}
							}
						} else {
							if (email.charAt(i) == '@' && atTheRate == true) {
								return false;
							} else {

								if (!('0' <= email.charAt(i) && '9' >= email.charAt(i))
										&& !('A' <= email.charAt(i) && 'Z' >= email.charAt(i))
										&& !('a' <= email.charAt(i) && 'z' >= email.charAt(i))) {
									if ('-' != email.charAt(i) && '.' != email.charAt(i) && '_' != email.charAt(i)) {

										return false;
									}
								}
								// Runs on each non-'@' character, so a string lacking either '@'
								// or '.' is rejected during the scan.
								if (email.indexOf("@") == -1 || email.indexOf(".") == -1) {
									return false;
								}
							}
						}
					}
					int dotat = email.lastIndexOf('.');
					int at_the_rate = email.indexOf('@');
					if (dotat < at_the_rate) {
						return false;
					} else {
						return true;

					}

				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
