/*
 * Title bar handler for the registration screen. Only the back area acts, by finishing the
 * activity; head and operate clicks are ignored.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class RegisterTitleBarListener implements OnTitleActionClickListener {

	final AC_Register c;

	RegisterTitleBarListener(AC_Register context) {
		this.c = context;
	}

	@Override
	public void onHeadClick() {

	}

	/**
	 * [FUNC]标题栏LeftPanel区域点击监听
	 */
	@Override
	public void onBackClick() {
		c.finish();
	}

	@Override
	public void onOperateClick() {

	}

}
