/*
 * Four-way classification of an input character, including an unknown case.
 */
package com.weltevan.thecartheworld.activities;

public enum InputCharType {
    UNKNOWN,
    LETTER,
    NUMBER,
    OTHER
}
