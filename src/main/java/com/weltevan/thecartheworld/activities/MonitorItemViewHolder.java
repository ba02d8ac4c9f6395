/*
 * Caches a monitor tile's icon and title views in the row's tag, so recycled rows skip
 * findViewById.
 */
package com.weltevan.thecartheworld.activities;

import android.widget.ImageView;
import android.widget.TextView;

class MonitorItemViewHolder {

    public ImageView icon;
    public TextView title;
    final AC_RealMonitor monitor;

    MonitorItemViewHolder(AC_RealMonitor monitor) {
        this.monitor = monitor;
        this.title = null;
        this.icon = null;
    }
}
