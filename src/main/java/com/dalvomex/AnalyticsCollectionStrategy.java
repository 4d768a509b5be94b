package com.dalvomex;

/**
 * Decides whether queued analytics records are sent now.
 */
public interface AnalyticsCollectionStrategy {
    boolean collect();
}
