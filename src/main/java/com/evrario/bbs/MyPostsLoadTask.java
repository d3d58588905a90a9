/*
 * Background job that fetches the user's threads for activity.userId with an empty page argument
 * and appends each returned post to the activity's shared posts list.
 */
package com.evrario.bbs;

import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.List;

/** 获取帖子信息的任务处理类 **/
public final class MyPostsLoadTask extends BaseTask {

	private SG_MyPostsList_Activity activity;

	// 构造函数，传递用于回调的Activity对象
	public MyPostsLoadTask(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {

		// A null list throws in the loop, and that or any API failure is caught below, printed and
		// reported as FAILED.
		try {
			// 声明一个帖子列表对象
			List<PostsEntity> postsTemp = SG_MyPostsList_Activity.getApiClient().getUserThreads(this.activity.userId, "");
			// 遍历一个帖子列表对象
			for (PostsEntity post : postsTemp) {
				this.activity.posts.add(post);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return TaskResult.FAILED;// 失败
		}
		return TaskResult.OK;// 成功
	}

}
