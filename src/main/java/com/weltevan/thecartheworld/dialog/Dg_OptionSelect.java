/*
 * Builds a confirm/cancel dialog whose four texts travel in the fragment arguments, so instances
 * should come from newInstance. initContent adds the title, the message and a row of the two
 * buttons to the base layout's content area. Click listeners may be set before or after the views
 * exist: each setter stores the listener and, once the buttons exist, attaches it at once.
 */
package com.weltevan.thecartheworld.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

/**
 * Two-button dialog: a title, a message, a confirm and a cancel button, each with its own
 * click listener.
 */
public class Dg_OptionSelect extends Dg_BaseSimpleStyle {
	/**
	 * Kept so that a listener set before initContent is attached when the buttons are created.
	 */
	private View.OnClickListener confirmListener, cancelListener;
	private Button confirmButton, cancelButton;

	public static Dg_OptionSelect newInstance(String stitle, String smessage, String sconfirm, String scancel) {
		Dg_OptionSelect dialog = new Dg_OptionSelect();
		Bundle b = new Bundle();
		b.putString("title", stitle);
		b.putString("message", smessage);
		b.putString("confirm", sconfirm);
		b.putString("cancel", scancel);
		dialog.setArguments(b);
		return dialog;
	}

	public void setOnConfirmClickListener(View.OnClickListener listener) {
		confirmListener = listener;
		if (confirmButton != null) {
			confirmButton.setOnClickListener(listener);
		}
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		cancelListener = listener;
		if (cancelButton != null) {
			cancelButton.setOnClickListener(listener);
		}
	}

	@Override
	public void initContent(View aroot, Bundle savedInstanceState) {
		LinearLayout contentLayout = (LinearLayout) aroot.findViewById(R.id.ll_dgcontent);
		// These are the arguments written by newInstance; a key that was never put gives null
		// text.
		Bundle args = getArguments();
		TextView titleView = new TextView(appContext);
		titleView.setText(args.getString("title"));
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(appContext.getResources().getColor(R.color.apptheme));
		contentLayout.addView(titleView);
		TextView messageView = new TextView(appContext);
		messageView.setText(args.getString("message"));
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(Color.BLACK);
		contentLayout.addView(messageView);
		LinearLayout buttons = new LinearLayout(appContext);
		confirmButton = new Button(appContext);
		confirmButton.setText(args.getString("confirm"));
		confirmButton.setOnClickListener(confirmListener);
		cancelButton = new Button(appContext);
		cancelButton.setText(args.getString("cancel"));
		cancelButton.setOnClickListener(cancelListener);
		// Width 0 with weight 1 on each button makes the two split the row equally.
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		contentLayout.addView(buttons);
	}
}
