package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

final class ViewMessageReplyTask extends BaseTask {

	final SG_ViewMessageActivity activity;

	ViewMessageReplyTask(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	protected TaskResult onProgress() {
		try {

			// Sends the reply through the conversation's reply form: its action (messageId), its form
			// hash (kept in sender) and its recipient (receiver), with the current input text.
			activity.getApiClient().replyPm(activity.messageId, activity.sender,
					activity.receiver, activity.inputEdit.getText().toString());
			return TaskResult.OK;
		} catch (NetworkException e) {
			e.printStackTrace();
			return TaskResult.FAILED;
		}
	}

}
