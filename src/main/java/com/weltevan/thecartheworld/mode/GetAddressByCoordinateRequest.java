/*
 * Builds a request that turns a longitude and latitude pair, set through the two setters, into an
 * address.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 根据经纬度获取地址
 */
public class GetAddressByCoordinateRequest extends BaseRequest {
	/**
	 * Both coordinates default to 0.0 when their setter is never called, and that zero is then
	 * sent.
	 */
	private double longitude;
	private double latitude;

	public GetAddressByCoordinateRequest() {
		requestKey = "getaddressbycoordinate";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		// Concatenating with an empty string gives the double's decimal form, so 113.25 is sent as
		// 113.25.
		nameValuePairs.add(new BasicNameValuePair("lon", longitude + ""));
		nameValuePairs.add(new BasicNameValuePair("lat", latitude + ""));
		return nameValuePairs;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

}
