/*
 * Holds a series name; the tests match it against the label column.
 */
package com.brametix.entity;

public class SeriesEntity extends AMEntity {
	private String series;

	public SeriesEntity(String series) {
		this.series = series;
	}

	public String getSeries() {
		return series;
	}
}
