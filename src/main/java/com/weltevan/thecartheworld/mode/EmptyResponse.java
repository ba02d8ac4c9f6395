/*
 * Response with a no-op parseBody, so any body content is discarded.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

public class EmptyResponse extends BaseResponse {
    @Override
    protected void parseBody(JSONObject body) {

    }
}
