/*
 * Click handler that closes the person-center activity with finish(), returning to the screen
 * below it.
 */
package com.evrario.bbs;

import android.view.View;

/**点击返回按钮监听器**/
final class PersonCenterFinishClickListener implements View.OnClickListener {
	//声明一个Activity对象
	private SG_PersonCenterActivity activity;

	PersonCenterFinishClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
