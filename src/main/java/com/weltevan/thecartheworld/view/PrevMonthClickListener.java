/*
 * Moves the popup's calendar back to the preceding month when the previous-month control is
 * clicked.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;

class PrevMonthClickListener implements View.OnClickListener {
	final CalendarPopupWindow popup;
    private final KCalendar calendar;

    PrevMonthClickListener(CalendarPopupWindow popup, KCalendar c) {
    	this.popup = popup;
        calendar = c;
    }

    @Override
    public void onClick(View v) {
        calendar.showPreviousMonth();
    }
}
