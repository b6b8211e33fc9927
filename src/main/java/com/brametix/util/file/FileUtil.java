/*
 * Divides a byte count by 1024 until it is under 1024 or reaches TB, e.g. 1536 gives 1.5 KB.
 */
package com.brametix.util.file;

import java.text.DecimalFormat;

public class FileUtil {
	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	/** A size such as 1.5 GB. */
	public static String getHumanSize(long size) {
		double value = size;
		int unit = 0;
		while(value >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return new DecimalFormat("#,##0.#").format(value) + " " + UNITS[unit];
	}
}
