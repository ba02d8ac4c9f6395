package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AMap location SDK (a device): hands on to Android's LocationManager and passes
 * each fix of the GPS and network providers to the AMap listener as an AMapLocation.
 */
public class LocationManagerProxy {

	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> bridges = new HashMap<AMapLocationListener, LocationListener>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	/**
	 * The provider argument is ignored in this stub: network updates are always requested, and GPS
	 * updates only after setGpsEnable(true). The AMap SDK locates by the provider it is given.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		LocationListener bridge = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}

			@Override
			public void onProviderDisabled(String name) {
				listener.onProviderDisabled(name);
			}

			@Override
			public void onProviderEnabled(String name) {
				listener.onProviderEnabled(name);
			}

			@Override
			public void onStatusChanged(String name, int status, Bundle extras) {
			}
		};
		removeUpdates(listener);
		bridges.put(listener, bridge);
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, bridge);
		if (gpsEnable) {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, bridge);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener bridge = bridges.remove(listener);
		if (bridge != null) {
			manager.removeUpdates(bridge);
		}
	}

	public void destroy() {
		for (LocationListener bridge : bridges.values()) {
			manager.removeUpdates(bridge);
		}
		bridges.clear();
	}
}
