/*
 * Progress callbacks MapSelectMap fires while locating and resolving addresses.
 */
package com.weltevan.thecartheworld.map;

public interface MapSelectCallback {
    // 解析出地址后回调
    void onAddressResolved(String address);

    // 开始定位回调
    void onLocateStart();

    // 定位成功后回调
    void onLocated();

}
