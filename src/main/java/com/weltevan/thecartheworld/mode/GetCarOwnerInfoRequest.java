/*
 * Builds the request that fetches the car owner's details for the user id given to setUserId.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取车主信息
 */
public class GetCarOwnerInfoRequest extends BaseRequest {
	private String userId = "";

	public GetCarOwnerInfoRequest() {
		requestKey = "getcarownerinfo_obd";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));

		// Uses the Userid key, matching the request that changes the owner details. The value
		// defaults to empty.
		nameValuePairs.add(new BasicNameValuePair("Userid", userId));

		return nameValuePairs;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
