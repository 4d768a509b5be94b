package com.dalvomex.diamonds.app;

import android.app.Application;

import com.dalvomex.DalvoMex;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * Sets up what the screens take for granted: the SDK, with the app id and client key of the
 * manifest, and the context of the toasts that are shown without one.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DalvoMex.initialize(this);
        ToastUtils.init(this);
    }
}
