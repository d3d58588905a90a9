/*
 * Background job that downloads the avatar for activity.userId and stores the bytes directly in
 * the activity's avatarBytes field for later display.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

/** 加载用户头像任务 **/
final class AvatarLoadTask extends BaseTask {

	private SG_PersonCenterActivity activity;
	

	AvatarLoadTask(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {

		// Any exception maps to FAILED before the assignment happens, so avatarBytes keeps its
		// previous value.
		try {
			// 获取头像信息
			activity.avatarBytes = activity.getApiClient().downloadAvatar(activity.userId);

		} catch (Exception e) {
			System.out.println("下载图片出错。。。");
			return TaskResult.FAILED;// 失败
		}
		return TaskResult.OK;// 成功
	}

}
