/*
 * Covers the person centre, daily sign-in, the user's thread list and other users' profiles.
 * member logs a user in and gives them distinct figures on the forum, and assertFigures checks
 * that a screen shows each figure in its own field along with a 48 px wide avatar bitmap.
 * personCentre reaches the centre the way a user does, through the main console's login text,
 * which opens the centre for a logged-in user.
 */
package com.evrario.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrario.bbs.standin.ForumStandIn;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs Person centre, Daily sign-in, My threads and Another user's profile, and their rules. */
public class ProfileTest extends AppTestBase {

	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void assertFigures(Activity a, ForumStandIn.User u) {
		assertEquals(u.name, shown(a, R.id.person_username));
		assertEquals(u.group, shown(a, R.id.person_level_data));
		assertEquals(String.valueOf(u.credits), shown(a, R.id.person_credits_data));
		assertEquals(String.valueOf(u.honours), shown(a, R.id.person_posts_data));
		assertEquals(String.valueOf(u.gold), shown(a, R.id.person_golds_data));
		assertEquals(String.valueOf(u.popularity), shown(a, R.id.person_popular_data));
		// Online time is shown as the number of hours followed by 小时.
		assertEquals(u.onlineHours + "小时", shown(a, R.id.person_online_data));
		assertEquals(u.lastVisit, shown(a, R.id.person_lastonline_data));
		ImageView avatar = a.findViewById(R.id.person_avatar);
		assertEquals(48, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
	}

	/**
	 * Figures are set after logIn but before any screen opens, so screens read them on their first
	 * load.
	 */
	ForumStandIn.User member(String name) throws Exception {
		ForumStandIn.User u = logIn(name);
		u.group = "中级会员";
		u.honours = 7;
		u.gold = 66;
		u.popularity = 12;
		u.onlineHours = 48;
		return u;
	}

	SG_PersonCenterActivity personCentre() throws Exception {
		SG_MainConsoleActivity main = open(new android.content.Intent("com.google.app.splashy.CLEARSPLASH"));
		main.loginText.performClick();
		return openNext(main);
	}

	@Test
	public void thePersonCentreShowsTheUsersFiguresAndAvatarAndItsButtonsOpenTheirScreens() throws Exception {
		ForumStandIn.User u = member("centre_user");
		SG_PersonCenterActivity centre = personCentre();
		assertFigures(centre, u);
		// Each button, in order, starts an intent whose action ends with the matching entry;
		// getNextStartedActivity consumes each one, so every click is checked alone.
		int[] buttons = { R.id.LookMyPosts, R.id.LookMyReply, R.id.LookMyTheme, R.id.footbar_lptextview, R.id.btn_back_index };
		String[] actions = { "mypostslist", "messagelist", "sendmessage", "collectionposts", "CLEARSPLASH" };
		for (int i = 0; i < buttons.length; i++) {
			centre.findViewById(buttons[i]).performClick();
			assertTrue(shadowOf(centre).getNextStartedActivity().getAction().endsWith(actions[i]));
		}
	}

	@Test
	public void withNoUserIdThePersonCentreSaysSo() throws Exception {
		// Logged in with userId left null by the @Before hook, the centre shows a toast instead of
		// figures.
		SG_BaseActivity.loggedIn = true;
		open(new android.content.Intent("com.evrario.bbs.intent.action.personcenter"));
		assertEquals("未检测到用户ID", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signingInShowsTheForumsMessageThenClosesAndASecondTryIsRefused() throws Exception {
		ForumStandIn.User u = member("sign_user");
		SG_PersonCenterActivity centre = personCentre();
		centre.findViewById(R.id.LookQianDao).performClick();
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's title carries the forum's message, and the forum records one signed day.
		String message = ((TextView) dialog.findViewById(R.id.sign_title)).getText().toString();
		assertTrue(message, message.startsWith("签到成功，今天的心情是"));
		assertEquals(1, u.signedDays.size());
		// The dialog closes by itself after real time, so this polls instead of settling once.
		waitUntil(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());

		centre.findViewById(R.id.LookQianDao).performClick();
		settle();
		// The forum refuses a second sign-in, and the app shows the refusal as a toast.
		assertEquals("您今天已经签到过了或者签到时间还未开始", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myThreadsListsTheUsersThreadsPagesOnAndOpensAThread() throws Exception {
		ForumStandIn.User u = member("threads_user");
		ForumStandIn.Topic newest = null;
		for (int i = 1; i <= 21; i++)
			newest = forum.post("英雄联盟", 1, u, "我的帖子 " + i, "内容 " + i);
		SG_PersonCenterActivity centre = personCentre();
		centre.findViewById(R.id.LookMyPosts).performClick();
		SG_MyPostsList_Activity mine = openNext(centre);
		// A page holds 20 threads, newest first, and the second column shows the time of the first
		// floor.
		assertEquals(20, mine.adapter.getCount());
		assertEquals("我的帖子 21", text(mine.adapter.getView(0, null, mine.postsList), R.id.myposts_title));
		assertEquals(newest.floors.get(0).time, text(mine.adapter.getView(0, null, mine.postsList), R.id.myposts_replynumber));

		// The last list position is the footer: one click loads page 2, adding thread 1 for 21
		// rows, and another finds no more and shows 暂无数据.
		mine.postsList.performItemClick(null, mine.postsList.getCount() - 1, 0);
		settle();
		assertEquals(21, mine.adapter.getCount());
		mine.postsList.performItemClick(null, mine.postsList.getCount() - 1, 0);
		settle();
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		// A pull reloads page 1, so the footer then brings the count back to 21; a header tap also
		// resets to 20.
		pullDown(mine.postsList);
		settle();
		mine.postsList.performItemClick(null, mine.postsList.getCount() - 1, 0);
		settle();
		assertEquals(21, mine.adapter.getCount());
		tapHeader(mine.postsList);
		assertEquals(20, mine.adapter.getCount());
		mine.postsList.performItemClick(null, mine.postsList.getCount() - 1, 0);
		settle();
		assertEquals(21, mine.adapter.getCount());

		// Position 21 is adapter row 20, the oldest thread, whose first floor is 内容 1.
		mine.postsList.performItemClick(null, 21, 21);
		SG_PlatePostsDetails thread = openNext(mine);
		assertEquals("内容 1", text(thread.postsAdapter.getView(0, null, thread.listView), R.id.posts_content_content));
	}

	@Test
	public void aFloorsPosterProfileOpensFromItsContextMenu() throws Exception {
		ForumStandIn.User poster = member("floor_poster");
		ForumStandIn.Topic topic = forum.post("魔兽世界", 1, forum.user("admin"), "看看楼下的资料", "楼下请");
		forum.reply(topic, poster, "点我的头像");
		// Viewing another user's profile needs no login.
		SG_BaseActivity.loggedIn = false;
		SG_PlatePostLists list = openForum(6, 1);
		list.postsListView.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		// Position 2 is floor 1, the poster's reply; menu item Menu.FIRST + 2 opens that floor
		// author's profile.
		thread.listView.getOnItemLongClickListener().onItemLongClick(thread.listView, null, 2, 2);
		thread.onContextItemSelected(new RoboMenuItem(android.view.Menu.FIRST + 2));
		SG_UserCenterActivity profile = openNext(thread);
		assertFigures(profile, poster);

		ForumStandIn.User third = member("third_floor");
		forum.reply(topic, third, "第三楼");
		// After a pull the third floor sits at position 3, and its author's profile comes up the
		// same way.
		pullDown(thread.listView);
		settle();
		assertEquals(3, thread.postsAdapter.getCount());
		thread.listView.getOnItemLongClickListener().onItemLongClick(thread.listView, null, 3, 3);
		thread.onContextItemSelected(new RoboMenuItem(android.view.Menu.FIRST + 2));
		assertFigures(openNext(thread), third);
	}

	@Test
	public void figuresAreFoundByTheirLabelsWhereverTheLinesStand() throws Exception {
		ForumStandIn.User u = member("label_user");
		SG_PersonCenterActivity centre = personCentre();
		String[] info = centre.infoLines.clone(), stats = centre.statLines.clone();
		for (int i = 0; i < 11; i++) {
			centre.infoLines[i] = info[10 - i];
			centre.statLines[i] = stats[(i + 5) % 11];
		}
		((TextView) centre.findViewById(R.id.person_level_data)).setText("");
		((TextView) centre.findViewById(R.id.person_golds_data)).setText("");
		centre.showUserInfo();
		settle();
		assertFigures(centre, u);
	}

	@Test
	public void anAvatarThatFailsToLoadShowsTheErrorAndTheFiguresStay() throws Exception {
		ForumStandIn.User u = member("avatar_user");
		SG_PersonCenterActivity centre = personCentre();
		// With the forum down, tapping the avatar reloads and fails with a toast, while the
		// figures already shown stay.
		forum.stop();
		try {
			centre.findViewById(R.id.person_avatar).performClick();
			settle();
			assertEquals("获取用户数据失败，可能网络不稳定。。。", ShadowToast.getTextOfLatestToast());
			assertEquals(u.group, shown(centre, R.id.person_level_data));
		} finally {
			// Restarts the forum for later tests.
			ForumStandIn.start();
		}
	}
}
