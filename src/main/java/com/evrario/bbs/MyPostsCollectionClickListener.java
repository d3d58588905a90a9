/*
 * Click handler on the my-posts screen that opens the collected-posts screen by starting an
 * activity for a fixed implicit intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

/** 点击收藏按钮监听器类 **/
final class MyPostsCollectionClickListener implements View.OnClickListener {

	private SG_MyPostsList_Activity activity;

	// 构造函数，传递一个当前的Activity，主要用于页面跳转
	MyPostsCollectionClickListener(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("com.evrario.bbs.intent.action.collectionposts"));
	}

}
