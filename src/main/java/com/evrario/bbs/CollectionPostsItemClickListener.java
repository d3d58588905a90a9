/*
 * Routes taps on the pull-to-refresh favorites list: row 0 is the header and reloads the
 * favorites, and later rows open a post.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class CollectionPostsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsItemClickListener(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.favorites.clear();
			activity.loadFavorites();
		} else {
			// Position 1 maps to adapter index 0, and positions past the adapter's items, such as
			// a footer, are ignored.
			int pos = position - 1;
			if (pos >= 0 && pos < activity.adapter.getCount()) {
				activity.openPost(pos);
			}
		}
	}
}
