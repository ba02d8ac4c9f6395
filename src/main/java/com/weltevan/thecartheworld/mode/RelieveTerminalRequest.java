/*
 * Builds the request that unbinds a terminal from a user, identified by user id and SIM number.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 解除绑定车机
 */
public class RelieveTerminalRequest extends BaseRequest {
	private String simNum = "";
	private String userId = "";

	public RelieveTerminalRequest() {
		requestKey = "relieveterminal_obd";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));

		// UserId and SimNum use the same key spelling as the bind request. Both default to empty
		// when unset, and they are appended in this order after the method key.
		nameValuePairs.add(new BasicNameValuePair("UserId", userId));
		nameValuePairs.add(new BasicNameValuePair("SimNum", simNum));

		return nameValuePairs;
	}

	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
