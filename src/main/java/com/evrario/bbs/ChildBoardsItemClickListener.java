/*
 * Forwards a tap on a child-board row to the activity, which opens the board at that raw position
 * with no header offset.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class ChildBoardsItemClickListener implements AdapterView.OnItemClickListener {
	
	final SG_Child_Boards activity;
	
	ChildBoardsItemClickListener(SG_Child_Boards boards) {
		activity = boards;
	}
	
	 public void onItemClick(AdapterView parent, View view, int pos, long id) {
		 activity.openPlate(pos);
	}
}
