package com.weltevan.thecartheworld.download;

/**
 * 下载事件类型
 */
public enum DownloadEvent {
	EXCEPTION, 	//异常
	DOWNLOADING,	//下载中，事件对象obj为Integer类型，用于标识安装包下载进度百分比
	DOWNLOADED;		//下载成功，事件对象obj为File类型，用于提供安装包下载后的本地文件路径
}
