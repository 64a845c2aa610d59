package com.wellalia.scm.utility;

import java.util.Comparator;
import java.util.Map;

/** Orders Map.Entry objects by their values read as strings, ascending. */
public class HtStringComparator implements Comparator<Object> {

	public int compare(Object o1, Object o2) {
		return String.valueOf(((Map.Entry<?, ?>) o1).getValue()).compareTo(String.valueOf(((Map.Entry<?, ?>) o2).getValue()));
	}
}
