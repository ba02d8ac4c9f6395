/*
 * Converts a tap on a day cell into row and column indices. It finds the cell among its row's
 * children and the row among the table's children, then passes both indices and the matching
 * calendarDates entry to the calendar's click listener.
 */
package com.weltevan.thecartheworld.view;

import android.view.View;
import android.view.ViewGroup;

class DayCellClickListener implements View.OnClickListener {
    final KCalendar calendar;

    DayCellClickListener(KCalendar c) {
        calendar = c;
    }

    public void onClick(View v) {
        ViewGroup row = (ViewGroup) v.getParent();
        int cellIndex = 0;
        for (int x = 0; x < row.getChildCount(); x++) {
            if (v.equals(row.getChildAt(x))) {
                cellIndex = x;
                break;
            }
        }

        ViewGroup dayTable = (ViewGroup) row.getParent();
        int rowIndex = 0;
        for (int x = 0; x < dayTable.getChildCount(); x++) {
            if (row.equals(dayTable.getChildAt(x))) {
                rowIndex = x;
                break;
            }
        }

        if (calendar.onCalendarClickListener != null) {
            // calendarDates is indexed as [row][column], so its shape must match the rows and
            // cells of the day table.
            calendar.onCalendarClickListener.onDateClicked(rowIndex, cellIndex, calendar.calendarDates[rowIndex][cellIndex]);
        }
    }
}
