/*
 * Caches the five text views of one statistics row so a recycled row skips the view lookups. The
 * adapter fills the fields right after construction.
 */
package com.weltevan.thecartheworld.view;

import android.widget.TextView;

class DrivingStatisticsHolder {
    final ListView_DrivingStatistics statisticsList;
	public TextView startView;
	public TextView endView;
	public TextView mileageView;
	public TextView timeView;
	public TextView oilView;

    DrivingStatisticsHolder(ListView_DrivingStatistics lv) {
        statisticsList = lv;
        startView = null;
        endView = null;
        mileageView = null;
        timeView = null;
        oilView = null;
    }
}
