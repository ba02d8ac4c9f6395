/*
 * Forwards a click on the scan icon to the dialog's bindListener, which must be set before the
 * icon is pressed.
 */
package com.weltevan.thecartheworld.dialog;

import android.view.View;

/**
 * Scan icon of Dg_BindTerminal.
 */
class ScanClickListener implements View.OnClickListener {
	final Dg_BindTerminal dialog;

	ScanClickListener(Dg_BindTerminal dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.bindListener.onScanRequested();
	}
}
