package com.dalvomex;

/**
 * Told when the current user changes.
 */
public interface LifecycleListener {

    void onUpdate();
}
