/*
 * Maps the check-in task's result onto the person-center screen. Start shows a progress notice, OK
 * shows the server's reply, FAILED shows a failure message, and AUTH_ERROR shows the saved status
 * id.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

/** 用户签到异步回调接口 **/
final class SignListener extends EmptyTaskListener {

	private SG_PersonCenterActivity activity;

	SignListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(BaseTask task) {
		activity.showSigningIn();
	}

	@Override
	public void onFinish(BaseTask task, TaskResult result) {
		if (result == TaskResult.OK) {
			// The cast assumes this listener is attached only to a SignTask. Result values other
			// than the three checked are ignored.
			SignTask t = (SignTask) task;
			activity.showSignDialog(t.getSignResult());
		} else if (result == TaskResult.FAILED) {
			activity.showSignFailed();
		} else if (result == TaskResult.AUTH_ERROR) {
			SignTask t = (SignTask) task;
			activity.showMessage(t.getSelectedId());
		}
	}

	@Override
	public String getMessage() {
		return "UserSign";
	}
}
