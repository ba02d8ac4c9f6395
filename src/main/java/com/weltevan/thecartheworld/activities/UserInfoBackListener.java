/*
 * Title bar handler for the user info screen. The back area finishes the activity, while head and
 * operate clicks are ignored.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class UserInfoBackListener implements OnTitleActionClickListener {
		final AC_UserInfo c;

		UserInfoBackListener(AC_UserInfo context) {
			this.c = context;
		}

		@Override
		public void onHeadClick() {
		}

		public void onBackClick() {
			c.finish();
		}

		@Override
		public void onOperateClick() {
		}
	}
