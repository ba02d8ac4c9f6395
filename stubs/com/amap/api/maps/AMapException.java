/*
 * Stand-in for the AMap map SDK, not the real library: the SDK's checked error, thrown here when
 * the AMap app cannot take a navigation hand-off.
 */
package com.amap.api.maps;

public class AMapException extends Exception {

	public AMapException(String message) {
		super(message);
	}
}
