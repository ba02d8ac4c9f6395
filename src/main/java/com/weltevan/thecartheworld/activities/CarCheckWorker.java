/*
 * Runs a four-phase car check on the worker's thread as a chain. Each phase sends a
 * GetCarMedicalRequest tagged "1" to "4", reports its response to the PhaseListener with the phase
 * number, then posts the next phase. startPhaseOne is the entry point: it fires onStart and waits
 * 3 seconds before the first request. The worker's thread also sleeps 3 seconds between phases. An
 * exception stops the chain at that phase and goes to onPhaseError, so no later phase runs.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.CheckResultResponse;
import com.weltevan.thecartheworld.mode.GetCarMedicalRequest;
import com.weltevan.thread.ResultHandler;

public class CarCheckWorker extends BaseRequestWorker {

	private PhaseListener listener = null;
	/**
	 * Message codes, one per phase; onMessage dispatches on them, and each startPhase method posts
	 * its own.
	 */
	private final int phaseOneCode   = 0;
	private final int phaseTwoCode  = 1;
	private final int phaseThreeCode  = 2;
	private final int phaseFourCode  = 3;

	/**
	 * A null context is rejected only after the super constructor has already received it.
	 */
	public CarCheckWorker(Context context, ResultHandler handler, PhaseListener listener) {
		super(context, handler);
		if (context == null)
			throw new NullPointerException("Context无效");
		this.listener = listener;
	}

	private void runPhaseOne(GetCarMedicalRequest req) {
		listener.onStart();
		CheckResultResponse res = new CheckResultResponse();

		try {	
			// Both sleeps block the worker's thread, so phase two is queued at least 6 seconds
			// after phase one starts, not counting the request time.
			Thread.sleep(3000);
			this.sendRequestWithRelogin(req, res);
			listener.onPhaseResult(res, 1);
			Thread.sleep(3000);
			// Posting instead of calling runPhaseTwo directly makes each phase its own message on
			// the worker's queue.
			startPhaseTwo();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onPhaseError(e.getMessage());
		}
	}

	private void runPhaseTwo(GetCarMedicalRequest req) {
		CheckResultResponse res = new CheckResultResponse();

		try {		
			this.sendRequestWithRelogin(req, res);
			listener.onPhaseResult(res, 2);

			Thread.sleep(3000);

			startPhaseThree();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onPhaseError(e.getMessage());
		}
	}
	
	private void runPhaseThree(GetCarMedicalRequest req) {
		CheckResultResponse res = new CheckResultResponse();

		try {		
			this.sendRequestWithRelogin(req, res);
			listener.onPhaseResult(res, 3);

			Thread.sleep(3000);

			startPhaseFour();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onPhaseError(e.getMessage());
		}
	}
	
	private void runPhaseFour(GetCarMedicalRequest req) {
		CheckResultResponse res = new CheckResultResponse();

		try {		
			this.sendRequestWithRelogin(req, res);
			// Phase four posts nothing after it, so result 4 ends the chain.
			listener.onPhaseResult(res, 4);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onPhaseError(e.getMessage());
		}
	}
	
	
	@Override
	protected void onMessage(int what, Object obj) {
		switch (what) {
		case phaseOneCode:
			runPhaseOne((GetCarMedicalRequest) obj);
			break;
		case phaseTwoCode:
			runPhaseTwo((GetCarMedicalRequest) obj);
			break;
		case phaseThreeCode:
			runPhaseThree((GetCarMedicalRequest) obj);
			break;
		case phaseFourCode:
			runPhaseFour((GetCarMedicalRequest) obj);
			break;
		}
	}

	public void startPhaseOne() {
		GetCarMedicalRequest req = new GetCarMedicalRequest("1");
		this.postMessage(phaseOneCode, req);
	}
	
	public void startPhaseTwo() {
		GetCarMedicalRequest req = new GetCarMedicalRequest("2");
		this.postMessage(phaseTwoCode, req);
	}
	
	public void startPhaseThree() {
		GetCarMedicalRequest req = new GetCarMedicalRequest("3");
		this.postMessage(phaseThreeCode, req);
	}
	
	public void startPhaseFour() {
		GetCarMedicalRequest req = new GetCarMedicalRequest("4");
		this.postMessage(phaseFourCode, req);
	}
	
	
}
