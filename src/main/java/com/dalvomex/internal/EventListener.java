package com.dalvomex.internal;

/**
 * Listens to the analytics dispatcher's events.
 */
public interface EventListener {
    void onEvent(Object data);
}
