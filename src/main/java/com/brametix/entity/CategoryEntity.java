package com.brametix.entity;

/**
 * A category, or one of the user's own tags when myTagType is set.
 */
public class CategoryEntity extends AMEntity {
	private String categoryName;
	private boolean myTagType;

	/**
	 * myTagType true marks a user tag and false a category; ReportExample maps "tag" and
	 * "category" to these.
	 */
	public CategoryEntity(String categoryName, boolean myTagType) {
		this.categoryName = categoryName;
		this.myTagType = myTagType;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public boolean isMyTagType() {
		return myTagType;
	}
}
