/*
 * On click, asks the user center to load the avatar again.
 */
package com.evrario.bbs;

import android.view.View;

final class UserCenterRefreshListener implements View.OnClickListener {
	final SG_UserCenterActivity activity;

	UserCenterRefreshListener(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loadAvatar();
	}
}
