/*
 * Long-press handler for one row that reports to the adapter's listener the same way a tap does,
 * with the holder's text view and current position.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    private final OperateViewHolder holder;
    final OperateAdapter adapter;

    ItemLongClickListener(OperateAdapter operateAdapter, OperateViewHolder operateViewHolder) {
        adapter = operateAdapter;
        holder = operateViewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getPosition();
        adapter.listener.onItemClick(holder.textView, pos);
        // Returning false marks the long press as not consumed.
        return false;
    }
}
