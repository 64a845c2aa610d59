/*
 * Null-or-empty checks; a string of only spaces counts as non-empty here, since nothing trims it.
 */
package com.wellalia.scm.utility;

import java.util.Map;

public class CommonUtils {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean isNullOrEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}
}
