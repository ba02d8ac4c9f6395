/*
 * Builds the request that sends a verification SMS to the phone number given through
 * setPhoneNumber.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 发送验证短信
 */
public class SendVerifySmsRequest extends BaseRequest {

	/**
	 * Has no default, so it stays null until setPhoneNumber is called. It is sent under the key
	 * tel.
	 */
	private String phoneNumber;

	public SendVerifySmsRequest() {
		requestKey = "sendverifysms";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("tel", phoneNumber));
		return nameValuePairs;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
