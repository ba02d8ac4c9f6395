/*
 * Typed callback: a parsed result on success, plain strings otherwise.
 */
package com.weltevan.thecartheworld.request;

public interface RequestCallback<T extends BaseResponse>{
	void onSuccess(T result);
	void onError(String error);
	void onMessage(String message);
}
