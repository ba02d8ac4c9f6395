package com.weltevan.thecartheworld.activities;

import java.util.Random;

/**
 * Moves the test screen's meter to a random value within its 0 to 3000 scale once a second until
 * the screen finishes.
 */
class MeterRandomRunnable implements Runnable {

	final ac_test activity;
	final Random random;

	MeterRandomRunnable(ac_test activity, Random random) {
		this.activity = activity;
		this.random = random;
	}

	@Override
	public void run() {
		while (!activity.isFinishing()) {
			activity.meter.setMeterValue(random.nextInt(3001));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
