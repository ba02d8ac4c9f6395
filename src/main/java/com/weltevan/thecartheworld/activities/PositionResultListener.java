/*
 * Receives CarPositionWorker's result: the successful response, or an error text taken from the
 * response or from the exception.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.CurPositionResponse;

public interface PositionResultListener {
	public void onSubmitSuccess(CurPositionResponse resp);

	public void onSubmitError(String errMsg);
}
