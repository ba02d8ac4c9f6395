/*
 * Application subclass that, when the process starts, publishes itself as a static singleton,
 * installs a crash handler as the default for uncaught exceptions, starts JPush push messaging and
 * asks the map library's location manager for a location.
 */
package com.weltevan.thecartheworld;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.symero.mapnav.AmapLocationManager;
import com.weltevan.thecartheworld.activities.CrashHandler;
import com.weltevan.thecartheworld.util.Logger;

public class App_Application extends Application {

	private static App_Application instance = null;
	
	protected boolean enabled = true;
	protected CrashHandler crashHandler = null;
	
	public static App_Application getInstance() {
		return instance;
	}
	
	public void initJPush(Context context){
		
				Logger.info("ApplicationInstance", "JPush init...");
				try {
					JPushInterface.setDebugMode(true);
					JPushInterface.init(this);
				} catch (Exception e) {
					e.printStackTrace(); 
				}
				Logger.info("ApplicationInstance", "JPush init ok");
				
				AmapLocationManager.getInstance(context).requestLocation();
			}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that getInstance returns this object to any code run during the rest of
		// setup; it is null until onCreate runs.
		instance = this;

		crashHandler = new CrashHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		
		initJPush(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
