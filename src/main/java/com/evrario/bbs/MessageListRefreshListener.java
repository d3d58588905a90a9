/*
 * On pull-to-refresh, empties the message collection and then asks the activity to load messages
 * again.
 */
package com.evrario.bbs;

import com.evrario.bbs.widget.ListRefreshListener;

final class MessageListRefreshListener implements ListRefreshListener {

	final SG_MessageListActivity activity;

	MessageListRefreshListener(SG_MessageListActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		activity.messages.clear();
		activity.loadMessages();
	}
}
