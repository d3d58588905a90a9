/*
 * Runs the application's initialisation in the background through the SG_Application instance,
 * mapping a NetworkException to FAILED so that the splash callback can report the network as
 * unavailable.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.ui.base.SG_Application;

public final class SplashInitTask extends BaseTask {
	
	final SG_Splash_Activity activity;

	public SplashInitTask(SG_Splash_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {
		try {
			SG_Application.instance.init();
			return TaskResult.OK;
		} catch (NetworkException e) {

			return TaskResult.FAILED;
		}
	}
	
}
