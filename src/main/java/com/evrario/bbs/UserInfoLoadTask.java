/*
 * Fetches the profile for activity.userId in the background and splits the returned list into the
 * activity's userNames, infoLines and statLines arrays by positions 0, 1 and 2.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

/** 加载用户信息任务 **/
final class UserInfoLoadTask extends BaseTask {

	private SG_PersonCenterActivity activity;

	// 定义构造函数获取当前Activity
	UserInfoLoadTask(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {

		// Only NetworkException becomes FAILED. A shorter list, or elements that are not String
		// arrays, throw exceptions that are not caught here.
		try {
			// 获取用户信息列表
			activity.userList = activity.getApiClient().getProfile(activity.userId);

			// 复制各信息
			activity.userNames = (String[]) activity.userList.get(0);// 姓名

			activity.infoLines = (String[]) activity.userList.get(1);// 个人信息

			activity.statLines = (String[]) activity.userList.get(2);// 扩展信息

		} catch (NetworkException e) {
			return TaskResult.FAILED;// 失败
		}
		return TaskResult.OK;// 成功
	}

}
