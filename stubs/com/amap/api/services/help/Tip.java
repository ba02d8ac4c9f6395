/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: one input tip, a place
 * from the stand-in's place list.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public final class Tip {

	private final String name;
	private final String district;
	private final LatLonPoint point;

	Tip(String name, String district, LatLonPoint point) {
		this.name = name;
		this.district = district;
		this.point = point;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
