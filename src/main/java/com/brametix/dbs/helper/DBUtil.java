/*
 * Closes each non-null resource in argument order, swallowing any exception so the rest are still
 * closed.
 */
package com.brametix.dbs.helper;

public class DBUtil {

	public static void close(AutoCloseable... resources) {
		for(AutoCloseable resource : resources) {
			if(resource != null) {
				try { resource.close(); } catch(Exception e) {}
			}
		}
	}
}
