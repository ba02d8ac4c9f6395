/*
 * Receives the date confirmed in the calendar popup, which may be null.
 */
package com.weltevan.thecartheworld.view;

public interface OnDateSelectedListener {
    public void onDateSelected(String date);
}
