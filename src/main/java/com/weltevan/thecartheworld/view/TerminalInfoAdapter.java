/*
 * Adapts the owning list view's terminals list to rows showing car name, SN and SIM number, and
 * highlights the selected terminal. A row's view and its TerminalViewHolder are created once and
 * then reused through the view tag. The selected terminal is matched by SIM number, not by object
 * identity, so every entry sharing that SIM number is highlighted.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.TerminalInfo;

class TerminalInfoAdapter extends BaseAdapter {
	final ListView_TernimalInfo terminalList;

	public TerminalInfoAdapter(ListView_TernimalInfo lv) {
		terminalList = lv;
	}

	@Override
	public int getCount() {
		return terminalList.terminals.size();
	}

	@Override
	public Object getItem(int position) {
		return terminalList.terminals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TerminalViewHolder holder = null;
		// Reads the item straight from the list, so the position must be within the terminals
		// list.
		TerminalInfo info = terminalList.terminals.get(position);
		if (convertView == null) {
			convertView = View.inflate(terminalList.getContext(),
					R.layout.lv_item_terminalmanaegr_parent, null);
			holder = new TerminalViewHolder(terminalList, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TerminalViewHolder) convertView.getTag();
		}
		holder.carNumView.setText(info.getCarName());
		holder.snView.setText("SN:" + info.getSn());
		holder.simView.setText("Sim卡号:" + info.getSimNum());

		// Both branches set the background and all four text colours, so a recycled row never
		// keeps the previous item's highlight or plain styling.
		if (terminalList.selectedTerminal != null
				&& terminalList.selectedTerminal.getSimNum().equals(
						info.getSimNum())) {
			holder.container.setBackgroundColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme3));
			holder.carNumView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_white_a));
			holder.simView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_white_a));
			holder.statusView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_white_a));
			holder.snView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_white_a));
		} else {
			holder.container.setBackgroundColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_white_a));
			holder.carNumView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme));
			holder.simView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_black));
			holder.statusView.setTextColor(terminalList.getContext()
					.getResources().getColor(R.color.apptheme_black));
			holder.snView.setTextColor(terminalList.getContext().getResources()
					.getColor(R.color.apptheme_black));
		}

		// Attaches a new listener on every bind, so a recycled row's click always reports the item
		// bound to it last.
		holder.container.setOnClickListener(new TerminalSelectClickListener (
				this, info));
		return convertView;
	}
}
