package com.dalvomex;

import android.location.Location;

/**
 * GeoPoint is a representation of a latitude, longitude pair.
 */

public class MLGeoPoint {
    /**
     * A default-constructed point is (0, 0).
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;

    /**
     * Construct default MLGeoPoint.
     */
    public MLGeoPoint() {
    }

    /**
     * Creates a new point with the specified latitude and longitude.
     *
     * @param latitude  the point's latitude
     * @param longitude the point's longitude
     */
    public MLGeoPoint(double latitude, double longitude) {
        // Goes through the setters so the range checks also apply to the constructor.
        this.setLatitude(latitude);
        this.setLongitude(longitude);
    }

    /**
     * Get distance in kilometers between this point and another specified point.
     *
     * @param point point of interest
     * @return distance in kilometers between the specified points.
     */
    public double distanceInKilometersTo(MLGeoPoint point) {
        // Location is used only for distanceTo, so an empty provider name is enough. distanceTo
        // returns metres as a float, e.g. 1500 m gives 1.5 km.
        Location oldLocation = new Location("");
        oldLocation.setLatitude(this.latitude);
        oldLocation.setLongitude(this.longitude);

        Location newLocation = new Location("");
        newLocation.setLatitude(point.latitude);
        newLocation.setLongitude(point.longitude);

        return oldLocation.distanceTo(newLocation) / 1000f;
    }

    /**
     * Get distance in miles between this point and another specified GeoPoint.
     *
     * @param point point of interest
     * @return distance in miles between the specified points.
     */
    public double distanceInMilesTo(MLGeoPoint point) {
        // One mile is exactly 1.609344 km, so 16.09344 km gives 10 miles.
        return distanceInKilometersTo(point) / 1.609344d;
    }

    /**
     * Get the distance in radians between this point and another GeoPoint. This
     * is the smallest angular distance between the two points.
     *
     * @param point point of interest
     * @return distance in radians between the specified points.
     */
    public double distanceInRadiansTo(MLGeoPoint point) {
        // Divides the arc length by a mean Earth radius of 6371 km, so 6371 km gives 1 radian. The
        // result is approximate because distanceTo uses its own Earth model.
        return distanceInKilometersTo(point) / 6371d;
    }

    /**
     * Get latitude
     *
     * @return the point's latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Get longitude
     *
     * @return the point's longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Set latitude
     *
     * @param latitude the point's latitude. Valid range: (-90.0, 90.0).
     */
    public void setLatitude(double latitude) {
        // The bounds are inclusive: exactly 90 or -90 is accepted.
        if (latitude > 90d || latitude < -90d) {
            throw new IllegalArgumentException("Latitude must be within the range (-90.0, 90.0).");
        }

        this.latitude = latitude;
    }

    /**
     * Set longitude
     *
     * @param longitude the point's longitude. Valid range: (-180.0, 180.0).
     */
    public void setLongitude(double longitude) {
        // The bounds are inclusive: exactly 180 or -180 is accepted.
        if (longitude > 180d || longitude < -180d) {
            throw new IllegalArgumentException("Longitude must be within the range (-180.0, 180.0).");
        }

        this.longitude = longitude;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MLGeoPoint{");
        sb.append("latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append('}');
        return sb.toString();
    }
}
