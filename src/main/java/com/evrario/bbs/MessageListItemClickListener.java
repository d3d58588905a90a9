/*
 * Routes taps on the message list: position 0 is the header and clears and reloads the messages,
 * and other rows open the message one index lower.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class MessageListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SG_MessageListActivity activity;

	MessageListItemClickListener(SG_MessageListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("Postion" + position);
		if (position == 0) {
			System.out.println("Head"+ position);
			activity.messages.clear();
			activity.loadMessages();
		} else {
			final int pos = position - 1;
			// The range check skips positions past the adapter's items, such as a footer row.
			if (pos >= 0 && pos < activity.adapter.getCount()) {
				activity.openMessage(pos);
			}
		}
	}
}
