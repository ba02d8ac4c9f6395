/*
 * Base handler for address lookup results: handleMessage routes what 0 to onFailure and what 1 to
 * onSuccess with the PointInfo from obj, and subclasses override the empty hooks.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Handler;
import android.os.Message;

import com.weltevan.thecartheworld.mode.PointInfo;

public class AddressLookupHandler extends Handler {
    protected void onFailure(PointInfo point){

    }
    protected void onError(Exception exception ){

    }
    protected void onSuccess(PointInfo point){

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null == msg) {
            // onError is reached only for a null message.
            this.onError(new NullPointerException("Message无效"));
        }
        else{
            switch (msg.what) {
                case 0:
                    onFailure((PointInfo)msg.obj);
                    break;
                case 1:
                    onSuccess((PointInfo)msg.obj);
                    break;
                // Any other code is dropped silently.
                default:
                    break;
            }

        }
    }

}
