/*
 * Cancel-button handler for the login popup; it only dismisses the popup held by the activity.
 */
package com.evrario.bbs.ui.base;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final SG_BaseActivity activity;
	
	CancelClickListener(SG_BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loginPopup.dismiss();
	}
}
