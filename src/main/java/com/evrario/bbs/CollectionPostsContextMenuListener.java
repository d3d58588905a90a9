/*
 * Builds the long-press context menu for the favorites list with a single delete-post entry.
 */
package com.evrario.bbs;

import android.view.ContextMenu;
import android.view.View;

final class CollectionPostsContextMenuListener implements View.OnCreateContextMenuListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsContextMenuListener(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Group 0, item id 1, order 0; the id is what the menu selection callback receives to
		// identify this entry.
		menu.add(0, 1, 0, "删除该帖子");
	}
}
