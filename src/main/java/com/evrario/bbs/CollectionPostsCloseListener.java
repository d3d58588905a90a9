/*
 * Closes the favorites screen when the attached view is clicked, by finishing its activity.
 */
package com.evrario.bbs;

import android.view.View;

final class CollectionPostsCloseListener implements View.OnClickListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsCloseListener(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
