/*
 * Holds a studio name; the tests match it against the maker column.
 */
package com.brametix.entity;

public class StudioEntity extends AMEntity {
	private String studioName;

	public StudioEntity(String studioName) {
		this.studioName = studioName;
	}

	public String getStudioName() {
		return studioName;
	}
}
