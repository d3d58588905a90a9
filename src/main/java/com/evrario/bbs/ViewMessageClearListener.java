/*
 * On pull-to-refresh, empties the conversation's message list and reloads it, since the load task
 * appends each fetched message.
 */
package com.evrario.bbs;

import com.evrario.bbs.widget.ListRefreshListener;

final class ViewMessageClearListener implements ListRefreshListener {

	final SG_ViewMessageActivity activity;

	ViewMessageClearListener(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		activity.messages.clear();
		activity.loadMessages();
	}
}
