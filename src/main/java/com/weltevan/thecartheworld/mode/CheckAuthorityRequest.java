/*
 * Builds the login check request, which sends the user id and a digested form of the password.
 */
package com.weltevan.thecartheworld.mode;

import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;
import com.weltevan.thecartheworld.util.Digester;

/**
 * 检查用户登录合法性
 */
public class CheckAuthorityRequest extends BaseRequest {
	private String userId;
	/**
	 * Holds the Digester output once setPassword succeeds, or the raw input if digesting threw.
	 */
	private String password;

	public CheckAuthorityRequest() {
		requestKey = "CheckAuthority";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("Userid", userId));
		nameValuePairs.add(new BasicNameValuePair("UserPwd", password));
		return nameValuePairs;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPassword(String password) {
		this.password = password;

		// If digest throws, the error is only logged and the plain value assigned just above stays
		// in place.
		try {
			this.password = (new Digester()).digest(this.password);
		} catch (Exception ex) {
			Log.e("ConstantTool", "MD5加密错误" + ex.getMessage());
		}
	}

}
