package com.dalvomex.internal;

/**
 * Told when an analytics session starts, new or continued.
 */
public interface SessionCallback {
    void onSessionStart(boolean isNewSession);
}
