/*
 * Receives the destination list and status from one input-tip search; TipsListener is the caller.
 */
package com.symero.mapnav;

import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;
import com.weltevan.thecartheworld.mode.StatusCode;

import java.util.List;

public interface ResultCallback {
    public void onResult(List<Navi_PoiInfoMode> resultList, StatusCode status);
}
