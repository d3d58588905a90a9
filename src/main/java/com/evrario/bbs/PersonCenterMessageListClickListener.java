/*
 * Click handler on the person-center screen that opens the message list by starting an activity
 * for a fixed implicit intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

/**点击消息列表按钮监听器**/
final class PersonCenterMessageListClickListener implements View.OnClickListener {
	private SG_PersonCenterActivity activity;
	
	PersonCenterMessageListClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("com.evrario.bbs.intent.action.messagelist"));
	}
}
