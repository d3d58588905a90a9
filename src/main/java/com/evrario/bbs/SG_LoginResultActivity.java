/*
 * Runs a login in the background with the credentials from its intent and reports the outcome to
 * the activity that started it. initPreferences reads the user name, password and remember flag,
 * then starts LoginResultLoadTask. Its callback calls the static helpers below, which put
 * loginstatus (and on one path userid) on the launching intent, set RESULT_OK and finish.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evrario.bbs.task.TaskRegistry;
import com.evrario.bbs.task.TaskUiHandler;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.List;

public class SG_LoginResultActivity extends SG_BaseActivity {

	private LoginResultLoadTask loginTask;

	String userName, password;

	boolean rememberPassword;

	List resultList = null;

	/**
	 * Text read by the result helpers; the success helpers show only the part before a marker
	 * phrase.
	 */
	protected String statusMessage = "", hint = "";

	// 登录成功：截取提示信息，带回用户id并关闭本页面
	static void onLoginSuccess(SG_LoginResultActivity activity, String userId) {
		// The marker must be present in statusMessage; if indexOf returns -1, substring throws.
		String message = activity.statusMessage.substring(0,
				activity.statusMessage.indexOf("点击进入登录前页面"));
		TaskUiHandler.getInstance(activity).hide();
		Intent intent = activity.getIntent();
		intent.putExtra("loginstatus", true);
		intent.putExtra("userid", userId);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
	}

	static void showLoggingIn(SG_LoginResultActivity activity) {
		TaskUiHandler.getInstance(activity).showProgress(
				activity.getString(R.string.login_status_logging_in));
	}

	static void onLoginFailed(SG_LoginResultActivity activity) {
		TaskUiHandler.getInstance(activity).showToast(activity.statusMessage);
		Intent intent = activity.getIntent();
		// Failure still sets RESULT_OK, so the caller must read the loginstatus extra, not the
		// result code.
		intent.putExtra("loginstatus", false);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

	static void onLoginSuccessRedirect(SG_LoginResultActivity activity) {
		String message = activity.statusMessage.substring(0,
				activity.statusMessage.indexOf("，现在将转入登录前页面"));
		TaskUiHandler.getInstance(activity).hide();
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
		Intent intent = activity.getIntent();
		intent.putExtra("loginstatus", true);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected final boolean initPreferences(Bundle savedInstanceState) {
		if (super.initPreferences(savedInstanceState)) {

			Intent tmp = getIntent();
			userName = tmp.getStringExtra("SG_UserName");
			password = tmp.getStringExtra("SG_PassWord");
			rememberPassword = tmp.getBooleanExtra("SG_RemenberPWD", false);
			// 网络访问
			if (loginTask == null
					|| loginTask.getStatus() != AsyncTask.Status.RUNNING) {
				// Started only when no login task is running, so a second pass through here does
				// not log in twice.
				loginTask = new LoginResultLoadTask(this);
				loginTask.setListener(new LoginResultCallback(this));
				loginTask.execute(new TaskRegistry[0]);
			}

			return true;
		} else {
			return false;
		}

	}

}
