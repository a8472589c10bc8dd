/*
 * Reports whether more than a fixed number of milliseconds has passed since the last reset().
 */
package com.elrerex.app.imaging;

public class IntervalTimer {
	private long intervalMillis;
	/**
	 * Stays -1 until the first reset(), so isExpired() is true from the start for any interval
	 * shorter than the current epoch time.
	 */
	private long lastResetTime = -1;
	
	public IntervalTimer(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}
	
	public boolean isExpired() {
		long delta = System.currentTimeMillis() - lastResetTime;
		return delta > intervalMillis;
	}
	
	public void reset() {
		lastResetTime = System.currentTimeMillis();
	}
}
