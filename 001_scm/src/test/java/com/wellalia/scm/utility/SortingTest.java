/*
 * Checks that the sorting helpers return a Hashtable's keys ordered by their values, numerically
 * or as text.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class SortingTest {

	@Test
	void keysOrderedByTheirValues() {
		// A Hashtable's iteration order is unspecified, so the order b, c, a can only come from
		// sorting by value: 1, 2, 3.
		Hashtable<String, Integer> table = new Hashtable<String, Integer>();
		table.put("a", 3);
		table.put("b", 1);
		table.put("c", 2);
		assertEquals(Arrays.asList("b", "c", "a"), HashTableUtil.sortTableByValues(table));
		assertEquals(Arrays.asList("b", "c", "a"), SortingUtils.sortTableByValues(table));
	}

	@Test
	void keysOrderedByValuesAsNumbersOrAsStrings() {
		Hashtable<String, String> table = new Hashtable<String, String>();
		table.put("a", "10");
		table.put("b", "9");
		table.put("c", "100");
		// Sorted as numbers, 9 < 10 < 100, giving b, a, c. Compared character by character as
		// strings, "10" < "100" < "9", giving a, c, b.
		assertEquals(Arrays.asList("b", "a", "c"), SortingUtils.hashtableSortingByValues(table));
		assertEquals(Arrays.asList("a", "c", "b"), SortingUtils.hashtableSortingByStrValues(table));
	}
}
