package com.obreno.cd2.careasyapps.signals;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

public class CeaStatusSignalTimer {

	private int secondsLength;
	private volatile boolean timingActive;
	private static final long THOUSAND= 1000;
	
	/**
	 * @param secondsLength
	 *            Duration of the timer in seconds
	 */
	
	public CeaStatusSignalTimer (int secondsLength) {
		this.secondsLength = secondsLength;
	}
	
	/**
	 * Keep track if the timer is running
	 * 
	 * @return timingActive
	 */
	public boolean isTimingActive() {
		return timingActive;
	}
	
	/**
	 * Start timer
	 * 
	 */
	public void start() {
		Thread timerThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// THOUSAND is a long, so the product is computed in long milliseconds; 5
					// seconds sleeps 5000 ms.
					Thread.sleep(secondsLength * THOUSAND);
				} catch (Exception e) {
					PIMSLogger.INSTANCE.v(e, "Error on CeaStatusSignalTimer thread sleep");
					Thread.currentThread().interrupt();
				} finally {
					timingActive = false;
				}
			}
		});
		timingActive = true;
		timerThread.start();
	}
	
	
}
