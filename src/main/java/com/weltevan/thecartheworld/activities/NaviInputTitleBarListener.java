package com.weltevan.thecartheworld.activities;

import android.widget.BaseAdapter;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class NaviInputTitleBarListener implements OnTitleActionClickListener {

	final AC_Navi_Input activity;
	NaviInputTitleBarListener (AC_Navi_Input ac){
		activity =ac;
	}
	
	public void onBackClick() {
		activity.finish();
	}

	public void onOperateClick() {

		// With no selected place, only a hint shows. Otherwise the place goes into history and the
		// list redraws before startNavigation.
		if (null == activity.end) {
			activity.showToast("请输入目的地");
			return;
		}
		activity.addToHistory(activity.end);
		// The list has no adapter until history or a search result has been shown.
		if (activity.lv_poi.getAdapter() != null) {
			((BaseAdapter) activity.lv_poi.getAdapter())
					.notifyDataSetChanged();
		}
		activity.startNavigation();

	}

	public void onHeadClick() {

	}
	
}
