/*
 * Closes the terminal manager's alertDialog on click. The field is read at click time, so
 * whichever dialog is stored there then is the one dismissed.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
		final AC_TerminalManager c;

		DismissDialogClickListener(AC_TerminalManager context) {
			this.c = context;
		}

		/**
		 * 处理对话框关闭，简单地关闭对话框即可
		 */
		@Override
		public void onClick(View arg0) {
			c.alertDialog.dismiss();
		}
	}
