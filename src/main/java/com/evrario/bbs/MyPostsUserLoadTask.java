/*
 * Background job that fetches one further page of the user's threads, passing the static
 * pageNumber as text, and appends each post to the end of the shared posts list.
 */
package com.evrario.bbs;

import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.List;

/** 按页码加载更多用户帖子任务 **/
public final class MyPostsUserLoadTask extends BaseTask {

	private SG_MyPostsList_Activity activity;

	// 构造函数，传递用于回调的Activity对象
	public MyPostsUserLoadTask(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {

		// pageNumber is read here but not advanced, so with pageNumber 2 the call sends "2". Any
		// failure, including a null list, returns FAILED.
		try {
			// 声明一个帖子列表对象
			List<PostsEntity> postsTemp = SG_MyPostsList_Activity.getApiClient().getUserThreads(this.activity.userId,
					String.valueOf(SG_MyPostsList_Activity.pageNumber));
			
			// 遍历一个帖子列表对象
			for (PostsEntity post : postsTemp) {
				this.activity.posts.addLast(post);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return TaskResult.FAILED;// 失败
		}
		return TaskResult.OK;// 成功
	}

}
