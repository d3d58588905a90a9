/*
 * Click handler that closes the my-posts list activity with finish(), going back to the screen
 * below it.
 */
package com.evrario.bbs;

import android.view.View;

/** 我的帖子列表点击返回上一页按钮监听器 **/
final class MyPostsFinishClickListener implements View.OnClickListener {

	private SG_MyPostsList_Activity activity;

	// 构造函数，传递一个当前的Activity，返回上一页
	MyPostsFinishClickListener(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
