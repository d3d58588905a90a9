/*
 * Reports the reply task to the conversation screen: on start it shows the replying state, and on
 * finish it calls the success handler for OK and the reply error for any other result.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class ViewMessageReplyCallback extends EmptyTaskListener {

	final SG_ViewMessageActivity activity;

	ViewMessageReplyCallback(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	public void onStart(BaseTask task) {
		activity.showReplying();
	}

	public void onFinish(BaseTask task, TaskResult result) {
		if (result == TaskResult.OK) {
			activity.onReplySuccess();
		} else {
			activity.showReplyError();
		}
	}

	public String getMessage() {
		return "relpyshortMsg";
	}

}
