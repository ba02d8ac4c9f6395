/*
 * Callback for a row click, given the row's text view and its adapter position.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int index);
}
