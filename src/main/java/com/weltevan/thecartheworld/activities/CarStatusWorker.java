/*
 * Requests the car's status for a terminal's SIM number on the worker's thread. The status from a
 * successful response goes to the listener set with setListener.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.CarStatusResponse;
import com.weltevan.thecartheworld.mode.GetCarObdInfoRequest;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thread.ResultHandler;

public class CarStatusWorker extends BaseRequestWorker {

	/**
	 * This field is public and static, so one change affects every instance. onMessage compares
	 * against its value at dispatch time.
	 */
	public static int statusRequestCode = 0;
	private CarStatusListener listener = null;

	public CarStatusWorker(Context context, ResultHandler handler) {
		super(context, handler);
	}

	private void processTerminalRequest(GetCarObdInfoRequest req) {
		CarStatusResponse res = new CarStatusResponse();

		try {
			this.sendRequestWithRelogin(req, res);
			// A response that is not successful calls neither listener method; only an exception
			// reaches onTerminalError.
			if (res.isSuccess()) {
				listener.onTerminalSuccess(res.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onTerminalError(e.getMessage());
		}
	}

	public void setListener(CarStatusListener listener) {
		this.listener = listener;
	}

	public void submitTerminalInfo(TerminalInfo info) {
		GetCarObdInfoRequest req = new GetCarObdInfoRequest();
		req.setSimNum(info.getSimNum());
		this.postMessage(statusRequestCode, req);
	}

	@Override
	protected void onMessage(int what, Object obj) {
		if (what == statusRequestCode) {
			processTerminalRequest((GetCarObdInfoRequest) obj);
		}

	}
}
