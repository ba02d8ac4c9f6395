/*
 * Shows two gender buttons in the base layout's content area and reports a click to the listener
 * as a number. The dialog itself handles the clicks of both buttons.
 */
package com.weltevan.thecartheworld.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weltevan.thecartheworld.R;

/**
 * Gender choice: a 男 and a 女 button, reported to the SexChoiceListener as 0 and 1.
 */
public class Dg_SexSelect extends Dg_BaseSimpleStyle implements View.OnClickListener {
	private SexChoiceListener sexListener;
	/**
	 * Only the male button is kept, because onClick tells the two apart by comparing against it.
	 */
	private Button maleButton;

	public static Dg_SexSelect newInstance() {
		return new Dg_SexSelect();
	}

	public void setOnSexSelectedListener(SexChoiceListener listener) {
		sexListener = listener;
	}

	@Override
	public void initContent(View aroot, Bundle savedInstanceState) {
		LinearLayout contentLayout = (LinearLayout) aroot.findViewById(R.id.ll_dgcontent);
		maleButton = new Button(appContext);
		maleButton.setText(R.string.sex_male);
		maleButton.setOnClickListener(this);
		contentLayout.addView(maleButton);
		Button femaleButton = new Button(appContext);
		femaleButton.setText(R.string.sex_female);
		femaleButton.setOnClickListener(this);
		contentLayout.addView(femaleButton);
	}

	@Override
	public void onClick(View v) {
		if (sexListener != null) {
			// Any clicked view other than maleButton counts as 1. With no listener set, the click
			// is ignored.
			sexListener.onSexSelected(v == maleButton ? 0 : 1);
		}
	}
}
