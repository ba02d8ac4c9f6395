/*
 * Cancel button of the exit-diagnosis dialog. It dismisses the dialog and keeps diagnosing by
 * clearing the activity's exitRequested flag, marking AppState connected, and setting AppState's
 * exit-requested flag to true.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;

class ExitCancelListener   implements View.OnClickListener {
	
	final ExitDiagnosisClickListener owner;
	private final Dg_OptionSelect dg;
	ExitCancelListener(ExitDiagnosisClickListener o,Dg_OptionSelect d) {
		owner=o;
		dg = d;
	}
	public void onClick(View v) {
		dg.dismiss();
		owner.activity.exitRequested = false;

		owner.activity.diagnosing = true;
		AppState.getInstance().setConnected(
				owner.activity.diagnosing);
		AppState.getInstance().setExitRequested(true);
	}
}
