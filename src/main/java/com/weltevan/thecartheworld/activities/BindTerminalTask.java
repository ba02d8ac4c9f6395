/*
 * Queues a bind request made from the user's phone, the SN and the SIM number onto the worker's
 * thread, then sends it there with re-login. The outcome goes to the callback set with
 * setCallback: success when the send returns, failure with the exception's message when it throws.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.BindTerminalRequest;
import com.weltevan.thecartheworld.mode.CarInfoResponse;
import com.weltevan.thread.ResultHandler;

/**
 * Worker of AC_BindTerminal: binds a terminal to the account of the contact phone.
 */
public class BindTerminalTask extends BaseRequestWorker {

	/**
	 * setCallback must be called before the queued request runs, because onBind calls this
	 * callback without a null check.
	 */
	private BindTerminalCallback callback = null;
	private final int bindCode = 0;

	public BindTerminalTask(Context context, ResultHandler handler) {
		super(context, handler);
	}

	public void setCallback(BindTerminalCallback callback) {
		this.callback = callback;
	}

	public void bind(String userTel, String sn, String simNum) {
		BindTerminalRequest req = new BindTerminalRequest();
		req.setUserId(userTel);
		req.setSn(sn);
		req.setSimNum(simNum);
		this.postMessage(bindCode, req);
	}

	private void onBind(BindTerminalRequest req) {
		CarInfoResponse res = new CarInfoResponse();
		try {
			// Success is reported whenever sendRequestWithRelogin returns without throwing; the
			// CarInfoResponse itself is never read.
			this.sendRequestWithRelogin(req, res);
			callback.onBindSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			callback.onBindFailed(e.getMessage());
		}
	}

	@Override
	protected void onMessage(int what, Object obj) {
		if (what == bindCode) {
			onBind((BindTerminalRequest) obj);
		}
	}
}
