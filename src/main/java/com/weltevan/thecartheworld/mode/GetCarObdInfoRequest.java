/*
 * Builds the request for a car's OBD data, identified only by the SIM number set through
 * setSimNum.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取车辆OBD信息
 */
public class GetCarObdInfoRequest extends BaseRequest {
	private String simNum = "";

	public GetCarObdInfoRequest() {
		requestKey = "getcarobdinfo_obd";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));

		// The key here is spelled Simnum, unlike SimNum in the bind and unbind requests. An unset
		// number is sent as empty.
		nameValuePairs.add(new BasicNameValuePair("Simnum", simNum));

		return nameValuePairs;
	}

	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}
}
