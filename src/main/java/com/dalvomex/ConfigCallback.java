package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the cloud config that was fetched, or the error.
 */
public abstract class ConfigCallback extends MLCallback<MLCloudConfig> {

    public abstract void done(MLCloudConfig config, MLException e);

    @Override
    public void internalDone(MLCloudConfig config, MLException e) {
        done(config, e);
    }
}
