/*
 * Stand-in for the "QQ-style" list library, not the real code: a ListView (usable in a layout XML)
 * that shows a delete button (a Button "删除" in a PopupWindow at the row's right end) when a row
 * is long-pressed or swiped horizontally. Pressing the button hides it and reports the row's
 * position to the OnListItemClickListener. The long press comes through the list's own
 * OnItemLongClickListener, which this view sets on itself; a touch that starts elsewhere hides the
 * button.
 */
package com.net.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

public class QQListView_popupwindow extends ListView {

	private final PopupWindow popup;
	private final Button deleteButton;
	private final int touchSlop;
	private OnListItemClickListener deleteListener;
	private int deletePosition = INVALID_POSITION;
	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	private boolean swiped;

	public QQListView_popupwindow(Context context) {
		this(context, null);
	}

	public QQListView_popupwindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		deleteButton = new Button(context);
		deleteButton.setText("删除");
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = deletePosition;
				popup.dismiss();
				if (deleteListener != null && position != INVALID_POSITION) {
					deleteListener.onListItemClick(position);
				}
			}
		});
		popup = new PopupWindow(deleteButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(0)); // lets a touch outside dismiss it
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				deletePosition = INVALID_POSITION;
			}
		});
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
				showDeleteButton(row, position);
				return true;
			}
		});
	}

	public void setDelButtonClickListener(OnListItemClickListener listener) {
		deleteListener = listener;
	}

	private void showDeleteButton(View row, int position) {
		popup.dismiss();
		deletePosition = position;
		deleteButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int x = row.getWidth() - deleteButton.getMeasuredWidth();
		int y = -(row.getHeight() + deleteButton.getMeasuredHeight()) / 2;
		popup.showAsDropDown(row, x, y);
	}

	/** A horizontal swipe (past the touch slop, mostly sideways) on a row shows its delete button. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			popup.dismiss();
			downX = event.getX();
			downY = event.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			swiped = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
			if (!swiped && downPosition != INVALID_POSITION && dx > touchSlop && dx > 2 * dy) {
				swiped = true;
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel); // the row neither clicks nor scrolls
				cancel.recycle();
				if (row != null) {
					showDeleteButton(row, downPosition);
				}
			}
			break;
		default:
			break;
		}
		return swiped || super.dispatchTouchEvent(event);
	}
}
