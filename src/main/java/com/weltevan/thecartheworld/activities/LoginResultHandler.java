/*
 * Turns login outcomes into message 1 on AC_Login's handler. On success it saves the session, logs
 * a statistics event with the login name and starts the main screen; obj stays null. On an error
 * or a server message, obj carries the failure text, and only the server message logs a
 * failed-login event.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Message;

import com.baidu.mobstat.StatService;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.UserStatusResponse;

class LoginResultHandler extends LoginHandler {
	final AC_Login activity;

	LoginResultHandler(AC_Login ac) {
		activity = ac;
	}

	public void onResult(UserStatusResponse status) {
		LoginHelper.saveLoginInfo(activity.userSession, status);

		StatService.onEvent(
				activity,
				activity.getString(R.string.login_statistic_event),
				String.format(
						activity.getString(R.string.login_success_format),
						activity.loginNameEdit.getText()));
		Message msg = activity.handler.obtainMessage(1);
		activity.handler.sendMessage(msg);
		Intent i = new Intent("com.thecartheworld.main");
		activity.startActivity(i);
	}

	public void onError(Exception ex) {

		Message msg = activity.handler.obtainMessage(1);
		msg.obj = "ex:登陆失败，请确认服务器地址设置是否正确，网络连接是否正常." + ex.getMessage();
		activity.handler.sendMessage(msg);
	}

	public void onMessage(String message) {
		StatService.onEvent(
				activity,
				activity.getString(R.string.login_statistic_event),
				String.format(
						activity.getString(R.string.login_failed_format),
						activity.loginNameEdit.getText()));
		Message msg = activity.handler.obtainMessage(1);
		msg.obj = message;
		activity.handler.sendMessage(msg);
	}

}
