/*
 * A click converts the activity's secondTipHtml to plain text and shows it in a cancelable
 * Dg_Alert whose button listener is an AlertDismissListener built from this listener and the
 * dialog.
 */
package com.weltevan.thecartheworld.activities;

import android.text.Html;
import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_Alert;

class CarCheckSecondTipListener implements View.OnClickListener {

	final AC_CarCheck activity;

	CarCheckSecondTipListener(AC_CarCheck activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Dg_Alert dg = Dg_Alert.newInstance("", Html.fromHtml(activity.secondTipHtml)
				.toString(), "");
		dg.setCancelable(true);
		dg.setOnClickListener(new AlertDismissListener(this, dg));
		dg.show(this.activity.getSupportFragmentManager(), "");
	}
}
