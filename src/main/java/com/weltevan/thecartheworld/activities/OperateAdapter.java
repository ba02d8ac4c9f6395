/*
 * Shows a list of strings in a RecyclerView, one inflated row per item with the string in the
 * row's text view. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder. Click and long-click handlers are attached at bind time, and only when a listener is
 * set.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltevan.thecartheworld.R;

import java.util.List;

public class OperateAdapter extends RecyclerView.Adapter {
    private List<String> items = null;
    private LayoutInflater inflater = null;
    OnItemClickListener listener;

    public OperateAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so later changes to it show up once the adapter is
        // notified.
        items = list;
    }

    public OperateViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycleview_item_mineoperate, parent, false);
        return new OperateViewHolder(this, view);
    }

    public void bindHolder(OperateViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // Checked at each bind, so rows bound before setListener get no handlers until they are
        // bound again.
        if (listener != null) {
            // Fresh handler objects are made on every bind, and they look up the position only
            // when clicked.
            holder.textView.setOnClickListener(new ItemClickListener(this, holder));
            holder.textView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OperateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation does not use viewType.
        return createHolder(parent, viewType);
    }
}
