package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for the AMap location SDK (a device): a LocationListener that also takes AMap fixes.
 */
public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
