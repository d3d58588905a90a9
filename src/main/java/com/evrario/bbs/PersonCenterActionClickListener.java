/*
 * Click handler on the person-center screen that asks the activity to start its sign-status task.
 */
package com.evrario.bbs;

import android.view.View;

final class PersonCenterActionClickListener implements View.OnClickListener {
	// 声明一个Activity对象
	private SG_PersonCenterActivity activity;

	PersonCenterActionClickListener(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSignStatusTask();// 开始任务
	}
}
