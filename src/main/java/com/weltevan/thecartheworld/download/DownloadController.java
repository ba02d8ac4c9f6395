/*
 * Wraps one download thread, built in the constructor from the update info and event handler;
 * start launches it and cancel forwards to it. The thread is created only once and a Thread can
 * start only once, so start may be called only once per controller.
 */
package com.weltevan.thecartheworld.download;

/**
 * 下载控制器，用于控制下载过程【是否开始下载、是否停止下载】
 *
 */
public class DownloadController {
	
	protected DownloadThread downloadThread = null;

	/**
	 * 控制器构造函数，用于提供下载线程的构建的所有参数
	 * @param updateInfo 更新信息
	 * @param handler 下载事件监听句柄
	 */
	public DownloadController(UpdateInfo updateInfo, DownloadHandler handler) {
		downloadThread = new DownloadThread(updateInfo, handler);
	}
	
	/**
	 * 开始下载安装包
	 */
	public void start() {
		downloadThread.start();
	}
	
	/**
	 * 取消下载安装包，注意：如果安装包已下载完成，则取消操作无效。
	 */
	public void cancel() {
		downloadThread.cancel();
	}
}
