/*
 * Declares a single no-argument callback, notifyChanged, for reporting a change.
 */
package com.symero.tableview;

public interface ChangeListener {

	void notifyChanged();
}
