package com.weltevan.thecartheworld.download;

/**
 * 版本更新事件类型
 * 
 *
 */
public enum UpdateEvent {
	EXCEPTION, // 异常
	FALIED,	//失败
	HAS_UNNECESSARY_NEW, // 有新版本，不强制更新
	HAS_NECESSARY_NEW, // 有新版本，强制更新
	HAS_NOT_NEW;	//没有新版本
}
