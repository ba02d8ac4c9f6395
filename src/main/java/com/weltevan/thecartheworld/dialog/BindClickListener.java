package com.weltevan.thecartheworld.dialog;

import android.view.View;

/**
 * Bind button of Dg_BindTerminal: hands the checked SN, SIM number and car number on.
 */
class BindClickListener implements View.OnClickListener {
	final Dg_BindTerminal dialog;

	BindClickListener(Dg_BindTerminal dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.validateInput()) {
			dialog.bindListener.onBindRequested(dialog.snValue, dialog.simNumValue, dialog.carNumValue);
		}
	}
}
