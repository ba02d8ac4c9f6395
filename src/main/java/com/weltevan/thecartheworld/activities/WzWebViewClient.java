/*
 * Keeps all link navigation under the query screen's control and reports load failures.
 */
package com.weltevan.thecartheworld.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WzWebViewClient extends WebViewClient {
		final AC_WZQuery c;

		WzWebViewClient(AC_WZQuery context) {
			this.c = context;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Every URL is passed to submitQuery, and returning true stops the web view from
			// loading it by itself.
			c.submitQuery(view, url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			c.titleBar.updateTitleBar(2,view.getTitle(),null);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// On an error the load stops, the view returns to the previous page if there is one,
			// and a failure toast is shown. This is the same handling UrlStatusCheckTask applies
			// to a non-200 result.
			view.stopLoading();
			if(view.canGoBack())
				view.goBack();
			c.showToast("同步失败，请稍候再试");
		}
	}
