package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the AMap location SDK (a device): an Android fix, with the address and area code
 * that the fix's extras carry ("address", "adcode"), if any.
 */
public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	public String getAddress() {
		return extra("address");
	}

	public String getAdCode() {
		return extra("adcode");
	}

	private String extra(String key) {
		Bundle extras = getExtras();
		return extras == null ? null : extras.getString(key);
	}
}
