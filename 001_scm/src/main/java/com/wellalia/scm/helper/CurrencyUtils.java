/*
 * Formats a double with exactly two fraction digits, so 3.14159 gives "3.14".
 */
package com.wellalia.scm.helper;

import java.text.DecimalFormat;

public class CurrencyUtils {

	public static String formateToTwoDecimalPlace(double value){
		
		DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
	}
}
