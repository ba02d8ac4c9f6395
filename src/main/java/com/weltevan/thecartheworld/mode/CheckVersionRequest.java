/*
 * Builds the update check request, which carries only the method key and the app version name.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 检查更新
 */
public class CheckVersionRequest extends BaseRequest {

	public CheckVersionRequest() {
		requestKey = "CheckVersion";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		// appVersionName is not declared in this class; it is inherited from BaseRequest.
		nameValuePairs
				.add(new BasicNameValuePair("version", appVersionName));
		return nameValuePairs;

	}
}
