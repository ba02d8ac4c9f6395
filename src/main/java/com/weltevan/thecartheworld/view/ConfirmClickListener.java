/*
 * Handles the confirm button. It dismisses the popup first, then reports selectedDate if a
 * listener is set; the value is null when no day was tapped.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CalendarPopupWindow popup;

	ConfirmClickListener(CalendarPopupWindow p) {
		this.popup = p;
	}

    @Override
    public void onClick(View v) {
    	popup.dismiss();
    	if (popup.listener != null) {
    		popup.listener.onDateSelected(popup.selectedDate);
		}
    }
}
