/*
 * Click handler for the child-boards screen that returns to the main splash screen by starting an
 * activity through a fixed implicit intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

/** 版块列表中返回主界面（Splash界面）的事件处理类 **/
final class ChildBoardsSplashListener implements View.OnClickListener {
	private SG_Child_Boards boards;
	
	// 在构造函数中传递当前的Activity
	ChildBoardsSplashListener(SG_Child_Boards activity) {
		this.boards = activity;
	}

	@Override
	public void onClick(View v) {
		boards.startActivity(new Intent("com.google.app.splashy.CLEARSPLASH"));
	}
}
