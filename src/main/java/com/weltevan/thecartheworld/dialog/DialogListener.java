package com.weltevan.thecartheworld.dialog;

/**
 * Listener type held by Dg_Base; Dg_Base calls nothing on it.
 */
public interface DialogListener {
}
