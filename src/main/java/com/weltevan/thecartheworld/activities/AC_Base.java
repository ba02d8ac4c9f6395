/*
 * Base activity shared by the app's screens. onCreate sets up the context, a preferences-backed
 * session, display metrics and a message handler, and the lifecycle callbacks forward pause and
 * resume to Baidu statistics and JPush and log each transition. Subclasses supply handleMessage
 * and onPauseHook. Request workers registered through addFinishCallback are told to quit when the
 * screen finishes, and starting or finishing plays a left-push animation unless exit has turned it
 * off.
 */
package com.weltevan.thecartheworld.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.util.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public abstract class AC_Base extends FragmentActivity {

	protected String className = this.getClass().getName();
	
	private String simpleName = this.getClass().getSimpleName();

	protected Context context = null;

	protected Handler handler = null;

	protected Toast toast = null;

	protected PrefsHelper userSession = null;

	/**
	 * True when the activity was recreated from a saved instance state; set in onCreate.
	 */
	protected boolean restored = false;
    
	/**
	 * Workers to quit in finish(); the list is cleared there, so a second finish call quits
	 * nothing again.
	 */
	protected List<BaseRequestWorker> finishCallbacks = new ArrayList<BaseRequestWorker>();
	
	private boolean animateFinish = true;

	private boolean animateStart = true;


	public abstract void handleMessage(Message msg);

	
	protected void addFinishCallback(BaseRequestWorker callback) {
		finishCallbacks.add(callback);
	}
	
	/**
	 * One Toast is reused, so a new message replaces the text of the one already shown instead of
	 * queueing another. It is created lazily because context is only set in onCreate.
	 */
	protected void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	protected void initHandler() {
		handler = new BaseMessageHandler(this);
	}

	protected abstract void onPauseHook();


	protected void logout() {
        // Clears the stored credentials, marks that the user quit and resets the shared state,
        // then starts the login action with CLEAR_TOP so the activities above it are removed.
        userSession.setUserId("");
        userSession.setLoginPwd("");
		userSession.setUserQuitApp(true);
		AppState.getInstance().reset();
        
        Intent intent = new Intent("com.thecartheworld.login");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
		finish();
	}

	protected void exit() {
		// Both flags are cleared first, so neither starting the exit action nor the finish below
		// plays the push animation.
		animateStart = false;
		animateFinish = false;
		AppState.getInstance().reset();
        Intent intent = new Intent("com.thecartheworld.exit");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
	    finish();
	}
	
	@Override
	public void finish() {
		// Every registered worker is told to quit before the activity finishes. Null entries are
		// skipped.
		for(BaseRequestWorker callback : finishCallbacks) {
			if (callback != null) {
				callback.quit();
			}
		}
		finishCallbacks.clear();
	    super.finish();
		// The transition is overridden after super.finish so that it applies to this closing
		// screen.
		if (animateFinish) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userSession = new PrefsHelper(this);
		DeviceUtil.initDisplayMetrics(this);
		initHandler();
		if (savedInstanceState != null) {
			restored = true;
		}
		Logger.info(className, simpleName + "::onCreate");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (toast != null) {
			toast.cancel();
		}
		Logger.info(className, simpleName + "::onDestroy");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		JPushInterface.onPause(this);
		onPauseHook();
		Logger.info(className, simpleName + "::onPause");
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		StatService.onResume(this);
		Logger.info(className, simpleName + "::onResume");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Logger.info(className, simpleName + "::onStop");
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.info(className, simpleName + "::onWindowFocusChanged");
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	    if (animateStart) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		if (animateStart) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
