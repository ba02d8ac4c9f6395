/*
 * Bridges the bind dialog to the terminal manager screen. A scan request starts the capture
 * activity for a result with request code 0, and a bind request passes the three entered values
 * straight to bindTerminal.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;

import com.weltevan.thecartheworld.dialog.BindDialogListener;

class BindDialogActionListener implements BindDialogListener {

		final AC_TerminalManager c;

		BindDialogActionListener(AC_TerminalManager context) {
			this.c = context;
		}

        @Override
        public void onScanRequested() {
            Intent intent = new Intent("com.thecartheworld.zxingcapture");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            c.startActivityForResult(intent, 0);
        }

        @Override
        public void onBindRequested(String sn, String simNum, String carNum) {
            c.bindTerminal(sn, simNum, carNum);

        }

    }
