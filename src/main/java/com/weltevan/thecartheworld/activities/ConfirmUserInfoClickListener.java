/*
 * Click handler that hands the confirm action to the user info screen, which performs the save in
 * saveUserInfo.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class ConfirmUserInfoClickListener implements View.OnClickListener {
		final AC_UserInfo c;

		ConfirmUserInfoClickListener(AC_UserInfo context) {
			this.c = context;
		}

		@Override
		public void onClick(View arg0) {
			c.saveUserInfo();
		}
	}
