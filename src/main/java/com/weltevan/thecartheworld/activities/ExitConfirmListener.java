/*
 * Confirm button of the exit-diagnosis dialog. It interrupts and drops any running check thread,
 * dismisses the dialog, marks diagnosis stopped in both the activity and AppState, and then calls
 * stopCheck.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;

class ExitConfirmListener   implements View.OnClickListener {
	
	final ExitDiagnosisClickListener owner;
	private final Dg_OptionSelect dg;
	ExitConfirmListener(ExitDiagnosisClickListener o,Dg_OptionSelect d) {
		owner=o;
		dg = d;
	}
	public void onClick(View v) {
		if (owner.activity.checkThread != null) {
			owner.activity.checkThread.interrupt();
			// Clearing the field means a later confirm finds no thread to interrupt.
			owner.activity.checkThread = null;
		}
		dg.dismiss();
		owner.activity.diagnosing = false;
		AppState.getInstance().setConnected(
				owner.activity.diagnosing);
		owner.activity.exitRequested = true;
		AppState.getInstance().setExitRequested(false);
		owner.activity.stopCheck();
	}
}
