/*
 * Activity base that checks, each time a screen pauses, which app now holds the foreground. It
 * shows a warning toast if that app belongs to another package and is not a system app. On older
 * releases the top component comes from the running-task list. Above KITKAT it comes from scanning
 * running processes for a foreground one whose hidden processState field reads 2. onPause and
 * onResume also keep the paused flag up to date.
 */
package com.weltevan.thecartheworld.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.weltevan.thecartheworld.R;

import java.lang.reflect.Field;

public abstract class AC_BaseCheckHijack extends AC_Base {

	private boolean focusToggle = false;

	protected boolean paused = false;

	private ActivityManager activityManager = null;

	// Warns when a non-system app from another package has taken the foreground
	protected void checkHijack() {
		ComponentName top;
		// The process-scan path is used for SDK levels above KITKAT. Either lookup may yield null,
		// and then the check is skipped.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			top = getTopActivityLollipop();
		} else {
			top = getTopActivityPreLollipop();
		}
		if (top == null) {
			return;
		}

		try {
			// A warning needs both a different package name and a clear FLAG_SYSTEM bit; a package
			// that cannot be found is only logged.
			if (!top.getPackageName().equals(getComponentName().getPackageName())
					&& (context.getPackageManager().getPackageInfo(top.getPackageName(), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				showHijackToast();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	protected void showHijackToast() {
	  
	  Toast toast = new Toast(getApplicationContext());
	  LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE); 
	  View view =  inflater.inflate(R.layout.toastview, null);
	  toast.setView(view);
	  toast.setDuration(Toast.LENGTH_LONG);
	  toast.show();
	}
    
	protected ComponentName getTopActivityPreLollipop() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return activityManager.getRunningTasks(1).get(0).topActivity;
		} else {
			// On KITKAT itself the second task, at index 1, is read instead of the first.
			return activityManager.getRunningTasks(2).get(1).topActivity;
		}
	}
    
	// Looks for the foreground process whose hidden processState is 2 (top)
	protected ComponentName getTopActivityLollipop() {
		Field procstateField = null;
		// If reflection fails the field stays null and getInt below throws. That exception is
		// caught, so no process matches and the method returns null.
		try{
			procstateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		}catch(Exception e){}
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND 
						&& appProcess.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) {
				Integer procstate = null;
				try {
					procstate = procstateField.getInt(appProcess);
				}catch(Exception e){}
				if (procstate != null && procstate == 2) { 
					return appProcess.importanceReasonComponent;
				}
			}
		}
		
		return null;

	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

	}

	@Override
	protected void onPause() {

		super.onPause();

		paused = true;

		checkHijack();

	}

	@Override
	protected void onResume() {

		super.onResume();

		paused = false;

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		focusToggle = !focusToggle;


	}
}
