/*
 * Loads one user's profile off the main thread and hands it to SG_UserCenterActivity by writing
 * its fields. onProgress asks the activity's API client for the profile of activity.userId, stores
 * the list and its three arrays on the activity, and returns TaskResult.OK; a NetworkException
 * yields TaskResult.FAILED.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

final class UserCenterInfoLoadTask extends BaseTask {

	final SG_UserCenterActivity activity;

	UserCenterInfoLoadTask(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	protected TaskResult onProgress() {
		try {

			// The profile list must hold three String arrays in this order: names, info lines,
			// stats. A shorter list or another element type throws outside this catch.
			activity.extraList = activity.getApiClient().getProfile(activity.userId);
			activity.userNames = (String[]) activity.extraList.get(0);
			activity.infoLines = (String[]) activity.extraList.get(1);
			activity.statLines = (String[]) activity.extraList.get(2);

			return TaskResult.OK;
		} catch (NetworkException e) {
			// getProfile threw before extraList was assigned, so all four activity fields keep
			// their previous values.
			return TaskResult.FAILED;
		}
	}

}
