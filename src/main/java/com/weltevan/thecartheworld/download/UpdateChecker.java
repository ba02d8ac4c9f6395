/*
 * Starts a version check: checkUpdate records the app's version from a CheckVersionRequest, then
 * runs a RequestTask for it on a new thread with an UpdateCallback. The callback reads cancelled,
 * handler and localVersion and writes msg and updateInfo on this object, so these fields are
 * package-shared state.
 */
package com.weltevan.thecartheworld.download;

import android.os.Handler;
import android.os.Message;

import com.weltevan.thecartheworld.mode.AppUpdateResponse;
import com.weltevan.thecartheworld.mode.CheckVersionRequest;
import com.weltevan.thecartheworld.request.RequestTask;

/**
 * 检测新版本异步线程
 */
public class UpdateChecker {

	protected boolean cancelled = false;//当前线程的中止状态

	/**
	 * 事件响应对象
	 */
	protected Handler handler = null;
	
	/**
	 * 缓存的更新包信息对象
	 */
	protected UpdateInfo updateInfo = null;

	Message msg;

	public UpdateChecker(UpdateHandler updateHandler) {
		super();
		this.handler = updateHandler;

	}

	String localVersion = "";
	/**
	 * 检查新版本
	 */
	public void checkUpdate() {

		CheckVersionRequest requestObj = new CheckVersionRequest();
		this.localVersion = requestObj.getAppVersionName();
		UpdateCallback updateCallback = new UpdateCallback(this);
		RequestTask<AppUpdateResponse> task = new RequestTask<>(
				requestObj, updateCallback, new AppUpdateResponse());
		Thread t = new Thread(task);
		t.start();
	}

}
