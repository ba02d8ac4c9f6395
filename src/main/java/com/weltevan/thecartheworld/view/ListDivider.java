/*
 * Reserves space under each list row and paints that space in the divider colour.
 */
package com.weltevan.thecartheworld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltevan.thecartheworld.R;

/**
 * A line of the given height in pixels under each row of a vertical list.
 */
public class ListDivider extends RecyclerView.ItemDecoration {
	private final int height;
	private final Paint paint = new Paint();

	public ListDivider(Context context, int height) {
		this.height = height;
		paint.setColor(context.getResources().getColor(R.color.list_divider));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Each item gets height pixels of space below it and none on the other sides, so the
		// painted line does not cover the next row.
		outRect.set(0, 0, 0, height);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Only children currently laid out are painted. For example, a row ending at y 100
			// with height 2 gets a line from 100 to 102, spanning the list's width inside its
			// padding.
			c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
					child.getBottom() + height, paint);
		}
	}
}
