/*
 * Entries are compared only through their values' natural ordering, so keys never break ties; a
 * null value throws NullPointerException.
 */
package com.wellalia.scm.utility;

import java.util.Comparator;
import java.util.Map;

/** Orders Map.Entry objects by their values, ascending. */
public class HashTableComparator implements Comparator<Object> {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object o1, Object o2) {
		return ((Comparable) ((Map.Entry) o1).getValue()).compareTo(((Map.Entry) o2).getValue());
	}
}
