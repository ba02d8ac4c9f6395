/*
 * Provides a reusable title bar. It inflates the apptitlebar layout as its single child and looks
 * up a back icon, a head icon, an operate icon and a title text. It registers itself as the click
 * handler of the three icons, and onClick routes each click to the OnTitleActionClickListener set
 * by setOnTitleActionClickListener, which must be set before any icon can be clicked.
 * updateTitleBar sets the title and the operate icon together and picks which icons show from a
 * numeric mode, while the single setters change one part at a time.
 */
package com.weltevan.thecartheworld.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;

public class AppTitleBar extends RelativeLayout implements View.OnClickListener {
	private View titleBarView;
	private ImageView backButton;
	private ImageView headButton;
	private ImageView operateButton;
	private TextView titleText;

	private int currentState = 0;

	private Context context;

	private OnTitleActionClickListener actionListener;

	public AppTitleBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public AppTitleBar(Context context, int defStyle) {
		super(context);
		this.context = context;
		initViews();
	}

	public AppTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// In the layout editor nothing is inflated and every child view field stays null, so the
		// setters and updateTitleBar must only be called at run time.
		if (isInEditMode()) {
			return;
		}

		// The layout is inflated with no parent, so its root gets no layout params from one; here
		// it is set to fill the width and wrap the height before it is added.
		titleBarView = View.inflate(context, R.layout.apptitlebar, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleBarView.setLayoutParams(params);

		addView(titleBarView);

		backButton = (ImageView) titleBarView.findViewById(R.id.img_back);
		headButton = (ImageView) titleBarView.findViewById(R.id.img_head);
		operateButton = (ImageView) titleBarView.findViewById(R.id.img_operate);
		titleText = (TextView) titleBarView.findViewById(R.id.tv_title);

		if (isInEditMode()) {
			return;
		}

		backButton.setOnClickListener(this);
		operateButton.setOnClickListener(this);
		headButton.setOnClickListener(this);
	}

	// Sets the title and operate icon, then shows or hides the back, head
	// and operate buttons according to the given mode (0-5).
	public void updateTitleBar(int mode, String title, Drawable drawable) {
		titleText.setText(title);
		operateButton.setImageDrawable(drawable);
		// A mode outside 0 to 5 matches no case and leaves every icon's visibility as it was; for
		// example, mode 3 shows back and operate and hides head.
		switch (mode) {
		case 0:
			backButton.setVisibility(GONE);
			headButton.setVisibility(GONE);
			operateButton.setVisibility(GONE);
			break;
		case 1:
			backButton.setVisibility(GONE);
			headButton.setVisibility(GONE);
			operateButton.setVisibility(VISIBLE);
			break;
		case 2:
			backButton.setVisibility(VISIBLE);
			headButton.setVisibility(GONE);
			operateButton.setVisibility(GONE);
			break;
		case 3:
			backButton.setVisibility(VISIBLE);
			operateButton.setVisibility(VISIBLE);
			headButton.setVisibility(GONE);
			break;
		case 4:
			headButton.setVisibility(VISIBLE);
			backButton.setVisibility(GONE);
			// INVISIBLE, unlike the GONE used in the other modes, hides the operate icon but keeps
			// the space it takes in the layout.
			operateButton.setVisibility(INVISIBLE);
			break;
		case 5:
			headButton.setVisibility(VISIBLE);
			backButton.setVisibility(GONE);
			operateButton.setVisibility(VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			actionListener.onBackClick();
			break;
		case R.id.img_operate:
			actionListener.onOperateClick();
			break;
		case R.id.img_head:
			actionListener.onHeadClick();
			break;
		}
	}

	public void setBackDrawable(Drawable drawable) {
		backButton.setImageDrawable(drawable);
	}

	public void setHeadDrawable(String url) {
	}

	public void setHeadDrawable(Drawable drawable) {
		headButton.setImageDrawable(drawable);
	}

	public void setOnTitleActionClickListener(
			OnTitleActionClickListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setOperateDrawable(Drawable drawable) {
		operateButton.setImageDrawable(drawable);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}

}
