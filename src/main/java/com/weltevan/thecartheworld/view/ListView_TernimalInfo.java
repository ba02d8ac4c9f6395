/*
 * Shows a list of TerminalInfo entries with a delete button on each row, through a
 * TerminalInfoAdapter built from this view. No adapter exists until setData runs, so refresh and
 * removeTerminal must only be called after it.
 */
package com.weltevan.thecartheworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.net.view.QQListView_popupwindow;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.TerminalInfo;

import java.util.ArrayList;
import java.util.List;

public class ListView_TernimalInfo extends QQListView_popupwindow {
	private Context context = null;

	List<TerminalInfo> terminals = new ArrayList<TerminalInfo>();
	TerminalInfo selectedTerminal = null;

	TerminalInfoAdapter adapter = null;

	OnTerminalSelectedListener itemClickListener = null;

	private Animation animation;

	public ListView_TernimalInfo(Context context) {
		super(context);
		this.context = context;
	}

	public ListView_TernimalInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Removes the entry from the list passed to setData itself, since that reference is kept
	 * rather than copied; an index outside the list throws IndexOutOfBoundsException.
	 */
	public void removeTerminal(int index) {
		terminals.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void setData(List<TerminalInfo> terminals,
			TerminalInfo selectedTerminal) {
		this.terminals = terminals;
		this.selectedTerminal = selectedTerminal;
		// Each call builds a new adapter and a new delete-button listener in place of the previous
		// ones.
		adapter = new TerminalInfoAdapter(this);
		this.setAdapter(adapter);
		initListeners();
		animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
	}

	public void initListeners() {
		this.setDelButtonClickListener(new TerminalItemClickListener(this));
	}

	public void setOnTerminalItemClickListener(
			OnTerminalSelectedListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
