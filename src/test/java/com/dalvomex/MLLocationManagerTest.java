/*
 * Tests current-location lookups using Robolectric's ShadowLocationManager in place of real
 * location fixes. One test enables GPS, starts a lookup, simulates a fix and expects its
 * coordinates back. The other disables GPS and network providers and expects the lookup to end
 * with CONNECTION_FAILED after its short timeout.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalvomex.exception.MLException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import testsupport.StandIn;

/** Current location through the device's LocationManager (Robolectric's shadow gives the fixes). */
@RunWith(RobolectricTestRunner.class)
public class MLLocationManagerTest {
    private ShadowLocationManager device;

    @Before
    public void setUp() {
        StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        // Shadow of the application's LocationManager, used to enable providers and push fixes.
        device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void currentLocationComesFromTheFirstFix() {
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Result located = new Result();
        // The lookup starts before the fix is simulated, so the fix is delivered to the running
        // request within its 5000 ms limit.
        MLLocationManager.getCurrentLocationInBackground(5000, located.located());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        fix.setTime(System.currentTimeMillis());
        device.simulateLocation(fix);
        MLGeoPoint point = located.get();
        // Coordinates are compared with a 1e-9 tolerance, which allows only conversion noise.
        assertEquals(52.52, point.getLatitude(), 1e-9);
        assertEquals(13.40, point.getLongitude(), 1e-9);
    }

    @Test
    public void noFixTimesOut() {
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Result located = new Result();
        // With both providers off, no fix can arrive, so the 200 ms limit passes and the callback
        // must report CONNECTION_FAILED.
        MLLocationManager.getCurrentLocationInBackground(200, located.located());
        assertEquals(MLException.CONNECTION_FAILED, located.error());
    }
}
