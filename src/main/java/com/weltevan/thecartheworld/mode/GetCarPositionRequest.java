/*
 * Builds the request for a car's current position. The SIM number, car id and car name are set
 * separately and appended after the method entry.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取车辆位置
 */
public class GetCarPositionRequest extends BaseRequest {
	/**
	 * Unlike the empty-string defaults used by several other requests, these fields start as null.
	 * Any field left unset therefore reaches BasicNameValuePair as a null value.
	 */
	private String simNum = null;
	private String carId = null;
	private String carName = null;

	public GetCarPositionRequest() {
		requestKey = "getcarposition_obd";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {

		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("Simnum", simNum));
		nameValuePairs.add(new BasicNameValuePair("CarId", carId));
		nameValuePairs.add(new BasicNameValuePair("CarName", carName));
		return nameValuePairs;
	}

	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

}
