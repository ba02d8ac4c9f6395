package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.weltevan.thecartheworld.R;

/**
 * The user guide: a page of text and a button labelled with the caller's "ButtonName" that closes
 * it. handles no messages and does nothing on pause.
 */
public class AC_UserGuide extends AC_Base implements View.OnClickListener {
	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_userguide);
		Button startButton = (Button) findViewById(R.id.btn_startuse);
		startButton.setText(getIntent().getStringExtra("ButtonName"));
		startButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onPauseHook() {
	}
}
