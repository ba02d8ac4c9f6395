/*
 * Shows the activity's first tip: a click converts the HTML in firstTipHtml to plain text and
 * shows it in a cancelable Dg_Alert whose button dismisses it.
 */
package com.weltevan.thecartheworld.activities;

import android.text.Html;
import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_Alert;

/**
 *汽车检测tip点击事件监听类1  -- 仅用于查看tip描述信息
 *
 */
class CarCheckFirstTipListener implements View.OnClickListener {

	final  AC_CarCheck  activity;

	CarCheckFirstTipListener(AC_CarCheck activity)
	{
		super();
		this.activity  =activity ;
	}

	
	@Override
	public void onClick(View v) {
		final Dg_Alert dg=Dg_Alert.newInstance("", Html.fromHtml(activity.firstTipHtml).toString(), "");
		dg.setCancelable(true);
		dg.setOnClickListener(new DialogDismissListener(this, dg));
		dg.show(this.activity.getSupportFragmentManager(), "");
		
		
	}
	
	
}
