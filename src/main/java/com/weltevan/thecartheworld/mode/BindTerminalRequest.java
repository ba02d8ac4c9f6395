/*
 * Builds the parameters for binding a terminal to a user. The setters record the user id, serial
 * number, SIM number and car name, and addParams appends them after the method entry.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 绑定车机
 */
public class BindTerminalRequest extends BaseRequest {
	/**
	 * All four fields default to the empty string, so a value whose setter is never called is sent
	 * as an empty parameter rather than null.
	 */
	private String sn = "";
	private String simNum = "";
	private String carName = "";
	private String userId = "";

	public BindTerminalRequest() {
		requestKey = "bindterminal_obd";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));

		nameValuePairs.add(new BasicNameValuePair("UserId", userId));
		nameValuePairs.add(new BasicNameValuePair("SN", sn));
		nameValuePairs.add(new BasicNameValuePair("SimNum", simNum));
		nameValuePairs.add(new BasicNameValuePair("CarName", carName));

		return nameValuePairs;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
