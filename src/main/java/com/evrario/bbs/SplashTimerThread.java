/*
 * Counts down the splash delay in 100 ms steps, then starts the clear-splash action and always
 * finishes the activity.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.os.Process;

final class SplashTimerThread extends Thread {

	final SG_Splash_Activity activity;

	SplashTimerThread(SG_Splash_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			long currentDelay = 0;

			// Time advances only while the activity is not paused, and clearing menuKeyEnabled
			// ends the wait early; for example, a delay of 3000 takes 30 unpaused steps.
			while (activity.menuKeyEnabled && currentDelay < activity.delayMillis) {
				sleep(100);
				if(!activity.paused){
					currentDelay += 100;
				}
			}

			Intent intent = new Intent(
					"com.google.app.splashy.CLEARSPLASH");
			activity.startActivity(intent);
			
		} catch (Exception e) {
			// Any exception kills the whole process.
			Process.killProcess(Process.myPid());
		} finally {
			activity.finish();
		}
	}
}
