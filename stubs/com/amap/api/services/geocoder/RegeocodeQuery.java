/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: a reverse-geocoding
 * request for a point. The stand-in always answers with the nearest listed place, so the radius
 * and the coordinate type (only GeocodeSearch.AMAP is offered) do not change the answer.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public final class RegeocodeQuery {

	final LatLonPoint point;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
	}
}
