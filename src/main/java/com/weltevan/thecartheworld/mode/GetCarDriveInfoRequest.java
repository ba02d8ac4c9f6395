/*
 * Builds a request for a vehicle's driving records, keyed by SIM number and a drive time string
 * that is passed through unchanged.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取车辆行驶信息
 */
public class GetCarDriveInfoRequest extends BaseRequest {
	private String simNum = "";
	/**
	 * Kept as a string and sent verbatim, so the caller must format it as the server expects. The
	 * default is empty.
	 */
	private String driveTime = "";

	public GetCarDriveInfoRequest() {
		requestKey = "getcardriveinfo_obd";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));

		nameValuePairs.add(new BasicNameValuePair("Simnum", simNum));
		nameValuePairs.add(new BasicNameValuePair("DriveTime", driveTime));

		return nameValuePairs;
	}

	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}

	public void setDriveTime(String driveTime) {
		this.driveTime = driveTime;
	}
}
