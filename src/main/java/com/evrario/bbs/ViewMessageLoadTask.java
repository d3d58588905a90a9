package com.evrario.bbs;

import com.evrario.bbs.bean.MessageItem;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.List;

final class ViewMessageLoadTask extends BaseTask {

	final SG_ViewMessageActivity activity;

	ViewMessageLoadTask(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	protected TaskResult onProgress() {
		try {

			List<MessageItem> messages = activity.getApiClient().getPmDetail(activity.messageLink);
			// sender (which keeps the page's form hash), receiver and messageId are overwritten for
			// each item, so they end up holding the last message's values, which the reply uses. An
			// empty list leaves them unchanged.
			for (final MessageItem pmd : messages) {
				activity.sender = pmd.formhash;
				activity.receiver = pmd.receiver;
				activity.messageId = pmd.messageId;
				activity.messages.add(pmd);
			}
			
			
			
			return TaskResult.OK;
		} catch (Exception e) {
			return TaskResult.FAILED;
		}
	}

}
