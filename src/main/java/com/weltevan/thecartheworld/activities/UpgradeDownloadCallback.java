package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.download.DownloadHandler;

import java.io.File;

/**
 * Package download events: progress goes to the progress dialog, the downloaded file to the
 * installer; a failure is shown like one of startUpgrade.
 */
class UpgradeDownloadCallback extends DownloadHandler {
	final AC_BaseCheckVersion c;

	UpgradeDownloadCallback(AC_BaseCheckVersion context) {
		this.c = context;
	}

	@Override
	public void onException(Exception e) {
		c.showMessage("升级失败：" + e.getMessage());
		c.onUpgradeFailed();
	}

	@Override
	public void onDownloading(int percent) {
		c.showDownloadProgress(percent);
	}

	@Override
	public void onDownloaded(File downloadedFile) {
		c.installPackage(downloadedFile);
	}
}
