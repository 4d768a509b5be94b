package com.dalvomex;

/**
 * Sends analytics records as soon as they are queued.
 */
public class CollectAtOnceStrategy implements AnalyticsCollectionStrategy {

    @Override
    public boolean collect() {
        return true;
    }
}
