/*
 * Relays car-check progress to AC_CarCheck's handler as message 0 for start, 1 for a phase result
 * and 2 for an error. Each phase result is added to AppState's running totals before message 1 is
 * sent, so the handler reads updated values.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;

import com.weltevan.thecartheworld.mode.CheckResultResponse;

class CarCheckProgressListener implements PhaseListener {
	final AC_CarCheck activity;

	CarCheckProgressListener(AC_CarCheck ac) {
		activity = ac;
	}

	public void onStart() {
		Message msg = activity.handler.obtainMessage(0);
		activity.handler.sendMessage(msg);

	}

	public void onPhaseResult(CheckResultResponse result, int phaseIndex) {

		Message msg = activity.handler.obtainMessage(1);

		// Score and item count arrive as text and are parsed as ints. Non-numeric text throws
		// before message 1 is sent. For example, a score of 80 added to a total of 120 gives 200.
		AppState.getInstance().setCheckScore(
				AppState.getInstance().getCheckScore()
						+ Integer.parseInt(result.getScore()));
		AppState.getInstance().setCheckItemCount(
				AppState.getInstance().getCheckItemCount() + Integer.parseInt(result.getCheckItemNum()));
		AppState.getInstance().setCheckTime(result.getTime());
		activity.phaseIndex = phaseIndex;

		Bundle data = new Bundle();
		data.putString("AnalysisResult", result.getAnalysisResult());
		data.putString("Result", result.getResult());
		msg.setData(data);
		activity.handler.sendMessage(msg);

	}

	public void onPhaseError(String errorMsg) {

		Message msg = activity.handler.obtainMessage(2);
		activity.handler.sendMessage(msg);

	}

}
