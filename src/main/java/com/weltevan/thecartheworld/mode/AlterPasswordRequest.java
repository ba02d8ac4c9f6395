/*
 * Builds the parameters for changing a user's password. The three setters fill the fields, then
 * addParams appends the method key, user id, new password and verification code to the caller's
 * list and returns that same list.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 修改用户密码
 */
public class AlterPasswordRequest extends BaseRequest {

	/**
	 * Sent exactly as given under newPwd; unlike the login request, no digest is applied here.
	 */
	private String newPassword;
	private String verifyCode;
	private String userId;

	public AlterPasswordRequest() {
		requestKey = "AlterUserPwd";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("newPwd", newPassword));
		nameValuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));
		return nameValuePairs;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
