/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: the answer to a
 * reverse-geocoding request.
 */
package com.amap.api.services.geocoder;

public final class RegeocodeResult {

	private final RegeocodeAddress address;

	RegeocodeResult(RegeocodeAddress address) {
		this.address = address;
	}

	public RegeocodeAddress getRegeocodeAddress() {
		return address;
	}
}
