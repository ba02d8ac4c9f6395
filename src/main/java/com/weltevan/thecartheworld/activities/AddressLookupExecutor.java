/*
 * Runs reverse address lookups for points off the caller's thread. execute wraps a point in a
 * RequestTask via buildTask and submits it to a thread pool, and the task's AddressLookupCallback
 * posts the outcome back through the handler held here.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.AddressResponse;
import com.weltevan.thecartheworld.mode.GetAddressByCoordinateRequest;
import com.weltevan.thecartheworld.mode.PointInfo;
import com.weltevan.thecartheworld.request.RequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddressLookupExecutor {
    /**
     * Fixed pool of three: with five points submitted at once, three run and two wait in the
     * pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    AddressLookupHandler handler = null;
    public AddressLookupExecutor(AddressLookupHandler handler){
        this.handler = handler;
    }

    public void execute(PointInfo point){
        executor.submit(buildTask(point));
    }


    /**
     * Results for this point reach handler through AddressLookupCallback, as what 1 on success and 0 on
     * failure.
     */
    public RequestTask<AddressResponse> buildTask(PointInfo point){
        GetAddressByCoordinateRequest request = new GetAddressByCoordinateRequest();
        request.setLatitude(point.longitude);
        request.setLongitude(point.latitude);

        AddressLookupCallback callback = new AddressLookupCallback(this,point);
        return new RequestTask<AddressResponse>(request,callback,new AddressResponse());
    }

}
