/*
 * Callbacks AppTitleBar raises when its head, back or operate icon is clicked.
 */
package com.weltevan.thecartheworld.view;

public interface OnTitleActionClickListener {
	public void onHeadClick();
	public void onBackClick();
	public void onOperateClick();
}
