/*
 * Performs the check-in in the background. It fetches the status options, picks one description at
 * random, submits it and keeps the server's reply for the listener. A list with a single option
 * returns AUTH_ERROR with that option's key saved, and no check-in is made.
 */
package com.evrario.bbs;

import com.evrario.bbs.data.SelectOptionEntity;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.List;
import java.util.Random;

/** 用户签到处理类 **/
final class SignTask extends BaseTask {

	// 获取到的状态列表，以及用于随机选择状态的随机数
	private List options = null;
	private Random random = new Random();

	// 用户选中的状态Id
	private String selectedId;

	// 用户选中的状态的描述
	private String selectedValue;
	private String[] optionNames;
	private String[] optionValues;
	private String signResult;

	// 用于回调当前的Activity
	private SG_PersonCenterActivity activity;

	SignTask(SG_PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult onProgress() {
		try {
			//获取状态列表
			options = activity.getApiClient().getCheckInStatus();
			
			if (options == null) {
				return TaskResult.FAILED;// 获取列表失败
			}

			int count = options.size();
			// For count 0, options.get(0) throws and the catch turns it into FAILED; count 1
			// returns AUTH_ERROR.
			if (count <= 1) {
				SelectOptionEntity ope = (SelectOptionEntity) options.get(0);

				selectedId = ope.getKey();
				return TaskResult.AUTH_ERROR;
			}

			optionNames = new String[count];
			optionValues = new String[count];// 选项列表
			for (int i = 0; i < count; i++) {

				SelectOptionEntity ope = (SelectOptionEntity) options.get(i);
				selectedId = ope.getKey();
				optionNames[i] = ope.getIcon();
				optionValues[i] = ope.getDescription();
			}

			// nextInt(count) yields 0 to count-1, for example 0, 1 or 2 for three options, so the
			// index is always in range.
			selectedValue = optionValues[random.nextInt(count)];
			// 提交选中的状态值
			signResult = activity.getApiClient().checkIn(selectedId, selectedValue, "3");
		} catch (Exception e) {
			return TaskResult.FAILED;// 获取列表失败
		}
		return TaskResult.OK;
	}

	// 返回选中的状态Id
	public String getSelectedId() {
		return selectedId;
	}

	// 返回签到结果
	public String getSignResult() {
		return signResult;
	}
}
