/*
 * Positive-button handler for the exit dialog: finishes tracked activities down to one whose exact
 * class is SG_BaseActivity, then kills the process.
 */
package com.evrario.bbs.ui.base;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final SG_BaseActivity activity;
	
	ExitConfirmListener(SG_BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		ActivityManagerStack.getInstance().finishUntil(com.evrario.bbs.ui.base.SG_BaseActivity.class);
		dialog.dismiss();
		/* 系统内存回收工作交由系统处理 */
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
