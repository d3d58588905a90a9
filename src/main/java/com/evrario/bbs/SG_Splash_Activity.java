/*
 * Launch screen. onCreate fixes portrait, hides the title bar, goes full screen, shows the splash
 * layout and starts a SplashInitTask with a SplashFormsCallback. Public helpers show the network
 * toast and start a SplashTimerThread. paused is true between onPause and onResume.
 */
package com.evrario.bbs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrario.bbs.task.BaseTask;

/**
 * 启动页面，默认加载页面
 * 
 * 
 */
public class SG_Splash_Activity extends Activity {

	long delayMillis = 1000;
	boolean paused = false;
	boolean menuKeyEnabled = true;
	private BaseTask loadTask;

	/**
	 * show network unavailable message
	 */
	public final void showNetworkUnavailable() {
		// After queuing the toast, the calling thread sleeps for 1.5 seconds; only an interrupt
		// during that sleep kills the process.
		try {
			Toast.makeText(SG_Splash_Activity.this, "当前网络不可用！",
					Toast.LENGTH_SHORT).show();
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			android.os.Process.killProcess(android.os.Process.myPid());
			finish();
		}
	}

	/**
	 * start the load thread
	 */
	public final void startLoadThread() {
		SplashTimerThread thread = new SplashTimerThread(this);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 固定竖屏
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);// 去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏显示

		setContentView(R.layout.evrario_splash);

		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new SplashInitTask(this);

			loadTask.setListener(new SplashFormsCallback(this));
			loadTask.execute();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back kills this app's own process and Menu only clears menuKeyEnabled. Returning true
		// consumes every key, including those the switch does not handle.
		super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 回退键,结束进程
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case KeyEvent.KEYCODE_MENU:// 菜单键
			menuKeyEnabled = false;
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

}
