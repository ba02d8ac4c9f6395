/*
 * Result handler that starts the user info request once the preceding step finishes. Errors are
 * ignored, so no request follows them.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

class UserInfoCallback extends ResultHandler {
		final AC_UserInfo c;

		UserInfoCallback(AC_UserInfo context) {
			this.c = context;
		}

		@Override
		protected void onFinished() {
			c.requestUserInfo();
		}

		@Override
		protected void onError(Exception ex) {

		}
	}
