/*
 * Handles a tapped day. A day from the month just before or after the shown month switches the
 * calendar to that month. A day in the shown month becomes the only highlighted date and the
 * popup's selectedDate.
 */
package com.weltevan.thecartheworld.view;

import com.weltevan.thecartheworld.R;

class PopupDayClickListener implements OnDateClickListener {
    final CalendarPopupWindow popup;
    private final KCalendar calendar;

    PopupDayClickListener(CalendarPopupWindow popup, KCalendar c) {
        this.popup = popup;
        calendar = c;
    }

    public void onDateClicked(int row, int col, String date) {
        // Reads the text between the first and last hyphen as the month, so the date must be
        // shaped like yyyy-MM-dd; "2015-04-01" gives 4.
        int tappedMonth = Integer.parseInt(date.substring(
                date.indexOf("-") + 1, date.lastIndexOf("-")));

        // a day of the neighbouring month switches the calendar to that month
        if ((calendar.getCalendarMonth() - tappedMonth == 1)
                || (calendar.getCalendarMonth() - tappedMonth == -11)) {
            // The -11 case spans a year boundary: shown month 1 with tapped month 12 gives 1 - 12
            // = -11, so December counts as the previous month.
            calendar.showPreviousMonth();
        } else if ((tappedMonth - calendar.getCalendarMonth() == 1)
                || (tappedMonth - calendar.getCalendarMonth() == -11)) {
            // Shown month 12 with tapped month 1 gives 1 - 12 = -11, so January counts as the next
            // month.
            calendar.showNextMonth();
        } else {
            // Clears earlier highlights first so that only one date stays focused.
            calendar.clearDateBackgrounds();

            calendar.setDateBackground(date, R.drawable.calendar_date_focused);
            popup.selectedDate = date;
        }
    }
}
