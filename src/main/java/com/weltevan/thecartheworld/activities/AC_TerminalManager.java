/*
 * Lists the user's terminals and lets the user bind new ones and unbind existing ones. onCreate
 * copies the terminals held in AppState into the list view, then starts a TerminalLoader whose
 * callbacks, built around this activity, report back through the handler. Bind and unbind follow
 * one pattern: post a waiting message that opens a non-cancelable dialog, then call the loader;
 * the result message closes that dialog and either updates the list or shows a toast. Every flow
 * shares waitDialog, so each case that opens one first dismisses the previous dialog. The loader
 * is quit in onDestroy.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.BindDialogListener;
import com.weltevan.thecartheworld.dialog.Dg_Alert;
import com.weltevan.thecartheworld.dialog.Dg_BindTerminal;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thecartheworld.view.AppTitleBar;
import com.weltevan.thecartheworld.view.ListView_TernimalInfo;

import java.util.ArrayList;
import java.util.List;

public class AC_TerminalManager extends AC_BaseLogined {

	private AppTitleBar titleBar = null;
	List<TerminalInfo> terminals = new ArrayList<TerminalInfo>();
	private ListView_TernimalInfo terminalListView;
	private Dg_BindTerminal bindDialog = null;
	private BindDialogListener bindListener = null;
	private Dg_Waiting waitDialog = null;
	protected Dg_Alert alertDialog = null;
	
	private TerminalLoader terminalLoader = null;
	private TerminalCallback terminalCallback = null;

	/**
	 * msgListLoading and msgListRequest both equal 0, so posting either one shows the list wait
	 * dialog.
	 */
	private final int msgListLoading = 0;
	private final int msgListRequest = 0;
	private final int msgListReady = 1;
	private final int msgListError = 2;
	private final int msgBindWaiting = 3;
	final int msgBindSuccess = 4;
	final int msgBindError = 5;
	private final int msgBindFailed = 6;
	private final int msgSimNumberMissing = 7;
	private final int msgUnbindWaiting = 8;
	final int msgUnbindSuccess = 9;
	final int msgUnbindFailed = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_terminalmanager);

		bindViews();
		setupTitleBar();
		loadTerminalList();
		startWorkers();
	}

	private void bindViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		terminalListView = (ListView_TernimalInfo) findViewById(R.id.lv_terminalinfo);
	}

	private void setupTitleBar() {
		titleBar.updateTitleBar(3, "终端管理", context.getResources().getDrawable(R.drawable.icon_add));
		titleBar.setOnTitleActionClickListener(new TerminalManagerTitleBarListener(this));
	}

	private void loadTerminalList() {
		// the ArrayList constructor copies the map values; an unbound terminal is removed from both
		// (msgUnbindSuccess).
		terminals.addAll(new ArrayList<TerminalInfo>(AppState.getInstance().getTerminals().values()));
		// The view receives this list together with the terminal that AppState currently holds.
		terminalListView.setData(terminals, AppState.getInstance().getTerminalInfo());
		terminalListView.setOnTerminalItemClickListener(new TerminalActionListener(this));
	}

	private void startWorkers() {
		// addFinishCallback receives the loader, and the list callback is set, both before start,
		// so results from the first request have somewhere to go.
		terminalLoader = new TerminalLoader(context, new EmptyTerminalCallback(this));
		terminalCallback = new TerminalListListener(this);
		addFinishCallback(terminalLoader);
		terminalLoader.setTerminalCallback(terminalCallback);
		terminalLoader.start();
	}
	
	Message pendingMessage = null;

	/**
	 * Builds a fresh listener and a fresh dialog on each call; an open bind dialog is dismissed
	 * first, so only one is ever on screen.
	 */
	final void showBindDialog() {
		bindListener = new BindDialogActionListener(this);

		if (bindDialog != null) {
			bindDialog.dismiss();
		}
		bindDialog = Dg_BindTerminal.newInstance("终端绑定", "确定");
		bindDialog.setCancelable(true);
		bindDialog.setBindListener(bindListener);
		bindDialog.show(getSupportFragmentManager(), "");
	}

	private String scanResult = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				scanResult = data.getExtras().getString("result");
				if (bindDialog != null) {
					bindDialog.setSn(scanResult);
				}
			}
			break;
		}
	}

	/**
	 * The wait message is posted before the request so the dialog comes up at once. An exception
	 * from requestBind is printed and swallowed, and no result message is posted for it here.
	 */
	final void bindTerminal(String sn, String simNumber, String carNumber) {
		try {
			handler.sendEmptyMessage(msgBindWaiting);
			terminalLoader.requestBind(sn, simNumber, carNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * msgUnbindSuccess uses selectedTerminal and selectedIndex to drop the row and the AppState
	 * entry, so both must point at the terminal being unbound by the time that message arrives.
	 */
	TerminalInfo selectedTerminal = null;
	int selectedIndex = 0;
	boolean initialized = false;
	
	/**
	 * This method does not record the terminal in selectedTerminal; that field must already be
	 * set.
	 */
	final void unbindTerminal(TerminalInfo terminalForUnbinding) {
		handler.sendEmptyMessage(msgUnbindWaiting);
		terminalLoader.requestUnbind(terminalForUnbinding);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case msgListLoading:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			waitDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), "正在获取终端列表");
			waitDialog.setCancelable(false);
			waitDialog.show(getSupportFragmentManager(), className);
			break;

		case msgListReady:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			terminalListView.refresh();
			break;

		case msgListError:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showToast("获取终端列表失败！");
			break;

		case msgBindWaiting:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			waitDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), context.getResources().getString(R.string.dg_msg_bindterminal));
			waitDialog.setCancelable(false);
			waitDialog.show(getSupportFragmentManager(), className);
			break;

		case msgBindSuccess:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			terminalListView.refresh();
			alertDialog = Dg_Alert.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), context.getResources()
					.getString(R.string.toast_bindterminal_suc), context.getResources().getString(R.string.sure));
			alertDialog.setTitle(context.getResources().getString(R.string.dg_title_bindterminal));
			alertDialog.setOnClickListener(new DismissDialogClickListener(this));
			alertDialog.show(getSupportFragmentManager(), className);
			// bindDialog is dismissed after the alert is shown, so the alert appears while the
			// form is closing.
			bindDialog.dismiss();
			break;

		case msgBindError:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			// The failure text is followed by message.obj cast to String; a null obj is appended
			// as the word "null". msgBindFailed below builds the same toast.
			showToast((context.getResources().getString(R.string.toast_bindterminal_failed))+ (String) message.obj);
			break;

		case msgBindFailed:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showToast((context.getResources().getString(R.string.toast_bindterminal_failed)) + (String) message.obj);
			break;

		case msgSimNumberMissing:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showToast(context.getResources().getString(R.string.toast_bindterminal_simnumll));
			break;

		case msgUnbindWaiting:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			waitDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), context.getResources().getString(R.string.dg_msg_unbindterminal));
			waitDialog.setCancelable(false);
			waitDialog.show(getSupportFragmentManager(), className);
			break;

		case msgUnbindSuccess:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			terminalListView.removeTerminal(selectedIndex);
			// The AppState terminal map is keyed by SIM number, so the entry is removed through
			// getSimNum().
			AppState.getInstance().getTerminals().remove(selectedTerminal.getSimNum());
			// reference comparison: the current terminal is cleared only when it is the very
			// object just unbound; it becomes an empty one, as before any choice, not null.
			if (AppState.getInstance().getTerminalInfo() == selectedTerminal) {
				AppState.getInstance().setTerminalInfo(new TerminalInfo());
			}
			break;

		case msgUnbindFailed:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showToast((context.getResources().getString(R.string.toast_unbindterminal_failed)) + (String) message.obj);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is quit after the base cleanup, so no further requests run for a destroyed
		// screen.
		terminalLoader.quit();
	}

	@Override
	protected void onPauseHook() {
	}
}
