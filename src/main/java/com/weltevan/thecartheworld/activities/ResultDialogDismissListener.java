/*
 * Confirm handler for the check-result alert; it only dismisses the dialog it was given.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_Alert;

class ResultDialogDismissListener implements View.OnClickListener {

	final CarCheckResultListener owner;
	private final Dg_Alert dg;

	ResultDialogDismissListener(CarCheckResultListener o, Dg_Alert d) {
		owner = o;
		dg = d;
	}

	public void onClick(View v) {
		dg.dismiss();
	}
}
