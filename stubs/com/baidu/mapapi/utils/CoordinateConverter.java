/*
 * Stand-in for the Baidu map SDK, not the real library: converts a point from COMMON (GCJ-02, the
 * coordinates AMap uses) to Baidu's BD-09 with the published plain formula.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public final class CoordinateConverter {

	public enum CoordType {
		COMMON
	}

	private CoordType from;
	private LatLng coord;

	public CoordinateConverter from(CoordType type) {
		this.from = type;
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	/** The converted point, or null when the source type or the point is not set. */
	public LatLng convert() {
		if (from != CoordType.COMMON || coord == null) {
			return null;
		}
		double x = coord.longitude, y = coord.latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}
}
