package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.view.AppTitleBar;

/**
 * Car check: once its worker is ready it runs the four phases of the check against the server,
 * lists each phase's findings and, after the fourth, shows the score and the result button. The
 * exit button stops a running check after asking.
 */
public class AC_CarCheck extends AC_BaseLogined {
	private AppTitleBar titleBar = null;
	private TextView statusText = null;
	private TextView resultText = null;
	private Button firstTipButton = null;
	private Button secondTipButton = null;
	private Button resultButton = null;
	private Button exitButton = null;

	String firstTipHtml = "";
	String secondTipHtml = "";
	String resultHtml = "";
	int phaseIndex = 0;
	boolean diagnosing = false;
	boolean exitRequested = false;
	Thread checkThread = null;

	private CarCheckWorker phaseTask = null;
	private int failedCount = 0;

	private void findViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		statusText = (TextView) findViewById(R.id.tv_checkstatus);
		resultText = (TextView) findViewById(R.id.tv_checkresult);
		firstTipButton = (Button) findViewById(R.id.btn_firsttip);
		secondTipButton = (Button) findViewById(R.id.btn_secondtip);
		resultButton = (Button) findViewById(R.id.btn_checkresult);
		exitButton = (Button) findViewById(R.id.btn_exitcheck);
	}

	private void bindListeners() {
		titleBar.updateTitleBar(0, getString(R.string.carcheck_title), null);
		firstTipButton.setOnClickListener(new CarCheckFirstTipListener(this));
		secondTipButton.setOnClickListener(new CarCheckSecondTipListener(this));
		resultButton.setOnClickListener(new CarCheckResultListener(this));
		exitButton.setOnClickListener(new ExitDiagnosisClickListener(this));
	}

	/**
	 * The worker posts phase one only once its looper is ready (CarCheckStartCallback.onFinished).
	 */
	private void startCheckTask() {
		phaseTask = new CarCheckWorker(context, new CarCheckStartCallback(this), new CarCheckProgressListener(this));
		registerTask(phaseTask);
		checkThread = phaseTask;
		phaseTask.start();
	}

	/**
	 * Starts phase one; the totals kept in AppState start from zero for each check.
	 */
	void startCheck() {
		AppState.getInstance().setCheckScore(0);
		AppState.getInstance().setCheckItemCount(0);
		phaseTask.startPhaseOne();
	}

	/**
	 * Quits the worker, so no further phase runs.
	 */
	void stopCheck() {
		phaseTask.quit();
		statusText.setText(R.string.carcheck_stopped);
	}

	@Override
	public void handleMessage(Message msg) {
		// Whatever the worker still reports after the check was stopped is dropped.
		if (exitRequested) {
			return;
		}
		switch (msg.what) {
		case 0:
			diagnosing = true;
			AppState.getInstance().setConnected(true);
			statusText.setText(getString(R.string.carcheck_running, 0));
			break;
		case 1:
			failedCount += Integer.parseInt(msg.getData().getString("Result"));
			resultHtml += msg.getData().getString("AnalysisResult") + "<br/>";
			resultText.setText(Html.fromHtml(resultHtml));
			statusText.setText(getString(R.string.carcheck_running, phaseIndex));
			if (phaseIndex == 4) {
				diagnosing = false;
				AppState.getInstance().setConnected(false);
				AppState state = AppState.getInstance();
				resultHtml = getString(R.string.carcheck_summary, state.getCheckScore(), state.getCheckItemCount(), failedCount,
						state.getCheckTime()) + "<br/>" + resultHtml;
				statusText.setText(getString(R.string.carcheck_done, state.getCheckScore()));
				resultButton.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			diagnosing = false;
			AppState.getInstance().setConnected(false);
			statusText.setText(R.string.carcheck_failed);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_carcheck);
		findViews();
		firstTipHtml = getString(R.string.carcheck_firsttip_html);
		secondTipHtml = getString(R.string.carcheck_secondtip_html);
		bindListeners();
		startCheckTask();
	}
}
