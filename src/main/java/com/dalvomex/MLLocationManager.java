package com.dalvomex;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.ValueHolder;

import java.util.concurrent.TimeUnit;

/**
 * MLGeoPoint helper class, For more information, see {@link com.dalvomex.MLGeoPoint}
 */
public final class MLLocationManager {

    /**
     * Best fix seen so far, shared across all requests. It is only replaced when isBetterLocation
     * accepts the new fix.
     */
    static Location lastLocation = null;

    private MLLocationManager() {
    }

    private static boolean equalsNullSafe(String leftHand, String rightHand) {
        if (leftHand == null) {
            return rightHand == null;
        }

        return leftHand.equals(rightHand);
    }

    /**
     * Two minutes is 120000 ms. A larger getAccuracy value is a wider radius, so a positive delta
     * means the new fix is worse. The delta is truncated to int: 250.7 minus 50.2 gives 200, which
     * is not above 200 and so is not significantly less accurate.
     */
    static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 2 * 60 * 1000;
        boolean isSignificantlyOlder = timeDelta < -2 * 60 * 1000;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location,
        // use the new location
        if (isSignificantlyNewer) {
            return true;
        }
        // If the new location is more than two minutes older, it must be
        // worse
        else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = equalsNullSafe(location.getProvider(), currentBestLocation.getProvider());

        // Determine location quality using a combination of timeliness and
        // accuracy
        if (accuracyDelta < 0) {
            // Within the two-minute window, a more accurate fix wins even when it is older.
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    /**
     * timeout is in milliseconds. The done flag keeps the timeout task from reporting failure
     * after a fix arrived. If no enabled provider exists, only the timeout path ever completes the
     * callback.
     */
    public static void getCurrentLocationInBackground(final long timeout, Criteria criteria, final LocationCallback callback) {
        DalvoMex.checkInitialized();

        final ValueHolder done = new ValueHolder();
        done.setValue(false);

        final LocationManager systemService = (LocationManager) DalvoMex.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    if (isBetterLocation(location, lastLocation)) {
                        lastLocation = location;
                    }
                    done.setValue(true);
                    // Stops after the first non-null fix. The callback reports lastLocation, which
                    // may be an earlier, better fix rather than this one.
                    systemService.removeUpdates(this);
                    DalvoMex.restWorker.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            MLGeoPoint point = new MLGeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
                            callback.internalDone(point, null);
                        }
                    });
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        DalvoMex.getScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                // Always unregisters the listener when the timeout fires, whether or not a fix was
                // received.
                systemService.removeUpdates(listener);
                if (!(Boolean) done.getValue()) {
                    DalvoMex.restWorker.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.internalDone(null, MLExceptionHandler.queryLocationTimeout("Fetch location time out."));
                        }
                    });
                }
            }
        }, timeout, TimeUnit.MILLISECONDS);

        String bestProvider = systemService.getBestProvider(criteria, true);
        if (bestProvider != null) {
            systemService.requestLocationUpdates(bestProvider, 0L, 0.0F, listener);
        }
    }

    /**
     * Fetches the user's current location and executes the provided callback.
     *
     * @param timeout
     *            The maximum time to wait for a location before completing. If no location is retrieved before the
     *            timeout, the callback is executed with a <code>null</code> MLGeoPoint and non-null Exception.
     * @param callback
     *            The callback to execute when the location is ready or an error occurs.
     */
    public static void getCurrentLocationInBackground(final long timeout, final LocationCallback callback) {
        // No accuracy or power requirement, so any enabled provider may be chosen.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        getCurrentLocationInBackground(timeout, criteria, callback);
    }
}
