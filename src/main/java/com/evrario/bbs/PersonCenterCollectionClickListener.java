/*
 * Click handler on the person-center screen that opens the collected-posts screen by starting an
 * activity for a fixed implicit intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

/**点击收藏按钮监听器**/
final class PersonCenterCollectionClickListener implements View.OnClickListener {

	private SG_PersonCenterActivity activity;
	//重载构造方法
	PersonCenterCollectionClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("com.evrario.bbs.intent.action.collectionposts"));
	}
	
}
