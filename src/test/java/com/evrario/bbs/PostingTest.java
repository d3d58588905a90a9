/*
 * Covers composing threads and replies on one board, reached with openForum(4, 1). Tests log in,
 * open the compose or reply screen from the footer button, type into its fields, submit and
 * settle, then check both what the list or thread shows after a pull and what the forum stored.
 * Forum state a test changes, such as a board's types, is put back in a finally block.
 */
package com.evrario.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;

import com.evrario.bbs.standin.ForumStandIn;
import com.evrario.bbs.ui.base.LoginPopupProbe;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs New thread and Reply to a thread, and the validation and login rules they rest on. */
public class PostingTest extends AppTestBase {
	static final String BOARD = "战队风采"; // board 4 (电子竞技), child 1

	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * The settle lets the work started by the footer button finish before the compose screen is
	 * taken.
	 */
	SG_SendPostsActivity compose(SG_PlatePostLists list) throws Exception {
		list.findViewById(R.id.footbar_lptextview).performClick();
		settle();
		return openNext(list);
	}

	@Test
	public void aNewThreadIsComposedWithTheForumsTypesAndAppearsInItsThreadList() throws Exception {
		logIn("poster_new");
		SG_PlatePostLists list = openForum(4, 1);
		SG_SendPostsActivity compose = compose(list);
		Spinner types = compose.findViewById(R.id.send_posts_typeid);
		// The board offers three thread types here, with 求助 at position 1.
		assertEquals(3, types.getCount());
		assertEquals("求助", types.getItemAtPosition(1));

		type(compose, R.id.send_posts_title, "第一次发帖");
		type(compose, R.id.send_posts_content, "太短了");
		compose.findViewById(R.id.footbar_lptextview).performClick();
		// Three characters fall under the ten-character minimum, so the post is refused before
		// sending.
		assertEquals("抱歉，您的帖子小于 10 个字符的限制", ShadowToast.getTextOfLatestToast());

		// Selecting position 1 stores typeId 2 on the new topic, as checked below.
		types.setSelection(1);
		settle();
		type(compose, R.id.send_posts_content, "大家好，这是我发的第一个主题帖。");
		compose.findViewById(R.id.footbar_lptextview).performClick();
		settle();
		// A successful post finishes the compose screen.
		assertTrue(compose.isFinishing());

		// The list is pulled to reload and shows the new thread first.
		pullDown(list.postsListView);
		settle();
		assertEquals("第一次发帖", text(list.adapter.getView(0, null, list.postsListView), R.id.posts_title));
		ForumStandIn.Topic topic = forum.forum(BOARD).topics.get(forum.forum(BOARD).topics.size() - 1);
		assertEquals(2, topic.typeId);
		// startsWith, since the stored body may carry more after the typed text.
		assertTrue(topic.floors.get(0).body.startsWith("大家好，这是我发的第一个主题帖。"));
	}

	Spinner composeTypes(SG_PlatePostLists list) throws Exception {
		return compose(list).findViewById(R.id.send_posts_typeid);
	}

	@Test
	public void aForumWithTwoTypesOffersBothAndOneWithoutTypesOffersABlank() throws Exception {
		logIn("poster_types");
		ForumStandIn.Forum board = forum.forum(BOARD);
		String[] given = board.types;
		try {
			// Two types give two spinner entries; none gives a single blank entry, so the spinner
			// is never empty.
			board.types = new String[] { "讨论", "求助" };
			SG_PlatePostLists list = openForum(4, 1);
			Spinner types = composeTypes(list);
			assertEquals(2, types.getCount());
			assertEquals("求助", types.getItemAtPosition(1));
			board.types = new String[0];
			types = composeTypes(list);
			assertEquals(1, types.getCount());
			assertEquals(" ", types.getItemAtPosition(0));
		} finally {
			// Put back so later tests see the board's own types.
			board.types = given;
		}
	}

	@Test
	public void aReplyIsRefusedWhenEmptyOrOneCharacterAndOtherwiseBecomesTheLastFloor() throws Exception {
		logIn("poster_reply");
		forum.post(BOARD, 1, forum.user("admin"), "等你回复", "欢迎回复这个帖子");
		SG_PlatePostLists list = openForum(4, 1);
		// Position 1 is the first thread, after the header row.
		list.postsListView.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		thread.findViewById(R.id.footbar_lptextview).performClick();
		SG_ReplyPostsActivity reply = openNext(thread);

		reply.findViewById(R.id.footbar_lptextview).performClick();
		// Empty content and a single character are refused with their own toasts; six characters
		// pass and finish the screen.
		assertEquals("抱歉，您回复内容为空！", ShadowToast.getTextOfLatestToast());
		type(reply, R.id.reply_posts_content, "好");
		reply.findViewById(R.id.footbar_lptextview).performClick();
		assertEquals("抱歉，您回复内容太短了！", ShadowToast.getTextOfLatestToast());
		type(reply, R.id.reply_posts_content, "我来回复一下");
		reply.findViewById(R.id.footbar_lptextview).performClick();
		settle();
		assertTrue(reply.isFinishing());

		pullDown(thread.listView);
		settle();
		// After a pull the thread holds the opening floor and the reply, whose author and text
		// show on floor 1.
		assertEquals(2, thread.postsAdapter.getCount());
		assertEquals("poster_reply", text(thread.postsAdapter.getView(1, null, thread.listView), R.id.left_left_content));
		assertTrue(text(thread.postsAdapter.getView(1, null, thread.listView), R.id.posts_content_content).startsWith("我来回复一下"));

		// The floor menu item Menu.FIRST starts the reply screen as well.
		thread.onContextItemSelected(new RoboMenuItem(Menu.FIRST));
		assertEquals("com.evrario.bbs.intent.action.replyposts", shadowOf(thread).getNextStartedActivity().getAction());
	}

	@Test
	public void loggedOutPostingAndReplyingAskForALoginAndAStaleLoginGetsNoForm() throws Exception {
		forum.post(BOARD, 1, forum.user("admin"), "未登录看帖", "未登录也能看");
		SG_PlatePostLists list = openForum(4, 1);
		// Logged out, the footer buttons of the list and the thread show the login popup instead
		// of opening a form.
		list.findViewById(R.id.footbar_lptextview).performClick();
		assertTrue(LoginPopupProbe.showing(list));
		list.postsListView.performItemClick(null, 1, 1);
		SG_PlatePostsDetails thread = openNext(list);
		thread.findViewById(R.id.footbar_lptextview).performClick();
		assertTrue(LoginPopupProbe.showing(thread));

		SG_BaseActivity.loggedIn = true; // the app thinks so, the forum's session doesn't
		list.findViewById(R.id.footbar_lptextview).performClick();
		settle();
		// The forum gives no form, so a toast is shown and no compose screen starts.
		assertEquals("请检查是否登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void aNewThreadNeedsATitleOnceTheContentIsLongEnough() throws Exception {
		// Opened by its action alone, with no board behind it.
		SG_SendPostsActivity compose = open(new android.content.Intent("com.evrario.bbs.intent.action.sendposts"));
		type(compose, R.id.send_posts_content, "内容已经超过十个字符了吧");
		// Content of 12 characters passes the length rule, so the empty title alone fails
		// validation.
		assertFalse(compose.validateInput());
		assertEquals("抱歉，标题和帖子内容不能为空", ShadowToast.getTextOfLatestToast());
	}
}
