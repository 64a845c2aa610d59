package com.wellalia.scm.utility;

import java.util.Comparator;
import java.util.Map;

/** Orders Map.Entry objects by their values read as numbers, ascending. */
public class HtComparator implements Comparator<Object> {

	public int compare(Object o1, Object o2) {
		double v1 = Double.parseDouble(String.valueOf(((Map.Entry<?, ?>) o1).getValue()));
		double v2 = Double.parseDouble(String.valueOf(((Map.Entry<?, ?>) o2).getValue()));
		return Double.compare(v1, v2);
	}
}
