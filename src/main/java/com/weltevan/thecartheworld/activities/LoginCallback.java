/*
 * Converts the login request's outcome into messages on the handler stored in LoginHelper.handler.
 * An accepted login posts what 2 with the whole response, while a refusal, a server message or an
 * error posts what 1 with a text. Because the handler is a static field, results go to whichever
 * handler the latest login call stored.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.UserStatusResponse;
import com.weltevan.thecartheworld.request.RequestCallback;

class LoginCallback implements RequestCallback<UserStatusResponse>  {

    /**
     * A refused login sends the server's reason as code 1, like onMessage.
     */
    @Override
    public void onSuccess(UserStatusResponse result) {
        if(result.isSuccess()){
            Message msg = LoginHelper.handler.obtainMessage();
            msg.what = 2;
            msg.obj = result;
            LoginHelper.handler.sendMessage(msg);
        }else{
            onMessage(result.getCmdError());
        }
    }

    @Override
    public void onMessage(String text) {
        Message msg = LoginHelper.handler.obtainMessage();
        msg.what = 1;
        msg.obj = text;
        LoginHelper.handler.sendMessage(msg);
    }

    @Override
    public void onError(String message){
        Message msg = LoginHelper.handler.obtainMessage();
        msg.what = 1;
        msg.obj = message;
        LoginHelper.handler.sendMessage(msg);
    }

}
