/*
 * Fetches and saves the car owner's info. loadUserInfo and updateUserInfo only post a request
 * under a code; onMessage sends it with relogin and reports to the UserInfoListener. A failure on
 * either path is printed and passed on as the exception's message.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.AlterCarOwnerInfoRequest;
import com.weltevan.thecartheworld.mode.EmptyResponse;
import com.weltevan.thecartheworld.mode.GetCarOwnerInfoRequest;
import com.weltevan.thecartheworld.mode.OwnerInfoResponse;
import com.weltevan.thecartheworld.mode.UserInfo;
import com.weltevan.thread.ResultHandler;

/**
 * Loads and saves the owner info of the logged-in user on its own thread.
 */
public class UserInfoLoader extends BaseRequestWorker {

	/**
	 * Must be set before a posted request is handled, because onMessage calls it without a null
	 * check.
	 */
	private UserInfoListener listener = null;
	private final int loadCode = 0;
	private final int updateCode = 1;

	public UserInfoLoader(Context context, ResultHandler handler) {
		super(context, handler);
	}

	public void setUserInfoListener(UserInfoListener listener) {
		this.listener = listener;
	}

	public void loadUserInfo() {
		GetCarOwnerInfoRequest req = new GetCarOwnerInfoRequest();
		req.setUserId(credentials.getUserId());
		this.postMessage(loadCode, req);
	}

	public void updateUserInfo(UserInfo userInfo) {
		AlterCarOwnerInfoRequest req = new AlterCarOwnerInfoRequest();
		// Unlike the load request, this one gets no user id here and carries only the given
		// UserInfo.
		req.setUserInfo(userInfo);
		this.postMessage(updateCode, req);
	}

	@Override
	protected void onMessage(int what, Object obj) {
		if (what == loadCode) {
			OwnerInfoResponse res = new OwnerInfoResponse();
			try {
				this.sendRequestWithRelogin((GetCarOwnerInfoRequest) obj, res);
				// res is filled by the send, so getUserInfo is read only after the send returns
				// without an exception.
				listener.onUserInfoLoaded(res.getUserInfo());
			} catch (Exception e) {
				e.printStackTrace();
				listener.onQueryFailed(e.getMessage());
			}
		} else if (what == updateCode) {
			try {
				// The reply carries no data, so success simply means no exception was thrown.
				this.sendRequestWithRelogin((AlterCarOwnerInfoRequest) obj, new EmptyResponse());
				listener.onUpdateSuccess();
			} catch (Exception e) {
				e.printStackTrace();
				listener.onUpdateFailed(e.getMessage());
			}
		}
	}
}
