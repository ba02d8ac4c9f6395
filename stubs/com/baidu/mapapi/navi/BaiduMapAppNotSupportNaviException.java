/*
 * Stand-in for the Baidu map SDK, not the real library: thrown when no Baidu map app (nor, if
 * allowed, web navigation) can take a navigation hand-off.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
