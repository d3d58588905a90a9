/*
 * Closes the conversation screen when the attached view is clicked, by finishing the activity.
 */
package com.evrario.bbs;

import android.view.View;

final class ViewMessageCloseListener implements android.view.View.OnClickListener {

	final SG_ViewMessageActivity activity;

	ViewMessageCloseListener(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
