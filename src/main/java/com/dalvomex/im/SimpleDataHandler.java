package com.dalvomex.im;

/**
 * Handler type for the socket jobs: events and message sending.
 */
public abstract class SimpleDataHandler<T> extends DataHandler<T> {
}
