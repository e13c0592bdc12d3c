/*
 * Computes the great-circle distance on a sphere. All four arguments are unboxed, so none may be
 * null.
 */
package com.tormeria.circulation.utils.medicalcloud;

/**
 * Haversine distance between two latitude/longitude points in degrees, in kilometres rounded to two decimals.
 */
public class DistanceUtil {

    /**
     * Mean Earth radius, in kilometres.
     */
    private static final double EARTH_RADIUS_KM = 6371.0088;

    private DistanceUtil() {
    }

    public static Double distance(Double lat1, Double lng1, Double lat2, Double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Clamping sqrt(a) to 1 keeps asin's argument in range when rounding pushes it just past 1
        // for nearly opposite points.
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
        // Rounds to 0.01 km, so 1.236 becomes 1.24.
        return Math.round(km * 100) / 100.0;
    }
}
