/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: names a marker icon by its
 * drawable resource id. The stand-in's MapView draws markers as dots, so the icon is not drawn.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
