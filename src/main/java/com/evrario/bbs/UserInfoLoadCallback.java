/*
 * Reports the user info load to the user center: on start it shows a loading toast, and on finish
 * it shows the user data for OK and the load error for any other result.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class UserInfoLoadCallback extends EmptyTaskListener {

	final SG_UserCenterActivity activity;

	UserInfoLoadCallback(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onStart(BaseTask task) {
		activity.showLoadingToast();
	}

	public void onFinish(BaseTask task, TaskResult result) {
		if (result == TaskResult.OK) {
			activity.showUserData();

		} else {
			activity.showLoadError();
		}
	}

	public String getMessage() {
		return "GetUserInfo";
	}

}
