/*
 * A click listener whose handler is empty, so clicks on its view have no effect.
 */
package com.evrario.bbs;

import android.view.View;

final class UserCenterNoopListener implements android.view.View.OnClickListener {

	final SG_UserCenterActivity activity;

	UserCenterNoopListener(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		
	}
}
