/*
 * Maps a clicked list position to its TerminalInfo and forwards both to the list's item-click
 * listener. Nothing happens when no listener is set. The position must be within the terminals
 * list.
 */
package com.weltevan.thecartheworld.view;

import com.net.view.OnListItemClickListener;
import com.weltevan.thecartheworld.mode.TerminalInfo;

class TerminalItemClickListener implements OnListItemClickListener {
    final ListView_TernimalInfo terminalList;

    TerminalItemClickListener(ListView_TernimalInfo lv) {
        terminalList = lv;
    }

    @Override
    public void onListItemClick(int position) {
        TerminalInfo info = terminalList.terminals.get(position);
        if(terminalList.itemClickListener != null) {
            terminalList.itemClickListener.onTerminalItemClicked(info, position);
        }
    }
}
