/*
 * Builds the form parameters for changing the car owner's details. The constructor fixes the
 * method key and setUserInfo supplies the source object. addParams then copies four of that
 * object's fields after the method entry.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 修改车主信息
 */
public class AlterCarOwnerInfoRequest extends BaseRequest {

	/**
	 * Starts as null and must be set through setUserInfo before addParams runs, because addParams
	 * calls getters on it directly.
	 */
	private UserInfo userInfo = null;

	public AlterCarOwnerInfoRequest() {
		requestKey = "altercarownerinfo_obd";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {

		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("Userid", userInfo
				.getUserName()));
		nameValuePairs.add(new BasicNameValuePair("CarOwnerName", userInfo
				.getOwnerName()));
		nameValuePairs.add(new BasicNameValuePair("CarOwnerGender", userInfo
				.getGender()));
		nameValuePairs.add(new BasicNameValuePair("ContactPhone", userInfo
				.getContactPhone()));

		return nameValuePairs;
	}

	public void setUserInfo(UserInfo userinfo) {
		this.userInfo = userinfo;
	}
}
