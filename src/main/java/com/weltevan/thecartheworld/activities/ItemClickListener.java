/*
 * Forwards a tap on a row's text view to the adapter's listener along with the row's index.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    private final OperateViewHolder holder;
    final OperateAdapter adapter;

    ItemClickListener(OperateAdapter operateAdapter, OperateViewHolder operateViewHolder) {
        adapter = operateAdapter;
        holder = operateViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Position is read when the tap happens, not at bind time, so it follows the row if items
        // move.
        int pos = holder.getPosition();
        adapter.listener.onItemClick(holder.textView, pos);
    }
}
