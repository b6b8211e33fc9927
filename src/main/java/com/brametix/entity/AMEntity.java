package com.brametix.entity;

/**
 * The common parent of the program's entities.
 */
public abstract class AMEntity {
}
