/*
 * Pull-to-refresh handler for my posts that resets the static page number to 1 and clears the
 * posts before reloading, so old and fresh results never mix.
 */
package com.evrario.bbs;

import com.evrario.bbs.widget.ListRefreshListener;

/** 帖子列表刷新监听器 **/
final class MyPostsRefreshListener implements ListRefreshListener {
	private SG_MyPostsList_Activity activity;

	// 构造函数，传递一个帖子列表Activity,刷新时需要回调列表Activity
	MyPostsRefreshListener(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		SG_MyPostsList_Activity.pageNumber = 1;
		activity.posts.clear();// 先清除数据
		activity.loadPosts();// 加载数据
	}
}
