/*
 * Copies the phone and password fields into the activity before submitRegister runs; the register
 * result callback later saves these stored values into the session.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class SubmitRegisterClickListener implements View.OnClickListener {
		final AC_Register c;

		SubmitRegisterClickListener(AC_Register context) {
			this.c = context;
		}

		@Override
		public void onClick(View v) {
			c.phoneNumber = c.telEdit.getText().toString();
			c.password = c.newPwdEdit.getText().toString();
			c.submitRegister();
		}
	}
