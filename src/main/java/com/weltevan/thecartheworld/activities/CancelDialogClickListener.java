/*
 * Closes the unbind confirmation dialog and does nothing else. The outer listener is stored, but
 * onClick uses only the dialog.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;

class CancelDialogClickListener implements View.OnClickListener {
		final TerminalActionListener outer;

		private final Dg_OptionSelect dialog;

		CancelDialogClickListener(TerminalActionListener parent, Dg_OptionSelect dialog) {
			this.outer = parent;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
