package com.weltevan.thecartheworld.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Month grid: a row of weekday names over a day table of six rows of seven days, Sunday first,
 * opening on the current month. Days of the neighbouring months fill the first and last rows in
 * grey; calendarDates holds the date (yyyy-MM-dd) of each cell of the day table.
 */
public class KCalendar extends LinearLayout {
	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	String[][] calendarDates = new String[6][7];
	OnDateClickListener onCalendarClickListener = null;
	private OnDateChangedListener onDateChangedListener = null;

	/** The first day of the shown month. */
	private Calendar shownMonth = Calendar.getInstance();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private LinearLayout dayTable;
	/** Marked days are shown in bold. */
	private Set<String> marks = new HashSet<String>();
	private Map<String, Integer> dateBackgrounds = new HashMap<String, Integer>();

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
		LinearLayout weekRow = new LinearLayout(context);
		for (String weekday : WEEKDAYS) {
			weekRow.addView(newCell(weekday), new LayoutParams(0, cellHeight, 1));
		}
		addView(weekRow);
		dayTable = new LinearLayout(context);
		dayTable.setOrientation(VERTICAL);
		for (int row = 0; row < 6; row++) {
			LinearLayout week = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView cell = newCell("");
				cell.setOnClickListener(new DayCellClickListener(this));
				week.addView(cell, new LayoutParams(0, cellHeight, 1));
			}
			dayTable.addView(week);
		}
		addView(dayTable);
		shownMonth.set(Calendar.DAY_OF_MONTH, 1);
		showMonth();
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setText(text);
		cell.setTextColor(getResources().getColor(R.color.apptheme_black));
		return cell;
	}

	/** Fills the day table from the Sunday on or before the first day of the shown month. */
	private void showMonth() {
		Calendar day = (Calendar) shownMonth.clone();
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				TextView cell = (TextView) ((ViewGroup) dayTable.getChildAt(row)).getChildAt(col);
				String date = dateFormat.format(day.getTime());
				calendarDates[row][col] = date;
				cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				cell.setTextColor(getResources().getColor(day.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)
						? R.color.apptheme_black : R.color.calendar_othermonth));
				cell.setTypeface(null, marks.contains(date) ? Typeface.BOLD : Typeface.NORMAL);
				Integer background = dateBackgrounds.get(date);
				cell.setBackgroundResource(background == null ? 0 : background);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	private void changeMonth(int months) {
		shownMonth.add(Calendar.MONTH, months);
		showMonth();
		if (onDateChangedListener != null) {
			onDateChangedListener.onDateChanged(getCalendarYear(), getCalendarMonth());
		}
	}

	public int getCalendarYear() {
		return shownMonth.get(Calendar.YEAR);
	}

	/** 1 to 12. */
	public int getCalendarMonth() {
		return shownMonth.get(Calendar.MONTH) + 1;
	}

	/** The id is not used: every mark looks the same. */
	public void addMarks(List<String> dates, int id) {
		marks.addAll(dates);
		showMonth();
	}

	public void setOnCalendarClickListener(OnDateClickListener listener) {
		onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnDateChangedListener listener) {
		onDateChangedListener = listener;
	}

	public void showPreviousMonth() {
		changeMonth(-1);
	}

	public void showNextMonth() {
		changeMonth(1);
	}

	public void clearDateBackgrounds() {
		dateBackgrounds.clear();
		showMonth();
	}

	public void setDateBackground(String date, int drawableId) {
		dateBackgrounds.put(date, drawableId);
		showMonth();
	}
}
