package com.weltevan.thecartheworld.view;

import com.weltevan.thecartheworld.mode.TerminalInfo;

/**
 * @Description: 点击事件监听
 */
public interface OnTerminalSelectedListener {
    /**
     * @param info
     * @name:onTerminalSelected
     * @Description: 终端被选择
     */
    void onTerminalSelected(TerminalInfo info);

    /**
     * @param info
     * @param position
     * @name:onTerminalItemClicked
     * @Description: 当点击item时
     */
    void onTerminalItemClicked(TerminalInfo info, int position);
}
