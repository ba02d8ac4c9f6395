/*
 * Reports whether the device has GPS or network location switched on; GpsMap checks this before
 * passing each fix to the location dot.
 */
package com.weltevan.thecartheworld.map;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    // 判断GPS或网络定位是否开启
    public static final boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The result is false only when both providers are off.
        if (!gps && !network) {
            return false;
        }

        return true;
    }
}
