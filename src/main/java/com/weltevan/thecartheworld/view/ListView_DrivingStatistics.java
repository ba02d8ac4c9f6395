/*
 * Shows a list of DriveSegment items. Each constructor attaches a DrivingStatisticsAdapter built
 * from this view, and the list itself is held in the statistics field. setData swaps in a new list
 * reference and redraws, while refresh only redraws, for when the current list was changed in
 * place.
 */
package com.weltevan.thecartheworld.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.weltevan.thecartheworld.mode.DriveSegment;

import java.util.ArrayList;
import java.util.List;

public class ListView_DrivingStatistics extends ListView {

	List<DriveSegment> statistics = new ArrayList<DriveSegment>();

	private DrivingStatisticsAdapter adapter = null;

	public ListView_DrivingStatistics(Context context) {
		super(context);
		initAdapter();
	}

	@SuppressLint("NewApi")
	public ListView_DrivingStatistics(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
		initAdapter();
	}

	public ListView_DrivingStatistics(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	private void initAdapter() {
		adapter = new DrivingStatisticsAdapter(this);
		setAdapter(adapter);
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	public void setData(List<DriveSegment> statistics) {
		this.statistics = statistics;
		adapter.notifyDataSetChanged();
	}

}
