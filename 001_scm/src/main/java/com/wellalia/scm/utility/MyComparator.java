package com.wellalia.scm.utility;

/** Orders Map.Entry objects by their values, ascending, as HashTableComparator does. */
public class MyComparator extends HashTableComparator {
}
