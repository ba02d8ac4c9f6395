/*
 * Click handler of the bind button: it sends the bind request only after the activity's input
 * check passes.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class BindButtonClickListener implements View.OnClickListener {
	final AC_BindTerminal c;

	BindButtonClickListener(AC_BindTerminal context) {
		this.c = context;
	}

	@Override
	public void onClick(View v) {
		if (c.validateInput()) {
			c.sendBindRequest();
		}
	}
}
