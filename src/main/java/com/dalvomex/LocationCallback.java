package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the current location, or the error.
 */
public abstract class LocationCallback extends MLCallback<MLGeoPoint> {

    public abstract void done(MLGeoPoint point, MLException e);

    @Override
    public void internalDone(MLGeoPoint point, MLException e) {
        done(point, e);
    }
}
