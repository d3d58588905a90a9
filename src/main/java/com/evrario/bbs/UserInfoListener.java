/*
 * Ties the user-info load to the person-center screen. Start shows a loading toast, OK shows the
 * user details, and any other result shows an error.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

/** 加载用户数据回调接口 **/
final class UserInfoListener extends EmptyTaskListener {

	private SG_PersonCenterActivity activity;

	// 构造方法获取当前Activtiy对象
	UserInfoListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(BaseTask task) {
		activity.showLoadingToast();
	}

	@Override
	public void onFinish(BaseTask task, TaskResult result) {
		if (result == TaskResult.OK) {
			activity.showUserInfo();// 显示加载成功的用户信息
		} else {
			activity.showUserDataError();// 显示获取用户信息错误
		}
	}

	@Override
	public String getMessage() {
		return "GetUserInfo";
	}

}
