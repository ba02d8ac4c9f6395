/*
 * Data for one monitor grid tile, where status selects which of its icons is drawn.
 */
package com.weltevan.thecartheworld.activities;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

class MonitorItem {

    final AC_RealMonitor monitor;
    public String title;
    public List<Drawable> icons;
    public String detail;
    /**
     * Starts at 0, the first icon, and values past the end draw the last icon.
     */
    public int status;

    MonitorItem(AC_RealMonitor monitor) {
        this.monitor = monitor;
        this.status = 0;
        this.detail = null;
        this.title = null;
        this.icons = new ArrayList<>();
    }
}
