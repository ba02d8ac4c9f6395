/*
 * Callbacks for a phased check: a start, error messages, and each phase's result with its index.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.CheckResultResponse;

public interface PhaseListener {

	public void onStart();
	
	public void onPhaseError(String errMsg);

	public void onPhaseResult(CheckResultResponse result, int phaseIndex);
}
