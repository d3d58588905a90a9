/*
 * On click, opens the favorites screen through the collection-posts intent action, the same action
 * the main console uses.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class UserCenterCollectionListener implements View.OnClickListener {

	final SG_UserCenterActivity activity;

	UserCenterCollectionListener(SG_UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent("com.evrario.bbs.intent.action.collectionposts");
		activity.startActivity(intent);
	}
}
