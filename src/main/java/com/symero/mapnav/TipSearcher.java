/*
 * Runs an AMap input-tips keyword search scoped to the city code held by AppState and delivers the
 * matches through a ResultCallback. search stores the callback on the shared singleton and starts
 * the asynchronous request. A TipsListener reads that field later, when results arrive. If a new
 * search starts before the previous one has answered, both results go to the newest callback.
 */
package com.symero.mapnav;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.weltevan.thecartheworld.activities.AppState;

import java.util.ArrayList;

public class TipSearcher {
    private static TipSearcher instance;
    private static Object lock = new Object();
    public int status = 0;
    private String tag = "Search_AMapApis";

    public static TipSearcher getInstance() {
        if(instance == null ){
            synchronized(lock){
                instance = new TipSearcher();
            }
        }
        return instance;
    }

    /**
     * Read by TipsListener when results arrive, not captured per request.
     */
    ResultCallback callback;
    /**
     * 开始关键字搜索
     * @param input 输入的关键字信息
     */
    public void search(Context context,String input , ResultCallback callback) {
        this.callback = callback;
        // An exception while building or starting the query answers the callback with an empty
        // list and status -1.
        try {
            InputtipsQuery inputquery = new InputtipsQuery(input,     //需要查询的关键字
                AppState.getInstance().getCityCode());     //当前城市名称
            Inputtips inputTips = new Inputtips(context, inputquery);   //传入两个参数：上下文环境对象、Query对象
            inputTips.setInputtipsListener(new TipsListener(this));          //注册监听接口
            inputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            new TipsListener(this).onGetInputtips(new ArrayList<Tip>(), -1);
        }
    }

}
