/*
 * Opens the current user's posts list. The user id comes from preferences first and the static
 * base-activity id second. When neither gives a non-empty id, it shows a toast instead.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evrario.bbs.ui.base.SG_BaseActivity;

/**点击我的帖子监听器**/
final class PersonCenterMyPostsClickListener implements View.OnClickListener {
	//声明一个Activity对象
	private SG_PersonCenterActivity activity;

	@Override
	public void onClick(View v) {
		// The stored value wins, but an empty stored string still falls back below; for example,
		// SG_UID stored as "" yields the static id.
		activity.userId = activity.prefs.getString("SG_UID",
				SG_BaseActivity.userId);
		if (null == activity.userId || "".equals(activity.userId)) {
			activity.userId = SG_BaseActivity.userId;
		}

		if (null == activity.userId || "".equals(activity.userId)) {
			Toast.makeText(activity, "未检测到用户ID", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent=new Intent("com.evrario.bbs.intent.action.mypostslist");
			intent.putExtra("myuserid", activity.userId);
			activity.startActivity(intent);
		}
	}
	
	// 传递activity对象
	PersonCenterMyPostsClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

}
