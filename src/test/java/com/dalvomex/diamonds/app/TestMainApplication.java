package com.dalvomex.diamonds.app;

import testsupport.StandIn;

/**
 * Robolectric creates this in place of MainApplication in every test (it takes "Test" + the
 * Application's name from the same package), so the stand-in runs and the SDK points at it before
 * MainApplication initialises the SDK.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        StandIn.start();
        super.onCreate();
    }
}
