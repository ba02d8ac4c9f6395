/*
 * Builds the request that lists the terminals bound to a user, together with a membership flag.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取用户绑定的车机信息
 */
public class GetTerminalInfoRequest extends BaseRequest {
	/**
	 * Starts as null, so setUserId should be called before addParams.
	 */
	private String userId = null;
	private boolean isMember = false;

	public GetTerminalInfoRequest() {
		requestKey = "getterminalinfo";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("Userid", userId));
		// The boolean is encoded as "1" for true and "0" for false; if the flag is never set, "0"
		// is sent.
		nameValuePairs
				.add(new BasicNameValuePair("IsMember", isMember ? "1" : "0"));
		return nameValuePairs;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIsMember(boolean isMember) {
		this.isMember = isMember;
	}
}
