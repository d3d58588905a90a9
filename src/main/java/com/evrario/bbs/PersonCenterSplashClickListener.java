/*
 * Click handler that returns from the person-center screen to the main splash screen by starting a
 * fixed implicit intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class PersonCenterSplashClickListener implements View.OnClickListener {
	private SG_PersonCenterActivity activity;

	// 重载构造方法
	PersonCenterSplashClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent("com.google.app.splashy.CLEARSPLASH"));
	}
}
