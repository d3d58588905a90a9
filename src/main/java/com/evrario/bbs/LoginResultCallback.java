/*
 * Interprets the login response after the task finishes by searching the status message for fixed
 * phrases. The success phrase leads to the success handler with the hint, the failure phrase leads
 * to the failure handler, and the redirect phrase leads to the redirect handler.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class LoginResultCallback extends EmptyTaskListener {
	final SG_LoginResultActivity activity;

	LoginResultCallback(SG_LoginResultActivity activity) {
		this.activity = activity;
	}

	public void onStart(BaseTask task) {
		SG_LoginResultActivity.showLoggingIn(activity);
	}

	public void onFinish(BaseTask task, TaskResult result) {
		if (TaskResult.OK == result) {
			// Checks run in order and only the first matching phrase acts; a message with none of
			// them, or a non-OK result, does nothing.
			if (activity.statusMessage.indexOf("点击进入登录前页面") != -1) {
				// Credentials are saved before navigation, and only when rememberPassword is set.
				if (activity.rememberPassword)
					activity.saveLoginInfo(activity.hint, activity.userName,
							activity.password);

				SG_LoginResultActivity.onLoginSuccess(activity, activity.hint);
			} else if (activity.statusMessage.indexOf("登录失败") != -1) {
				SG_LoginResultActivity.onLoginFailed(activity);
			} else if (activity.statusMessage.indexOf("现在将转入登录前页面") != -1) {
				if (activity.rememberPassword)
					activity.saveLoginInfo(activity.hint, activity.userName,
							activity.password);
				SG_LoginResultActivity.onLoginSuccessRedirect(activity);
			}

		}
		return;
	}

	public String getMessage() {
		return "Loginrunning";
	}

}
