/*
 * Turns the outcome of the login status request into handler messages for the welcome screen.
 * Every path posts what code 1, and the paths differ only in msg.obj, which the handler must
 * inspect to tell them apart.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.UserStatusResponse;
import com.weltevan.thecartheworld.request.RequestCallback;

class LoginResultCallback implements RequestCallback<UserStatusResponse> {
        final AC_Welcome c;

        LoginResultCallback(AC_Welcome context) {
            this.c = context;
        }

        @Override
        public void onSuccess(UserStatusResponse responseMessage) {
            // A successful response leaves obj null, while an unsuccessful one carries the
            // server's command error as obj.
            if (responseMessage.isSuccess()) {
                Message msg = c.handler.obtainMessage(1);

                c.handler.sendMessage(msg);
            } else {
                Message msg = c.handler.obtainMessage(1);
                msg.obj = responseMessage.getCmdError();
                c.handler.sendMessage(msg);
            }
        }

        @Override
        public void onMessage(String message) {

            Message msg = c.handler.obtainMessage(1);
            // onMessage ignores the received text and always sends the same fixed connection hint,
            // prefixed with ex:.
            msg.obj = "ex:登陆失败，请确认服务器地址设置是否正确，网络连接是否正常.";
            c.handler.sendMessage(msg);
        }

        @Override
        public void onError(String message) {

            Message msg = c.handler.obtainMessage(1);
            // The reason is appended after a falied: prefix, so a reason X yields falied:登录失败！X.
            msg.obj = "falied:登录失败！" + message;
            c.handler.sendMessage(msg);
        }
    }
