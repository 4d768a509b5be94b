package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class ValueChangedCallback extends MLCallback<MLCloudConfig> {

    /**
     * Callback method.
     *
     * @param value   the value of a cloud config get
     */
    public abstract void done(MLCloudConfig value);

    @Override
    public final void internalDone(MLCloudConfig t, MLException e) {
        // Any error turns into a null value, so subscribers cannot see the exception itself.
        done(e == null ? t : null);
    }
}
