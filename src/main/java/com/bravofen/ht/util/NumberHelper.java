/*
 * Formats an integer as a zero-padded string of at least two digits.
 */
package com.bravofen.ht.util;

import java.text.DecimalFormat;

public class NumberHelper {

	public static String LeftPad_Tow_Zero(int number) {
		DecimalFormat df = new DecimalFormat("00");
		return df.format(number);
	}
	
}
