/*
 * Reacts to the avatar download's outcome: OK shows the downloaded avatar through the activity,
 * and any other result shows its network error. The start hook does nothing.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class AvatarLoadCallback extends EmptyTaskListener {

	final SG_UserCenterActivity activity;

	AvatarLoadCallback(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onStart(BaseTask task) {
	}

	public void onFinish(BaseTask task, TaskResult result) {
		if (result == TaskResult.OK) {
			activity.showAvatar();
		} else {
			activity.showNetworkError();
		}
	}

	public String getMessage() {
		return "GetAvatar";
	}

}
