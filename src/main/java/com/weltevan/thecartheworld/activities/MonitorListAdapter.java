/*
 * Feeds MonitorItem tiles to a list or grid for AC_RealMonitor. It inflates gv_item_monitor rows
 * once and reuses them through MonitorItemViewHolder. The icon shown on each tile is chosen by the
 * item's status.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.util.Logger;

import java.util.ArrayList;
import java.util.List;

class MonitorListAdapter extends BaseAdapter {

    final AC_RealMonitor activity;

    private List<MonitorItem> items;

    public MonitorListAdapter(AC_RealMonitor realMonitor, List<MonitorItem> monitorItems) {
        this.activity = realMonitor;
        // A private copy is taken, so later edits to the caller's list do not show until a new
        // adapter is built.
        this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(monitorItems);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonitorItem item = (MonitorItem) getItem(position);
        MonitorItemViewHolder viewHolder;
        // Only a fresh row is inflated and tagged with its holder, and a recycled convertView gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(this.activity.context, R.layout.gv_item_monitor, null);
            viewHolder = new MonitorItemViewHolder(this.activity);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.btn_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.btn_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MonitorItemViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.title);
        Logger.info("ttt", "mTip:" + item.title + "::mStatuts:" + item.status);
        // status picks the icon and falls back to the last one when it is past the end. For
        // example, status 3 with 2 icons draws icons[1]. icons must be non-empty and status must
        // not be negative.
        int iconIndex = item.status;
        if (iconIndex >= item.icons.size()) {
            iconIndex = item.icons.size() - 1;
        }
        viewHolder.icon.setImageDrawable(item.icons.get(iconIndex));
        return convertView;
    }
}
