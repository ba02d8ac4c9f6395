/*
 * Receives CarStatusWorker's status on success, or the message of the exception that failed the
 * request.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.CarStatus;

public interface CarStatusListener {
	public void onTerminalSuccess(CarStatus info);

	public void onTerminalError(String errMsg);
}
