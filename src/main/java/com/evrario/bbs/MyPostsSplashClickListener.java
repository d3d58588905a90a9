/*
 * Click handler that sends the user from the my-posts list back to the main splash screen by
 * starting a fixed implicit intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

/** 我的帖子列表返回主界面按钮监听器 **/
final class MyPostsSplashClickListener implements View.OnClickListener {

	private SG_MyPostsList_Activity activity;

	// 构造函数，传递一个当前的Activity，主要方便跳转活动
	MyPostsSplashClickListener(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("com.google.app.splashy.CLEARSPLASH"));
	}

}
