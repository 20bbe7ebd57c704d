/*
 * Reports whether the GPS provider and the network location provider are each enabled, asking a
 * LocationManager looked up from the given context.
 */
package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.location.LocationManager;

public class LocationHelper {

    public static boolean getGpsProvider(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean getNetworkProvider(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Looked up again on every call; nothing is cached between calls.
     */
    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
