/*
 * Closes a tip dialog: the click handler dismisses the Dg_Alert passed to the constructor, which
 * also takes the CarCheckFirstTipListener that created it.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_Alert;

class DialogDismissListener implements View.OnClickListener{
		private final Dg_Alert dialog;
		final CarCheckFirstTipListener listener;

		DialogDismissListener(CarCheckFirstTipListener listener, Dg_Alert dialog) {
			this.listener=listener;
			this.dialog=dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
