/*
 * Turns messages from the download thread into typed callbacks: handleMessage maps msg.what to a
 * DownloadEvent, checks the payload type, and calls onException, onDownloading or onDownloaded,
 * which subclasses implement.
 */
package com.weltevan.thecartheworld.download;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 安装包文件下载线程消息处理句柄(模板类)
 */
public abstract class DownloadHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg == null) {
			this.onException(new NullPointerException(""));
			return;
		}

		DownloadEvent[] allTypes = DownloadEvent.values();
		// msg.what must be a DownloadEvent ordinal, as DownloadThread sends; a value outside 0 to
		// 2 throws ArrayIndexOutOfBoundsException.
		DownloadEvent eventType = allTypes[msg.what];
		switch (eventType) {
		case EXCEPTION:
			if (msg.obj == null || !(msg.obj instanceof Exception)) {
				this.onException(new IllegalArgumentException(""));
				return;
			}

			this.onException((Exception)msg.obj);
			break;
		case DOWNLOADING:
			// A payload of the wrong type is reported through onException instead of being cast.
			if (msg == null || !(msg.obj instanceof Integer)) {
				this.onException(new Exception(""));
				return;
			}

			int percent = (Integer)msg.obj;
			this.onDownloading(percent);
			break;
		case DOWNLOADED:
			if (msg == null || !(msg.obj instanceof File)) {
				this.onException(new Exception(""));
				return;
			}

			File tempFile = (File)msg.obj;
			this.onDownloaded(tempFile);
			break;
		default:
			break;
		}
	}
	
	public abstract void onException(Exception e);
	
	public abstract void onDownloading(int percent);
	
	public abstract void onDownloaded(File downloadedFile);
}
