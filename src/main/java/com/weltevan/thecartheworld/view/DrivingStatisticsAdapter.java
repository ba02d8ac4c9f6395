/*
 * Adapts the owning list view's statistics list to rows, with one DriveSegment per position. The
 * list is read on every call, so changes appear once the adapter is notified. getView inflates a
 * row only when no recycled view is supplied and caches its five text views in a holder stored as
 * the view's tag. Otherwise it reuses that tag. Each row shows status text, loading text, and
 * distance, drive time and oil use with Km, min and L suffixes.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.DriveSegment;

class DrivingStatisticsAdapter extends BaseAdapter {
    final ListView_DrivingStatistics statisticsList;

    DrivingStatisticsAdapter(ListView_DrivingStatistics lv) {
        statisticsList = lv;
    }

    @Override
    public int getCount() {
        return statisticsList.statistics.size();
    }

    @Override
    public Object getItem(int position) {
        return statisticsList.statistics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriveSegment segment = (DriveSegment) getItem(position);
        DrivingStatisticsHolder holder = null;
        if (convertView == null) {
            holder = new DrivingStatisticsHolder(statisticsList);
            convertView = View.inflate(statisticsList.getContext(),
                    R.layout.lv_item_layout_drivingstatistics, null);
            holder.startView = (TextView) convertView
                    .findViewById(R.id.tv_start);
            holder.endView = (TextView) convertView.findViewById(R.id.tv_end);
            holder.mileageView = (TextView) convertView
                    .findViewById(R.id.tv_record_mileage);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_record_time);
            holder.oilView = (TextView) convertView
                    .findViewById(R.id.tv_record_oil);
            // The else branch reads this tag back, so any recycled view passed in must carry a
            // DrivingStatisticsHolder or the cast fails.
            convertView.setTag(holder);
        } else {
            holder = (DrivingStatisticsHolder) convertView.getTag();
        }
        holder.startView.setText(segment.getStatusText());
        holder.endView.setText(segment.getLoadingText());
        holder.mileageView.setText(segment.getDistanceDiff() + "Km");
        holder.timeView.setText(segment.getDriveTime() + "min");
        holder.oilView.setText(segment.getOilWear() + "L");
        return convertView;
    }
}
