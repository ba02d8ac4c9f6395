package com.weltevan.thecartheworld.activities;

/**
 * Result of BindTerminalTask.bind, called on the task's thread.
 */
public interface BindTerminalCallback {
	public void onBindSuccess();

	public void onBindFailed(String errMsg);
}
