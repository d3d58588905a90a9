/*
 * Downloads the avatar for the activity's userId in the task's background step and stores the
 * bytes in activity.avatarBytes; any exception becomes FAILED and leaves avatarBytes unchanged.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

final class AvatarDownloadTask extends BaseTask {

	final SG_UserCenterActivity activity;

	AvatarDownloadTask(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	protected TaskResult onProgress() {
		try {
			activity.avatarBytes = activity.getApiClient().downloadAvatar(activity.userId);

			return TaskResult.OK;
		} catch (Exception e) {
			System.out.println("下载图片出错。。。");
			return TaskResult.FAILED;
		}
	}

}
