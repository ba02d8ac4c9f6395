/*
 * A second activity whose onCreate shows the same activity_main layout as MainActivity, with no
 * other behavior.
 */
package com.dorrano.ac;

import android.app.Activity;
import android.os.Bundle;

import com.symero.res.LayoutIds;

public class actest extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_main);
	}
}
