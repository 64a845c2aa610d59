/*
 * Checks phone strings against a set of allowed characters. validate builds a set of the ten
 * digits and passes the string to verifyPhone only if it starts with '9'. verifyPhone also
 * enforces a minimum length, and when the set allows '+' or parentheses, it checks where those may
 * appear.
 */
package com.wellalia.scm.utility;

import java.util.HashSet;
import java.util.Set;

public class PhoneNumberValidator {

	public static boolean validate(String value) {
		// For example, "9123" passes and "8123" fails here; "91" passes this test but fails the
		// length check in verifyPhone.
		if (value != null && !value.equals("") && value.startsWith("9")) {
			Set<String> validChar = new HashSet<String>();

			String strValidCharSet = "0123456789";
			// Only the digits 0 to 9 go in the set, so the '+' and parenthesis checks in
			// verifyPhone never apply for calls from here.
			for (int i = 0; strValidCharSet != null && i < strValidCharSet.length(); i++) {
				String strChar = String.valueOf(strValidCharSet.charAt(i));
				validChar.add(strChar);
			}
			if ((verifyPhone(value, validChar))) {
			} else {
				return false;
			}
			return true;
		}
		return false;
	}
	
	public static boolean verifyPhone(String strPhone,
			Set<String> validChar) {
		boolean blnReturn = false;
		// A null string throws NullPointerException here rather than returning false.
		if (strPhone.compareTo("") == 0) {
			return blnReturn;
		}

		// check invalid character
		for (int i = 0; i < strPhone.length(); i++) {
			String strChar = String.valueOf(strPhone.charAt(i));
			if (!validChar.contains(strChar)) {
				return blnReturn;
			}
		}
		// Runs after the character check, so the minimum of three counts only allowed characters.
		if (strPhone.length() < 3) {
			return blnReturn;
		}

		// When '+' is allowed, it may appear only at index 0 and not as the whole trimmed string;
		// indexOf finds only the first '+'.
		if (validChar.contains("+")) {
			int index = strPhone.indexOf("+");
			if (index != -1 && index != 0) {
				return blnReturn;
			} else {
				if (index != -1 && strPhone.trim().length() == 1) {
					return blnReturn;
				}
			}
		}

		// A ')' reached by the outer scan has no opening '(' before it, so it fails. Each '(' must
		// be followed by a ')' before the next '(' or the end of the string. The inner scan moves
		// i to that ')', so the outer loop skips past it.
		if (validChar.contains("(") && validChar.contains(")")) {
			for (int i = 0; i < strPhone.length(); i++) {
				String strChar = String.valueOf(strPhone.charAt(i));
				if (strChar.equals(")")) {
					return blnReturn;

				} else if (strChar.equals("(")) {
					boolean blnCheckPara = false;
					i = i + 1;
					int k = i;
					// Check for right parathesis; the scan moves the outer index along
					for (; i < strPhone.length(); i++) {
						String str = String.valueOf(strPhone.charAt(i));
						if (str.equals("(")) {
							break;

						} else if (str.equals(")")) {
							// k starts just after '(' and counts forward for each space, so "( )"
							// fails because k reaches the ')' index, while "(1)" and "( 1 )" pass.
							if (i != k) {
								blnCheckPara = true; // the right para is
														// after left para.
							} else {
								blnCheckPara = false; // only spaces between
														// left and right
														// parathesis.
							}
							break;
						} else {
							if (str.equals(" ")) {
								k++;
							}
						}
					}
					if (!(blnCheckPara)) {
						return blnReturn;
					}

				}
			}
		}

		blnReturn = true;
		return blnReturn;
	}
}
