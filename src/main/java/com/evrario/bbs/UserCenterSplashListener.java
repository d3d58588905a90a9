/*
 * On click, starts the activity registered for the clear-splash intent action, as the splash timer
 * does at the end of its countdown.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class UserCenterSplashListener implements android.view.View.OnClickListener {
	final SG_UserCenterActivity activity;

	UserCenterSplashListener(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent("com.google.app.splashy.CLEARSPLASH");
		activity.startActivity(intent);
	}
}
