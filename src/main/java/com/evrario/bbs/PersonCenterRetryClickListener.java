/*
 * Retry button handler on the person-center screen that reruns the activity's user-detail load.
 */
package com.evrario.bbs;

import android.view.View;

final class PersonCenterRetryClickListener implements View.OnClickListener {
	
	// 声明一个当前Activity对象
	private SG_PersonCenterActivity activity;

	// 传递一个当前Activity,在函数上进行回调
	PersonCenterRetryClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserDetail();
	}
}
