/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: the answer to a forward
 * geocoding request. The project makes no such request, so this stand-in never produces one.
 */
package com.amap.api.services.geocoder;

public final class GeocodeResult {

	private GeocodeResult() {
	}
}
