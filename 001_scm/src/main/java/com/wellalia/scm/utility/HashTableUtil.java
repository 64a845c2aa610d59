/*
 * Returns the keys of a raw Hashtable in the order HashTableComparator puts its entries, sorting
 * an array copy so the table is not reordered.
 */
package com.wellalia.scm.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

public class HashTableUtil {

	/** returns the keys of the table sorted by their values */
	public static ArrayList<String> sortTableByValues(Hashtable tableToSort) {
		ArrayList<String> sortedList = new ArrayList<String>();
		HashTableComparator myComparator = new HashTableComparator();
		Object[] myArray = tableToSort.entrySet().toArray();
		Arrays.sort(myArray, myComparator);
		for (int i = 0; i < myArray.length; i++) {
			// Each key is cast to String, so a table with any other key type throws
			// ClassCastException.
			sortedList.add(((String) ((Map.Entry) myArray[i]).getKey()));
		}
		return sortedList;
	}

}
