/*
 * Keeps a row's title TextView in its tag so recycled rows skip findViewById.
 */
package com.symero.treemenu;

import android.widget.TextView;

/**
 * 缓存ListView的中每个View的holder对象
 * 
 *
 */
class ViewHolder
{
    final TreeMenuAdapter adapter;

    TextView titleView;

    ViewHolder(TreeMenuAdapter adapter)
    {
        this.adapter = adapter;
    }
}
