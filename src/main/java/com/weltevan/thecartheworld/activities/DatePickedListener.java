package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnDateSelectedListener;

class DatePickedListener implements OnDateSelectedListener {
	final DatePickerClickListener  owner;
	DatePickedListener(DatePickerClickListener o) {
		 owner =o;
	}
	public void onDateSelected(String date) {
		// A null date only shows a hint. Otherwise the date is stored before msgDatePicked, so the
		// handler reads the new value.
		if (date == null) {
			owner.activity.showToast("请先选择日期");
		} else {
			
			owner.activity.selectedDate = date;
			
			owner.activity.handler.sendEmptyMessage(owner.activity.msgDatePicked);

		}
	
	}

}
