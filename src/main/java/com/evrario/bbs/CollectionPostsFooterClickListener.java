/*
 * Handles the favorites footer button by its current label: the person label opens the personal
 * center, and the login label shows the login popup anchored on the posts list.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class CollectionPostsFooterClickListener implements android.view.View.OnClickListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsFooterClickListener(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The view's text is compared with string resources, so any other label does nothing.
		if (((TextView) view).getText().equals(activity.getString(R.string.footbar_person))) {
			// The personal center opens only when updateLoginText returns true.
			if (activity.updateLoginText()) {
				Intent userIntent = new Intent("com.evrario.bbs.intent.action.personcenter");
				activity.startActivity(userIntent);
			}
		} else if (((TextView) view).getText().equals(activity.getString(R.string.footbar_btnlogin))) {

			activity.showLoginPopup(activity, activity.postsList);
		}
	}
}
