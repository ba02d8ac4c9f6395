/*
 * Holds a POI row's name, detail and icon views, kept in the row's tag.
 */
package com.weltevan.thecartheworld.activities;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {

    public TextView titleView;
    public TextView detailView;
    public ImageView iconView;
}
