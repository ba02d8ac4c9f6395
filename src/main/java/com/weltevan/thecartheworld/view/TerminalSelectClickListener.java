/*
 * On a row tap, notifies the list's listener first. It then records the terminal as selected and
 * refreshes the adapter so every visible row rebinds with the new highlight.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;

import com.weltevan.thecartheworld.mode.TerminalInfo;

/**
 * @Description: 终端选择点击事件监听
 */
class TerminalSelectClickListener implements View.OnClickListener {
	private final TerminalInfo info;
	final TerminalInfoAdapter adapter;

	TerminalSelectClickListener(TerminalInfoAdapter a, TerminalInfo info) {
		this.adapter = a;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (adapter.terminalList.itemClickListener != null) {
			adapter.terminalList.itemClickListener.onTerminalSelected(info);
		}
		adapter.terminalList.selectedTerminal = info;
		adapter.terminalList.adapter.notifyDataSetChanged();
	}
}
