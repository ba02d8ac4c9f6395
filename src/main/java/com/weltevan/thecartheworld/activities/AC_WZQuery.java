/*
 * Loads the violation-query page and shows a waiting dialog while page work is in progress.
 * setupWebView sets UTF-8 as the default encoding and installs a chrome client, a view client and
 * a key listener, each built around this activity, before the URL is loaded. Message 0 replaces
 * any open loading dialog with a new one, and message 1 dismisses it.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.symero.dialog.AudreyDialogWaiting;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.view.AppTitleBar;

/**
 * shows the violation-query page from the URL saved at login, in a WebView with JavaScript
 * enabled.
 */
public class AC_WZQuery extends AC_BaseLogined {
	AppTitleBar titleBar = null;
	WebView webView = null;

	private String url = "";
	private WebViewClient webClient = null;
	private WebChromeClient chromeClient = null;
	private Dg_Waiting waitDialog = null;
	AudreyDialogWaiting loadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_wzquery);

		bindViews();
		url = userSession.getWzQueryUrl();
		setupTitleBar();
		setupWebView();
	}

	private void bindViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		webView = (WebView) findViewById(R.id.webview);
	}

	/**
	 * A null or empty URL is ignored; otherwise the URL is passed both to the task's constructor
	 * and to execute.
	 */
	@JavascriptInterface
	final void submitQuery(final WebView webView, final String checkUrl) {
		if (checkUrl != null && !checkUrl.equals("")) {
			new UrlStatusCheckTask(this, webView, checkUrl).execute(checkUrl);
		}
	}

	private void setupTitleBar() {
		titleBar.updateTitleBar(2, "违章查询", null);
		titleBar.setOnTitleActionClickListener(new WebBackListener(this));
	}

	private void setupWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		chromeClient = new WzWebChromeClient(this);
		webClient = new WzWebViewClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webClient);
		webView.setOnKeyListener(new WebBackKeyListener(this));
		// Loading starts only after the clients and key listener are set, so events from the first
		// page already go through them.
		webView.loadUrl(url);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			loadingDialog = AudreyDialogWaiting.newInstance();
			loadingDialog.show(getSupportFragmentManager(), "");
			break;

		case 1:
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPauseHook() {
	}
}
