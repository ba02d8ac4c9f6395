/*
 * Runs the home screen: six buttons each open another screen through an implicit intent action. On
 * creation it starts a TerminalLoader with a MainLoadTask and a MainTerminalCallback.
 * handleMessage reacts to the msgLoading, msgLoaded and msgFailed codes: it shows a waiting dialog
 * that cannot be cancelled, closes it, and warns when AppState holds no terminals or the load
 * failed. The back key goes to handleExit(false) and then to the default key handling.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.symero.button.TextImageButton;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;

/**
 * 主Activity类
 * 
 */
public class AC_Main extends AC_BaseCheckVersion implements View.OnClickListener {
	
	private TextImageButton realtimeBtn = null;
	private TextImageButton wzQueryBtn = null;
	private TextImageButton carCheckBtn = null;
	private TextImageButton drivingStatsBtn = null;
	private TextImageButton naviBtn = null;
	private TextImageButton mineBtn = null;
	
	private Dg_Waiting waitingDialog = null;
	
	/**
	 * These are the what codes handleMessage switches on, so the three values must stay distinct.
	 */
	final int msgLoading = 0;
	final int msgLoaded = 1;
	final int msgFailed = 2;
	
	TerminalLoader terminalLoader = null;
	private TerminalCallback terminalLoadCallback = null;
	
	private void bindButtons() {
		realtimeBtn = (TextImageButton) findViewById(R.id.cusbtn_realtime);
		wzQueryBtn = (TextImageButton) findViewById(R.id.cusbtn_wzquery);
		carCheckBtn = (TextImageButton) findViewById(R.id.cusbtn_carcheck);
		drivingStatsBtn = (TextImageButton) findViewById(R.id.cusbtn_drivingstatistics);
		naviBtn = (TextImageButton) findViewById(R.id.cusbtn_navi);
		mineBtn = (TextImageButton) findViewById(R.id.cusbtn_mine);
		
		realtimeBtn.setOnClickListener(this);
		wzQueryBtn.setOnClickListener(this);
		carCheckBtn.setOnClickListener(this);
		drivingStatsBtn.setOnClickListener(this);
		naviBtn.setOnClickListener(this);
		mineBtn.setOnClickListener(this);
	}
	
	/**
	 * 获取终端列表
	 */
	private void startTerminalLoad() {
		// The loader is registered with addFinishCallback and given its callback before start()
		// runs.
		terminalLoader = new TerminalLoader(context, new MainLoadTask(this));
		terminalLoadCallback = new MainTerminalCallback(this);
		addFinishCallback(terminalLoader);
		terminalLoader.setTerminalCallback(terminalLoadCallback);
		terminalLoader.start();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Any dialog still showing is closed before a new one is made, so only one is shown; it
		// cannot be cancelled while the load runs.
		case msgLoading:
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
			waitingDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), "正在获取终端列表");
			waitingDialog.setCancelable(false);
			waitingDialog.show(getSupportFragmentManager(), className);
			break;
		case msgLoaded:
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
			// An empty terminal list still counts as a finished load, but the user sees a toast.
			if (AppState.getInstance().getTerminals().size() <= 0) {
				showToast("没有终端信息");
			}
			break;
		case msgFailed:
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
			showToast("获取终端列表失败！");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPauseHook() {

	}
	
	@Override
	public void onClick(View v) {
		// Each button id maps to an action string, and the target screen is found by that action;
		// a click from an unknown id does nothing.
		switch (v.getId()) {
		case R.id.cusbtn_realtime:
			startActivity(new Intent("com.thecartheworld.realtime"));
			break;
		case R.id.cusbtn_wzquery:
			startActivity(new Intent("com.thecartheworld.wzquery"));
			break;
		case R.id.cusbtn_carcheck:
			startActivity(new Intent("com.thecartheworld.carcheck"));
			break;
		case R.id.cusbtn_drivingstatistics:
			startActivity(new Intent("com.thecartheworld.drivingstatistics"));
			break;
		case R.id.cusbtn_navi:
			startActivity(new Intent("com.thecartheworld.naviinput"));
			break;
		case R.id.cusbtn_mine:
			startActivity(new Intent("com.thecartheworld.mine"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_main);
		bindButtons();
		startTerminalLoad();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// After handleExit(false), the key still passes to super.onKeyDown, because the switch
			// only breaks.
			this.handleExit(false);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
