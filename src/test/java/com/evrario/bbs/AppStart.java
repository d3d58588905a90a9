/*
 * Boots the app under Robolectric through its launcher intent, waits for the splash either to
 * start the next screen or to show a toast, and prints the toast and the visible text of each
 * screen reached. show and collect walk the view tree depth-first and print every non-empty
 * TextView.
 */
package com.evrario.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test (surefire's default patterns skip it): runs the app in Robolectric as
 * Android would, from the launcher activity through the splash to the main console, against the
 * stand-in forum, and prints what each screen shows. Run it with: mvn -B test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.evrario.bbs");
		Activity splash = open(launcher);
		show(splash);
		// Peek, not get, so the started intent is still there for openNext to consume.
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
		if (ShadowToast.getLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		if (shadowOf(splash).peekNextStartedActivity() != null)
			show(openNext(splash));
	}

	static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println(texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// A hidden view hides its whole subtree, so its children are skipped.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("  [").append(((TextView) view).getText()).append("]\n");
		// Adapter views are read through their adapter, building every item, so rows scrolled out
		// of view are printed too.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				collect(list.getAdapter().getView(i, null, list), texts);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
