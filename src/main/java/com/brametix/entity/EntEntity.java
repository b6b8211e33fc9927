/*
 * Holds one actor name, the entity ReportExample builds for kind "actor".
 */
package com.brametix.entity;

public class EntEntity extends AMEntity {
	private String entName;

	public EntEntity(String entName) {
		this.entName = entName;
	}

	public String getEntName() {
		return entName;
	}
}
