/*
 * Makes the back key step back through the web view history while there is any. Returning false
 * otherwise leaves the key to the default handling.
 */
package com.weltevan.thecartheworld.activities;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {
		final AC_WZQuery c;

		WebBackKeyListener(AC_WZQuery context) {
			this.c = context;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			
			// Only key-down is matched, so the matching key-up falls through and returns false.
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && c.webView.canGoBack()) {
				c.webView.goBack();
				return true;
			}
			
			return false;
		}

	}
