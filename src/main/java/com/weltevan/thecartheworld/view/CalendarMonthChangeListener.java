/*
 * Keeps the popup's month label in step with the calendar, writing each reported year and month in
 * the form year 年 month 月, for example 2015年4月.
 */
package com.weltevan.thecartheworld.view;

import android.widget.TextView;

class CalendarMonthChangeListener implements OnDateChangedListener {
	final CalendarPopupWindow popup;
    private final TextView monthView; 
	CalendarMonthChangeListener(CalendarPopupWindow popup, TextView view) {
		this.popup = popup;
		this.monthView = view;
	}
	@Override
	public void onDateChanged(int year, int month) {
		monthView.setText(year + "年" + month + "月");
	}
}
