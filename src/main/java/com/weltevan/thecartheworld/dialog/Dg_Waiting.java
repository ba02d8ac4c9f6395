/*
 * Waiting dialog whose title and message start from the fragment arguments and can be changed
 * later with setTitle and setContent. The text is held in fields as well as in views. A change
 * made before initContent is applied when the views are built; a change made after it updates the
 * view directly.
 */
package com.weltevan.thecartheworld.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

/**
 * Waiting dialog: a title, a spinner and a message. Its DialogCallback is told when it is dismissed.
 */
public class Dg_Waiting extends Dg_BaseSimpleStyle {
	private TextView titleView = null;
	private TextView messageView = null;
	private String title, message;

	public static Dg_Waiting newInstance(String stitle, String smessage) {
		Dg_Waiting dialog = new Dg_Waiting();
		Bundle b = new Bundle();
		b.putString("title", stitle);
		b.putString("message", smessage);
		dialog.setArguments(b);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Values set with setTitle or setContent before onCreate are overwritten here by the
		// arguments.
		title = getArguments().getString("title");
		message = getArguments().getString("message");
	}

	@Override
	public void initContent(View aroot, Bundle savedInstanceState) {
		LinearLayout contentLayout = (LinearLayout) aroot.findViewById(R.id.ll_dgcontent);
		titleView = new TextView(appContext);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(16f);
		titleView.setTextColor(appContext.getResources().getColor(R.color.apptheme));
		contentLayout.addView(titleView);
		contentLayout.addView(new ProgressBar(appContext));
		messageView = new TextView(appContext);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(Color.BLACK);
		contentLayout.addView(messageView);
		// Goes through the setters so that the new views show whatever the fields hold at this
		// point.
		setTitle(title);
		setContent(message);
	}

	public void setTitle(String stitle) {
		title = stitle;
		if (titleView != null) {
			titleView.setText(stitle);
		}
	}

	public void setContent(String smessage) {
		message = smessage;
		if (messageView != null) {
			messageView.setText(smessage);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The base dialog's dismiss handling runs first; the callback is optional.
		if (dismissCallback != null) {
			dismissCallback.onDialogDismissed();
		}
	}
}
