package com.weltevan.thecartheworld.request;

import com.weltevan.net.JsonHttpClient;
import com.weltevan.thecartheworld.activities.AppState;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JsonRequest extends JsonHttpClient{
	boolean useCache=false;
	public JsonRequest(String serviceUrl, int connectimeout, int soTimeout) {
		super(serviceUrl, connectimeout, soTimeout);
	}
	public JSONObject send(List<NameValuePair> params) {
		AppState.getInstance().setLastUpdateTime(System.currentTimeMillis());
		return useCache?super.postEncrypted(params):super.postPlain(params);
	}
	
}
