/*
 * Click handler that opens the send-message screen from the person center, using a fixed implicit
 * intent action and passing no extras.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

/**发送信息按钮监听器**/
final class PersonCenterSendMessageClickListener implements View.OnClickListener {

	//声明一个Activity对象
	private SG_PersonCenterActivity activity;
	
	//传递activity对象
	PersonCenterSendMessageClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("com.evrario.bbs.intent.action.sendmessage"));
	}
}
