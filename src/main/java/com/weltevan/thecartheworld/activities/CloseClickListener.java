/*
 * Ends the capture activity when the close control is clicked.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

	/**
	 * 点击后关闭扫描界面
	 */
	class CloseClickListener implements View.OnClickListener {
		
		final AC_ZxingCapture c;
		
		CloseClickListener(AC_ZxingCapture context) {
			this.c = context;
		}
		
		public void onClick(View arg0) {
	    	c.finish();
		}
	}
