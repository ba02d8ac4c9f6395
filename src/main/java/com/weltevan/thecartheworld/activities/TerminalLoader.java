/*
 * Sends terminal requests for the logged-in user through the worker's message queue and turns each
 * server reply into a TerminalCallback call. load, requestBind and requestUnbind only build a
 * request stamped with the user id from credentials and post it under a code. onMessage maps the
 * code back to onLoad, onBind or onUnbind, which send the request with relogin and report the
 * result.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.BindTerminalRequest;
import com.weltevan.thecartheworld.mode.CarInfoResponse;
import com.weltevan.thecartheworld.mode.EmptyResponse;
import com.weltevan.thecartheworld.mode.GetTerminalInfoRequest;
import com.weltevan.thecartheworld.mode.RelieveTerminalRequest;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thecartheworld.mode.TerminalListResponse;
import com.weltevan.thread.ResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Worker that loads the user's terminals into AppState, binds and unbinds terminals; results go to
 * the TerminalCallback.
 */
public class TerminalLoader extends BaseRequestWorker {

	/**
	 * Set this with setTerminalCallback before any request is posted, because every handler calls
	 * it without a null check.
	 */
	private TerminalCallback callback = null;
	/**
	 * The three codes must stay distinct compile-time constants: onMessage uses them as switch
	 * labels, and each code decides how the posted object is cast.
	 */
	private final int loadCode = 0;
	private final int bindCode = 1;
	private final int unbindCode = 2;

	public TerminalLoader(Context context, ResultHandler handler) {
		super(context, handler);
	}

	public void setTerminalCallback(TerminalCallback callback) {
		this.callback = callback;
	}

	public void load() {
		GetTerminalInfoRequest req = new GetTerminalInfoRequest();
		req.setUserId(credentials.getUserId());
		req.setIsMember(credentials.isMemberMobile());
		this.postMessage(loadCode, req);
	}

	public void requestBind(String sn, String simNum, String carName) {
		BindTerminalRequest req = new BindTerminalRequest();
		req.setUserId(credentials.getUserId());
		req.setSn(sn);
		req.setSimNum(simNum);
		req.setCarName(carName);
		this.postMessage(bindCode, req);
	}

	/**
	 * Only the SIM number of the given terminal goes into the unbind request.
	 */
	public void requestUnbind(TerminalInfo info) {
		RelieveTerminalRequest req = new RelieveTerminalRequest();
		req.setUserId(credentials.getUserId());
		req.setSimNum(info.getSimNum());
		this.postMessage(unbindCode, req);
	}

	private void onLoad(GetTerminalInfoRequest req) {
		TerminalListResponse res = new TerminalListResponse();
		try {
			// The send fills res in place. Any exception, including one from relogin, skips the
			// AppState update and goes to onError.
			this.sendRequestWithRelogin(req, res);
			// Keyed by SIM number, as the bind result is.
			Map<String, TerminalInfo> terminals = new HashMap<String, TerminalInfo>();
			for (TerminalInfo info : res.getTerminals()) {
				// If a SIM number is listed twice, the later entry wins, since put overwrites.
				terminals.put(info.getSimNum(), info);
			}
			// AppState is replaced before onStart, so the callback already sees the new terminals.
			AppState.getInstance().setTerminals(terminals);
			callback.onStart();
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e.getMessage());
		}
	}

	private void onBind(BindTerminalRequest req) {
		CarInfoResponse res = new CarInfoResponse();
		try {
			this.sendRequestWithRelogin(req, res);
			// The bound terminal is rebuilt from the server's reply, not from the values the user
			// typed.
			TerminalInfo info = new TerminalInfo();
			info.setCarId(res.getCarId());
			info.setCarName(res.getCarName());
			info.setSimNum(res.getSimNum());
			info.setSn(res.getSn());
			callback.onTerminalReceived(info);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e.getMessage());
		}
	}

	private void onUnbind(RelieveTerminalRequest req) {
		EmptyResponse res = new EmptyResponse();
		try {
			this.sendRequestWithRelogin(req, res);
			callback.onComplete();
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike load and bind, an unbind failure is reported through onMessage rather than
			// onError.
			callback.onMessage(e.getMessage());
		}
	}

	@Override
	protected void onMessage(int what, Object obj) {
		switch (what) {
		case loadCode:
			onLoad((GetTerminalInfoRequest) obj);
			break;
		case bindCode:
			onBind((BindTerminalRequest) obj);
			break;
		case unbindCode:
			onUnbind((RelieveTerminalRequest) obj);
			break;
		}
	}
}
