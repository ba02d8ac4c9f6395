/*
 * Relays user info results to the screen's handler, attaching the text to show where there is one.
 * Only the loaded case changes state here.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.UserInfo;

/**
 * Forwards user info results to the handler: msgLoadDone loaded, msgLoadFailed query failed,
 * msgSaveDone update succeeded, msgSaveFailed update failed.
 */
class UserInfoResultListener implements UserInfoListener {
		final AC_UserInfo c;

		UserInfoResultListener(AC_UserInfo context) {
			this.c = context;
		}

		@Override
		public void onUpdateSuccess() {

			Message msg = c.handler.obtainMessage();
			msg.what = c.msgSaveDone;
			// Success carries a fixed success text, while failures carry the text passed in.
			msg.obj = "修改成功";
			c.handler.sendMessage(msg);
		}

		@Override
		public void onUserInfoLoaded(UserInfo userInfo) {
			// Only gender, owner name and contact phone are copied into the activity's userInfo,
			// so its other fields keep their values.
			c.userInfo.setGender(userInfo.getGender());
			c.userInfo.setOwnerName(userInfo.getOwnerName());
			c.userInfo.setContactPhone(userInfo.getContactPhone());
			c.handler.sendEmptyMessage(c.msgLoadDone);
		}

		@Override
		public void onQueryFailed(String msgInfo) {

			Message msg = c.handler.obtainMessage();
			msg.what = c.msgLoadFailed;
			msg.obj = msgInfo;
			c.handler.sendMessage(msg);

		}

		@Override
		public void onUpdateFailed(String msgInfo) {

			Message msg = c.handler.obtainMessage();
			msg.what = c.msgSaveFailed;
			msg.obj = msgInfo;
			c.handler.sendMessage(msg);
		}

	}
