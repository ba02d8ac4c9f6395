/*
 * Handler that turns each message's what into one hook call: 0 carries an Exception, 1 a String, 2
 * a UserStatusResponse, and other codes are ignored.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Handler;
import android.os.Message;

import com.weltevan.thecartheworld.mode.UserStatusResponse;

/**
 * Subclasses override the empty hooks. They run on the thread of the handler's looper.
 */
public class LoginHandler extends Handler {
    public void onResult(UserStatusResponse result){}
    public void onError(Exception exception){}
    public void onMessage(String message){}
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // A null message is reported as an error rather than skipped.
        if (null == message) {
            this.onError(new NullPointerException("Message无效"));
        }
        else{
            switch (message.what) {
                case 0:
                    // A code 0 message without an Exception in obj still reaches onError, with an
                    // IllegalArgumentException in its place.
                    if(null == message.obj || !(message.obj instanceof Exception)){
                        this.onError(new IllegalArgumentException("异常信息无效"));
                    }
                    else
                        this.onError((Exception) message.obj);
                    break;
                case 1:
                    // The casts in cases 1 and 2 throw ClassCastException when obj has another
                    // type; a null obj passes through as null.
                    this.onMessage((String)message.obj);
                    break;
                case 2:
                    this.onResult((UserStatusResponse)message.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
