/*
 * Callback for a tapped day cell, giving its row, column and date string.
 */
package com.weltevan.thecartheworld.view;

public interface OnDateClickListener {
    void onDateClicked(int row, int col, String date);
}
