/*
 * Title bar back for the web query screen. It steps back in the web view history when possible,
 * and finishes the activity only when there is no page to return to.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class WebBackListener implements OnTitleActionClickListener {
		
		final AC_WZQuery c;

		WebBackListener(AC_WZQuery context) {
			this.c = context;
		}

		public void onHeadClick() {
			
		}

		
		public void onBackClick() {
			
			if(c.webView.canGoBack())
			{
				c.webView.goBack();
			}
			else
			{
				c.finish();
			}
			
		}

		public void onOperateClick() {
			
		}
		
	}
