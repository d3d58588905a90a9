/*
 * Forwards a tap on a main console item to openPlate with the raw position, applying no header
 * offset.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class MainConsoleItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SG_MainConsoleActivity activity;

	MainConsoleItemClickListener(SG_MainConsoleActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		activity.openPlate(pos);
	}
}
