/*
 * Builds a position request from a TerminalInfo's SIM number, car name and car id, then sends it
 * with re-login on the worker's thread. A response that is not successful goes to onSubmitError
 * with its command error. An exception goes there with its message.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.CurPositionResponse;
import com.weltevan.thecartheworld.mode.GetCarPositionRequest;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thread.ResultHandler;

public class CarPositionWorker extends BaseRequestWorker {

	private PositionResultListener listener = null;
	private final int submitCode = 0;
	/**
	 * statusCode has a case in onMessage with no action, and no method here posts it.
	 */
	private final int statusCode = 1;

	public CarPositionWorker(Context context, ResultHandler handler, PositionResultListener listener) {
		super(context, handler);
		if (context == null)
			throw new NullPointerException("Context无效");
		this.listener = listener;
	}

	private void onSubmitTerminal(GetCarPositionRequest req) {
		CurPositionResponse res = new CurPositionResponse();

		try {		
			this.sendRequestWithRelogin(req, res);
			// The listener may be null; in that case the result is dropped after the request has
			// been sent.
			if(listener!=null)
				if(res.isSuccess())
					listener.onSubmitSuccess(res);
				else
					listener.onSubmitError(res.getCmdError());
		} catch (Exception e) {
			e.printStackTrace();
			if(listener!=null)
				listener.onSubmitError(e.getMessage());
		}
	}

	@Override
	protected void onMessage(int what, Object obj) {
		switch (what) {
		case submitCode:
			onSubmitTerminal((GetCarPositionRequest) obj);
			break;
		case statusCode:
			break;
		}
	}

	public void submitTerminalInfo(TerminalInfo info) {
		GetCarPositionRequest req = new GetCarPositionRequest();
		req.setSimNum(info.getSimNum());
		req.setCarName(info.getCarName());
		req.setCarId(info.getCarId());		
		this.postMessage(submitCode, req);
	}
}
