/*
 * About screen that shows the app's version name, hands the user-guide button and the title bar to
 * their listener classes, and passes one particular child result back to its own caller.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.view.AppTitleBar;

public class AC_About extends AC_Base {
	private AppTitleBar titleBar = null;
	@Override
	public void handleMessage(Message msg) {

	}

	/**
	 * Left empty, unlike the base version, so this screen never creates a message handler and the
	 * inherited handler field stays null.
	 */
	@Override
	protected void initHandler() {
	}

	protected void initViews() {

		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		String version = DeviceUtil.getVersionName();
		TextView versionText = (TextView) findViewById(R.id.tvVersion);
		versionText.setText(version);
		((Button) findViewById(R.id.btnUserGuide)).setOnClickListener(new AboutStartUseListener(this)); 
	    titleBar.updateTitleBar(2, "关于", null);
		titleBar.setOnTitleActionClickListener(new AboutTitleBarListener(this));

	}

	@Override
	protected void onPauseHook() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child started with request code 0 that returns result code 0 makes this screen hand
		// result 1 to its own caller and close.
		if (requestCode == 0 && resultCode == 0) {
			setResult(1);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_about);
		initViews();
	}

}
