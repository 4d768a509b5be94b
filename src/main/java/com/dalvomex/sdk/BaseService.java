/*
 * Base for the SDK's services. Start handling is left to subclasses, and onCreate and onDestroy
 * default to doing nothing.
 */
package com.dalvomex.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Base class for services, holding the application context.
 */
public abstract class BaseService {

    protected Context context;

    public BaseService(Context context) {
        // Keeps only the application context, so the service holds no Activity that is passed in.
        this.context = context.getApplicationContext();
    }

    public void onCreate() {
    }

    public abstract int onStartCommand(Intent intent, int flags, int startId);

    public void onDestroy() {
    }
}
