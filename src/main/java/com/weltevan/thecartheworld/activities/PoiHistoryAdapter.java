/*
 * Lists the navigation search history of AC_Navi_Input as POI rows with name and detail text. Rows
 * are inflated from sr_item_poi_info once and then recycled through PoiViewHolder. Every row shows
 * the same sr_clock_search_history icon.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;

/**
 * Shows activity.historyList directly, so edits to that list appear after the next refresh.
 */
class PoiHistoryAdapter extends BaseAdapter {

    final AC_Navi_Input activity;

    PoiHistoryAdapter(AC_Navi_Input navi) {
        this.activity = navi;
    }

    @Override
    public int getCount() {
        // The count and the items come straight from activity.historyList, so that list must be
        // non-null while this adapter is bound.
        return this.activity.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Navi_PoiInfoMode mode = (Navi_PoiInfoMode) getItem(position);
        PoiViewHolder viewHolder;
        // The icon is set only when a row is inflated, because it does not change per item, and
        // recycled rows keep it.
        if (convertView == null) {
            convertView = View.inflate(this.activity.context, R.layout.sr_item_poi_info, null);
            viewHolder = new PoiViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.sr_tv_poiname);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.sr_tv_poidetail);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.sr_img_poi);
            viewHolder.iconView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.sr_clock_search_history));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PoiViewHolder) convertView.getTag();
        }
        // Name and detail are rewritten on every call, since a recycled row still holds the last
        // item's text.
        viewHolder.titleView.setText(mode.getName());
        viewHolder.detailView.setText(mode.getDetail());
        return convertView;
    }
}
