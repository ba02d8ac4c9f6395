/*
 * Handles the cancel button. It dismisses the popup without reporting selectedDate to the date
 * listener.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CalendarPopupWindow popup;

	CancelClickListener(CalendarPopupWindow p) {
	     popup = p;
	}

    @Override
    public void onClick(View v) {
    	popup.dismiss();
    }
}
