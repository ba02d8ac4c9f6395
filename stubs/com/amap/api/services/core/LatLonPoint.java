/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: a latitude/longitude
 * point in search queries and results.
 */
package com.amap.api.services.core;

public final class LatLonPoint {

	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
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
