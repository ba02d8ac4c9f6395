/*
 * Turns one batch of AMap input tips into Navi_PoiInfoMode destinations and passes them, with the
 * result code wrapped in a StatusCode, to the callback currently stored on its TipSearcher.
 */
package com.symero.mapnav;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;
import com.weltevan.thecartheworld.mode.StatusCode;

import java.util.ArrayList;
import java.util.List;

class TipsListener implements Inputtips.InputtipsListener {
    final TipSearcher searcher;

    TipsListener(TipSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList,int rCode) {
        List<Navi_PoiInfoMode> resultList = new ArrayList<>();
        StatusCode status = new StatusCode();
        status.value = rCode;
        // Only code 0 fills the list; any other code, including the -1 that TipSearcher sends on
        // failure, yields an empty list carrying that code.
        if(rCode==0) {
            for (Tip tip : tipList) {  //方法遍历取值
                // A category or line suggestion has no point and cannot be a destination.
                if (tip.getPoint() == null) {
                    continue;
                }
                Navi_PoiInfoMode item = new Navi_PoiInfoMode();
                item.setName(tip.getName());
                // The tip's district becomes the destination's detail text.
                item.setDetail(tip.getDistrict());
                item.setLatitude(tip.getPoint().getLatitude());
                item.setLongitude(tip.getPoint().getLongitude());
                resultList.add(item);
            }
        }
        searcher.callback.onResult(resultList,status);
    }
}
