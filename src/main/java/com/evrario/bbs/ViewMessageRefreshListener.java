/*
 * A click sends the current reply through the activity's sendReply.
 */
package com.evrario.bbs;

import android.view.View;

final class ViewMessageRefreshListener implements android.view.View.OnClickListener {

	final SG_ViewMessageActivity activity;

	ViewMessageRefreshListener(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.sendReply();
	}
}
