/*
 * Formats the current time with the given SimpleDateFormat pattern, building a new formatter on
 * each call.
 */
package com.brametix.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
