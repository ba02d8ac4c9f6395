/*
 * Builds the new-user registration request from a user id, a new password and a verification code,
 * each given through a setter.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 新用户注册
 */
public class NewUserRegisterRequest extends BaseRequest {
	/**
	 * Fields default to empty strings, so an unset value is sent as empty.
	 */
	private String userId = "";
	private String newPassword = "";
	private String verifyCode = "";

	public NewUserRegisterRequest() {
		requestKey = "newuserregister";
	}

	@Override
	protected List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("UserId", userId));
		// The password is sent as set, with no digest, under the same newPwd key the password
		// change request uses.
		nameValuePairs.add(new BasicNameValuePair("newPwd", newPassword));
		nameValuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));
		return nameValuePairs;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
