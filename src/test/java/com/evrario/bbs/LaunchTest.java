/*
 * Drives the app from its launcher intent and the main console and checks what gets stored and
 * shown. launch polls until the splash starts its next screen and opens it; the tests read the
 * forum index back through dbHelper and ForumDao, and one stops the forum to reach the offline
 * path.
 */
package com.evrario.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evrario.bbs.bean.ForumBoard;
import com.evrario.bbs.dao.ForumDao;
import com.evrario.bbs.standin.ForumStandIn;
import com.evrario.bbs.ui.base.SG_Application;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs Launch, Boards and Home, and the forum-index rules they rest on. */
public class LaunchTest extends AppTestBase {
	static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setPackage("com.evrario.bbs");

	/** From the launcher through the splash to the main console; the boards open and lead home. */
	SG_MainConsoleActivity launch() throws Exception {
		SG_Splash_Activity splash = open(LAUNCHER);
		// Polls, since the splash may start the main console only after real time has passed.
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return openNext(splash);
	}

	@Test
	public void splashStoresTheForumIndexAndOpensTheMainConsoleWithTenBoards() throws Exception {
		SG_MainConsoleActivity main = launch();
		// getForumCount returns a String, so the count of 52 forums is compared as "52".
		assertEquals("52", SG_Application.dbHelper.getForumCount());
		assertEquals(10, main.gridView.getAdapter().getCount());
		assertEquals("DOTA2", ((ForumBoard) main.gridView.getAdapter().getItem(3)).getNickname());
		// The @Before hook logs out, so the header offers a login.
		assertEquals("登录", main.loginText.getText().toString());
	}

	@Test
	public void anInstallWithAVersionOneDatabaseStillStoresTheForumIndex() throws Exception {
		// Creates the database before it is closed and its stored version rewritten.
		SG_Application.dbHelper.getForumCount();
		SG_Application.dbHelper.close();
		android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openDatabase(
				SG_Application.appContext.getDatabasePath("sgamerbbs.db").getPath(), null, 0);
		// The helper built next finds a version 1 database on disk, as an older install would
		// leave it.
		old.setVersion(1);
		old.close();
		SG_Application.dbHelper = com.evrario.bbs.db.DatabaseManager.getInstance(SG_Application.appContext);
		launch();
		assertEquals("52", SG_Application.dbHelper.getForumCount());
	}

	@Test
	public void withTheForumDownTheSplashShowsTheNetworkToastAndGoesNoFurther() throws Exception {
		forum.stop();
		try {
			SG_Splash_Activity splash = open(LAUNCHER);
			// The toast is already there when open returns, so the check needs no waiting.
			assertEquals("当前网络不可用！", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(splash).getNextStartedActivity());
		} finally {
			// Restarts the forum so the remaining tests find it up.
			ForumStandIn.start();
		}
	}

	@Test
	public void aGridTapOpensThatBoardsChildBoardsAndTheTitleButtonGoesHome() throws Exception {
		SG_MainConsoleActivity main = launch();
		// Grid position 2 is the DOTA board; its list has 7 rows, and row 1 is checked for title,
		// English title and icon.
		main.gridView.performItemClick(null, 2, 2);
		SG_Child_Boards boards = openNext(main);
		assertEquals("DOTA", ((TextView) boards.findViewById(R.id.topbar_title_textview)).getText().toString());
		ListView list = boards.contentList;
		assertEquals(7, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("DOTA英雄攻略", ((TextView) row.findViewById(R.id.items_textview)).getText().toString());
		assertEquals("DOTA Heroes", ((TextView) row.findViewById(R.id.items_textenview)).getText().toString());
		assertEquals(R.drawable.evrario_listitems_dota_icon1,
				shadowOf(((android.widget.ImageView) row.findViewById(R.id.items_imageicon)).getDrawable()).getCreatedFromResId());

		boards.findViewById(R.id.btn_back_index).performClick();
		// The back button starts the main console through an intent rather than only finishing.
		assertTrue(open(shadowOf(boards).getNextStartedActivity()) instanceof SG_MainConsoleActivity);
	}

	@Test
	public void aSecondLoadOfTheSameForumsInsertsNothingAndAChangedCountLoadsAgain() throws Exception {
		SG_Application.instance.init();
		// Renaming one stored row keeps the count at 52, so the second init inserts nothing: the
		// row is not restored and the old name is no longer found.
		android.content.ContentValues renamed = new android.content.ContentValues();
		renamed.put("forum_name", "改名的版块");
		android.database.sqlite.SQLiteDatabase db = SG_Application.dbHelper.getDbHelper().getWritableDatabase();
		db.update("t_sgforum", renamed, "forum_name = ?", new String[] { "网页游戏" });
		SG_Application.instance.init();
		ForumDao dao = new ForumDao(SG_Application.appContext);
		assertEquals("52", SG_Application.dbHelper.getForumCount());
		assertEquals("没有找到所属板块名称", dao.getForumLink("网页游戏"));

		// Deleting the renamed row drops the count to 51; the next init sees the changed count,
		// loads again, and the old name points at its fid once more.
		db.delete("t_sgforum", "forum_name = ?", new String[] { "改名的版块" });
		SG_Application.instance.init();
		assertEquals("52", SG_Application.dbHelper.getForumCount());
		assertTrue(dao.getForumLink("网页游戏").endsWith("fid=" + forum.forum("网页游戏").fid));
	}

	@Test
	public void forumLinkIsFoundByNameAmongSimilarNames() throws Exception {
		SG_Application.instance.init();
		ForumDao dao = new ForumDao(SG_Application.appContext);
		// Names sharing the DOTA prefix each resolve to their own forum's fid.
		assertTrue(dao.getForumLink("DOTA2新闻资讯").endsWith("fid=" + forum.forum("DOTA2新闻资讯").fid));
		assertTrue(dao.getForumLink("DOTA英雄攻略").endsWith("fid=" + forum.forum("DOTA英雄攻略").fid));
	}
}
