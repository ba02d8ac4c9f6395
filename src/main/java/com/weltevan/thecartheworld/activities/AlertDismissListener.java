/*
 * Click handler that dismisses the Dg_Alert given to its constructor and also keeps a reference to
 * a CarCheckSecondTipListener.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_Alert;

class AlertDismissListener   implements View.OnClickListener{
	final CarCheckSecondTipListener owner;
	private final Dg_Alert dg;
	AlertDismissListener(CarCheckSecondTipListener o, Dg_Alert d) {
		owner=o;
		dg = d;
	}
	public void onClick(View v) {
		dg.dismiss();
	}
	
}
