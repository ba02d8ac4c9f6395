/*
 * Splash screen that decides where the app goes next. A fresh launch runs a 1.5 s animation with a
 * WelcomeAnimationListener attached. checkStoredLogin sends the stored login id and password on a
 * new thread through a RequestTask. In handleMessage, case 1 opens the login screen when msg.obj
 * is a String and the main screen otherwise, each together with a 700 ms fade-out.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.CheckAuthorityRequest;
import com.weltevan.thecartheworld.mode.UserStatusResponse;
import com.weltevan.thecartheworld.request.RequestTask;

public class AC_Welcome extends AC_Base {
	private ImageView splashImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_welcome);

		bindViews();
		checkIntent();
	}

	// finish when brought to front or on an exit request, else show the splash
	private void checkIntent() {
		if (getIntent() != null && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
			finish();
		} else if (getIntent() != null && getIntent().getAction().equals("com.thecartheworld.exit")) {
			finish();
		} else {
			startFadeIn();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is called so that checkIntent reads the new intent rather than the one the
		// activity was started with.
		setIntent(intent);
		checkIntent();
	}

	private void bindViews() {
		splashImage = (ImageView) findViewById(R.id.img_welcome);
	}

	private void startFadeIn() {
		// Alpha goes from 1.0 to 1.0, so the image stays fully opaque and the animation only sets
		// a 1500 ms wait for its listener.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
		animation.setDuration(1500L);
		animation.setAnimationListener(new WelcomeAnimationListener(this));
		splashImage.startAnimation(animation);
	}

	final void startFadeOut() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(700L);
		splashImage.startAnimation(animation);
	}

	final void checkStoredLogin() {
		CheckAuthorityRequest request = new CheckAuthorityRequest();
		request.setUserId(userSession.getLoginId());
		request.setPassword(userSession.getLoginPwd());

		LoginResultCallback requestCallback = new LoginResultCallback(this);
		RequestTask<UserStatusResponse> task = new RequestTask<UserStatusResponse>(request, requestCallback, new UserStatusResponse());
		(new Thread(task)).start();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Any String obj sends the user to login; null or any other type goes to the main
			// screen. The fade-out starts alongside the launch, and this activity is not finished
			// here.
			if (msg.obj != null && (msg.obj instanceof String)) {
				startFadeOut();
				startActivity(new Intent("com.thecartheworld.login"));
			} else {
				startFadeOut();
				startActivity(new Intent("com.thecartheworld.main"));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPauseHook() {
	}
}
