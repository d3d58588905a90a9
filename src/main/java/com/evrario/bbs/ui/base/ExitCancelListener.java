/*
 * Negative-button handler for the exit dialog built by SG_BaseActivity; it only closes the dialog
 * and leaves the app running.
 */
package com.evrario.bbs.ui.base;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	final SG_BaseActivity activity;
	
	ExitCancelListener(SG_BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
