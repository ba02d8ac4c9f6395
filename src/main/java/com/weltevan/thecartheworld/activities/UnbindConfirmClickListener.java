/*
 * Confirms an unbind. The terminal and its list position are stored as the activity's current
 * selection, unbindTerminal is called with that terminal, and the dialog then closes.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;
import com.weltevan.thecartheworld.mode.TerminalInfo;

class UnbindConfirmClickListener implements View.OnClickListener {
		final TerminalActionListener outer;

		private final TerminalInfo info;
		private final int position;
		private final Dg_OptionSelect dialog;


		UnbindConfirmClickListener(TerminalActionListener parent,TerminalInfo info,int position,Dg_OptionSelect dialog) {
			this.outer = parent;
			this.info = info;
			this.position = position;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// The selection is written before the call, so it is already set while unbindTerminal
			// runs.
			outer.c.selectedTerminal = info;
			outer.c.selectedIndex = position;
			outer.c.unbindTerminal(outer.c.selectedTerminal);
			dialog.dismiss();
		}
	}
