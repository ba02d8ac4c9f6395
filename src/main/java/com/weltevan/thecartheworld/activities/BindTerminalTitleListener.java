package com.weltevan.thecartheworld.activities;

import android.content.Intent;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

/**
 * Title bar of AC_BindTerminal: back closes it, the barcode icon scans the SN (request code 0).
 */
class BindTerminalTitleListener implements OnTitleActionClickListener {
	final AC_BindTerminal c;

	BindTerminalTitleListener(AC_BindTerminal context) {
		this.c = context;
	}

	@Override
	public void onHeadClick() {
	}

	@Override
	public void onBackClick() {
		c.finish();
	}

	@Override
	public void onOperateClick() {
		c.startActivityForResult(new Intent("com.thecartheworld.zxingcapture"), 0);
	}
}
