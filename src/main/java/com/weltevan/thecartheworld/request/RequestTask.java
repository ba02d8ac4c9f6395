package com.weltevan.thecartheworld.request;

import com.weltevan.thecartheworld.util.Logger;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Sends one request on the thread that runs it and reports to the callback: the parsed response
 * through onSuccess (whether or not the server calls it a success), a failed connection through
 * onMessage, any other failure through onError.
 */
public class RequestTask<T extends BaseResponse> implements Runnable {
	private final BaseRequest request;
	private final RequestCallback<T> callback;
	private final T response;

	public RequestTask(BaseRequest request, RequestCallback<T> callback, T response) {
		this.request = request;
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			JSONObject json = request.newRequest().send(request.buildParams());
			Logger.info("RequestTask", response.getClass().getSimpleName() + "==" + json);
			response.parseResponse(json);
		} catch (Exception e) {
			if (e instanceof IOException) {
				callback.onMessage(e.getMessage());
			} else {
				callback.onError(e.getMessage());
			}
			return;
		}
		callback.onSuccess(response);
	}
}
