/*
 * The two media kinds; report rows and sheet labels differ between them.
 */
package com.brametix.model.type;

public enum MediaType {
	Movie, Adult
}
