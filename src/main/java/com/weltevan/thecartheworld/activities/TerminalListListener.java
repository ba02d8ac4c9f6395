/*
 * Feeds terminal list results into the terminal manager. Each received terminal is stored in two
 * places and then announced. Errors, completion and text messages are forwarded through the
 * activity's handler.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.TerminalInfo;

/**
 * Receives terminals one at a time. Each result reaches the activity only as a handler message:
 * msgBindSuccess per terminal, msgBindError error, msgUnbindSuccess complete, msgUnbindFailed text.
 */
class TerminalListListener implements TerminalCallback {

		final AC_TerminalManager c;

		TerminalListListener(AC_TerminalManager context) {
			this.c = context;
		}

        /**
         * Nothing happens at start, and terminals is not cleared here, so earlier entries stay in
         * the list.
         */
        @Override
        public void onStart() {


        }

        @Override
        public void onTerminalReceived(TerminalInfo terminalInfo) {

            // The app-wide map is keyed by SIM number, so a second terminal with the same SIM
            // number replaces the first there, while the list below keeps both.
            AppState.getInstance().getTerminals().put(terminalInfo.getSimNum(), terminalInfo);

            c.terminals.add(terminalInfo);


            c.handler.sendEmptyMessage(c.msgBindSuccess);
        }

        @Override
        public void onError(String errMsg) {

            // Each forwarded message is also kept in pendingMessage, which overwrites the one
            // before it.
            c.pendingMessage = c.handler.obtainMessage();
            c.pendingMessage.what = c.msgBindError;
            c.pendingMessage.obj = errMsg;
            c.handler.sendMessage(c.pendingMessage);

        }

        @Override
        public void onComplete() {

            c.pendingMessage = c.handler.obtainMessage();
            c.pendingMessage.what = c.msgUnbindSuccess;
            c.handler.sendMessage(c.pendingMessage);
        }

        @Override
        public void onMessage(String receivedMessage) {

            c.pendingMessage = c.handler.obtainMessage();
            c.pendingMessage.what = c.msgUnbindFailed;
            c.pendingMessage.obj = receivedMessage;
            c.handler.sendMessage(c.pendingMessage);

        }
    }
