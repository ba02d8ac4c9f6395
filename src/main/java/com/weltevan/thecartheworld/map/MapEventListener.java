/*
 * Callbacks GpsMap fires on map load, marker click and map click.
 */
package com.weltevan.thecartheworld.map;

import com.amap.api.maps.model.Marker;

public interface MapEventListener {
    void onMapReady();

    boolean onMarkerClicked(Marker marker);

    void onMapClicked();
}
