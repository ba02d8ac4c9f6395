/*
 * Holds a marker anchor offset as two public floats, defaulting to zero.
 */
package com.weltevan.thecartheworld.map;

public class MapOffset {
    //marker anchor值
    public float offsetX = 0f;
    public float offsetY = 0f;
}
