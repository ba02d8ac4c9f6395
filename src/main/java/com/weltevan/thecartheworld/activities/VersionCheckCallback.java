/*
 * Routes the update check outcome to the version-check activity. Both update cases store the
 * received info in updateInfo before showing the matching prompt. Both failure cases log and call
 * handleCheckFailure, and the no-new-version case is only logged.
 */
package com.weltevan.thecartheworld.activities;

import android.util.Log;

import com.weltevan.thecartheworld.download.UpdateHandler;
import com.weltevan.thecartheworld.download.UpdateInfo;

class VersionCheckCallback extends UpdateHandler {
		final AC_BaseCheckVersion c;

		VersionCheckCallback(AC_BaseCheckVersion context) {
			this.c = context;
		}

		@Override
		public void onNoNewVersion() {
			Log.i(c.className, "已是最新版本");
		}

		@Override
		public void onUnnecessaryUpdate(UpdateInfo updateInfo) {
			c.updateInfo = updateInfo;
			c.showUnnecessaryUpdate();
		}

		@Override
		public void onException(Exception exception) {
			Log.e(c.className, "检查更新失败：" + exception.getMessage());
			c.handleCheckFailure();
		}

		@Override
		public void onFailed() {
			// onFailed has no exception to report, so the log text ends after the colon.
			Log.e(c.className, "检查更新失败：");
			c.handleCheckFailure();
		}

		@Override
		public void onNecessaryUpdate(UpdateInfo updateInfo) {
			c.updateInfo = updateInfo;
			c.showNecessaryUpdate();
		}
	}
