/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: the address found for a
 * point. The place list holds no city codes, so getCityCode gives the place's district, which a
 * later tips search accepts as its city.
 */
package com.amap.api.services.geocoder;

public final class RegeocodeAddress {

	private final String formatAddress;
	private final String cityCode;

	RegeocodeAddress(String formatAddress, String cityCode) {
		this.formatAddress = formatAddress;
		this.cityCode = cityCode;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCityCode() {
		return cityCode;
	}
}
