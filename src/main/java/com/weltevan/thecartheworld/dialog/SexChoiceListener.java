package com.weltevan.thecartheworld.dialog;

/**
 * Told the gender picked in Dg_SexSelect: 0 男, 1 女.
 */
public interface SexChoiceListener {
	public void onSexSelected(int sex);
}
