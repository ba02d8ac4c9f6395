/*
 * Dispatches version-check messages to abstract callbacks: msg.what selects an UpdateEvent, and
 * both update events must carry an UpdateInfo, otherwise onException is called with a new
 * Exception.
 */
package com.weltevan.thecartheworld.download;

import android.os.Handler;
import android.os.Message;

/**
 * 版本更新线程消息处理句柄(模板类)
 * 
 *
 */
public abstract class UpdateHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg == null) {
			this.onException(new NullPointerException(""));
			return;
		}

		UpdateEvent[] allTypes = UpdateEvent.values();
		// msg.what must be an UpdateEvent ordinal, 0 to 4, as UpdateCallback sends; other values
		// throw ArrayIndexOutOfBoundsException. Reordering the enum changes the mapping on both
		// sides.
		UpdateEvent eventType = allTypes[msg.what];
		switch (eventType) {
		case EXCEPTION:
			if (msg.obj == null || !(msg.obj instanceof Exception)) {
				this.onException(new IllegalArgumentException(""));
			} else {
				this.onException((Exception) msg.obj);
			}
			break;
		case HAS_NOT_NEW:
			onNoNewVersion();
			break;
		case HAS_UNNECESSARY_NEW:
			if (msg.obj == null) {
				this.onException(new Exception(""));
				return;
			}
			if (msg.obj instanceof UpdateInfo) {
				this.onUnnecessaryUpdate((UpdateInfo) msg.obj);

			} else {
				this.onException(new Exception(""));
			}
			break;
		case HAS_NECESSARY_NEW:
			if (msg.obj == null) {
				this.onException(new Exception(""));
				return;
			}

			if (msg.obj instanceof UpdateInfo) {
				this.onNecessaryUpdate((UpdateInfo) msg.obj);
			} else {
				this.onException(new Exception(""));
			}
			break;
		// The failure text in msg.obj is not read here; onFailed takes no arguments.
		case FALIED:
			this.onFailed();
		default:
			break;
		}
	}
	


	public abstract void onException(Exception e);
	
	public abstract void onNecessaryUpdate(UpdateInfo updateInfo);

	public abstract void onUnnecessaryUpdate(UpdateInfo updateInfo);

	public abstract void onFailed();
	
	public abstract void onNoNewVersion();
}
