package com.weltevan.thecartheworld.activities;

import android.view.View;

/**
 * OK of the bind success dialog: closes the dialog and the bind screen.
 */
class BindSuccessDialogListener implements View.OnClickListener {
	final AC_BindTerminal c;

	BindSuccessDialogListener(AC_BindTerminal context) {
		this.c = context;
	}

	@Override
	public void onClick(View v) {
		c.alertDialog.dismiss();
		c.finish();
	}
}
