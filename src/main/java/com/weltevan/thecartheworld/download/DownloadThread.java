/*
 * Runs one download on a worker thread and reports the outcome to a DownloadHandler as a message
 * whose what is a DownloadEvent ordinal. cancel may be called from another thread: it sets a
 * volatile flag and cancels the current Downloader, while run checks the flag between steps so
 * that, once cancel has been called, no result message is sent.
 */
package com.weltevan.thecartheworld.download;

import android.os.Message;

import java.io.File;

/**
 * 下载工作线程
 */
public class DownloadThread extends Thread {
	
	/**
	 * 缓存的更新包信息对象
	 */
	protected UpdateInfo updateInfo = null;
	
	/**
	 * 事件响应对象
	 */
	protected DownloadHandler listener = null;
	protected volatile boolean cancelled = false;	//当前线程的中止状态
	
	protected volatile Downloader downloader = null;	//下载终端对象
	
	/**
	 * 下载工作线程类构造方法
	 * @param updateInfo		安装包更新信息
	 * @param listener			事件侦听对象，用于响应下载各种事件类型
	 */
	public DownloadThread(UpdateInfo updateInfo, DownloadHandler listener) {
		// Both arguments are required; null fails here in the constructor instead of later in run.
		if (updateInfo == null) {
			throw new NullPointerException("");
		}

		if (listener == null) {
			throw new NullPointerException("DownloadingHandler无效");
		}

		this.updateInfo = updateInfo;
		this.listener = listener;
	}
	
	/**
	 * 用于停止下载安装包，取消线程任务
	 */
	public void cancel() {
		this.cancelled = true;

		if (this.downloader != null) {
			downloader.cancel();
		}
	}

	/**
	 * 异步线程的方法，用于下载安装包方法
	 */
	@Override
	public void run() {
		super.run();

		try {
			if (this.cancelled) {
				return;
			}
			
			downloader = new Downloader(this.updateInfo, this.listener);
			
			if (this.cancelled) {
				return;
			}

			File tempFile = downloader.download();
			
			if (this.cancelled) {
				return;
			}
			
			if (this.listener != null) {
				Message m = this.listener.obtainMessage(
						DownloadEvent.DOWNLOADED.ordinal(), tempFile);
				this.listener.sendMessage(m);
			}
		} catch (Exception e) {
			// The Downloader is cancelled on any failure; the EXCEPTION message goes out only when
			// cancel has not been called.
			if (downloader != null) {
				downloader.cancel();
			}
			
			if (this.cancelled) {
				return;
			}

			if (this.listener != null) {
				Message m = this.listener.obtainMessage(
						DownloadEvent.EXCEPTION.ordinal(), e);
				this.listener.sendMessage(m);
			}
		}
	}
}
