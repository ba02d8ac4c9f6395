package com.weltevan.thecartheworld.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.download.DownloadController;
import com.weltevan.thecartheworld.download.UpdateChecker;
import com.weltevan.thecartheworld.download.UpdateInfo;

import java.io.File;

/**
 * Base of the home screen: checks the app's version when created and offers a newer one (a
 * necessary one cannot be declined); confirming downloads the package with a progress dialog and
 * hands it to the installer.
 */
public abstract class AC_BaseCheckVersion extends AC_BaseLogined {

	UpdateInfo updateInfo = null;

	private DownloadController downloadController = null;

	private ProgressDialog downloadDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new UpdateChecker(new VersionCheckCallback(this)).checkUpdate();
	}

	private AlertDialog.Builder newUpdateDialog() {
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.update_title, updateInfo.getVersionName()))
				.setMessage(updateInfo.getUpdateLog())
				.setPositiveButton(R.string.update_now, new UpgradeClickListener(this));
	}

	void showNecessaryUpdate() {
		newUpdateDialog().setCancelable(false).show();
	}

	void showUnnecessaryUpdate() {
		newUpdateDialog().setNegativeButton(R.string.update_later, null).show();
	}

	void handleCheckFailure() {
		showToast(getString(R.string.update_check_failed));
	}

	void startUpgrade() throws Exception {
		downloadController = new DownloadController(updateInfo, new UpgradeDownloadCallback(this));
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMessage(getString(R.string.update_downloading));
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		downloadController.start();
	}

	void showDownloadProgress(int percent) {
		downloadDialog.setProgress(percent);
	}

	/**
	 * Hands the downloaded package to the installer.
	 */
	void installPackage(File apkFile) {
		downloadDialog.dismiss();
		downloadController = null;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	void showMessage(String message) {
		showToast(message);
	}

	/**
	 * A necessary update is offered again, since the app may not go on without it.
	 */
	void onUpgradeFailed() {
		if (downloadDialog != null) {
			downloadDialog.dismiss();
		}
		downloadController = null;
		if (updateInfo.isNecessary()) {
			showNecessaryUpdate();
		}
	}

	/**
	 * Leaves the app (AC_Base.exit), cancelling a package download still running. The flag is
	 * not read: AC_Main's back key passes false.
	 */
	protected void handleExit(boolean confirm) {
		if (downloadController != null) {
			downloadController.cancel();
		}
		exit();
	}
}
