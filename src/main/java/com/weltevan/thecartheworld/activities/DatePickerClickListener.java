package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.view.CalendarPopupWindow;

class DatePickerClickListener implements android.view.View.OnClickListener {

	final AC_DrivingStatistics  activity;
	DatePickerClickListener (AC_DrivingStatistics ac){
		activity = ac;
	}
	public void onClick(View v) {
	
		// Each click builds a new calendar popup anchored to the title bar and keeps it in
		// calendarPopup.
		activity.calendarPopup = new CalendarPopupWindow(activity.context, activity.titleBar,
				new DatePickedListener(this));
		
		activity.calendarPopup.show();

	}

}
