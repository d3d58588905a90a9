/*
 * Closes the user center when the attached view is clicked, by finishing the activity.
 */
package com.evrario.bbs;

import android.view.View;

final class UserCenterCloseListener implements android.view.View.OnClickListener {

	final SG_UserCenterActivity activity;

	UserCenterCloseListener(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
