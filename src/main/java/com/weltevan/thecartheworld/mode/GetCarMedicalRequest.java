/*
 * Builds the vehicle check-up request. The item to query is fixed at construction and sent as the
 * Item parameter.
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

/**
 * 获取车辆体检信息
 */
public class GetCarMedicalRequest extends BaseRequest {

	/**
	 * There is no setter, so a new instance is needed for each different item.
	 */
	private String item;

	public GetCarMedicalRequest(String item) {
		requestKey = "GetCarMedical";
		this.item = item;
	}

	@Override
	public List<NameValuePair> addParams(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("method", requestKey));
		nameValuePairs.add(new BasicNameValuePair("Item", item));
		return nameValuePairs;
	}
}
