/*
 * HTTP client that stamps the last update time in AppState on every send, then posts the
 * parameters plain unless useEncryption is set, which only code in this package can do.
 */
package com.weltevan.thecartheworld.request;

import com.weltevan.net.JsonHttpClient;
import com.weltevan.thecartheworld.activities.AppState;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JsonRequest extends JsonHttpClient{
	boolean useEncryption=false;
	public JsonRequest(String serviceUrl, int connectTimeout, int soTimeout) {
		super(serviceUrl, connectTimeout, soTimeout);
	}
	public JSONObject send(List<NameValuePair> params) {
		AppState.getInstance().setLastUpdateTime(System.currentTimeMillis());
		return useEncryption?super.postEncrypted(params):super.postPlain(params);
	}
	
}
