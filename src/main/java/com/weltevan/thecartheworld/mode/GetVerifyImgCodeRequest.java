/*
 * Builds the verification image request, which carries only the method key.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取验证码图片
 */
public class GetVerifyImgCodeRequest extends BaseRequest {

	public GetVerifyImgCodeRequest() {
		requestKey = "GetVerifyImgCode";
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		// Nothing else is added, so the list comes back with exactly one more entry.
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		return nameValuePairs;
	}

}
