/*
 * Shared harness for the app tests: each test starts with the forum from ForumStandIn.start, a
 * paused task executor and the app's static login and paging fields reset, and ends by stopping
 * the executor and closing the database. Activities are built with Robolectric controllers kept in
 * a map, and every step that starts work calls settle, so assertions run after background tasks
 * and the main-looper callbacks they post. Helpers replay what a user does: opening screens from
 * intents, walking from the main console to a child board, logging in, and pulling or tapping a
 * list.
 */
package com.evrario.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrario.bbs.standin.ForumStandIn;
import com.evrario.bbs.ui.base.SG_Application;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app under Robolectric against the stand-in forum (stubs/), started once per JVM. Tasks
 * run on a paused executor that settle() drains, so every test sees their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ForumStandIn forum;
	private PausedExecutorService executor;
	/**
	 * Lets resume drive the lifecycle of a screen that open built; an activity not opened through
	 * open has no entry, and resume then throws NullPointerException.
	 */
	private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	@Before
	public void startForum() throws Exception {
		forum = ForumStandIn.start();
		executor = new PausedExecutorService();
		// AsyncTask work now waits on this executor instead of running by itself, so each test
		// decides when it runs.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// Static fields outlive a single test, so login and page counters are reset here, or one
		// test's state would leak into the next.
		SG_BaseActivity.loggedIn = false;
		SG_BaseActivity.userId = null;
		SG_PlatePostLists.pageIndex = 1;
		SG_MyPostsList_Activity.pageNumber = 1;
	}

	@After
	public void closeDatabase() {
		executor.shutdownNow();
		SG_Application.dbHelper.close();
	}

	/** Runs queued tasks and main-looper work until nothing is left. */
	protected void settle() {
		// A finished task posts its result to the main looper, which can queue another task, so
		// both are drained until a round runs no task.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	/** Settles until the condition holds, for work that waits on real time. */
	protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 seconds; running out of rounds does not fail, the
		// caller's assertions decide.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			settle();
			Thread.sleep(50);
		}
		settle();
	}

	/** Opens the activity that the app's own intent resolves to, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		// An explicit component wins; otherwise the package manager's match is used, and an intent
		// that matches nothing throws NullPointerException.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
		ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** Brings a screen back to the front, as when the screen it started returns. */
	protected void resume(Activity activity) {
		controllers.get(activity).pause().resume();
		settle();
	}

	protected <T extends Activity> T openNext(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent, so each started screen can be opened only
		// once.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** The thread list of a child board, opened from the main console's grid and the board's list. */
	protected SG_PlatePostLists openForum(int board, int child) throws Exception {
		// Loads the forum index that the splash would otherwise load, so the boards and their
		// links exist.
		SG_Application.instance.init();
		return forumScreen(board, child);
	}

	protected SG_PlatePostLists forumScreen(int board, int child) throws Exception {
		SG_MainConsoleActivity main = open(new Intent("com.google.app.splashy.CLEARSPLASH"));
		// Position and id are both the board index.
		main.gridView.performItemClick(null, board, board);
		SG_Child_Boards boards = openNext(main);
		boards.contentList.performItemClick(null, child, child);
		return openNext(boards);
	}

	/** Makes a user on the stand-in and logs the app in as that user, as a login result does. */
	protected static ForumStandIn.User logIn(String name) throws Exception {
		// The password is "pw-" plus the name, which tests reuse to log the client in as that user
		// again.
		ForumStandIn.User user = forum.addUser(name, "pw-" + name);
		SG_Application.apiClient.login(name, "pw-" + name);
		SG_BaseActivity.loggedIn = true;
		SG_BaseActivity.userId = String.valueOf(user.uid);
		return user;
	}

	/** Pulls a refreshable list down from its top, as a finger would. */
	protected static void pullDown(View list) {
		// The press at y 5 is at the top of the list and the release at y 400 lies well beyond the
		// header's height, which makes PullToRefreshListView refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** Scrolls a refreshable list to its top and taps the header row, as a finger would. */
	protected void tapHeader(android.widget.ListView list) {
		// Selecting 0 and idling brings the header into view before a press and release at the
		// same y, which is a tap, not a pull.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		settle();
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
