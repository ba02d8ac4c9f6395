/*
 * Stand-in for the "QQ-style" list library, not the real code: told which row's delete button was
 * pressed.
 */
package com.net.view;

public interface OnListItemClickListener {

	void onListItemClick(int position);
}
