/*
 * Turns the result of one reverse address lookup into a Message for the owning executor's handler.
 * Each outcome builds a fresh PointInfo from the request's latitude, longitude and tag, then sets
 * a title and posts it. Success posts what 1 and both failure paths post what 0, so the handler's
 * hooks run on the handler's thread rather than the request thread.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.AddressResponse;
import com.weltevan.thecartheworld.mode.PointInfo;
import com.weltevan.thecartheworld.request.RequestCallback;

class AddressLookupCallback implements RequestCallback<AddressResponse>  {

    final AddressLookupExecutor owner;

    private final PointInfo request;


    AddressLookupCallback(AddressLookupExecutor owner, PointInfo point) {
        this.owner = owner;
        request = point;
    }
    @Override
    public void onSuccess(AddressResponse response) {
        // Copies the point instead of setting the title on the request, so the caller's PointInfo
        // keeps its own title.
        PointInfo point = new PointInfo(request.latitude,request.longitude,request.tag);
        point.title =  response.getAddress();
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        msg.obj = point;
        owner.handler.sendMessage(msg);

    }

    @Override
    public void onMessage(String text) {
        PointInfo point = new PointInfo(request.latitude,request.longitude,request.tag);
        // The server text passed in is dropped; the title becomes a fixed failure notice.
        point.title =  "地址解析失败!";
        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        msg.obj = point;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onError(String message){
        PointInfo point = new PointInfo(request.latitude,request.longitude,request.tag);
        point.title =  message;
        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        msg.obj = point;
        owner.handler.sendMessage(msg);
    }

}
