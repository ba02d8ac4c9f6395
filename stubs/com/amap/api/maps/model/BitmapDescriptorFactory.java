/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: makes icon descriptors from
 * drawable resource ids.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
