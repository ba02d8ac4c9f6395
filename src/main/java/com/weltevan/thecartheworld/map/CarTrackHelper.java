package com.weltevan.thecartheworld.map;

/**
 * Helper for a car's track; CarTrackMap only declares a field of this type.
 */
class CarTrackHelper {
}
