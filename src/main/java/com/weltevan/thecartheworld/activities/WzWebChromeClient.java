/*
 * Turns page load progress into handler messages and copies each received page title to the title
 * bar.
 */
package com.weltevan.thecartheworld.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WzWebChromeClient extends WebChromeClient {
		
		final AC_WZQuery c;

		WzWebChromeClient(AC_WZQuery context) {
			this.c = context;
		}

		public void onProgressChanged(WebView view, int newProgress)
		{
			
			// At 100 message 1 is sent. Below 100, message 0 is sent only while loadingDialog is
			// null, so no 0 is posted while a dialog is set.
			if(newProgress==100)
			{
				c.handler.sendEmptyMessage(1);
			}
			else
			{
				if(c.loadingDialog==null)
				{
					c.handler.sendEmptyMessage(0);
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			c.titleBar.updateTitleBar(2,title,null);
			
		}
	}
