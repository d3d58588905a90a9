/*
 * On pull-to-refresh, empties the favorites list and starts loading again; the load task appends,
 * so clearing first prevents duplicate entries.
 */
package com.evrario.bbs;

import com.evrario.bbs.widget.ListRefreshListener;

final class CollectionPostsRefreshListener implements ListRefreshListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsRefreshListener(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		activity.favorites.clear();
		activity.loadFavorites();
	}
}
