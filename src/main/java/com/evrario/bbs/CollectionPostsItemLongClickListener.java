/*
 * On a long press, records the pressed post's form hash as the selected id and then opens the
 * list's context menu.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;

final class CollectionPostsItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsItemLongClickListener(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// One is subtracted for the header row; the menu still opens when the index is out of
		// range, with selectedId left unchanged.
		int pos = position - 1;
		if (pos >= 0 && pos < activity.adapter.getCount()) {
			SG_PlatePostLists_DTO dto = activity.getPost(pos);
			activity.selectedId = dto.getFormHash();
		}
		activity.postsList.showContextMenu();
		// Returning true consumes the long press.
		return true;
	}
}
