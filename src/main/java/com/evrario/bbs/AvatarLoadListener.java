/*
 * Handles the result of the avatar download for the person-center screen. On OK the activity
 * displays the fetched image, and on any other result it shows a network error.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

/** 加载用户头像回调接口 **/
final class AvatarLoadListener extends EmptyTaskListener {
	private SG_PersonCenterActivity activity;

	AvatarLoadListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(BaseTask task) {
	}

	@Override
	public void onFinish(BaseTask task, TaskResult result) {

		// 根据获取结果状态判断调用结果
		if (result == TaskResult.OK) {
			activity.setAvatarImage();
		} else {
			activity.showNetworkError();
		}
	}

	@Override
	public String getMessage() {
		return "GetAvatar";
	}

}
