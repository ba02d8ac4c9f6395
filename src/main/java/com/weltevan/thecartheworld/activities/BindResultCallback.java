package com.weltevan.thecartheworld.activities;

/**
 * Hands the bind result to AC_BindTerminal as msgBindSuccess (bound) or msgBindFailed (failed, with
 * the reason).
 */
class BindResultCallback implements BindTerminalCallback {

	final AC_BindTerminal c;

	BindResultCallback(AC_BindTerminal context) {
		this.c = context;
	}

	@Override
	public void onBindSuccess() {
		c.handler.sendEmptyMessage(c.msgBindSuccess);
	}

	@Override
	public void onBindFailed(String errMsg) {
		c.pendingMessage = c.handler.obtainMessage();
		c.pendingMessage.what = c.msgBindFailed;
		c.pendingMessage.obj = errMsg;
		c.handler.sendMessage(c.pendingMessage);
	}
}
