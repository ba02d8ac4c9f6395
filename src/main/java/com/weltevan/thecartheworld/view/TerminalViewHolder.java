/*
 * Looks up a terminal row's container and four text views once from the inflated row, so rebinding
 * a recycled row only sets text and colours. Each id must exist in the row layout, otherwise
 * findViewById leaves that field null.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

class TerminalViewHolder {
    final ListView_TernimalInfo terminalList;
    public LinearLayout container;
	public TextView statusView;
	public TextView carNumView;
	public TextView snView;
	public TextView simView;
	public TerminalViewHolder(ListView_TernimalInfo lv, View view) {
        terminalList = lv;
        container = (LinearLayout) view.findViewById(R.id.ll_terminal);
        statusView = (TextView) view.findViewById(R.id.tv_statuts);
        carNumView = (TextView) view.findViewById(R.id.tv_carnum);
        snView = (TextView) view.findViewById(R.id.tv_sn);
        simView = (TextView) view.findViewById(R.id.tv_terminalsimnum);
	}
}
