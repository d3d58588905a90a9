/*
 * Performs the login call in the background and stores the result list, its status message and its
 * hint on the activity for the callback.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

final class LoginResultLoadTask extends BaseTask {

	final SG_LoginResultActivity activity;

	LoginResultLoadTask(SG_LoginResultActivity activity) {
		this.activity = activity;
	}

	protected TaskResult onProgress() {
		try {
			activity.resultList = activity.getApiClient().login(activity.userName, activity.password);
			// Element 0 is read as the status message and element 1 as the hint; only
			// NetworkException is turned into FAILED.
			activity.statusMessage = (String) activity.resultList.get(0);
			activity.hint = (String) activity.resultList.get(1);

			return TaskResult.OK;
		} catch (NetworkException e) {
			return TaskResult.FAILED;
		}
	}

}
