/*
 * Checks a URL's HTTP status on a background thread before the web view loads it. A status of 200
 * loads the stored url; any other result stops the view, goes back if it can and shows a failure
 * toast.
 */
package com.weltevan.thecartheworld.activities;

import android.os.AsyncTask;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步任务: 检查URL的响应结果，并且处理结果
 */
class UrlStatusCheckTask extends AsyncTask<String, Void, Integer> {

		final AC_WZQuery c;
		
		private final WebView view;
		private final String url;

		UrlStatusCheckTask(AC_WZQuery context, WebView view, String url) {
			this.c = context;
			this.view = view;
			this.url = url;
		}

		/**
		 * 检查URL响应状态
		 */
		@Override
		protected Integer doInBackground(String... params) {

			// -1 is returned when opening the connection or reading the status throws, and the
			// post step treats it like any other non-200 status.
			int statusCode = -1;

			try {

				// The address checked is params[0], while the page loaded on success is the url
				// given to the constructor.
				URL url = new URL(params[0]);

				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				statusCode = connection.getResponseCode();
				connection.disconnect();
			}
			catch (Exception e) {

			}

			return statusCode;
		}

		/**
		 * 处理响应结果
		 */
		@Override
		protected void onPostExecute(Integer result) {

			if (result != 200) {

				view.stopLoading();
				if (view.canGoBack()) {
					view.goBack();
				}

				c.showToast("同步失败，请稍候再试");

			}
			else {
				view.loadUrl(url);
			}
		}

	}
