/*
 * Submits a new thread in the background using the forum id, form hash, post time, post title and
 * the title and content inputs held by the activity.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

final class SendPostTask extends BaseTask {

	final SG_SendPostsActivity activity;

	SendPostTask(SG_SendPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {
		try {
			// Only NetworkException becomes FAILED; a normal return reports OK.
			activity.getApiClient().newThread(activity.forumId,
					activity.formHash, activity.postTime,
					activity.postTitle, activity.titleInput,
					activity.contentInput);
			return TaskResult.OK;
		} catch (NetworkException e) {
			return TaskResult.FAILED;
		}
	}
}
