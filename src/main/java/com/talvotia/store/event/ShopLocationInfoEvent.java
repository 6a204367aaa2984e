/*
 * Immutable pair set once in the constructor and only read through getters, so a receiver can keep
 * the event and it never changes.
 */
package com.talvotia.store.event;

/**
 * 门店位置, posted by MapActivity; 0 means not located.
 */
public class ShopLocationInfoEvent {
    private final double latitude;
    private final double longitude;

    /**
     * Both arguments are stored as given, with no range check.
     */
    public ShopLocationInfoEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
