/*
 * Receives the version-check response and turns it into one UpdateEvent message on the checker's
 * handler, writing the message and any UpdateInfo into the shared UpdateChecker fields. A failed
 * response becomes FALIED unless the check was cancelled, in which case nothing is sent.
 */
package com.weltevan.thecartheworld.download;

import android.os.Message;

import com.weltevan.thecartheworld.mode.AppUpdateResponse;
import com.weltevan.thecartheworld.request.RequestCallback;

class UpdateCallback implements RequestCallback<AppUpdateResponse> {
	final UpdateChecker checker;

	UpdateCallback(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onSuccess(AppUpdateResponse response) {
		checker.msg = Message.obtain();
		if (!response.isSuccess() || checker.cancelled) {
			if (!checker.cancelled) {
				onError(response.getCmdError());
			}
			return;
		}

		// Only equality is tested: with localVersion 1.2.0, a server version 1.2.0 gives
		// HAS_NOT_NEW, while 1.3.0 or 1.1.0 both build an UpdateInfo.
		if (response.getNewAndroidVersion() == null
				|| response.getNewAndroidVersion().compareTo(checker.localVersion) == 0) {
			if (checker.handler != null) {
				checker.msg = checker.handler
						.obtainMessage(UpdateEvent.HAS_NOT_NEW.ordinal());
				checker.handler.sendMessage(checker.msg);
			}
			return;
		}

		boolean isNecessary = response.isMustUpdate();
		checker.updateInfo = new UpdateInfo();
		checker.updateInfo.setNecessary(response.isMustUpdate());
		checker.updateInfo.setApkMd5(response.getMessage());
		checker.updateInfo.setVersionName(response.getNewAndroidVersion());
		checker.updateInfo.setApkUrl(response.getAndroidUrl());
		checker.updateInfo.setUpdateLog(response.getUpdateInfo());
		if (checker.handler != null) {
			checker.msg.what = isNecessary ? UpdateEvent.HAS_NECESSARY_NEW
					.ordinal() : UpdateEvent.HAS_UNNECESSARY_NEW.ordinal();
			checker.msg.obj = checker.updateInfo; // 待更新
			checker.handler.sendMessage(checker.msg);
		}
	}

	@Override
	public void onError(String error) {
		checker.msg = Message.obtain();
		checker.msg.what = UpdateEvent.FALIED.ordinal();
		// String.valueOf turns a null error into the text null, so the handler always gets a
		// String.
		checker.msg.obj = String.valueOf(error); // 提示错误
		checker.handler.sendMessage(checker.msg);
	}
}
