/*
 * Exercises log-in, log-out, auto log-in, settings, About and Exit through the main console and
 * the screens it opens. The tests check toasts, the static login state on SG_BaseActivity, the
 * values in SG_Application.prefs and the API client's form hash. Accounts are made in the forum
 * with addUser, which puts new users in the 新手上路 group that the welcome toast repeats. Results of
 * activities started for a result are handed back with receiveResult before the caller is resumed.
 */
package com.evrario.bbs.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrario.bbs.AppTestBase;
import com.evrario.bbs.R;
import com.evrario.bbs.SG_AboutActivity;
import com.evrario.bbs.SG_MainConsoleActivity;
import com.evrario.bbs.SG_PreferencesActivity;
import com.evrario.bbs.net.HttpRequester;

import java.lang.reflect.Field;

import org.apache.http.HttpHost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs Log in, Log out, Auto log-in, Settings, About and Exit. */
public class AccountTest extends AppTestBase {

	SG_MainConsoleActivity main() throws Exception {
		return open(new Intent("com.google.app.splashy.CLEARSPLASH"));
	}

	/** Logs in from the main console's footer popup, as a user would, and returns the console. */
	SG_MainConsoleActivity logIn(String name, String password) throws Exception {
		SG_MainConsoleActivity main = main();
		main.findViewById(R.id.footbar_lptextview).performClick();
		View popup = ((SG_BaseActivity) main).loginPopup.getContentView();
		((EditText) popup.findViewById(R.id.username_edit)).setText(name);
		((EditText) popup.findViewById(R.id.password_edit)).setText(password);
		popup.findViewById(R.id.BtnOK).performClick();
		// Peeks at the pending request, leaving it queued, and keeps its intent to match the
		// result that is passed back below.
		IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		Activity result = openNext(main);
		// The login screen must already be finishing, so its result code and result intent are
		// final.
		assertTrue(result.isFinishing());
		// Passes that result back to the console, then resumes the console before any caller reads
		// its footer.
		shadowOf(main).receiveResult(request.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
		resume(main);
		return main;
	}

	static String footer(Activity a) {
		return ((TextView) a.findViewById(R.id.footbar_lptextview)).getText().toString();
	}

	@Test
	public void loggingInFromTheFooterSavesTheAccountAndTurnsTheFooterToThePersonCentre() throws Exception {
		int uid = forum.addUser("login_ok", "secret-1").uid;
		SG_MainConsoleActivity main = logIn("login_ok", "secret-1");
		assertTrue(ShadowToast.showedToast("恭喜，登录成功"));
		// The toast is the forum's welcome text cut after the comma that follows the name. 新手上路 is
		// the group addUser gives.
		assertTrue(ShadowToast.showedToast("欢迎您回来，新手上路 login_ok，"));
		assertTrue(SG_BaseActivity.loggedIn);
		assertEquals(String.valueOf(uid), SG_BaseActivity.userId);
		assertEquals(String.valueOf(uid), SG_Application.prefs.getString("SG_UID", ""));
		assertEquals("login_ok", SG_Application.prefs.getString("username", ""));
		assertEquals("secret-1", SG_Application.prefs.getString("password", ""));
		assertEquals("个人中心", footer(main));
	}

	@Test
	public void theBoardsAndFavouritesFootersOpenTheLoginPopupToo() throws Exception {
		SG_MainConsoleActivity main = main();
		((android.widget.GridView) main.findViewById(R.id.gridview_main_content)).performItemClick(null, 1, 1);
		SG_BaseActivity boards = openNext(main);
		boards.findViewById(R.id.footbar_lptextview).performClick();
		// The boards screen, opened from grid position 1, and the favourites screen both show the
		// login popup from their footer.
		assertTrue(boards.loginPopup.isShowing());
		SG_BaseActivity favourites = open(new Intent("com.evrario.bbs.intent.action.collectionposts"));
		favourites.findViewById(R.id.footbar_lptextview).performClick();
		assertTrue(favourites.loginPopup.isShowing());
	}

	@Test
	public void aWrongPasswordShowsTheForumsFailureTextAndStaysLoggedOut() throws Exception {
		forum.addUser("login_bad", "right");
		SG_MainConsoleActivity main = logIn("login_bad", "wrong");
		assertEquals("登录失败，用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(SG_BaseActivity.loggedIn);
		// Nothing is saved on a failed log-in, so the username stays at the empty default.
		assertEquals("", SG_Application.prefs.getString("username", ""));
		assertEquals("登录", footer(main));
	}

	@Test
	public void loggingOutClearsTheAccountAndTheSessionCookie() throws Exception {
		forum.addUser("logout_me", "pw-out");
		SG_MainConsoleActivity main = logIn("logout_me", "pw-out");
		assertNotNull(SG_Application.apiClient.getFormHash());
		shadowOf(main).clickMenuItem(R.id.logoutMenuItem);
		assertFalse(SG_BaseActivity.loggedIn);
		// The default "x" shows that the keys were rewritten as empty strings, not removed.
		assertEquals("", SG_Application.prefs.getString("username", "x"));
		assertEquals("", SG_Application.prefs.getString("SG_UID", "x"));
		// A null form hash shows the client dropped the session that the log-in had set.
		assertNull(SG_Application.apiClient.getFormHash());
	}

	@Test
	public void loggingOutWhenNotLoggedInSaysSo() throws Exception {
		shadowOf(main()).clickMenuItem(R.id.logoutMenuItem);
		assertEquals("您还没有登录，无需注销", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withAutoLoginAndASavedAccountTheAppLogsInAsItStarts() throws Exception {
		forum.addUser("auto_user", "pw-auto");
		// commit() writes at once, so the second onCreate reads the auto-login flag and the saved
		// account.
		SG_Application.prefs.edit().putBoolean("pref_auto_login", true).putString("username", "auto_user")
				.putString("password", "pw-auto").commit();
		SG_Application.instance.onCreate();
		assertTrue(SG_BaseActivity.loggedIn);
		assertNotNull(SG_Application.apiClient.getFormHash());
		assertEquals("个人中心", footer(main()));
	}

	@Test
	public void settingsSetTheProxyForCmwapClearItOtherwiseAndApplyPortraitOnReturn() throws Exception {
		SG_MainConsoleActivity main = main();
		shadowOf(main).clickMenuItem(R.id.configMenuItem);
		IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		SG_PreferencesActivity settings = openNext(main);
		// Reads the private httpClient field by reflection to see the proxy that the setting puts
		// on its parameters. "http.route.default-proxy" is HttpClient's name for the default-proxy
		// parameter.
		Field client = HttpRequester.class.getDeclaredField("httpClient");
		client.setAccessible(true);
		DefaultHttpClient http = (DefaultHttpClient) client.get(SG_Application.instance.getHttpRequester());

		((ListPreference) settings.findPreference("network_type")).setValue("cmwap");
		assertEquals(new HttpHost("10.0.0.172", 80, "http"), http.getParams().getParameter("http.route.default-proxy"));
		((ListPreference) settings.findPreference("network_type")).setValue("net");
		assertNull(http.getParams().getParameter("http.route.default-proxy"));

		((CheckBoxPreference) settings.findPreference("force_screen_orientation_portrait")).setChecked(true);
		settings.finish();
		// Only the result code is passed back, with a null intent, and the console then applies
		// the portrait setting.
		shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
	}

	@Test
	public void aboutOpensFromTheMenu() throws Exception {
		SG_MainConsoleActivity main = main();
		shadowOf(main).clickMenuItem(R.id.aboutMenuItem);
		SG_AboutActivity about = openNext(main);
		assertTrue(shadowOf(about).getContentView() != null);
	}

	@Test
	public void exitAsksFirstThenFinishesTheOpenScreens() throws Exception {
		SG_MainConsoleActivity main = main();
		// The back key must ask before exiting, and dismissing the dialog leaves the console
		// running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
		shadowOf(main).clickMenuItem(R.id.exitMenuItem);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming finishes the console and kills the process. Robolectric's ShadowProcess
		// records the kill instead of ending the test JVM.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
