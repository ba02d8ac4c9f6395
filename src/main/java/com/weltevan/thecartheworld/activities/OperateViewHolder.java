/*
 * Holds a row's text view, looked up once by id in the inflated layout, along with the adapter
 * that created it.
 */
package com.weltevan.thecartheworld.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

class OperateViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    final OperateAdapter adapter;

    public OperateViewHolder(OperateAdapter opAdapter, View view) {
        super(view);
        adapter = opAdapter;
        textView = (TextView) view.findViewById(R.id.id_mineoperate);
    }
}
