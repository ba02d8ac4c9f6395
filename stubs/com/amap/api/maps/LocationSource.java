/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: a supplier of the user's
 * location to the map's location layer.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
