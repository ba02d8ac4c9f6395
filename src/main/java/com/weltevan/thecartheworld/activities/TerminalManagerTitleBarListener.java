/*
 * Title bar handler for the terminal manager. Back sets result code 5 with no data and finishes
 * the activity, operate opens the bind dialog, and head does nothing.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class TerminalManagerTitleBarListener implements OnTitleActionClickListener {

		final AC_TerminalManager c;

		TerminalManagerTitleBarListener(AC_TerminalManager context) {
			this.c = context;
		}

		@Override
		public void onHeadClick() {
		}

		public void onBackClick() {
			c.setResult(5, null);
			c.finish();
		}

		@Override
		public void onOperateClick() {
			c.showBindDialog();
		}

	}
