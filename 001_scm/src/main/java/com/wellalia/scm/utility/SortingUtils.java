/*
 * Turns the entries of a raw Hashtable into a list of its keys, in the order set by a comparator
 * applied to whole Map.Entry objects. sortTableByValues uses MyComparator,
 * hashtableSortingByValues uses HtComparator, and hashtableSortingByStrValues uses
 * HtStringComparator. Each sorts a copy of the entry set, so the table's contents and its own
 * iteration order stay as they were.
 */
package com.wellalia.scm.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SortingUtils {

	/** returns the keys of the table sorted by their values */
	public static ArrayList sortTableByValues(Hashtable tableToSort) {
		ArrayList sortedList = new ArrayList();
		MyComparator myComparator = new MyComparator();
		Object[] myArray = tableToSort.entrySet().toArray();
		Arrays.sort(myArray, myComparator);
		for (int i = 0; i < myArray.length; i++) {
			// Keys are added as they are, with no cast, so this list accepts any key type.
			sortedList.add(((Map.Entry) myArray[i]).getKey());
		}
		return sortedList;
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<String> hashtableSortingByValues(Hashtable tableToSort){
		ArrayList<String> sortedArrayList = new ArrayList<String>();
		ArrayList myArrayList = new ArrayList(tableToSort.entrySet());
		// Collections.sort is stable, so entries the comparator ranks equal keep their entrySet
		// order.
		Collections.sort(myArrayList, new HtComparator());
		Iterator itr = myArrayList.iterator();
		String key="";
		while(itr.hasNext()){
			Map.Entry e = (Map.Entry)itr.next();
			// The cast to String throws ClassCastException for any key of another type.
			key = (String)e.getKey();
			sortedArrayList.add(key);
		}
		return sortedArrayList;
	}
	
	@SuppressWarnings("unchecked")
	public static void hashtableSortingByKeys(Hashtable tableToSort){
		Vector v = new Vector(tableToSort.keySet());
		Collections.sort(v);
		Enumeration e = v.elements();
		while(e.hasMoreElements()) {
			String key = (String)e.nextElement();
			String val = (String)tableToSort.get(key);
		}
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<String> hashtableSortingByStrValues(Hashtable tableToSort){
		ArrayList<String> sortedArrayList = new ArrayList<String>();
		ArrayList myArrayList = new ArrayList(tableToSort.entrySet());
		Collections.sort(myArrayList, new HtStringComparator());
		Iterator itr = myArrayList.iterator();
		String key="";
		while(itr.hasNext()){
			Map.Entry e = (Map.Entry)itr.next();
			key = (String)e.getKey();
			sortedArrayList.add(key);
		}
		return sortedArrayList;
	}

}
