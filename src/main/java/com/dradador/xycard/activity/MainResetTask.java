/*
 * Timer task that sets ActivityMain's static exitPending flag back to false when it runs.
 */
package com.dradador.xycard.activity;

import java.util.TimerTask;

/**
 * 返回键重置监听
 */
class MainResetTask extends TimerTask {

	final ActivityMain activity;

	MainResetTask(ActivityMain activitymain) {
		super();
		activity = activitymain;
	}

	@Override
	public void run() {
		ActivityMain.exitPending = false;

	}

}
