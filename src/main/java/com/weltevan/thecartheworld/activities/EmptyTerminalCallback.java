/*
 * Result handler for terminal-screen work whose outcome needs no reaction. Both the completion and
 * the error hooks are empty, so neither one changes the screen.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

class EmptyTerminalCallback extends ResultHandler {
		final AC_TerminalManager c;

		EmptyTerminalCallback(AC_TerminalManager context) {
			this.c = context;
		}

		@Override
		protected void onFinished() {

		}

		@Override
		protected void onError(Exception ex) {

		}
	}
