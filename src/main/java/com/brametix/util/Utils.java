/*
 * Null-or-empty checks for strings and lists; isNotEmpty negates the string check.
 */
package com.brametix.util;

import java.util.List;

public class Utils {

	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
