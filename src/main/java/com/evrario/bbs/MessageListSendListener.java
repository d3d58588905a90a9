/*
 * On click, starts the screen registered for the send-message intent action so that a new message
 * can be composed.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class MessageListSendListener implements View.OnClickListener {

	final SG_MessageListActivity activity;

	MessageListSendListener(SG_MessageListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent("com.evrario.bbs.intent.action.sendmessage");
		activity.startActivity(intent);
	}
}
