/*
 * Shows the activity's HTML check result as plain text in a cancelable alert. The same text serves
 * as the fragment tag, and the confirm button dismisses the alert.
 */
package com.weltevan.thecartheworld.activities;

import android.text.Html;
import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_Alert;

class CarCheckResultListener implements View.OnClickListener {
	final AC_CarCheck activity;

	CarCheckResultListener(AC_CarCheck ac) {
		activity = ac;
	}

	public void onClick(View v) {
		String text = Html.fromHtml(activity.resultHtml).toString();
		Dg_Alert dg = Dg_Alert.newInstance("电机检测结果", text, "确认");
		dg.setCancelable(true);
		dg.setOnClickListener(new ResultDialogDismissListener(this, dg));
		dg.show(activity.getSupportFragmentManager(), text);
	}

}
