/*
 * Moves the popup's calendar forward to the following month when the next-month control is
 * clicked.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
    final CalendarPopupWindow popup;
    private final KCalendar calendar;

    NextMonthClickListener(CalendarPopupWindow popup, KCalendar c) {
    	this.popup = popup;
        calendar = c;
    }

    @Override
    public void onClick(View v) {
        calendar.showNextMonth();
    }
}
