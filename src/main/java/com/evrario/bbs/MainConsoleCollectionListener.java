/*
 * On click, opens the favorites screen through the collection-posts intent action, the same action
 * the user center's favorites button uses.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class MainConsoleCollectionListener implements View.OnClickListener {

	final SG_MainConsoleActivity activity;

	MainConsoleCollectionListener(SG_MainConsoleActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent("com.evrario.bbs.intent.action.collectionposts");
		activity.startActivity(intent);
	}
}
