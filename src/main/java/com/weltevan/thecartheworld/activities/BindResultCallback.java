package com.weltevan.thecartheworld.activities;

/**
 * Hands the bind result to AC_BindTerminal as message 1 (bound) or 2 (failed, with the reason).
 */
class BindResultCallback implements BindTerminalCallback {

	final AC_BindTerminal c;

	BindResultCallback(AC_BindTerminal context) {
		this.c = context;
	}

	@Override
	public void onBindSuccess() {
		c.handler.sendEmptyMessage(1);
	}

	@Override
	public void onBindFailed(String errMsg) {
		c.pendingMessage = c.handler.obtainMessage();
		c.pendingMessage.what = 2;
		c.pendingMessage.obj = errMsg;
		c.handler.sendMessage(c.pendingMessage);
	}
}
