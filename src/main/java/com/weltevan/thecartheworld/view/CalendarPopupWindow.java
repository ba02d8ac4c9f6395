/*
 * Builds a popup holding a month calendar, a month label, previous and next month controls, and
 * confirm and cancel buttons. The constructor inflates the layout and starts a fade on the whole
 * content and a slide on the inner panel. It then passes itself to each listener so they share its
 * selectedDate and listener fields. Tapping a day in the shown month stores that day's date string
 * in selectedDate. Confirm dismisses the popup and passes that value to the
 * OnDateSelectedListener, even if it is still null. The window appears only when show() is called.
 */
package com.weltevan.thecartheworld.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarPopupWindow extends PopupWindow {
    /**
     * Set by PopupDayClickListener when a day of the shown month is tapped. It stays null until
     * then, and that null is what confirm reports.
     */
    String selectedDate = null;
	private View anchorView;
	/**
	 * May be null; ConfirmClickListener checks it before calling.
	 */
	OnDateSelectedListener listener;

	public CalendarPopupWindow(Context context, View anchorView,
			OnDateSelectedListener l) {
		super(context);
		this.anchorView = anchorView;
		this.listener = l;
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.custom_popupwindow_calendar, null);
		// 加入动画
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.fade_in);
		contentView.startAnimation(anim);
		LinearLayout ll = (LinearLayout) contentView
				.findViewById(R.id.ll_popup);
		Animation slideIn = AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in_1);
		ll.startAnimation(slideIn);

		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		setFocusable(true);
		setOutsideTouchable(true);

		// 配置View
		TextView currentMonth = (TextView) contentView
				.findViewById(R.id.popupwindow_calendar_month);
		KCalendar calendarView = (KCalendar) contentView
				.findViewById(R.id.popupwindow_calendar);

		Button enterButton = (Button) contentView
				.findViewById(R.id.popupwindow_calendar_bt_enter);

		Button quitButton = (Button) contentView
				.findViewById(R.id.popupwindow_calendar_bt_quit);

		// Fills the label from the calendar's own year and month at creation. After that,
		// CalendarMonthChangeListener keeps it current.
		currentMonth.setText(calendarView.getCalendarYear() + "年"
				+ calendarView.getCalendarMonth() + "月");

		List<String> list = new ArrayList<String>();
		list.add("2015-04-01");
		list.add("2015-04-02");
		// Marks these two fixed date strings on the calendar. The second argument is passed to
		// KCalendar.addMarks unchanged.
		calendarView.addMarks(list, 0);

		calendarView.setOnCalendarClickListener(new PopupDayClickListener(this, calendarView));

		calendarView.setOnCalendarDateChangedListener(new CalendarMonthChangeListener(this, currentMonth));
		
		((RelativeLayout) contentView.findViewById(R.id.popupwindow_calendar_last_month))
		.setOnClickListener(new PrevMonthClickListener(this, calendarView));

		((RelativeLayout) contentView.findViewById(R.id.popupwindow_calendar_next_month))
				.setOnClickListener(new NextMonthClickListener(this, calendarView));

		enterButton.setOnClickListener(new ConfirmClickListener(this));

		quitButton.setOnClickListener(new CancelClickListener(this));
	}
	public void show() {
		// Places the window at the bottom of the anchor view's window with a vertical offset of
		// -30 pixels, then applies any pending layout changes.
		showAtLocation(anchorView, Gravity.BOTTOM, 0, -30);
		update();
	}


}
