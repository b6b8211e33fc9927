/*
 * Holds a folder path that selects files whose dirPath lies under it.
 */
package com.brametix.entity;

public class MyFileFolder extends AMEntity {
	private String path;

	public MyFileFolder(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
