package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.TerminalInfo;

/**
 * Results of TerminalLoader, called on its worker thread: the list loaded, a terminal bound, a
 * load or bind refused, a terminal unbound, an unbind refused.
 */
public interface TerminalCallback {
	public void onStart();

	public void onTerminalReceived(TerminalInfo terminalInfo);

	public void onError(String errMsg);

	public void onComplete();

	public void onMessage(String receivedMessage);
}
