/*
 * Callback that receives the calendar's newly displayed year and month.
 */
package com.weltevan.thecartheworld.view;

public interface OnDateChangedListener {
    void onDateChanged(int year, int month);
}
