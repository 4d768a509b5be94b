package com.dalvomex.internal.database;

/**
 * Base of the rows that the DAOs read and write.
 */
public abstract class BaseEntity {
}
