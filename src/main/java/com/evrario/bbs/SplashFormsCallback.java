/*
 * After the splash initialisation task finishes, shows the network-unavailable message on FAILED
 * and otherwise starts the activity's load thread, so any result other than FAILED counts as
 * success.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class SplashFormsCallback extends EmptyTaskListener {

	final SG_Splash_Activity activity;

	SplashFormsCallback(SG_Splash_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(BaseTask task, TaskResult result) {
		if(result == TaskResult.FAILED)
		{
			activity.showNetworkUnavailable();
		}else{
			activity.startLoadThread();
		}
	}

	@Override
	public String getMessage() {
		return "GetALLfourm";
	}
}
