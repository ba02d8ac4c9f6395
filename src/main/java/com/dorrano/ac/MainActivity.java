/*
 * Activity that, when created, shows the activity_main layout from LayoutIds and does nothing
 * else.
 */
package com.dorrano.ac;

import android.app.Activity;
import android.os.Bundle;

import com.symero.res.LayoutIds;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_main);
	}

}
