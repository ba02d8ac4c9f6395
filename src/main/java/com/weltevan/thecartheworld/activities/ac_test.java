/*
 * Test screen that sets a Meter to 10 ticks over the range 0 to 3000. It then starts a background
 * thread running MeterRandomRunnable with a Random created here.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;

import com.symero.meter.Meter;
import com.weltevan.thecartheworld.R;

import java.util.Random;

public class ac_test extends AC_Base {

	Meter meter=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		meter =(Meter)findViewById(R.id.meter);
		meter.setTickCount(10);
		meter.setTickMaxValue(3000);
		meter.setTickMinValue(0);
		final  Random r = new Random();
		new Thread(new MeterRandomRunnable(this,r)).start();
	}

	/**
	 * handleMessage and onPauseHook are empty overrides of AC_Base methods.
	 */
	@Override
	public  void handleMessage(Message msg) {
	}

	@Override
	protected void onPauseHook() {
	}

}
