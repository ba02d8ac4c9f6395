/*
 * Reacts to the terminal list. Selecting a terminal makes it the app-wide current terminal.
 * Clicking a bound item opens a confirm dialog whose buttons are wired to the unbind and cancel
 * listeners.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thecartheworld.view.OnTerminalSelectedListener;

class TerminalActionListener implements OnTerminalSelectedListener {

		final AC_TerminalManager c;

		TerminalActionListener(AC_TerminalManager context) {
			this.c = context;
		}

		@Override
		public void onTerminalSelected(TerminalInfo terminalInfo) {
			AppState.getInstance().setTerminalInfo(terminalInfo);
		}

		/** 点击已绑定终端 */
		@Override
		public void onTerminalItemClicked(final TerminalInfo terminalInfo, int pos) {
			final Dg_OptionSelect dialog = Dg_OptionSelect.newInstance("解绑终端", "确定解除该终端绑定吗？", "确定", "取消");
			// The terminal and its list position are captured for each dialog, so confirming acts
			// on the item that was clicked.
			dialog.setOnConfirmClickListener(new UnbindConfirmClickListener(this, terminalInfo, pos, dialog));
			dialog.setOnCancelClickListener(new CancelDialogClickListener(this, dialog));
			dialog.show(c.getSupportFragmentManager(), "");
		}
	}
