/*
 * Turns request outcomes for an AddressFetcher into AddressCallback calls, passing the fetcher's
 * point back each time and dropping every outcome once the fetcher is cancelled.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.AddressResponse;
import com.weltevan.thecartheworld.request.RequestCallback;

class AddressFetchListener implements RequestCallback<AddressResponse> {
    final AddressFetcher task;

    AddressFetchListener(AddressFetcher parent) {
        this.task = parent;
    }

    @Override
    public void onSuccess(AddressResponse resp) {
        // Cancellation only silences delivery; the request itself still runs.
        if (task.cancelled)
            return;
        if (resp.isSuccess())
            task.callback.onAddressSuccess(task.request, resp.getAddress());
        else
            task.callback.onAddressError(task.request, resp.getCmdError());
    }

    @Override
    public void onMessage(String message) {
        if (task.cancelled)
            return;
        // onMessage and onError both become errors, told apart by their prefixes.
        task.callback.onAddressError(task.request, "ex:获取地址失败。" + message);
    }

    @Override
    public void onError(String message) {
        if (task.cancelled)
            return;
        task.callback.onAddressError(task.request, "falied:获取地址失败！" + message);
    }
}
